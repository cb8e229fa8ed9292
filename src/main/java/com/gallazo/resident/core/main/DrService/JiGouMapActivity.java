/*
 * Shows one place on a Baidu map. When started with extras, it reads an address and coordinates,
 * puts a marker there, moves the map to it at zoom 18, and shows the address in a disabled text
 * field. Without extras, only the back button and the map are set up. onDestroy releases the map
 * view and clears its overlays.
 */
package com.gallazo.resident.core.main.DrService;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class JiGouMapActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.bmapView)
    TextureMapView mMapView;
    @Bind(R.id.et_search)
    EditText mEtAddress;

    BaiduMap mBaiduMap;
    BitmapDescriptor bd;
    /**
     * These stay 0 if no extras arrive; Bundle.getDouble also returns 0.0 for a missing key, so a
     * missing point becomes (0, 0).
     */
    double latitude = 0;
    double lontitude = 0;
    String address = "";
    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_jiugou_map;
    }

    @Override
    protected void initView() {
        initTitle();
        // initBD must run first because it assigns mBaiduMap, which showUi uses.
        initBD();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitleBar.mTvCenter.setText("位置显示");
            mTitleBar.mTvRight.setVisibility(View.GONE);
            address = bundle.getString("address");
            latitude = bundle.getDouble("pointLatitude");
            lontitude = bundle.getDouble("pointLongitude");
            // The field is disabled, so in this mode the address is only shown, never edited.
            mEtAddress.setEnabled(false);
            showUi(latitude,lontitude,address);
        }
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initBD() {
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(1);
    }

    private void showUi(double pointLatitude, double pointLongitude, String address) {
        //初始化图标
        bd = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        //设置图标
        MarkerOptions ooA = new MarkerOptions().position(
                new LatLng(pointLatitude, pointLongitude)).icon(bd).zIndex(9)
                .draggable(true);
        mBaiduMap.addOverlay(ooA);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(new LatLng(pointLatitude, pointLongitude), 18);
        // The camera moves to the same point as the marker, zoomed to 18.
        mBaiduMap.animateMapStatus(u);

        mEtAddress.setText(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy","onDestroy------------------");
        // Both null checks guard against onDestroy running when the view or map was never set.
        if (mMapView != null){
            mMapView.onDestroy();
        }
        if (mBaiduMap != null){
            mBaiduMap.clear();
        }
    }
}
