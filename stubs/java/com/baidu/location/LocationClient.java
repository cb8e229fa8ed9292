// Stands in for: Baidu location's LocationClient. Kind: plain stand-in of a device (location).
// Each start() reports one network fix to the listeners on the main thread. The position is a setting:
// system properties resident.lat / resident.lng (and resident.city for the city name); without them,
// the centre of Beijing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final double DEFAULT_LAT = 39.915;
    static final double DEFAULT_LNG = 116.404;
    static final String DEFAULT_CITY = "北京市";

    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private boolean mPending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        mStarted = true;
        if (mPending) {
            return;
        }
        mPending = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPending = false;
                if (!mStarted) {
                    return;
                }
                BDLocation location = readLocation();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    private static BDLocation readLocation() {
        String lat = System.getProperty("resident.lat");
        String lng = System.getProperty("resident.lng");
        if (lat == null || lng == null) {
            return new BDLocation(DEFAULT_LAT, DEFAULT_LNG, 40f, BDLocation.TypeNetWorkLocation, DEFAULT_CITY);
        }
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng), 40f,
                BDLocation.TypeNetWorkLocation, System.getProperty("resident.city", ""));
    }
}
