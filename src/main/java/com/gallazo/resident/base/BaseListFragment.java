/*
 * Base fragment for a paged list inside a pull-to-refresh view. Subclasses supply the layout, the
 * adapter and requestData, and this class runs the first load, pull refresh, load-more and the
 * empty and error views. The content view is inflated once and reused, so the setup in
 * onActivityCreated runs only the first time. Every request goes through requestData with a page
 * number and a RequsetCallBack. The callbacks close the dialog, stop the refresh animation, adjust
 * pageIndex or show the empty view. This class only clears mDatas and reads total, so the subclass
 * must fill both.
 */
package com.gallazo.resident.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.utils.LogUtils;
import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.netstate.load.LoadViewHelper;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the adapter type placed on lv; E is the element type of mDatas.
 */
public abstract class BaseListFragment<T extends BaseAdapter, E> extends Fragment {
    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected View mContentView;
    protected LoadViewHelper helper;
    /**
     * True from onAttach until onDetach.
     */
    protected boolean isAttachedOnWindow = false;
    /**
     * Created once in onActivityCreated for the first load. Every empty-view retry handler reuses
     * it, including the one shown after a pull refresh, so a retry also closes the loading dialog
     * when it finishes.
     */
    public RequsetCallBack callBack;
    public ListView lv;
    public XRefreshView refreshView;

    // 适配器
    public T mAdapter;

    /**
     * This class only clears the list, on pull refresh. Items are added by requestData, and both
     * the empty-view check and load-more read its size.
     */
    public List<E> mDatas = new ArrayList<>();

    /**
     * Pages start at 1. Refresh and the empty-view retry reset this to 1, and load-more raises it
     * before requesting and lowers it again when that page fails or there is none.
     */
    public int pageIndex = 1;
    /**
     * Static, so every instance of every subclass shares one value. It is saved after a successful
     * pull refresh and restored into each new refresh view.
     */
    public static long lastRefreshTime;
    public XinLoadingDialog mLoadingDialog;
    /**
     * Starts at 0 and is never written here. Unless requestData sets it, load-more always takes
     * the no-more-data branch, because a size is never below 0.
     */
    public int total;
    /**
     * When true, onDestroy cancels the HTTP requests tagged with this fragment's class.
     */
    public boolean isCancel = true;

