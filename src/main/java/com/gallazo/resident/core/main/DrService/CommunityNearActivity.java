/*
 * Shows communities near a point as numbered markers on a Baidu map and lets the user pick one.
 * initView reads optional extras and registers for location. onReceiveLocation picks a center and
 * calls getNearCommunity, whose callbacks hand mDatas to initOverlay, which rebuilds list so that
 * marker i matches mDatas.get(i). Tapping a marker fills the top card through showTopCommunity,
 * tapping the map hides it, and every finished map move queries again around the new center. A
 * city picked in ChangeCityActivity queries and recenters. The check-doctor button acts on
 * mSelectBean according to isFrom.
 */
package com.gallazo.resident.core.main.DrService;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.Community;
import com.gallazo.resident.bean.CommunityListBean;
import com.gallazo.resident.event.ModifyDocListEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class CommunityNearActivity extends BaseActivity implements BDLocationListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.bmapView)
    MapView mMapView;
    BaiduMap mBaiduMap;//百度地图对象
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_doc_num)
    TextView mTvDocNum;
    @Bind(R.id.tv_sign_num)
    TextView mTvSignNum;
    @Bind(R.id.tv_community_intro)
    TextView mTvCommunityIntro;
    @Bind(R.id.btm_check_doc)
    Button mBtmCheckDoc;
    @Bind(R.id.rl_detail_zhuanyue_map)
    RelativeLayout mRlTop;

    Community mSelectBean;//选中的社区

    String city;//当前的城市

    /**
     * Holds the most recently built marker icon. Each rebuild overwrites it, and onDestroy
     * recycles whatever it holds last.
     */
    BitmapDescriptor bd;
    /**
     * Both start at 0 and only onReceiveLocation sets them. Map moves and city picks leave them
     * alone, so showTopCommunity measures distance from this located point, not from the current
     * map center.
     */
    double latitude = 0;//经纬度
    double lontitude = 0;//经纬度

    /**
     * Filled only from the latest query response. The marker and map click listeners pair
     * list.get(i) with mDatas.get(i), so the two lists must stay the same length and order.
     */
    List<Community> mDatas = new ArrayList<>();

    private List<Marker> list = new ArrayList<>();//mark列表
    boolean centerOnQueryPoint = false;//加载完成后是否把中心点移到查询点

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_community_near;
    }

    /**
     * Caller extras, read only when isFrom is present. The two point strings are parsed as doubles
     * on the first location callback while isLocationfist is true.
     */
    private String pointLatitude = "";
    private String pointLongitude = "";
    private String cityName = "";
    private boolean isLocationfist;
    /**
     * Decides what btm_check_doc does. It stays null when the screen is opened without extras.
     */
    private String isFrom;

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFrom = bundle.getString("isFrom");
            // Without isFrom no point extras are read, isLocationfist stays false, and the first
            // device fix becomes the center.
            if (isFrom!=null){
                isLocationfist = bundle.getBoolean("isLocationfist");
                pointLatitude = bundle.getString("pointLatitude");
                pointLongitude = bundle.getString("pointLongitude");
                cityName = bundle.getString("cityName");
            }
        }


        // initBD registers this activity as a location listener, so it runs before setBDLocation
        // starts the client and the first fix can be delivered.
        initBD();
        setBDLocation();
    }

    /**
     * 初始化百度地图的相关设置
     */
    private void initBD() {
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(1);//设置为普通地图
        mBaiduMap.setMyLocationEnabled(true);//开启定位图层
        // Every finished pan or zoom queries communities around the new center; see
        // OnMapStatusChangeListener below.
        mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener());

        // The client is shared through the application object. onDestroy unregisters this
        // listener.
        ResidentApplication.mLocationClient.registerLocationListener(this);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //选中的marker高亮，其余恢复普通图标
                for (int i = 0; i < list.size(); i++) {
                    // Markers and communities are matched by index, so the tapped marker's
                    // community is mDatas.get(i). Every other marker is redrawn as well, since a
                    // new icon has to be built from the doctor count.
                    if (marker == list.get(i)) {
                        Bitmap bitmap = getViewBitmap("" + mDatas.get(i).doctorCount, true);
                        bd = BitmapDescriptorFactory
                                .fromBitmap(bitmap);
                        marker.setIcon(bd);

                        mRlTop.setVisibility(View.VISIBLE);
                        mBtmCheckDoc.setVisibility(View.VISIBLE);
                        showTopCommunity(mDatas.get(i));
                    } else {
                        Bitmap bitmap = getViewBitmap("" + mDatas.get(i).doctorCount, false);
                        bd = BitmapDescriptorFactory
                                .fromBitmap(bitmap);
                        list.get(i).setIcon(bd);
                    }

                }
                // Returning true tells the map that the tap was handled here.
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map hides the card and resets every marker to the plain bubble.
                // mSelectBean keeps the last selection.
                mRlTop.setVisibility(View.GONE);
                mBtmCheckDoc.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    Bitmap bitmap = getViewBitmap("" + mDatas.get(i).doctorCount, false);
                    bd = BitmapDescriptorFactory
                            .fromBitmap(bitmap);
                    list.get(i).setIcon(bd);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {

                return false;
            }
        });

    }

    /**
     * Also runs from btm_location, so each tap asks for a new fix. onPermissionsGranted starts the
     * client once the user allows the request made with code 7.
     */
    private void setBDLocation() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms[0])){
            ResidentApplication.mLocationClient.start();
        }else {
            EasyPermissions.requestPermissions(this, "需要获取定位权限", 7, perms[0]);
        }


    }

    /**
     * 设置自定义的地图图标
     * @param location
     */
    private void setLocationData(BDLocation location) {

        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(0).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);

        // 设置自定义图标
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location);
        // The true argument turns on the direction arrow, and the custom drawable replaces the
        // default location dot.
        MyLocationConfiguration config = new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The client stops after a GPS or network fix, so one start gives one recenter. Any other
        // type (an error) leaves it running, and is skipped unless a passed point is waiting.
        if (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation) {
            Log.e(CommunityNearActivity.class.getSimpleName(), "定位成功-----定位结束");
            ResidentApplication.mLocationClient.stop();
        } else if (!isLocationfist) {
            return;
        }
        // The passed point is used once. Clearing isLocationfist makes later fixes, such as one
        // from btm_location, center on the device.
        if (isLocationfist) {
            city = cityName;
            latitude = Double.parseDouble(pointLatitude);
            lontitude = Double.parseDouble(pointLongitude);
            isLocationfist = false;
            mTitleBar.mTvCenter.setText(cityName);
        } else {
            city = location.getCity();
            mTitleBar.mTvCenter.setText(city);
            latitude = location.getLatitude();
            lontitude = location.getLongitude();//获取当前经纬度
        }

        // Zoom level 14 is the same one initOverlay uses when it recenters after a city pick.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, lontitude), 14);

        mBaiduMap.animateMapStatus(u);
        setLocationData(location);
        // This is false because the map is already animating to this point, so initOverlay must
        // not move it again.
        centerOnQueryPoint = false;
        // The argument order is longitude first and latitude second, matching the parameter names
        // of getNearCommunity.
        getNearCommunity(lontitude, latitude);
    }

    /**
     * Asks the server for the 10 nearest communities and redraws the markers whatever the outcome.
     * Both callbacks dismiss the dialog shown here.
     */
    private void getNearCommunity(double lontitude, double latitude) {
        mLoadingDialog.show();
        // Cleared before sending, so if the request fails initOverlay finds the list empty and
        // leaves the map without markers.
        mDatas.clear();
        String url = "http://api.clinic-service.example/community/nearest/list";
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", lontitude);
        params.put("latitude", latitude);
        params.put("count", 10);
        ResidentApplication.manger.requestPost(CommunityNearActivity.class, url,
                params, CommunityListBean.class, new XinJsonBodyHttpCallBack<CommunityListBean>() {



            @Override
            public void success(CommunityListBean r_communityBean, String response) {
                Log.e("社区查询",response);
                mDatas.clear();//只留最后一次查询的社区
                // A null or empty list leaves mDatas empty, and initOverlay then only clears the
                // map.
                if (r_communityBean.list != null && r_communityBean.list.size() > 0) {
                    mDatas.addAll(r_communityBean.list);
                }
                initOverlay(lontitude, latitude);
                mLoadingDialog.dismiss();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast("获取失败");
                // Still redraws after a failure, so old markers disappear and the map still
                // recenters when centerOnQueryPoint is set.
                initOverlay(lontitude, latitude);
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * 在地图中画出社区点
     *
     * @param longtitude 中心点经度
     * @param latitude   中心点维度
     */
    public void initOverlay(double longtitude, double latitude) {
        // 清除所有图层
        list.clear();
        // clear removes every overlay, so list is rebuilt from index 0 in the same order as
        // mDatas. Community coordinates are strings and are parsed with Double.valueOf.
        mBaiduMap.clear();
        if (mDatas != null && mDatas.size() > 0) {
            // 获取marker点
            for (Community bean : mDatas) {
                // 加载圆点坐标
                Bitmap bitmap = getViewBitmap("" + bean.doctorCount, false);
                bd = BitmapDescriptorFactory
                        .fromBitmap(bitmap);
                MarkerOptions ooA = new MarkerOptions()
                        .position(new LatLng(Double.valueOf(bean.pointLatitude), Double.valueOf(bean.pointLongitude)))
                        .icon(bd).zIndex(9).draggable(true);
                // 添加到地图
                Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
                list.add(marker);
            }
        }
        // Only onActivityResult sets this to true, so only a query for a picked city moves the map
        // after its markers are drawn.
        if (centerOnQueryPoint) {
            //把中心点设为当前点
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longtitude), 14);
            mBaiduMap.animateMapStatus(u);
        }
    }

    /**
     * 设置顶部元素的属性
     *
     * @param bean
     */
    private void showTopCommunity(Community bean) {
        // Remembered for the intro and check-doctor buttons, which both read it.
        mSelectBean = bean;
        if (bean.imageUrl != null) {
            mSdvHeader.setImageURI(Uri.parse(bean.imageUrl));
        } else {
            mSdvHeader.setBackgroundResource(R.drawable.ys_img_head_portrait);
        }


        mTvHospital.setText(bean.name);

        LatLng nowPort = new LatLng(latitude, lontitude);
        LatLng beanPort = new LatLng(Double.valueOf(bean.pointLatitude), Double.valueOf(bean.pointLongitude));
        // DistanceUtil returns meters. Above 1000 the value is shown in kilometers, so 2345.6
        // gives (约2.35千米) and 820 gives (约820.00米), and exactly 1000 stays in meters. With #.00 a
        // value under 1 loses its leading zero, so 0.5 gives .50.
        Double juli = DistanceUtil.getDistance(nowPort, beanPort);
        DecimalFormat df = new DecimalFormat("#.00");
        if (juli > 1000) {
            mTvDistance.setText("(约" + df.format(juli / 1000) + "千米)");
        } else {
            mTvDistance.setText("(约" + df.format(juli) + "米)");

        }

        mTvAddress.setText("地址：" + bean.address);
        mTvDocNum.setText("家庭医生" + bean.doctorCount + "人");
        mTvSignNum.setText("已签约" + bean.signedCount);

    }

    /**
     * 显示气泡
     *
     * @param num
     * @return
     */
    private Bitmap getViewBitmap(String num, boolean isSelect) {
        // 主界面的显示
        View addViewContent = View.inflate(mContext, R.layout.maker_view, null);
        TextView mTvMakerText = (TextView) addViewContent
                .findViewById(R.id.tv_maker_text);
        mTvMakerText.setText("" + num);
        if (isSelect) {
            mTvMakerText.setBackgroundResource(R.drawable.icon_gcoding_select);
        } else {
            mTvMakerText.setBackgroundResource(R.drawable.icon_gcoding);

        }
        // The inflated view is never attached to a window. It has no size until it is measured and
        // laid out here, and it must have one before its drawing cache can be built.
        addViewContent.setDrawingCacheEnabled(true);
        // UNSPECIFIED lets the bubble take the natural size of its text and background.
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap); // 根据绘图缓存创建一张新的Bitmap对象
        return bitmap;
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends the current city and a caller tag. Request code 1 is the one onActivityResult
        // checks for.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择城市
                Bundle bundle = new Bundle();
                bundle.putString("city", city);
                bundle.putString("isFrom", "CommunityNearActivity");

                UIUtils.openActivityForResult(mContext, ChangeCityActivity.class, 1, bundle);
            }
        });
    }

    /**
     * These ids are bound to this method for clicks, and it chooses its action by the clicked
     * view's id.
     */
    @OnClick({R.id.tv_community_intro, R.id.btm_check_doc,R.id.btm_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btm_location:
                //定位到当前位置
                setBDLocation();
                break;
            case R.id.tv_community_intro:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", mSelectBean);
                UIUtils.openActivity(mContext, CommunityIntrActivity.class, bundle);
                break;
            // For DrServiceFragment it opens SelectDocActivity with the community. For
            // SelectDocActivity it posts the community back on the event bus and closes this
            // screen. Any other isFrom does nothing.
            case R.id.btm_check_doc:
                //查看医生
                if ("DrServiceFragment".equals(isFrom)) {
                    Bundle bundles = new Bundle();
                    bundles.putString("isFrom", "CommunityNearActivity");
                    bundles.putSerializable("Community", mSelectBean);
                    UIUtils.openActivity(mContext, SelectDocActivity.class, bundles);
                }else if ("SelectDocActivity".equals(isFrom)){
                    // The event copies the selected community's id, name, city and point fields
                    // out of mSelectBean.
                    ModifyDocListEvent modifyDocListEvent = new ModifyDocListEvent();
                    modifyDocListEvent.community = mSelectBean;
                    modifyDocListEvent.communityId = mSelectBean.communityId;
                    modifyDocListEvent.communityName = mSelectBean.name;
                    modifyDocListEvent.cityId = mSelectBean.cityId;
                    modifyDocListEvent.pointLongitude = mSelectBean.pointLongitude;
                    modifyDocListEvent.pointLatitude = mSelectBean.pointLatitude;
                    modifyDocListEvent.cityName = mSelectBean.cityName;
                    modifyDocListEvent.isLoactinFirst = true;
                    BusProvider.getBus().post(modifyDocListEvent);
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }




    /**
     * 生命周期管理必须,复写
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 生命周期管理必须,复写
     */
    @Override
    protected void onDestroy() {

        // Unregistering stops the shared client from delivering fixes to this closed activity.
        mMapView.onDestroy();
        if (bd != null) {
            bd.recycle();
        }
        ResidentApplication.mLocationClient.unRegisterLocationListener(this);
        super.onDestroy();

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the city picker (request 1, RESULT_OK) is handled. A point is used
        // only when both coordinates came back.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String point_latitude = data.getStringExtra("point_latitude");
            String point_longitude = data.getStringExtra("point_longitude");
            String cityname = data.getStringExtra("cityname");
            if (point_latitude != null && point_longitude != null) {
                // Set before the query so that initOverlay recenters on the picked point once the
                // markers are drawn.
                centerOnQueryPoint = true;
                getNearCommunity(Double.valueOf(point_longitude), Double.valueOf(point_latitude));
            }
            if (cityname != null) {
                // Only the title changes. The city field keeps its old value, and
                // ChangeCityActivity receives that value next time.
                mTitleBar.mTvCenter.setText(cityname);
            }
        }
    }

    /**
     * 地图状态改变事件监听器
     */
    private class OnMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         *
         * @param status 地图状态改变开始时的地图状
         */
        @Override
        public void onMapStatusChangeStart(MapStatus status) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        /**
         * 地图状态变化中
         *
         * @param status 当前地图状态
         */
        @Override
        public void onMapStatusChange(MapStatus status) {

        }

        /**
         * 地图状态改变结束
         *
         * @param status 地图状态改变结束后的地图状态
         */
        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // When any map move ends, the card hides and communities around the new center are
            // queried. centerOnQueryPoint stays false so the map does not move again.
            mRlTop.setVisibility(View.GONE);
            mBtmCheckDoc.setVisibility(View.GONE);

            LatLng mCenterLatLng = status.target; //获取地图中心点经纬度坐标

            centerOnQueryPoint = false;
            getNearCommunity(mCenterLatLng.longitude, mCenterLatLng.latitude);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts locating once the request made in setBDLocation is granted.
        ResidentApplication.mLocationClient.start();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The client is not started, so no fix will arrive. The loading dialog is dismissed if it
        // is showing.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
