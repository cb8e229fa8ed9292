/*
 * Screen where a resident writes and submits a health question. onClik rejects empty text, then
 * posts the text and the stored appUserId to the question-add endpoint. On success it toasts,
 * posts an UpdateAskListEvent on the shared bus and closes. On failure it shows the server's
 * message and stays open with the text intact.
 */
package com.gallazo.resident.core.main.HealthContrl.AskAndAnswer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseIdBean;
import com.gallazo.resident.event.UpdateAskListEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class AskActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_fill_tip)
    TextView mTvFillTip;
    @Bind(R.id.et_ask)
    EditText mEtAsk;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_ask;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
    }

    private void initTitleBar() {
        // The title bar's back control just closes the screen; nothing typed is kept.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish ();
            }
        });
    }

    @OnClick({R.id.btn_ask})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.btn_ask:
                // TextUtils.isEmpty checks only for zero length, so a question made only of spaces
                // still passes and is sent.
                if (TextUtils.isEmpty (mEtAsk.getText ().toString ())){
                    UIUtils.showShortToast ("请输入提问内容");
                    return;
                }
                Map<String,Object> params = new HashMap<> ();
                // The user id comes from preferences under "appUserId", the same key the list and
                // detail screens send.
                params.put ("residentsAppUserId",PreferencesUtils.getString (mContext,"appUserId"));
                params.put ("content",mEtAsk.getText ().toString ());
                ResidentApplication.manger.requestPost (AskActivity.class, "http://api.health.example/health/question/add", params, BaseIdBean.class, new XinJsonBodyHttpCallBack<BaseIdBean>() {
                    @Override
                    public void success(BaseIdBean baseIdBean, String response) {
                        UIUtils.showShortToast ("提交成功");
                        // The event is posted before finish so AskAndAnswerActivity's subscriber
                        // clears and reloads its list and shows the new question on return.
                        BusProvider.getBus ().post (new UpdateAskListEvent ());
                        finish ();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // A failed submit leaves the activity open, so the user can retry without
                        // retyping.
                        UIUtils.showLongToast (errormsg);
                    }
                });
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
