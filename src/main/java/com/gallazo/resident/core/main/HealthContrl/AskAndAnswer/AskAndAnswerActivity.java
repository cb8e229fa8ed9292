/*
 * Paged list of the resident's health questions built on BaseListActivity. requestData fetches one
 * page, 30 items at the given index, for the stored user id. It appends the returned items to the
 * shared mDatas, refreshes the adapter and reports success or failure to the supplied callback.
 * Tapping a row opens AskDetailActivity with that question's id, and the title bar's right control
 * opens AskActivity. An UpdateAskListEvent from the bus clears the list and reloads it from page
 * 1.
 */
package com.gallazo.resident.core.main.HealthContrl.AskAndAnswer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.AskAndAnswerAdpter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.AskAndAnswerBean;
import com.gallazo.resident.bean.HealthQuestion;
import com.gallazo.resident.event.UpdateAskListEvent;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class AskAndAnswerActivity extends BaseListActivity<AskAndAnswerAdpter, HealthQuestion> {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected AskAndAnswerAdpter getAdapter() {
        // The adapter wraps mDatas itself, so rows appended to mDatas in requestData show once
        // notifyDataSetChanged runs.
        return new AskAndAnswerAdpter (mContext, mDatas, R.layout.item_ask_and_answer);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_ask_and_answer;
    }

    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String,Object> params = new HashMap<> ();
        params.put ("residentsAppUserId",PreferencesUtils.getString (mContext,"appUserId"));

        params.put ("pageSize",30);
        params.put ("pageIndex",padgeIndex);

        ResidentApplication.manger.requestPost (AskAndAnswerActivity.class, "http://api.health.example/health/question/list", params, AskAndAnswerBean.class, new XinJsonBodyHttpCallBack<AskAndAnswerBean>() {
            @Override
            public void success(AskAndAnswerBean askAndAnswerBean, String response) {
                // An empty or missing page leaves total and the rows untouched but still reports
                // success, so the caller learns the request finished.
                if (askAndAnswerBean.list!=null&&askAndAnswerBean.list.size ()>0){
                    total = askAndAnswerBean.total;
                    // Items are appended, not replaced, so each later page extends the rows
                    // already shown.
                    for (HealthQuestion bean:askAndAnswerBean.list){
                        mDatas.add (bean);
                    }
                    mAdapter.notifyDataSetChanged ();
                }
                callBack.success ();
            }

            @Override
            public void failed(int errno, String errormsg) {
               // The callback is told of the failure before the toast, so the list's loading state
               // is settled even when the message is long.
               callBack.fail ();
               UIUtils.showLongToast (errormsg);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        lv.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter the list view reports rather than by indexing
                // mDatas, so the position maps to the row actually tapped.
                HealthQuestion healthQuestion = (HealthQuestion) parent.getAdapter ().getItem (position);
                Bundle bundle = new Bundle ();
                // AskDetailActivity reads this exact extra key in its initView, so the two names
                // must stay in step.
                bundle.putString ("healthQuestionId",healthQuestion.healthQuestionId);
                UIUtils.openActivity (mContext,AskDetailActivity.class,bundle);
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right control opens the ask screen, whose successful submit sends the event handled
        // by upDateAskList.
        mTitleBar.mllRight.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity (mContext,AskActivity.class);
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Resets and reloads after a new question is submitted. mDatas must be cleared before
     * requestData, because its success path appends; otherwise the old rows would stay ahead of
     * the reloaded ones. pageIndex goes back to 1 so the reload starts at the first page.
     */
    @Subscribe
    public void upDateAskList(UpdateAskListEvent event){
        helper.restore ();
        mDatas.clear ();
        pageIndex = 1;
        requestData (pageIndex,callBack);
    }
}
