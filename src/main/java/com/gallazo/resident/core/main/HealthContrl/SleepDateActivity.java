/*
 * Lists a resident's sleep records page by page and opens one record's detail on tap. The base
 * list class calls requestData with a page index and a callback; each response appends its items
 * to the shared mDatas list and records the total, and the adapter made in getAdapter is given
 * that same list. The resident id comes from the launching intent's "id" extra.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.SleepDateAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.SleepBeanItem;
import com.gallazo.resident.bean.SleepDateListBean;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class SleepDateActivity extends BaseListActivity<SleepDateAdapter, SleepBeanItem> {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;


    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the item's sleepId is passed on, under the key SleepDetailActivity reads.
                SleepBeanItem item = (SleepBeanItem) parent.getAdapter().getItem(position);

                Bundle bundle = new Bundle();

                bundle.putString("sleepId",item.sleepId);
                UIUtils.openActivity(mContext,SleepDetailActivity.class,bundle);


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

    @Override
    protected SleepDateAdapter getAdapter() {
        return new SleepDateAdapter(mContext, mDatas, R.layout.item_sleep_date_list);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_sleep_data;
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // getExtras() is read without a check, so the activity must be started with extras holding
        // "id".
        params.put("residentsAppUserId", getIntent().getExtras().getString("id"));
        // Pages hold 30 records; pageIndex is passed through as the base class numbers it.
        params.put("pageSize", 30);
        params.put("pageIndex", pageIndex);
        ResidentApplication.manger.requestPost(BloodOxygenAnalyzeFragment.class, "http://api.health.example/sleep/list", params, SleepDateListBean.class, new XinJsonBodyHttpCallBack<SleepDateListBean>() {
            @Override
            public void success(SleepDateListBean bsbean, String response) {

                // An empty or missing list adds nothing and keeps the previous total, yet the
                // callback below still reports success.
                if (bsbean.list != null && bsbean.list.size() > 0) {
                    total = bsbean.total;
                    for (SleepBeanItem bean : bsbean.list) {
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // Failure is reported to the callback before the server's message is shown as a
                // long toast.
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });
    }

}
