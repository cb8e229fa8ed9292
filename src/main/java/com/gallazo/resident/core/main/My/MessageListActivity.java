/*
 * Lists the signed-in user's messages one page at a time and keeps their read marks in step with
 * the detail screen. requestData posts the user id, page index and a page size of 30; each reply
 * appends its rows to mDatas, refreshes the adapter and reports back through the RequsetCallBack.
 * Tapping a row stores its position in witch_p and opens MessageDetailActivity with that row's
 * bean. A later MyMessageReadEvent from the bus sets that row's isRead to "1" and redraws the
 * list.
 */
package com.gallazo.resident.core.main.My;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.resident.R;
import com.gallazo.resident.adapter.MessageListAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.MstMessageBean;
import com.gallazo.resident.bean.R_MstMessageBean;
import com.squareup.otto.Subscribe;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息列表，点击一条进入消息详情
 */
public class MessageListActivity extends BaseListActivity<MessageListAdapter, MstMessageBean> {

    TitleBar mTitleBar;

    /**
     * Position of the last opened message; MyMessageReadEvent marks that row read.
     */
    int witch_p = -1;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected MessageListAdapter getAdapter() {
        return new MessageListAdapter(mContext, mDatas, R.layout.item_message_list);
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected boolean needEventBus() {
        // Returns true so this screen takes part in the event bus; messageReaded depends on it to
        // hear about read messages.
        return true;
    }

    @Override
    protected void requestData(int page, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the stored preferences, not from the request arguments.
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("pageIndex", page);
        params.put("pageSize", 30);
        ResidentApplication.manger.requestPost(MessageListActivity.class, "http://api.resident.example/page/message/list", params, R_MstMessageBean.class, new XinJsonBodyHttpCallBack<R_MstMessageBean>() {
            @Override
            public void success(R_MstMessageBean bean, String response) {
                // A null or empty list leaves total and mDatas unchanged, yet the adapter is still
                // refreshed and success still reported, so the caller always learns the request
                // finished.
                if (bean.list != null && bean.list.size() > 0) {
                    // total is taken only from replies that carry rows.
                    total = bean.total;
                    mDatas.addAll(bean.list);
                }
                mAdapter.notifyDataSetChanged();
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The caller is told of the failure before the server's message is shown as a
                // toast.
                callBack.fail();
                UIUtils.showShortToast(errormsg);
            }
        });
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setCenterText("我的消息");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the most recently opened row is tracked; opening another row replaces it.
                witch_p = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mDatas.get(position));
                // Passes a fixed witch_in tag along with the bean to the detail screen.
                bundle.putString("witch_in", "wdxx");
                UIUtils.openActivity(mContext, MessageDetailActivity.class, bundle);
            }
        });
    }

    @Subscribe
    public void messageReaded(MyMessageReadEvent event) {
        // Ignores the event when no row has been opened (-1) or the stored position no longer fits
        // the list.
        if (witch_p >= 0 && witch_p < mDatas.size()) {
            mDatas.get(witch_p).isRead = "1";
            mAdapter.notifyDataSetChanged();
        }
    }
}
