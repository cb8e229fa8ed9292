/*
 * Shows the user's saved articles, requested ten per page for the stored appUserId and appended to
 * mDatas. Tapping a row opens ArticleActivity with the bean, its position and a source tag. A long
 * press asks for confirmation, then unsaves the article by sending isKeep "0" with its
 * retUserArticleId, and removes the row only once the server succeeds. An UpdateReadCountEvent
 * reloads the whole list from page 1.
 */
package com.gallazo.resident.core.main.homePage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.StoreAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.HomeListBean;
import com.gallazo.resident.bean.HomeNewsBean;
import com.gallazo.resident.event.UpdateReadCountEvent;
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

public class StoreActivity extends BaseListActivity<StoreAdapter, HomeNewsBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected StoreAdapter getAdapter() {
        return new StoreAdapter(mContext, mDatas, R.layout.item_store);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_store;
    }

    /**
     * A non-empty page updates total and is appended, while an empty page leaves mDatas as it was.
     * callBack.success follows any successful response; a failure calls callBack.fail and shows a
     * long toast.
     */
    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        String url = "http://api.resident.example/page/me/keep/list";

        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        params.put("pageSize", 10);
        params.put("pageIndex", padgeIndex);

        ResidentApplication.manger.requestPost(StoreActivity.class, url, params, HomeListBean.class, new XinJsonBodyHttpCallBack<HomeListBean>() {
            @Override
            public void success(HomeListBean storeBean, String response) {
                if (null != storeBean.list && storeBean.list.size() > 0) {
                    //每次加载的时候都设置count
                    total = storeBean.total;
                    //把加载的数据加入到列表里面
                    for (HomeNewsBean bean : storeBean.list) {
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

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        //设置详情跳转
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean comes from the list view's own adapter, so position is resolved the
                // same way the list resolved the tap.
                HomeNewsBean bean = (HomeNewsBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("HomeNewsBean", bean);
                bundle.putInt("position", position);
                bundle.putString("isFrom", "StoreActivity");
                UIUtils.openActivity(mContext, ArticleActivity.class, bundle);
            }
        });

        //设置长按事件
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogUtils.showOkCancelDialog(mContext, "温馨提示", "你确定要删除该收藏吗？", "否", "是", new DialogCallBack() {
                    @Override
                    public void confirm() {
                        // position is captured when the dialog opens and used again when the
                        // request returns.
                        changeCollect(position);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                return true;
            }
        });
        }

    /**
     * The row at position is removed only in the success callback, so the list keeps showing the
     * article while the request is pending; a failed request leaves mDatas unchanged.
     */
    private void changeCollect(final int position) {
        String url = "http://api.resident.example/article/keep/status/change";
        Map<String, Object> params = new HashMap<>();
        // The saved record is identified by the row's retUserArticleId.
        params.put("retUserArticleId", mDatas.get(position).retUserArticleId);
        params.put("isKeep","0");
        ResidentApplication.manger.requestPost(StoreActivity.class, url, params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
            @Override
            public void success(BaseBean baseBean, String response) {
                mDatas.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errno, String errormsg) {

            }
        });
    }

    private void initTitleBar() {
        // The back area on the left closes the screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Resets to page 1 and empties mDatas before requesting, because requestData appends; this way
     * the reloaded first page replaces the old rows instead of following them.
     */
    @Subscribe
    public void upDateReadCount(UpdateReadCountEvent event) {
        helper.restore();
        mDatas.clear();
        pageIndex = 1;
        requestData(pageIndex, callBack);
    }
}
