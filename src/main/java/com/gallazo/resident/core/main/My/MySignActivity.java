/*
 * Lists the user's signed records one page at a time. BaseListActivity calls requestData with a
 * page index. It posts the user id, the page size and that index, adds the returned items to the
 * shared mDatas, refreshes the adapter and reports back through the base class's callback. Tapping
 * an item opens MySignDetailActivity with that item's signedId.
 */
package com.gallazo.resident.core.main.My;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.MySignAdpter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.SignedBean;
import com.gallazo.resident.bean.SignedBeanItem;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class MySignActivity extends BaseListActivity<MySignAdpter, SignedBeanItem> {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected MySignAdpter getAdapter() {
        // The adapter is built on the same mDatas list that requestData adds to, so
        // notifyDataSetChanged shows the new items.
        return new MySignAdpter(mContext, mDatas, R.layout.item_mysign);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_mysign;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is taken from the list's own adapter at the clicked position,
                // and only its signedId is passed on in the bundle.
                SignedBeanItem itme = (SignedBeanItem) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("signedId", itme.signedId);
                UIUtils.openActivity(mContext, MySignDetailActivity.class, bundle);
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
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("pageSize", 30);
        params.put("pageIndex", padgeIndex);
        ResidentApplication.manger.requestPost(MySignActivity.class, "http://api.resident.example/signed/list",
                params, SignedBean.class, new XinJsonBodyHttpCallBack<SignedBean>() {
                    @Override
                    public void success(SignedBean signedBean, String response) {
                        // An empty or null list leaves both total and mDatas unchanged, but
                        // success is still reported so the base class can finish loading.
                        if (signedBean.list != null && signedBean.list.size() > 0) {
                            total = signedBean.total;
                            for (SignedBeanItem item : signedBean.list) {
                                mDatas.add(item);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        callBack.success();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // The base callback is told of the failure before the server's error
                        // message is shown as a toast.
                        callBack.fail();
                        UIUtils.showLongToast(errormsg);
                    }
                });
    }
}
