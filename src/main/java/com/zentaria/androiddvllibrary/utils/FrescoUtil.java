/*
 * Shows an image URI in a SimpleDraweeView through Fresco, asking the pipeline to decode it at
 * about width by height instead of full size to save memory.
 */
package com.zentaria.androiddvllibrary.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco图片加载
 */
public class FrescoUtil {

    /**
     * 按width x height解码后显示，省内存
     */
    public static void showResizeImage(String url, int width, int height, SimpleDraweeView view) {
        // ResizeOptions sets the target decode size, and Uri.parse accepts both network and local
        // URIs.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the old controller lets Fresco reuse the view's current controller instead of
        // starting from nothing on every call.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }
}
