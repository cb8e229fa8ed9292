package com.gallazo.resident.core.main.HealthContrl;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.BloodOxyDataListAdpter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListFragment;
import com.gallazo.resident.bean.BloodOxyDataListBean;
import com.gallazo.resident.bean.BloodOxyDataListBeanItem;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads pages of blood-oxygen records for one resident from a server list endpoint. It appends
 * them to the inherited mDatas list, which the adapter displays. requestData takes a page index
 * and a callback, and it reports to the callback whether the load succeeded. The resident id comes
 * from the fragment arguments, which the hosting activity fills with its intent extras.
 */
public class BloodOxygenDataListFragment extends BaseListFragment<BloodOxyDataListAdpter, BloodOxyDataListBeanItem> {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_refresh;
    }

    @Override
    protected BloodOxyDataListAdpter getAdapter() {
        // The adapter wraps mDatas itself, so items appended in requestData show up once
        // notifyDataSetChanged is called.
        return new BloodOxyDataListAdpter(mContext, mDatas, R.layout.item_blood_oxyen_data_list);
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", getArguments().getString("id"));
        // Each request asks for 30 records, and pageIndex selects which slice the server returns.
        params.put("pageSize", 30);
        params.put("pageIndex", pageIndex);
        ResidentApplication.manger.requestPost(
                BloodOxygenAnalyzeFragment.class,
                "http://api.health-portal.example/blood/oxygen/list",
                params,
                BloodOxyDataListBean.class, new XinJsonBodyHttpCallBack<BloodOxyDataListBean>() {
                    @Override
                    public void success(BloodOxyDataListBean bsbean, String response) {
                        // A missing or empty list leaves total and mDatas unchanged. A non-empty
                        // page is only appended and never replaces earlier pages.
                        if(bsbean.list!=null && bsbean.list.size()>0){
                            total = bsbean.total;
                            for (BloodOxyDataListBeanItem item : bsbean.list) {
                                mDatas.add(item);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // An empty page still counts as a completed load, not a failure.
                        callBack.success();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // The callback learns of the failure first, then the server's message is
                        // shown as a long toast.
                        callBack.fail();
                        UIUtils.showLongToast(errormsg);
                    }
                });
    }
}
