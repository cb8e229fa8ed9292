/*
 * Wraps the application's shared Baidu LocationClient so that at most one listener from this class
 * is registered. initLBSInfo always stops first, dropping the previous listener, then registers
 * the new one and starts the client; stopLBS unregisters the stored listener, if any, and stops
 * the client.
 */
package com.gallazo.resident.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.gallazo.resident.application.ResidentApplication;

/**
 * 定位：initLBSInfo开始定位，结果给listener；stopLBS停止并去掉listener
 */
public class LBSUtils {

    /**
     * The listener registered last, kept so a later stop can remove it; null when none.
     */
    private static BDLocationListener sListener;

    public static void initLBSInfo(Context context, BDLocationListener listener) {
        stopLBS();
        sListener = listener;
        ResidentApplication.mLocationClient.registerLocationListener(listener);
        ResidentApplication.mLocationClient.start();
    }

    public static void stopLBS() {
        if (sListener != null) {
            ResidentApplication.mLocationClient.unRegisterLocationListener(sListener);
            sListener = null;
        }
        ResidentApplication.mLocationClient.stop();
    }
}
