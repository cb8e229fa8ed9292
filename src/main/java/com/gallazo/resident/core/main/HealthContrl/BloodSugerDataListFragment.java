package com.gallazo.resident.core.main.HealthContrl;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.BloodSugerDataListAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListFragment;
import com.gallazo.resident.bean.BloodSugerDataListBean;
import com.gallazo.resident.bean.BloodSugerDataListBeanItem;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads pages of blood-sugar records for one resident and appends them to the inherited mDatas
 * list, which the adapter displays. initView reads isFrom and id from the fragment arguments and
 * uses isFrom to pick one of two list endpoints: fasting for empty and post-meal for after.
 * requestData then posts the resident id, page size and page index to that endpoint. The adapter
 * is also given isFrom as records arrive.
 */
public class BloodSugerDataListFragment extends BaseListFragment<BloodSugerDataListAdapter, BloodSugerDataListBeanItem> {
    String isFrom;
    private String id;
    /**
     * url stays null unless isFrom is exactly empty or after.
     */
    String url = null;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_refresh;
    }

    @Override
    protected BloodSugerDataListAdapter getAdapter() {
        return new BloodSugerDataListAdapter(mContext, mDatas, R.layout.item_blood_surger_data_list);
    }
    @Override
    protected void initView() {
        // requestData depends on id and url, so these must be set before the first load.
        isFrom = getArguments().getString("isFrom");
        id = getArguments().getString("id");
        if(isFrom.equals("empty")){
            url = "http://api.health-portal.example/fasting/blood/glucose/list";
        }else if(isFrom.equals("after")){
            url = "http://api.health-portal.example/postprandial/blood/sugar/list";
        }
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", id);
        // Each request asks for 30 records, and pageIndex selects which slice the server returns.
        params.put("pageSize", 30);
        params.put("pageIndex", pageIndex);
        ResidentApplication.manger.requestPost(
                BloodSugerDataListFragment.class,
                url,
                params,
                BloodSugerDataListBean.class, new XinJsonBodyHttpCallBack<BloodSugerDataListBean>() {
                    @Override
                    public void success(BloodSugerDataListBean bsbean, String response) {
                        // A missing or empty list leaves total and the displayed rows as they
                        // were. A non-empty page is only appended and never replaces earlier
                        // pages.
                        if(bsbean.list!=null && bsbean.list.size()>0){
                            total = bsbean.total;
                            for (BloodSugerDataListBeanItem item : bsbean.list) {
                                mDatas.add(item);
                                // The adapter receives isFrom and is refreshed inside the loop,
                                // once for each appended item.
                                mAdapter.setIsFrom(isFrom);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // An empty page still counts as success for the caller.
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
