/*
 * Lists doctors, filtered either to one community (nearby) or to a whole city (all). Entry from
 * CommunityNearActivity brings a community in the extras. Entry from DrServiceFragment first takes
 * a location fix, asks the server for the nearest community and uses its city and community ids.
 * Every list load goes through getCommunityInfoDeatail, which appends one page to mDatas and
 * reports to the callback it is given; the title bar buttons, the ModifyDocListEvent handler and
 * the permission callbacks reset or reload through it. isFirst skips the first requestData call so
 * the location path delivers the first page.
 */
package com.gallazo.resident.core.main.DrService;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.AppUserBean;
import com.gallazo.resident.bean.Community;
import com.gallazo.resident.bean.CommunityNearestBean;
import com.gallazo.resident.bean.SlectDocBean;
import com.gallazo.resident.event.ModifyDocListEvent;
import com.gallazo.resident.event.SignOverEvent;
import com.gallazo.resident.utils.LBSUtils;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.TTitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 签约医生
 */

public class SelectDocActivity extends BaseListActivity<SelectDocAdapter, AppUserBean> implements EasyPermissions.PermissionCallbacks {


    @Bind(R.id.title_bar)
    TTitleBar mTitleBar;

    private String communityId = "";   //  社区ID
    /**
     * Default city used when the entry path supplies none. It is overwritten by the community from
     * the extras, by the nearest-community lookup or by a ModifyDocListEvent.
     */
    private String cityId = "a050dfb9-6d45-4246-b7a7-aef371b86c94";  // 城市ID
    private boolean isNear = false;    //默认值为false,如果从CommunityNearActivity跳转过来或点击附近时则为true；
    boolean isFirst = false;     // 从DrServiceFragment进入时为true，首次不进行请求
    boolean isChange = false;    // 切换过社区时为true，点击全国时直接请求列表

    /**
     * Filled by the location callbacks and sent as-is to the nearest-community lookup.
     */
    private double latitude, longitude;
    // 跳转附近社区页时需要的参数
    boolean isLocationfist = false;
    private String pointLatitude = "";
    private String pointLongitude = "";
    private String cityName = "";
    /**
     * Name of the sending screen from the extras. In initView it decides how the list starts; in
     * the nearby button it decides whether to finish or to open CommunityNearActivity.
     */
    private String isFrom;
    private Community communityBean;

    @Override
    protected SelectDocAdapter getAdapter() {
        return new SelectDocAdapter(mContext, mDatas, R.layout.item_select_doc);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_select_doc;
    }

