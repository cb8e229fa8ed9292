/*
 * Lists the current user's payment records. BaseListActivity obtains the adapter from getAdapter
 * and asks requestData for each page. requestData posts the user id and paging values, appends the
 * returned items to the shared mDatas list, and reports the outcome through the supplied callback.
 * Tapping a row opens PayDetailActivity for that row's payment.
 */
package com.gallazo.resident.core.main.My.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.PayHistoryBean;
import com.gallazo.resident.bean.PayHistoryBeanItem;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class PayHistoryActivity extends BaseListActivity<PayHistoryAdapter,PayHistoryBeanItem>{

    @Override
    protected PayHistoryAdapter getAdapter() {
        // The adapter is built over the inherited mDatas list itself. That is why appending to
        // mDatas and then calling notifyDataSetChanged is enough to show new rows.
        return new PayHistoryAdapter(mContext,mDatas,R.layout.item_pay_history);
    }

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pay_history;
    }

    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String,Object> params = new HashMap();
        // The user id comes from the "appUserId" preference.
        params.put("userId", PreferencesUtils.getString(mContext,"appUserId"));
        // Pages are requested 30 records at a time.
        params.put("pageSize",30);
        params.put("pageIndex",pageIndex);
        ResidentApplication.manger.requestPost(PayHistoryActivity.class, "https://api.pay-service.example/payment/list", params, PayHistoryBean.class, new XinJsonBodyHttpCallBack<PayHistoryBean>() {

            @Override
            public void success(PayHistoryBean payHistorybean, String response) {
                // An empty or missing list changes neither mDatas nor total, but the callback
                // still reports success.
                if (payHistorybean.list != null && payHistorybean.list.size() > 0) {
                    // The inherited total is updated only from pages that contain records.
                    total = payHistorybean.total;
                    for (PayHistoryBeanItem bean : payHistorybean.list) {
                        // Records are appended rather than replaced, so earlier pages stay on
                        // screen. After two full pages, for example, mDatas holds 60 items.
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // A failure is reported to the callback first, and then the server's message is
                // shown as a long toast.
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });



    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the adapter the list is currently using, so the tapped
                // position is resolved against the same data the list displays.
                PayHistoryBeanItem item = (PayHistoryBeanItem) parent.getAdapter().getItem(position);

                Bundle bulde=new Bundle();
                // The key must match the one PayDetailActivity reads in its initView.
                bulde.putString("paymentId",item.paymentId);
                UIUtils.openActivity(mContext,PayDetailActivity.class,bulde);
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
    }


}