    @Override
    public void onAttach(Context context) {
        isAttachedOnWindow = true;
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy checks needEventBus again to unregister, so it must return the same value both
        // times.
        if (needEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    /**
     * True when onCreateView returned the cached view. onActivityCreated then skips all setup, so
     * listeners, the callback and the first request are not created twice.
     */
    private boolean mUseOld;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("which",TAG);
        if (mContentView != null) {
            // The cached view may still belong to the container from the previous creation, and a
            // view that has a parent cannot be added again, so it is detached first.
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mUseOld = true;
            return mContentView;
        }
        mUseOld = false;
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view itself.
        mContentView = inflater.inflate(getLayoutId(), container, false);
        mLoadingDialog = new XinLoadingDialog(mContext);
        // The layout from getLayoutId must contain both ids, because initPulltoRefresh uses
        // refreshView and lv without null checks.
        refreshView = (XRefreshView) mContentView.findViewById(R.id.custom_view);
        lv = (ListView) mContentView.findViewById(R.id.lv);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mUseOld && isAdded()) {
            // Binding comes before initView, so annotated views are ready there.
            if (needButterKnifer()) {
                ButterKnife.bind(this, mContentView);
            }
            initView();
            initHelper();
            callBack = new RequsetCallBack() {
                @Override
                public void success() {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    if (helper != null) {
                        // On an empty result the page resets to 1, and the empty view's click
                        // restores the list, shows the dialog and requests page 1 again with this
                        // same callback.
                        if (mDatas.size()==0) {
                            pageIndex = 1;
                            helper.showEmpty(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    helper.restore();
                                    mLoadingDialog.show();
                                    requestData(pageIndex, callBack);
                                }
                            });
                        }
                    }
                }

                @Override
                public void fail() {
                   // A failure only closes the dialog. The error view appears only through
                   // showRequestFaildResult.
                   mLoadingDialog.dismiss();
                }
            };
            // initPulltoRefresh creates the adapter and sets it on lv, so it runs before the first
            // requestData.
            initPulltoRefresh();
            mLoadingDialog.show();
            requestData(pageIndex, callBack);
            // initData runs once the first request has been started, not once it has finished.
            initData();
        }
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected boolean needEventBus() {
        return false;
    }


    protected boolean needButterKnifer() {
        return true;
    }

    public void initPulltoRefresh() {

        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        // Auto refresh is off because the first page comes from the request in onActivityCreated.
        refreshView.setAutoRefresh(false);

        // mAdapter is normally null here. If a subclass already set it, for example in initView,
        // it is only notified and is not placed on lv by this method.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = getAdapter();
            lv.setAdapter(mAdapter);
        }
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                pageIndex = 1;
                // Clearing before the request empties the list while page 1 loads, and a failed
                // refresh leaves it empty.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                requestData(pageIndex, new RequsetCallBack() {
                    @Override
                    public void success() {
                        // The time is saved before stopRefresh so the next fragment restores it.
                        lastRefreshTime = refreshView.getLastRefreshTime();
                        refreshView.stopRefresh();
                        if (helper != null) {
                            if (mDatas.size()==0) {
                                pageIndex = 1;
                                helper.showEmpty(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        helper.restore();
                                        mLoadingDialog.show();
                                        requestData(pageIndex, callBack);
                                    }
                                });
                            }
                        }

                    }


                    @Override
                    public void fail() {
                        refreshView.stopRefresh();
                    }
                });

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example with 10 items per page and total 25: after pages 1 and 2, mDatas holds
                // 20 and pageIndex is 2. A pull raises it to 3, and 20 < 25 requests page 3. With
                // 25 loaded, the next pull makes it 4, the check fails, and it drops back to 3.
                pageIndex++;
                if (mDatas.size() < total) {
                    requestData(pageIndex, new RequsetCallBack() {
                        @Override
                        public void success() {
                            refreshView.stopLoadMore();

                        }

                        @Override
                        public void fail() {
                            // Rolling back means the next load-more asks for the same page again.
                            pageIndex--;
                            refreshView.stopLoadMore();
                        }


                    });
                } else {
                    pageIndex--;
                    UIUtils.showShortToast("已无更多数据");
                    refreshView.stopLoadMore();
                }

            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
            }
        });

        // This listener only logs scroll events.
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int newState) {
                LogUtils.i("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.i("onScroll");
            }
        });

    }

    protected void initHelper() {
        // The helper wraps the refresh view, so the empty and error views take over the list area.
        // An override that leaves helper null makes the success callbacks skip the empty view.
        helper = new LoadViewHelper(mContentView.findViewById(R.id.custom_view));
    }


    @Override
    public void onDetach() {
        super.onDetach();
        isAttachedOnWindow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (needButterKnifer()) {
            ButterKnife.unbind(this);
        }
        // Requests are cancelled by class tag, so they stop only if requestData tagged them with
        // getClass().
        if (isCancel) {
            VolleyManager.getInstance().cancelHTTPRequest(getClass());
        }
        // A cancelled request never closes the loading dialog, so it is closed here.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    // 获取适配器
    protected abstract T getAdapter();

    // 获取布局id
    protected abstract int getLayoutId();

    // 请求网络
    protected abstract void requestData(int pageIndex, RequsetCallBack callBack);

    /**
     * 请求失败后回调
     */
    public void showRequestFaildResult(String errormsg) {
        // Only this exact message text gets the error view; any other message is ignored. The
        // retry button calls initData, which is empty in this class, so the subclass decides what
        // a retry does.
        if (errormsg.equals("网络不给力，请检查网络设置")) {
            helper.showError("网络不给力，请检查网络设置", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData();
                }
            });
        }
    }
}
