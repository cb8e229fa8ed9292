/*
 * Shows a paged list of the user's service package orders and opens the detail screen for a tapped
 * row. The base list activity asks requestData for pages. Each POST sends the user id read through
 * PreferencesUtils with a page size of 30, appends the returned items to mDatas and refreshes the
 * adapter. A tapped row's item is passed to OrderDetailsActivity, serialized under the key
 * MyServiceBeanItem, and that screen reads it back under the same key. When a payment-finished
 * event arrives on the bus, the list is emptied and reloaded from page 1.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.MyServicePackAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.MyServiceBeanItem;
import com.gallazo.resident.bean.MyServicePackBean;
import com.gallazo.resident.event.SpPayFinsishEvent;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的服务包列表
 */

public class MyServicePackActivity extends BaseListActivity<MyServicePackAdapter,MyServiceBeanItem> {

    /**
     * Filled by the generated binder from R.id.title_bar; initTitle dereferences it, so it must be
     * bound before initView runs.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_myservicepack;
    }

    @Override
    protected boolean needButterKnife() {
        return true;
    }

    @Override
    protected boolean needEventBus() {
        // Opts into the event bus so that onPayOrExchangeFinish can receive SpPayFinsishEvent.
        return true;
    }

    @Override
    protected void initView() {
        initTitle();
        lv.setOnItemClickListener(new OnItemClick());
    }

    @Override
    protected MyServicePackAdapter getAdapter() {
        return new MyServicePackAdapter(mContext, mDatas, R.layout.item_myservicepack);
    }

    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("pageSize",30);
        params.put("pageIndex",pageIndex);
        ResidentApplication.manger.requestPost(MyServicePackActivity.class, "http://api.example/order/list", params, MyServicePackBean.class, new XinJsonBodyHttpCallBack<MyServicePackBean>() {
            @Override
            public void success(MyServicePackBean myServicePackBean, String response) {
                // A null or empty list leaves total and mDatas unchanged, but callBack.success is
                // still called. Items are appended, not replacing earlier ones: after a page of 30
                // and a page of 12, mDatas holds 42 rows.
                if (myServicePackBean.list != null && myServicePackBean.list.size() >0){
                    total = myServicePackBean.total;
                    for (MyServiceBeanItem bean : myServicePackBean.list) {
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The caller is told of the failure first, then the server's message is shown as a
                // long toast.
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });

    }

    /**
     * 初始化TitleBar
     */
    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class OnItemClick implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row comes from the ListView's own adapter by position, not from mDatas.
            MyServiceBeanItem item = (MyServiceBeanItem) parent.getAdapter().getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("MyServiceBeanItem",item);
            UIUtils.openActivity(mContext, OrderDetailsActivity.class,bundle);
        }

    }

    @Subscribe
    public void onPayOrExchangeFinish(SpPayFinsishEvent event){
        // Rebuilds the list from scratch so the fresh load does not append onto old rows: reset
        // the helper, drop all rows, redraw the empty list, then request page 1 again.
        // OrderDetailsActivity posts this event from onDestroy after a pay or exchange.
        helper.restore();
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 1;
        requestData(pageIndex,callBack);
    }

}
