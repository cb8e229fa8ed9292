/*
 * Shows the user's medical visit records as a paged list on top of BaseListActivity, using its
 * mDatas, mAdapter, lv, total, pageIndex, helper and callBack. requestData posts the page index
 * with a page size of 30, appends the returned records, sets total and reports back through the
 * callback. Tapping a record opens its detail screen by medicalRecordId. A long press asks whether
 * to delete the record, and the title bar's right button opens AddLookHistoryActivity. An
 * UpDateLookListEvent clears the list and reloads it from page one.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.LookDoctorAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.LookDoctorBean;
import com.gallazo.resident.bean.MedicalRecord;
import com.gallazo.resident.event.UpDateLookListEvent;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class LookDoctorActivity extends BaseListActivity<LookDoctorAdapter, MedicalRecord> {

    @Bind(R.id.ll_jiuzhenjilu)
    LinearLayout mLlNone;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_jiuzhenjilu;
    }

    @Override
    protected LookDoctorAdapter getAdapter() {
        // The adapter wraps the base class's mDatas list, so adding to or removing from mDatas and
        // then notifying updates the rows.
        return new LookDoctorAdapter(mContext, mDatas, R.layout.sig_item_signed_jiuzhenjilu);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The record is read through the adapter at the pressed position and kept for the
                // confirm callback.
                final MedicalRecord item = (MedicalRecord) parent.getAdapter().getItem(position);
                DialogUtils.showOkCancelDialog(mContext, "温馨提示",
                        "是否删除该就诊记录", "否", "是", new DialogCallBack() {
                            @Override
                            public void confirm() {

                                // The record id is placed in the request path, so the request
                                // itself carries no body.
                                String url = "http://api.resident.example/medical/record/" + item.medicalRecordId + "/delete";
                                Map<String, Object> params = new HashMap<>();
                                ResidentApplication.manger.requestPost(LookDoctorActivity.class,
                                        url, null, BaseBean.class , new XinJsonBodyHttpCallBack<BaseBean>() {
                                            @Override
                                            public void success(BaseBean baseBean, String response) {
                                                UIUtils.showShortToast("删除成功");
                                                // The row is removed by the position captured at the
                                                // long press, so mDatas must not have changed
                                                // between the press and the reply.
                                                mDatas.remove(position);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            @Override
                                            public void failed(int errno, String errormsg) {
                                                UIUtils.showLongToast(errormsg);
                                            }
                                        });
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                return true;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedicalRecord item = (MedicalRecord) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives only the record id, under the key medicalRecordId.
                bundle.putString("medicalRecordId", item.medicalRecordId);
                UIUtils.openActivity(mContext, LookDoctorDetailActivity.class, bundle);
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
        // The right title button opens the add screen, which posts UpDateLookListEvent on success
        // and so triggers the reload below.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, AddLookHistoryActivity.class);
            }
        });
    }

    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("pageSize", 30);
        params.put("pageIndex", padgeIndex);
        ResidentApplication.manger.requestPost(LookDoctorActivity.class,
                "http://api.resident.example/medical/record/list", params, LookDoctorBean.class , new XinJsonBodyHttpCallBack<LookDoctorBean>() {
                    @Override
                    public void success(LookDoctorBean lookDoctorBean, String s) {
                        // An empty or missing list leaves mDatas and total unchanged, but still
                        // reports success to the base class.
                        if(lookDoctorBean.list != null && lookDoctorBean.list.size() > 0) {
                            // total comes from each non-empty reply, so the latest page decides
                            // it.
                            total = lookDoctorBean.total;
                            for (MedicalRecord bean : lookDoctorBean.list) {
                                mDatas.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        callBack.success();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // On failure the base class is told before the error message is shown.
                        callBack.fail();
                        UIUtils.showLongToast(errormsg);
                    }
                });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Clears the loaded rows, resets pageIndex to 1, restores the helper and requests page one.
     * Clearing first stops the reload from appending to the old rows.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void upDateLookList(UpDateLookListEvent event){
        mDatas.clear();
        pageIndex = 1;
        helper.restore();
        requestData(pageIndex, callBack);
    }
}
