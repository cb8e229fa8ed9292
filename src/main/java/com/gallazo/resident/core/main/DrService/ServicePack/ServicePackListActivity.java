/*
 * Shows a paged list of service packs near a city and location, fetched by POST and appended to
 * the base class's mDatas list. initView reads the saved city, sets up the title bar and asks for
 * coarse location. Once a fix arrives, or the permission answer comes back either way, getPackList
 * loads a page with the current cityId and coordinates. The first requestData call after initView
 * is skipped because locationTask already starts that load. A CityUpdateEvent replaces the city,
 * id and coordinates, clears the rows and reloads from page 1, and tapping a row opens its detail
 * screen.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gallazo.resident.R;
import com.gallazo.resident.adapter.ServicePackListAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.ServicePackBean;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.core.main.DrService.ChangeCityActivity;
import com.gallazo.resident.event.CityUpdateEvent;
import com.gallazo.resident.utils.LBSUtils;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 服务包列表界面
 */
public class ServicePackListActivity extends BaseListActivity<ServicePackListAdapter, ServicePackBeanItem> implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * The shown city name, passed to the city chooser. initTitle and updateCity overwrite it.
     */
    String city = "北京市";
    /**
     * Default city id sent with requests. The saved "cityid" preference in initView or a
     * CityUpdateEvent replaces it.
     */
    String cityId = "a050dfb9-6d45-4246-b7a7-aef371b86c94";
    private String cityName;
    /**
     * Default coordinates, sent when no location fix arrives, for example after the permission is
     * denied. A fix or a city change overwrites them.
     */
    private double longitude = 116.413802;
    private double latitude = 39.910279;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_servicepacklist;
    }

    /**
     * Set by initView so that the next requestData call is skipped; that call clears it.
     */
    private boolean isInitView = false;

    @Override
    protected void initView() {
        isInitView = true;
        initTitle();
        // With the "issign" flag set, the saved "cityid" replaces the default before any request
        // reads it.
        if (PreferencesUtils.getBoolean(mContext, "issign")) {
            cityId = PreferencesUtils.getString(mContext, "cityid");
        }
        lv.setOnItemClickListener(new OnItemClick());
        // Runs last because the load it starts reads cityId, which must already be settled.
        locationTask();
    }

    public void locationTask() {
        // Location updates start only if coarse location is granted. Otherwise the permission
        // result reaches onPermissionsGranted or onPermissionsDenied, and both load with the
        // stored coordinates.
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LBSUtils.initLBSInfo(mContext, new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                    XLog.d("SelectDocActivity", "经度=" + longitude + ",维度=" + latitude);
                    // The first fix loads a page and then stops location updates, so later fixes
                    // do not keep reloading.
                    getPackList(callBack);
                    LBSUtils.stopLBS();
                }
            });
        } else {
            // Request code 7 comes back through onRequestPermissionsResult to the EasyPermissions
            // callbacks.
            EasyPermissions.requestPermissions(this, "需要获取定位权限", 7, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * On success it appends the returned items to mDatas and reports to callBack so the base class
     * can end its loading state. On failure it reports fail and shows the server message.
     */
    private void getPackList(final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // Page size is fixed at 30. pageIndex is the base class field, and updateCity resets it to
        // 1.
        params.put("pageSize", 30);
        params.put("pageIndex", pageIndex);
        ResidentApplication.manger.requestPost(ServicePackListActivity.class, "https://api.resident.example/service/package/nearest/list", params, ServicePackBean.class, new XinJsonBodyHttpCallBack<ServicePackBean>() {
            @Override
            public void success(ServicePackBean bean, String response) {
                // A non-empty page is appended rather than swapped in, so a reload from page 1
                // must clear mDatas first, as updateCity does.
                if (bean.list != null && bean.list.size() > 0) {
                    total = bean.total;
                    mDatas.addAll(bean.list);
                    // The adapter refresh is posted to the UI thread, because list adapters must
                    // be notified there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // An empty or null first page clears everything shown; a later one keeps the rows.
                    if (pageIndex == 1) mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Reached on both empty and non-empty success, so the caller's refresh always
                // finishes.
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // A failed request leaves mDatas and the shown rows as they were.
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions route the result to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant only loads with the stored coordinates here; it does not start location updates.
        getPackList(callBack);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial still loads the list, using the default or saved coordinates.
        getPackList(callBack);
    }

    private class OnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // The clicked item goes whole as a Serializable, tagged with isFrom set to this
            // class's name.
            bundle.putSerializable("bean", mDatas.get(position));
            bundle.putString("isFrom", "ServicePackListActivity");
            UIUtils.openActivity(mContext, ServicePackDetailsActivity.class, bundle);
        }
    }

    @Override
    protected ServicePackListAdapter getAdapter() {
        // The adapter wraps the same mDatas list, so additions and clears show after
        // notifyDataSetChanged.
        return new ServicePackListAdapter(mContext, mDatas, R.layout.item_servicepack_list);
    }

    @Override
    protected void requestData(int padgeIndex, RequsetCallBack callBack) {
        // The first call after initView only clears the flag, so the list is not requested twice
        // while locationTask's load is pending.
        if (isInitView) {
            isInitView = false;
        } else {
            getPackList(callBack);
        }
    }


    private void initTitle() {
        // The back area closes the screen, and the right button opens MyServicePackActivity.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, MyServicePackActivity.class);
            }
        });

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_city_indicator, null);
        // setCompoundDrawables needs explicit bounds. The drawable's minimum size places the city
        // indicator to the right of the title.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitleBar.mTvCenter.setCompoundDrawables(null, null, drawable, null);
        // With "issign" set, the saved "cityiname" preference names the city; otherwise the
        // default name is shown.
        if (PreferencesUtils.getBoolean(mContext, "issign")) {
            cityName = PreferencesUtils.getString(mContext, "cityiname");
        } else {
            cityName = "北京市";
        }
        mTitleBar.mTvCenter.setText(cityName);
        // city keeps the shown name so that the city chooser receives the current one.
        city = cityName;
        mTitleBar.mTvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                bundle.putString("isFrom", "ServicePackListActivity");
                UIUtils.openActivity(mContext, ChangeCityActivity.class, bundle);
            }
        });
    }

    @Override
    public void initPulltoRefresh() {
        super.initPulltoRefresh();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Applies a city change: takes the new name, id and coordinates, clears the shown rows and
     * reloads from page 1.
     */
    @Subscribe
    public void updateCity(CityUpdateEvent event) {
        helper.restore();
        city = event.cityName;
        cityId = event.cityId;
        // The event carries coordinates as strings. parseDouble throws NumberFormatException on
        // non-numeric text and NullPointerException on null.
        longitude = Double.parseDouble(event.longitude);
        latitude = Double.parseDouble(event.latitude);
        mTitleBar.mTvCenter.setText(event.cityName);
        // Clearing must come before the reload because getPackList appends.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        pageIndex = 1;
        // If no requestData call has happened since initView, isInitView is still true and this
        // reload is skipped.
        requestData(pageIndex, callBack);
    }
}
