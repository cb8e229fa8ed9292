// Stands in for: Baidu map's Overlay. Kind: plain stand-in of a renderer (map).
package com.baidu.mapapi.map;

public abstract class Overlay {

    final BaiduMap mMap;
    final int mZIndex;

    Overlay(BaiduMap map, int zIndex) {
        mMap = map;
        mZIndex = zIndex;
    }
}
