/*
 * Loads blood-pressure records page by page into the list that its base fragment manages. The
 * resident id comes from this fragment's arguments under id, which PressureDataActivity passes on
 * from its intent extras. requestData posts that id with a fixed page size of 30. It appends the
 * returned items to the inherited mDatas, updates total and notifies the adapter, then reports the
 * outcome through the callback.
 */
package com.gallazo.resident.core.main.HealthContrl;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.PressureDataListAdpter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListFragment;
import com.gallazo.resident.bean.PressureDataListBean;
import com.gallazo.resident.bean.PressureDataListBeanItem;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能介绍：血压列表数据
 */

public class PressureDataListFragment extends BaseListFragment<PressureDataListAdpter,PressureDataListBeanItem> {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_refresh;
    }

    @Override
    protected PressureDataListAdpter getAdapter() {
        // The adapter is built over mDatas, so appending there and then notifying the adapter is
        // how each new page appears.
        return new PressureDataListAdpter(mContext, mDatas, R.layout.item_pressure_data_list);
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        Map<String,Object> params = new HashMap<>();
        // If the fragment was given no arguments, getArguments returns null and this line throws.
        params.put("residentsAppUserId",getArguments().getString("id"));
        params.put("pageSize",30);
        params.put("pageIndex",pageIndex);

        ResidentApplication.manger.requestPost(PressureDataListFragment.class, "https://api.health-records.example/blood/pressure/list", params, PressureDataListBean.class, new XinJsonBodyHttpCallBack<PressureDataListBean>() {

            @Override
            public void success(PressureDataListBean pressureDataListBean, String response) {
                // With a missing or empty list nothing is appended and total keeps its earlier
                // value, yet success is still reported.
                if (pressureDataListBean.list!=null && pressureDataListBean.list.size()>0){
                    total = pressureDataListBean.total;
                    for(PressureDataListBeanItem bean : pressureDataListBean.list){
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });
    }
}
