/*
 * Base class giving each screen that extends it a fixed setup and teardown sequence. onCreate
 * records the activity with AppManager, removes the title bar, inflates the subclass layout,
 * optionally binds ButterKnife and registers with the event bus, then calls initView and initData
 * and registers a receiver for the login-expired broadcast. onDestroy undoes these steps.
 * Subclasses supply the layout through getActivityLayout and override the hooks and the
 * needButterKnife and needEventBus switches.
 */
package com.gallazo.resident.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.resident.core.login.LoginHelper;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.netstate.load.LoadViewHelper;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;

    /**
     * TAG is computed from the runtime class, so each subclass gets its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**用于在onDestroy时是否取消请求 **/
    public boolean isCancel=true;

    protected XinLoadingDialog mLoadingDialog;

    protected LoadViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        mLoadingDialog = new XinLoadingDialog(mContext);
        AppManager.getAppManager().addActivity(this);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getActivityLayout());
        // Binding comes after setContentView because ButterKnife looks up views in the inflated
        // layout. initView runs after binding so subclasses can use the bound fields.
        if (needButterKnife()) {
            ButterKnife.bind(this);
        }
        if (needEventBus()) {
            BusProvider.getBus().register(this);
        }
        initView();
        initData();
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.LOGINEXPIRED_MESSAGE_SEND");
        // The receiver stays registered until onDestroy, so an activity that is in the background
        // still gets the broadcast.
        registerReceiver(receive, intentFilter);
    }

    protected void initHelper() {

    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(mContext);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(mContext);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needButterKnife()) {
            ButterKnife.unbind(this);
        }
        if (needEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if(isCancel){
            // Volley requests are cancelled by this activity's class. A subclass that sets
            // isCancel to false keeps its requests running after it is destroyed.
            VolleyManager.getInstance().cancelHTTPRequest(this.getClass());
        }
        AppManager.getAppManager().finishActivity(this);

        unregisterReceiver(receive);

    }

    protected abstract int getActivityLayout();

    /**
     * 初始化view
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 子类可以选择是否使用butterKnife
     */
    protected boolean needButterKnife() {
        return true;
    }

    /**
     * 子类可以选择是否使用eventbus
     */
    protected boolean needEventBus() {
        return false;
    }


    /**
     * 异常信息过滤器
     */
    public void showRequestFaildResult(String errormsg) {
        // Only this exact network-failure message is handled, and any other message is ignored. It
        // shows helper's error view, whose retry button runs initData again. This class never
        // assigns helper, so a subclass has to set it first.
        if (errormsg.equals("网络不给力，请检查网络设置")) {
            helper.showError("网络不给力，请检查网络设置", "重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
    }


    BroadcastReceiver receive = new BroadcastReceiver() {

        // isShow belongs to this activity's receiver, so each open activity shows the
        // login-expired dialog at most once, however many broadcasts arrive.
        private boolean isShow = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("intent.action.LOGINEXPIRED_MESSAGE_SEND".equals(intent.getAction()) && !isShow) {
                DialogUtils.showOkDialog(mContext, "温馨提示", "当前账号已在其他设备上登录", "确定", new DialogCallBack() {
                    @Override
                    public void confirm() {
                        //退出登录
                        LoginHelper.logout(mContext, PreferencesUtils.getString(mContext, "appUserId"));
                    }

                    @Override
                    public void cancel() {

                    }
                });
                isShow = true;
            }
        }
    };


}
