/*
 * Base fragment that inflates its layout once and reuses that view whenever onCreateView runs
 * again. onCreateView records in mUseOld whether the cached view was reused. onActivityCreated
 * runs ButterKnife binding, initView and initData only after a fresh inflation, so setup and data
 * loading happen once per view. Event bus registration lasts from onCreate to onDestroy. onDestroy
 * also unbinds and, unless isCancel is false, cancels this class's Volley requests.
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

import butterknife.ButterKnife;

import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;

public abstract class BaseFragment extends Fragment {

    protected View mContentView;

    protected Context mContext;

    private boolean mUseOld;

    protected final String TAG =  this.getClass().getSimpleName();

    /**
     * True between onAttach and onDetach.
     */
    protected boolean isAttachedOnWindow = false;

    public XinLoadingDialog mLoadingDialog;

    /**用于在onDestroy时是否取消请求 **/
    public boolean isCancel=true;


    @Override
    public void onAttach(Context context) {
        isAttachedOnWindow = true;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (needEventBus()) {
            BusProvider.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("which", TAG);
        if (mContentView != null) {
            // A reused view may still be attached to its old container. It is removed first,
            // because a view that has a parent cannot be added to another.
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mUseOld = true;
        } else {
            // mContext and the loading dialog are created only on the first inflation, so they
            // stay tied to the activity present at that time.
            mContext = getActivity();
            mUseOld = false;
            mContentView = inflater.inflate(getLayoutId(), container, false);
            mLoadingDialog = new XinLoadingDialog(mContext);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isAdded keeps setup from running for a fragment that is no longer attached to its
        // activity.
        if (!mUseOld && isAdded()) {
            if (needButterKnifer()) {
                ButterKnife.bind(this, mContentView);
            }
            initView();
            initData();
        }
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected abstract int getLayoutId();

    protected boolean needEventBus() {
        return false;
    }

    /**
     * 子类可以选择是否使用butterKnife
     */
    protected boolean needButterKnifer() {
        return true;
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

        if(isCancel){
            VolleyManager.getInstance().cancelHTTPRequest(this.getClass());
        }
    }
}