    @Override
    protected void initView() {
        super.initView();

        // With no extras, isNear and isFirst stay false, so a requestData call loads the default
        // city with an empty communityId.
        Bundle bundleExtras = getIntent().getExtras();
        if (bundleExtras != null) {
            isFrom = bundleExtras.getString("isFrom");
            if (isFrom.equals("CommunityNearActivity")) {
                isNear = true;
                mTitleBar.mTvRightBefore.setTextSize(17);
                mTitleBar.mTvRight.setTextSize(15);
                // The community arrives as a Serializable under "Community" and supplies both ids.
                // isChange is set so that the all button reloads directly instead of locating
                // again.
                communityBean = (Community) bundleExtras.getSerializable("Community");
                communityId = communityBean.communityId;
                cityId = communityBean.cityId;
                isChange = true;


            } else if (isFrom.equals("DrServiceFragment")) {
                isFirst = true;
                // isFirst makes the next requestData call do nothing; the first page comes instead
                // from the location fix via getCommunityInfo.
                locationTask();
            }
        }

        initTitleBar();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly, the same list the adapter shows. The doctor id
                // and name go to DoctorIntroActivity, tagged with this screen as the source.
                AppUserBean selectDocBeanItem = mDatas.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("doctorid", selectDocBeanItem.doctor.doctorId);
                bundle.putString("isFrom", "SelectDocActivity");
                bundle.putString("isFromDoctorName", selectDocBeanItem.userName);
                UIUtils.openActivity(mContext, DoctorIntroActivity.class, bundle);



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
        mTitleBar.mTvRight.setTextSize(17);
        mTitleBar.mTvRightBefore.setOnClickListener(new View.OnClickListener() { // 我的附近
            @Override
            public void onClick(View v) {
                isNear = true;
                mTitleBar.mTvRightBefore.setTextSize(17);
                mTitleBar.mTvRight.setTextSize(15);

                // Coming from CommunityNearActivity, this screen just finishes. Coming from
                // DrServiceFragment, it opens CommunityNearActivity with the location data saved
                // from the last ModifyDocListEvent.
                if (isFrom.equals("CommunityNearActivity")) {
                    finish();
                } else if (isFrom.equals("DrServiceFragment")) {
                    Bundle bundleNear = new Bundle();
                    bundleNear.putString("isFrom", "SelectDocActivity");//标记来源
                    bundleNear.putBoolean("isLocationfist", isLocationfist);
                    bundleNear.putString("pointLatitude", pointLatitude);// 纬度
                    bundleNear.putString("pointLongitude", pointLongitude);//经度
                    bundleNear.putString("cityName", cityName);
                    UIUtils.openActivity(mContext, CommunityNearActivity.class, bundleNear);
                }
            }
        });

        mTitleBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 当前城市——>全国

                mTitleBar.mTvRight.setTextSize(17);
                mTitleBar.mTvRightBefore.setTextSize(15);
                isNear = false;
                // Resets paging and empties the list before reloading, so the city-wide results
                // are not appended after the previous filter's rows.
                pageIndex = 1;
                helper.restore();
                mDatas.clear();
                mLoadingDialog.show();
                // After any community change the stored ids are reused; otherwise the city is
                // found again from a fresh location fix.
                if(isChange){
                      getCommunityInfoDeatail(callBack, isNear);
                }else{
                    locationTask();
                }


            }
        });

    }

    /**
     * 获取社区信息 ，同时获取请求医生列表的cityId等参数
     */
    private void getCommunityInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        ResidentApplication.manger.requestPost(SelectDocActivity.class, "http://api.clinic-portal.example/community/nearest/get", params, CommunityNearestBean.class, new XinJsonBodyHttpCallBack<CommunityNearestBean>() {

            @Override
            public void success(CommunityNearestBean tBaseEntity, String str) {
                // communityBean takes the reply's detail even when it is null, but the ids are
                // replaced only when detail exists. A null detail therefore keeps the previous
                // cityId and communityId.
                communityBean = tBaseEntity.detail;
                if (tBaseEntity.detail != null) {
                    cityId = tBaseEntity.detail.cityId;
                    communityId = tBaseEntity.detail.communityId;
                }
                // Loads with the current isNear. On entry from DrServiceFragment it is still
                // false, so the first page covers the whole city.
                getCommunityInfoDeatail(callBack, isNear);
            }

            @Override
            public void failed(int errno, String errmsg) {
                UIUtils.showLongToast(errmsg);
            }
        });
    }


    /**
     * 推荐医生列表接口
     */
    private void getCommunityInfoDeatail(final RequsetCallBack callBack, boolean isHere) {

        Map<String, Object> params = new HashMap<>();
        // With isHere false, communityId is sent empty and only cityId narrows the list.
        if (isHere) { // 附近
            params.put("communityId", communityId);
        } else {  //全国
            params.put("communityId", "");
        }
        params.put("cityId", cityId);
        params.put("approvallType", "1");
        // Pages hold 30 doctors. pageIndex is the shared paging field, which the all button and
        // ModifyDocListEvent reset to 1.
        params.put("pageSize", 30);
        params.put("pageIndex", pageIndex);
        ResidentApplication.manger.requestPost(SelectDocActivity.class, "http://api.clinic-portal.example/doctor/list", params, SlectDocBean.class, new XinJsonBodyHttpCallBack<SlectDocBean>() {
            @Override
            public void success(SlectDocBean entity, String json) {
                // total is stored on every reply. An empty or missing page leaves mDatas unchanged
                // and still counts as success.
                total = entity.total;
                if (entity.list != null && entity.list.size() > 0) {
                    mDatas.addAll(entity.list);
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }


            @Override
            public void failed(int errno, String errmsg) {
                callBack.fail();
                UIUtils.showLongToast(errmsg);
            }
        });

    }


    @Override
    protected void requestData(int pageIndex, RequsetCallBack callBack) {
        // Consumes the flag once: the first call after entry from DrServiceFragment does nothing,
        // and every later call loads a page. The pageIndex argument is not read here; the request
        // uses the field.
        if (isFirst) {
            isFirst = false;
        } else {
            getCommunityInfoDeatail(callBack, isNear);
        }
    }


    /**
     * 获取经纬度
     */
    public void locationTask() {
        // With coarse location granted, the coordinates are stored, LBSUtils.stopLBS is called and
        // the nearest-community lookup starts. Otherwise the permission is requested with code 7,
        // and the flow continues in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

            LBSUtils.initLBSInfo(mContext, new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    SelectDocActivity.this.longitude = bdLocation.getLongitude();
                    SelectDocActivity.this.latitude = bdLocation.getLatitude();
                    LBSUtils.stopLBS();
                    getCommunityInfo();

                    XLog.d("SelectDocActivity", "经度=" + longitude + ",维度=" + latitude);
                }
            });

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要获取定位权限", 7, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions needs the raw result forwarded here before it can call
        // onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void modifyDocListEvent(ModifyDocListEvent event) {
        // A community picked elsewhere replaces the filter. Paging and rows are reset, and the ids
        // and location data are kept for later nearby and all taps. The list then reloads with the
        // current isNear.
        helper.restore();
        pageIndex = 1;
        mDatas.clear();

        communityBean = event.community;
        communityId = event.communityId;
        cityId = event.cityId;
        isChange = true;

        isLocationfist = event.isLoactinFirst;
        pointLatitude = event.pointLatitude;
        pointLongitude = event.pointLongitude;
        cityName = event.cityName;
        getCommunityInfoDeatail(callBack, isNear);
    }

    @Subscribe
    public void onSingnOver(SignOverEvent event) {
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Same location handling as the granted branch of locationTask, run once the user grants
        // the permission.
        LBSUtils.initLBSInfo(mContext, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                SelectDocActivity.this.longitude = bdLocation.getLongitude();
                SelectDocActivity.this.latitude = bdLocation.getLatitude();
                LBSUtils.stopLBS();
                getCommunityInfo();

                XLog.d("SelectDocActivity", "经度=" + longitude + ",维度=" + latitude);
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without location, no nearest community is looked up. The list is loaded only when the
        // all filter is active, using the default or last stored cityId.
        if(!isNear){   // 如果不是附近则请求数据
            getCommunityInfoDeatail(callBack, isNear);
        }
    }
}
