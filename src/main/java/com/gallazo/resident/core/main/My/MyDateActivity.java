/*
 * Shows the signed-in resident's reservations as a paged list by overriding the base list
 * activity's adapter, layout and data hooks. requestData posts the stored app user id with a page
 * size and index, then appends the returned items to the shared mDatas list and reports the
 * outcome through the callback. Tapping a row opens the detail screen for that reservation. A
 * DateCancelEvent from the event bus clears the list and reloads it from page one.
 */
package com.gallazo.resident.core.main.My;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.MyDateAdpter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.MyDateBean;
import com.gallazo.resident.bean.MyDateBeanItem;
import com.gallazo.resident.event.DateCancelEvent;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MyDateActivity extends BaseListActivity<MyDateAdpter, MyDateBeanItem> {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;


    @Override
    protected MyDateAdpter getAdapter() {
        // The adapter is built over the same mDatas list that requestData appends to, so
        // notifyDataSetChanged is enough to show new rows.
        return new MyDateAdpter(mContext, mDatas, R.layout.item_mysign);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_date;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list's own adapter, so the position is resolved by
                // whatever adapter the list holds rather than by indexing mDatas directly.
                MyDateBeanItem item = (MyDateBeanItem) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                // Only the reservationId is passed, so the detail screen has to look up everything
                // else from that id.
                bundle.putString("reservationId",item.reservationId);
                UIUtils.openActivity(mContext,DateDetailActivity.class,bundle);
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
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // Each request asks for up to 30 entries of the given page.
        params.put("pageSize", 30);
        params.put("pageIndex",pageIndex);
        ResidentApplication.manger.requestPost(MyDateActivity.class, "http://api.clinic.example/reservation/list", params, MyDateBean.class, new XinJsonBodyHttpCallBack<MyDateBean>() {
            @Override
            public void success(MyDateBean myDateBean, String response) {
                // A null or empty page leaves total and mDatas untouched, but success is still
                // reported, so an empty page counts as a finished load rather than a failure.
                if (myDateBean.list != null && myDateBean.list.size() > 0) {
                    total = myDateBean.total;
                    // Items are appended, not replaced, so the list grows page by page until
                    // something clears mDatas.
                    for (MyDateBeanItem item : myDateBean.list) {
                        mDatas.add(item);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The callback is told about the failure before the toast is shown, and mDatas
                // keeps whatever pages were already loaded.
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        // Returning true opts this screen into the event bus, which updateDateList below relies
        // on.
        return true;
    }

    @Subscribe
    public void updateDateList(DateCancelEvent event){
        // The order matters: the load view is restored, the old rows are cleared, and paging
        // restarts at 1 before the refetch. Because success appends, skipping the clear would
        // duplicate every reservation.
        helper.restore();
        mDatas.clear();
        pageIndex = 1;
        requestData(pageIndex,callBack);
    }
}
