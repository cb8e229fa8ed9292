/*
 * Screen for cancelling a reservation with a typed reason. initView reads the reservation id and
 * its time from the intent extras and shows the formatted time. The cancel button, routed through
 * the generated binder, posts the reservation id, the stored app user id as operator, and the
 * reason to the cancel endpoint. On success it posts a DateCancelEvent on the bus and closes; on
 * failure it shows the server's message.
 */
package com.gallazo.resident.core.main.My;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.event.DateCancelEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class DateCancelActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_cancel_title)
    TextView mTvCancelTitle;
    @Bind(R.id.tv_date_time)
    TextView mTvDateTime;
    @Bind(R.id.et_cancel_reason)
    EditText mEtCancelReason;
    @Bind(R.id.btn_date_cancel)
    Button mBtnDateCancel;
    /**
     * Set in initView and read when the cancel request is built.
     */
    private String reservationId;
    /**
     * Must be a whole number in string form for Long.parseLong.
     */
    private String reservationDate;
    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_date_cancel;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        reservationId = getIntent().getExtras().getString("reservationId");
        reservationDate = getIntent().getExtras().getString("reservationDate");
        // Long.parseLong throws NumberFormatException if reservationDate is null or not a whole
        // number, so the screen cannot open without a valid value.
        mTvDateTime.setText(DateUtils.timeToString(Long.parseLong(reservationDate)));
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_date_cancel)
    public void onClik(View view){
        // Only the cancel button is handled; any other id falls through to default and does
        // nothing.
        switch (view.getId()){
            case R.id.btn_date_cancel:
                // The reason is not trimmed, so a reason made only of spaces passes this check and
                // is sent as is.
                if (TextUtils.isEmpty(mEtCancelReason.getText().toString())){
                    UIUtils.showShortToast("请输入取消原因");
                }else {
                    Map<String,Object> params = new HashMap<>();
                    params.put("reservationId",reservationId);
                    // The operator is the same stored appUserId value the binding screen sends as
                    // the resident user.
                    params.put("operatorId", PreferencesUtils.getString(mContext,"appUserId"));
                    params.put("reason",mEtCancelReason.getText().toString());
                    ResidentApplication.manger.requestPost(DateCancelActivity.class, "http://api.clinic.example/reservation/cancel", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean bean, String response) {
                            UIUtils.showShortToast("取消成功");
                            // Subscribers receive DateCancelEvent before this screen closes.
                            BusProvider.getBus().post(new DateCancelEvent());
                            finish();
                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            // The screen stays open after a failure, so the user can press cancel
                            // again.
                            UIUtils.showLongToast(errormsg);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
