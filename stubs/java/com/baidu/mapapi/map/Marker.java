// Stands in for: Baidu map's Marker. Kind: plain stand-in of a renderer (map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    final LatLng mPosition;
    BitmapDescriptor mIcon;

    Marker(BaiduMap map, int zIndex, LatLng position, BitmapDescriptor icon) {
        super(map, zIndex);
        mPosition = position;
        mIcon = icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
        mMap.redraw();
    }
}
