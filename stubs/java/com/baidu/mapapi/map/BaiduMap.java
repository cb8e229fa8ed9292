// Stands in for: Baidu map's BaiduMap controller. Kind: plain stand-in of a renderer (map).
// It keeps the map's status, overlays and my-location data; its MapView draws them on a plain ground.
// Status listeners hear of moves the user drags; animateMapStatus only sets the new status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView mView;
    final List<Overlay> mOverlays = new ArrayList<>();
    MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    int mMapType = 1;
    boolean mMyLocationEnabled;
    MyLocationData mLocationData;
    MyLocationConfiguration mLocationConfig;
    OnMapStatusChangeListener mStatusListener;
    OnMarkerClickListener mMarkerClickListener;
    OnMapClickListener mMapClickListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    /** 1 normal, 2 satellite; this plain map draws both alike. */
    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        redraw();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        mLocationConfig = config;
        redraw();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        redraw();
        return overlay;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mStatus = new MapStatus(update.mTarget, update.mZoom);
        redraw();
    }

    /** Removes every overlay. */
    public void clear() {
        mOverlays.clear();
        redraw();
    }

    void redraw() {
        mView.postInvalidate();
    }
}
