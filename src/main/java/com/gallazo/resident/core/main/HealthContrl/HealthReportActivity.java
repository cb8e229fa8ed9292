/*
 * Shows a paged list of health reports for the user whose id is kept in preferences, and opens a
 * report's detail screen when a row is tapped. The inherited list view lv, the shared mDatas list,
 * mAdapter and total come from the base list class; this class supplies the adapter and layout.
 * Its requestData posts one page request, appends the returned items to mDatas, updates total and
 * reports the outcome through the given callback. A tap passes the item's healthReportId to
 * ReportDetailActivity in a Bundle.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.HealthReportAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.HealthReportBeanItem;
import com.gallazo.resident.bean.HeathReportBean;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:健康报告列表
 */

public class HealthReportActivity extends BaseListActivity<HealthReportAdapter,HealthReportBeanItem> {

    private static final String url = "https://api.health-records.example/health/report/list";

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected HealthReportAdapter getAdapter() {
        // The adapter is built over mDatas itself, so items that requestData appends appear once
        // notifyDataSetChanged is called.
        return new HealthReportAdapter(mContext,mDatas,R.layout.item_health_report);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_heath_report;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the item through the list's own adapter, so the tapped position is
                // resolved the same way the row was drawn.
                HealthReportBeanItem item = (HealthReportBeanItem) adapterView.getAdapter().getItem(position);
                Bundle input = new Bundle();
                // ReportDetailActivity reads this same key from its extras; if the two keys
                // differ, the detail screen gets no id and makes no request.
                input.putString("healthReportId",item.healthReportId);
                UIUtils.openActivity(mContext,ReportDetailActivity.class,input);
            }
        });
    }
    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HealthReportActivity.this.finish();
            }
        });
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        Map<String,Object> params = new HashMap<>();
        // The user id is read from preferences under appUserId, and the page size is fixed at 30,
        // so each pageIndex asks the server for one block of up to 30 reports.
        params.put("residentsAppUserId",PreferencesUtils.getString(mContext,"appUserId"));
        params.put("pageSize",30);
        params.put("pageIndex",pageIndex);

        ResidentApplication.manger.requestPost(HealthReportActivity.class, url, params, HeathReportBean.class, new XinJsonBodyHttpCallBack<HeathReportBean>() {

            @Override
            public void success(HeathReportBean heathReportBean, String response) {
                // A missing or empty list leaves mDatas and total unchanged, but the callback
                // below still reports success.
                if (heathReportBean.list!=null && heathReportBean.list.size()>0){
                    total = heathReportBean.total;
                    for(HealthReportBeanItem bean : heathReportBean.list){
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The callback is told of the failure first, then the server's message is shown as
                // a long toast.
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });
    }
}
