/*
 * Lists the psychological tests page by page and opens the detail screen for a tapped row.
 * requestData receives a page index and a callback. It POSTs userId, a page size of 20 and that
 * index, appends the returned rows to mDatas, stores total and then reports the outcome through
 * the callback. The tapped position is kept in witch_p. When a FinishXinLiTextEvent arrives, that
 * row is updated in place to show the completed test without a reload.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.XinLiTestAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.R_XinLiTestBean;
import com.gallazo.resident.bean.UserExaminationBean;
import com.gallazo.resident.bean.XinLiTestBean;
import com.gallazo.resident.event.FinishXinLiTextEvent;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 心理测试列表
 */
public class XinLiTestListActivity extends BaseListActivity<XinLiTestAdapter, XinLiTestBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Position of the last tapped row. It defaults to 0, so the finish handler updates row 0 if no
     * row has been tapped.
     */
    int witch_p;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_xinlitestlist;
    }

    @Override
    protected XinLiTestAdapter getAdapter() {
        return new XinLiTestAdapter(mContext, mDatas, R.layout.cld_item_xinlitestlist);
    }

    @Override
    protected void requestData(final int pageIndex, final RequsetCallBack callBack) {
        // Uses the same "anonymous" fallback as the detail screen when no user id is saved.
        String userId =  PreferencesUtils.getString(mContext, "appUserId")!=null ?
                PreferencesUtils.getString(mContext, "appUserId") : "anonymous";
        String url = "https://api.health-portal.example/page/psychological/examination/list";
        final Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        // Page size is fixed at 20. pageIndex is sent exactly as received.
        param.put("pageSize", 20);
        param.put("pageIndex", pageIndex);
        ResidentApplication.manger.requestPost(XinLiTestActivity.class, url, param, R_XinLiTestBean.class, new XinJsonBodyHttpCallBack<R_XinLiTestBean>() {
            @Override
            public void success(R_XinLiTestBean r_xinLiTestBean, String response) {
                if(r_xinLiTestBean!=null){
                    // total is updated only when the response is non-null. Otherwise it keeps its
                    // previous value.
                    total = r_xinLiTestBean.total;
                }
                // Rows are appended here, not replaced, so mDatas grows with each page. An empty
                // or missing list adds nothing, but success is still reported.
                if(r_xinLiTestBean!=null&&r_xinLiTestBean.list!=null&&r_xinLiTestBean.list.size()>0){
                    mDatas.addAll(r_xinLiTestBean.list);
                }
                // The redraw and callBack.success() run for any successful response, including a
                // null one.
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // On failure mDatas is left as it was and only the callback is told.
                callBack.fail();
            }
        });
    }

    @Override
    protected void initView() {
        initTitle();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the row so the finish handler knows which entry to update.
                witch_p = position;
                Bundle bundle = new Bundle();
                bundle.putString("psychologicalExaminationId", mDatas.get(position).psychologicalExaminationId);
                UIUtils.openActivity(mContext,XinLiTestDetailActivity.class,bundle);
            }
        });
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe
    public void finishXinLiTest(FinishXinLiTextEvent event) {
        helper.restore();
        // Marks the remembered row as taken: it adds one submitter and attaches a new
        // userExamination with the finished id and status "1", then redraws the list.
        mDatas.get(witch_p).submitCount += 1;
        mDatas.get(witch_p).userExamination = new UserExaminationBean();
        mDatas.get(witch_p).userExamination.userExaminationId = event.userExaminationId;
        mDatas.get(witch_p).userExamination.status = "1";
        mAdapter.notifyDataSetChanged();
    }

}
