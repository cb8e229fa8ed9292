/*
 * Lists the resident's devices from a single unpaged request and lets the user open a device or
 * unbind it. initView wires the title bar, creates the adapter over the shared mDatas list,
 * fetches the data, sets the click handlers and then creates the load view helper around the list.
 * intListDatas appends the response to mDatas, or shows an empty view with a retry action when
 * nothing comes back. A successful unbind and a BindSuccessEvent both clear mDatas and fetch
 * again.
 */
package com.gallazo.resident.core.main.My;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.MyEquipAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.MyEquipBean;
import com.gallazo.resident.bean.MyEquipBeanItem;
import com.gallazo.resident.event.BindSuccessEvent;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.net.netstate.load.LoadViewHelper;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEquipActivity extends BaseActivity {


    /**
     * Created once in initListView and kept for later refreshes.
     */
    MyEquipAdapter mAdapter;
    /**
     * Shared with the adapter: every change here must be followed by notifyDataSetChanged to show
     * on screen.
     */
    List<MyEquipBeanItem> mDatas = new ArrayList<>();


    @Bind(R.id.lv_my_equipment)
    ListView mLvMyEquipment;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Holds the count from the last non-empty device response.
     */
    Integer total;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_equipment;
    }


    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initListView();
        setOnClick();
        isCancel = false;
        helper = new LoadViewHelper(mLvMyEquipment);
    }



    private void setOnClick() {
        mLvMyEquipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyEquipBeanItem item = (MyEquipBeanItem) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                // Only type "1" devices carry an accountName into the next screen. Other devices
                // open the same screen without it.
                if (item.type.equals("1")){
                    bundle.putString("accountName", item.accountName);
                }
                bundle.putString("deviceId", item.deviceId);
                // imageUrl is added only when present, so the bundle has no entry for devices
                // without an image.
                if (item.imageUrl != null) {
                    bundle.putString("imageUrl", item.imageUrl);
                }
                bundle.putString("deviceName", item.deviceName);
                UIUtils.openActivity(mContext, BindEquipActvity.class, bundle);
            }
        });

        mLvMyEquipment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final MyEquipBeanItem item = (MyEquipBeanItem) parent.getAdapter().getItem(position);
                // Only type "1" devices offer unbinding. A long press on any other row does
                // nothing but is still consumed.
                if (item.type.equals("1")){
                    DialogUtils.showOkCancelDialog(mContext, "温馨提示", "是否解绑设备", "否", "是", new DialogCallBack() {
                        @Override
                        public void confirm() {
                            Map<String, Object> params = new HashMap<>();
                            params.put("deviceId", item.deviceId);
                            params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
                            // Sends the device id with the stored user id. On success the whole
                            // list is rebuilt from the server.
                            ResidentApplication.manger.requestPost(MyEquipActivity.class, "http://api.clinic.example/device/bind/cancel", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                                @Override
                                public void success(BaseBean bean, String response) {
                                    // Cleared and redrawn before refetching because intListDatas
                                    // appends rather than replaces.
                                    mDatas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    intListDatas();
                                }

                                @Override
                                public void failed(int errno, String errormsg) {
                                    // On failure the list is left as it was and only the server's
                                    // message is shown.
                                    UIUtils.showLongToast(errormsg);
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

                // Returning true consumes the long press, so the item click handler does not also
                // open the device screen.
                return true;
            }
                                                    }

        );
    }


    //Listview设置相关内容
    private void initListView() {
        // The first call creates and attaches the adapter. Later calls only refresh it. Both cases
        // end by fetching the data.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new MyEquipAdapter(mContext, mDatas, R.layout.item_my_equipment);
            mLvMyEquipment.setAdapter(mAdapter);
        }
        intListDatas();
    }

    private void intListDatas() {
        // The loading dialog is dismissed in both the success and the failure callback.
        mLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
        // Sends 0 for both paging values, and this screen never asks for another page.
        params.put("pageSize", 0);
        params.put("pageIndex", 0);
        ResidentApplication.manger.requestPost(MyEquipActivity.class, "http://api.clinic.example/device/list", params, MyEquipBean.class, new XinJsonBodyHttpCallBack<MyEquipBean>() {
            @Override
            public void success(MyEquipBean myEquipBean, String response) {
                mLoadingDialog.dismiss();
                if (myEquipBean.list != null && myEquipBean.list.size() > 0) {
                    total = myEquipBean.total;
                    // Appends to mDatas, so callers clear the list first to avoid duplicate rows.
                    for (MyEquipBeanItem item : myEquipBean.list) {
                        mDatas.add(item);
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    // An empty or null list shows the empty view, whose click restores the normal
                    // view and runs the same request again.
                    helper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            helper.restore();
                            intListDatas();
                        }
                    });
                }
            }

            @Override
            public void failed(int errno, String errormsg) {
                // A failure dismisses the dialog and shows a toast, without switching to the empty
                // view.
                mLoadingDialog.dismiss();
                UIUtils.showLongToast(errormsg);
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
    protected boolean needEventBus() {
        return true;
    }


    @Subscribe
    public void onBindSuccess(BindSuccessEvent event){
        // Handled the same way as a successful unbind: clear, redraw, then fetch the full device
        // list again.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        intListDatas();
    }
}
