/*
 * Shows the logged-in resident's follow-up visit records as a paged list. BaseListActivity calls
 * requestData with a page index and a callback. Each response is appended to mDatas, which the
 * adapter from getAdapter shares, and the adapter is then refreshed. Tapping a row opens
 * RandomVisitDetailActivity with that record. The title bar's back control closes the screen.
 */
package com.gallazo.resident.core.main.HealthContrl.RandomVisit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.RandomVisitRecordAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.RandomVisitRecordBean;
import com.gallazo.resident.bean.RandomVisitRecordBeanItem;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class RandomVisitRecordActivity extends BaseListActivity<RandomVisitRecordAdapter, RandomVisitRecordBeanItem> {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;


    @Override
    protected RandomVisitRecordAdapter getAdapter() {
        // The adapter is given mDatas, so rows appended in requestData appear after
        // notifyDataSetChanged.
        return new RandomVisitRecordAdapter(mContext, mDatas,R.layout.item_random_visit_record);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_randomvisit_record;
    }

    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String,Object> params=new HashMap<>();
        // The user id is read from preferences under "appUserId"; pages hold 30 records each.
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("pageSize",30);
        params.put("pageIndex",padgeIndex);
        ResidentApplication.manger.requestPost(RandomVisitRecordActivity.class, "https://api.resident-health.example/follow/up/list", params, RandomVisitRecordBean.class, new XinJsonBodyHttpCallBack<RandomVisitRecordBean>() {
            @Override
            public void success(RandomVisitRecordBean randomVisitRecordBean, String response) {
                // total is updated only for a non-empty page, but callBack.success is reported
                // either way.
                if (randomVisitRecordBean.list!=null&&randomVisitRecordBean.list.size()>0){
                    total=randomVisitRecordBean.total;
                    for (RandomVisitRecordBeanItem bean:randomVisitRecordBean.list){
                        // Records are appended, so earlier pages stay in the list.
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }
            @Override
            public void failed(int errno, String errormsg) {
                // The callback hears of the failure before the server's message is shown.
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
                // The record is sent to the detail screen under the key
                // "RandomVisitRecordBeanItem"; that screen must read it with the same key.
                RandomVisitRecordBeanItem item= (RandomVisitRecordBeanItem) parent.getAdapter().getItem(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("RandomVisitRecordBeanItem",item);
                UIUtils.openActivity(mContext, RandomVisitDetailActivity.class,bundle);
            }
        });


    }

    private void initTitleBar() {
        // The title bar's back area just finishes this activity.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RandomVisitRecordActivity.this.finish();
            }
        });
    }

}
