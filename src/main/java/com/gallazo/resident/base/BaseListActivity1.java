/*
 * Abstract activity that runs a paged list inside an XRefreshView. Subclasses provide the layout,
 * the adapter and requestData(page, callback), while this class keeps the page counter, the
 * loading dialog, and the empty and error views. onCreate inflates the layout, sets up the adapter
 * and refresh listeners in initPulltoRefresh, then requests page 1 with the shared callBack. No
 * code here adds rows to mDatas or assigns total; requestData must set both before calling success
 * or fail, since the empty check and the load-more limit depend on them. A login-expired broadcast
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.gallazo.resident.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.utils.LogUtils;
import com.gallazo.resident.R;
import com.gallazo.resident.core.login.LoginHelper;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.dialog.XinLoadingDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.netstate.load.LoadViewHelper;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 专供列表用的基类
 */
public abstract class BaseListActivity1<T extends BaseAdapter, E> extends
		FragmentActivity {

	protected final String TAG = this.getClass().getSimpleName();
	protected Context mContext;
	protected XRefreshView refreshView;
	protected ListView lv;
	public T mAdapter;
	protected XinLoadingDialog mLoadingDialog;
	public LoadViewHelper helper;
	public RequsetCallBack callBack;
	protected abstract int getActivityLayout();
	protected abstract T getAdapter();
	/**
	 * List the adapter shows. Pull-to-refresh empties it; requestData is what adds rows.
	 */
	public List<E> mDatas = new ArrayList<>();
	/**
	 * Page counter starting at 1. It is advanced on load more and stepped back when the request is
	 * skipped or fails.
	 */
	public int pageIndex = 1;
	/**
	 * Total item count; when it is still 0, every load-more attempt ends with the no-more-data
	 * toast.
	 */
	public int total;
	/**
	 * Decides whether onDestroy cancels Volley requests tagged with this class. Subclasses set it
	 * to false to keep them running.
	 */
	public boolean isCancel = true;
	/**
	 * Static field, so every instance of every subclass restores the same last refresh time.
	 */
	public static long lastRefreshTime;

	protected abstract void requestData(int page,
			RequsetCallBack callback);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mLoadingDialog = new XinLoadingDialog(mContext);
		AppManager.getAppManager().addActivity(this);
		// Has to precede setContentView, after which Android rejects window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getActivityLayout());
		refreshView = (XRefreshView) findViewById(R.id.custom_view);
		lv = (ListView) findViewById(R.id.lv);
		// Needs the views inflated by setContentView just above.
		initHelper();
		if (needButterKnife())
			ButterKnife.bind(this);
		if (needEventBus())
			BusProvider.getBus().register(this);
		initView();
		// Used for the first load and for every empty-view retry. It hides the loading dialog and,
		// when mDatas is still empty, resets to page 1 and shows the empty view with a retry
		// click.
		callBack = new RequsetCallBack() {

			@Override
			public void success() {
				if(mLoadingDialog.isShowing()){
					mLoadingDialog.dismiss();
				}
				if (helper != null && mDatas.size() == 0) {
					pageIndex = 1;
					helper.showEmpty(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							helper.restore();
							mLoadingDialog.show();
							requestData(pageIndex,callBack);
						}
					});
				}
			}

			@Override
			public void fail() {
				if(mLoadingDialog.isShowing()){
					mLoadingDialog.dismiss();
				}
			}

		};
		// Creates and attaches the adapter before the first requestData, so rows can be shown as
		// soon as they arrive.
		initPulltoRefresh();
		mLoadingDialog.show();
		requestData(pageIndex, callBack);
		initData();

		//umeng注册
		MobclickAgent.setDebugMode( false );
		MobclickAgent.setScenarioType( mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("intent.action.LOGINEXPIRED_MESSAGE_SEND");
		this.registerReceiver(receive,intentFilter);
	}

	protected void initHelper(){
		// Finds the layout root as the first child of the content frame and hands its custom_view
		// to LoadViewHelper.
		helper = new LoadViewHelper(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).findViewById(R.id.custom_view));	
	}

	public void initPulltoRefresh() {
		refreshView.setPullRefreshEnable(true);
		refreshView.setPullLoadEnable(true);
		refreshView.restoreLastRefreshTime(lastRefreshTime);
		refreshView.setMoveHeadWhenDisablePullRefresh(true);
		refreshView.setAutoRefresh(false);
		// Repeat calls reuse the adapter and only notify it.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		} else {
			mAdapter = getAdapter();
			lv.setAdapter(mAdapter);
		}
		refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh(boolean pullToRefresh) {
				pageIndex = 1;
				// Emptying the list before requesting page 1 stops old rows from showing during
				// the reload.
				mDatas.clear();
				mAdapter.notifyDataSetChanged();
				requestData(pageIndex, new RequsetCallBack() {

					@Override
					public void success() {
						// Stored statically so later list screens show this refresh time.
						lastRefreshTime = refreshView.getLastRefreshTime();
						refreshView.stopRefresh();
						if (helper != null && mDatas.size() == 0) {
							pageIndex = 1;
							helper.showEmpty(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									helper.restore();
									mLoadingDialog.show();
									requestData(pageIndex,callBack);
								}
							});
						}
					}

					@Override
					public void fail() {
						refreshView.stopRefresh();
					}
				});
			}

			@Override
			public void onLoadMore(boolean pullToLoadMore) {
				pageIndex++;
				// Example with total 30: at 10 rows, pageIndex goes from 1 to 2 and page 2 is
				// requested, and a failure restores 1. At 30 rows, pageIndex goes to 2, back to 1,
				// and the no-more-data toast shows.
				if (mDatas.size() < total) {
					requestData(pageIndex, new RequsetCallBack() {

						@Override
						public void success() {
							refreshView.stopLoadMore();
						}

						@Override
						public void fail() {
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

			public void onRelease(float direction) {
				super.onRelease(direction);
			}

		});
		refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				LogUtils.i("onScrollStateChanged");
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				LogUtils.i("onScroll");
			}
		});
	}

	protected void initView() {

	}

	protected void initData() {

	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(mContext);
		super.onResume();

		// 友盟
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(mContext);
		super.onPause();

		// 友盟
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (needButterKnife())
			ButterKnife.unbind(this);
		if (needEventBus())
			BusProvider.getBus().unregister(this);
		if (isCancel) {
			// Tagged requests are matched by the runtime subclass from getClass().
			VolleyManager.getInstance().cancelHTTPRequest(getClass());
		}
		// A cancelled request never closes the loading dialog, so it is closed here.
		mLoadingDialog.dismiss();
		AppManager.getAppManager().finishActivity(this);
		// Undoes the registerReceiver call from onCreate.
		this.unregisterReceiver(receive);
	}

	/**
	 * 子类重新此方法,返回true时,要放置ButterKnife注解
	 * 
	 * @return true
	 */
	protected boolean needButterKnife() {
		// When false, both ButterKnife.bind in onCreate and unbind in onDestroy are skipped.
		return true;
	}


	/**
	 * 是否需要注册EventBus
	 * 
	 * @return false
	 */
	protected boolean needEventBus() {
		return false;
	}

	/**
	 * Acts only on the exact network message, ignoring all others; passing null throws from
	 * equals. Retry runs initData, which is empty unless overridden.
	 */
	public void showRequestFaildResult(String errormsg) {

		if(errormsg.equals("网络不给力，请检查网络设置")){
			helper.showError("网络不给力，请检查网络设置", "重试", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					initData();
				}
			});
		}

	}

	//广播接收
	BroadcastReceiver receive=new BroadcastReceiver() {
		// Flipped after the first prompt, so the dialog shows at most once for this activity.
		private boolean isShow=false;
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("intent.action.LOGINEXPIRED_MESSAGE_SEND".equals(intent.getAction())&&!isShow){
				if("intent.action.LOGINEXPIRED_MESSAGE_SEND".equals(intent.getAction())&&!isShow){
					DialogUtils.showOkDialog(mContext, "温馨提示", "当前账号已在其他设备上登录", "确定", new DialogCallBack() {
						@Override
						public void confirm() {
							// Passes the user id stored in preferences under appUserId to the
							// logout.
							LoginHelper.logout(mContext,PreferencesUtils.getString(mContext,"appUserId"));
						}

						@Override
						public void cancel() {

						}
					});
					isShow=true;
				}
			}
		}
	};

}
