// Stands in for: Baidu map's OverlayOptions. Kind: plain stand-in of a renderer (map).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay(BaiduMap map);
}
