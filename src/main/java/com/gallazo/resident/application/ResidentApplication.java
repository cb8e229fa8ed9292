/*
 * Sets up process-wide services once, in onCreate: UI helpers, the Fresco image pipeline, the
 * local test database, a shared VolleyManager and a LocationClient. Both public static fields stay
 * null until onCreate has run, so any code reading them relies on the Application having started
 * first.
 */
package com.gallazo.resident.application;

import android.app.Application;
import android.net.Uri;

import com.baidu.location.LocationClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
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
        // 图片的网络请求与VolleyManager一样换地址；Java内存块、不用native代码
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setNetworkFetcher(new HttpUrlConnectionNetworkFetcher() {
                    @Override
                    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
                        return new FetchState(consumer, context) {
                            // Only getUri is overridden, so the fetcher connects to the rewritten
                            // address and the rest of the fetch state is unchanged.
                            @Override
                            public Uri getUri() {
                                return Uri.parse(VolleyManager.rewrite(super.getUri().toString()));
                            }
                        };
                    }
                })
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        // Must run before any other XinLiTestDBUtils call, because those methods use the helper
        // created here.
        XinLiTestDBUtils.init(this);
        manger = VolleyManager.getInstance();
        mLocationClient = new LocationClient(getApplicationContext());
    }
}
