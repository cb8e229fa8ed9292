package com.gallazo.resident.application;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gallazo.resident.core.main.HealthContrl.XinLiZiXun.XinLiTestDBUtils;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

public class ResidentApplication extends Application {

    /**
     * 网络请求，全局一个
     */
    public static VolleyManager manger;

    /**
     * 定位，全局一个；使用处自己注册监听、start/stop
     */
    public static LocationClient mLocationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        UIUtils.init(this);
        Fresco.initialize(this);
        XinLiTestDBUtils.init(this);
        manger = VolleyManager.getInstance();
        mLocationClient = new LocationClient(getApplicationContext());
    }
}
