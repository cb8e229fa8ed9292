/*
 * Plugs Fresco into the banner: createImageView makes one SimpleDraweeView per page, and
 * displayImage casts both the view and the path, so every path must be a String URL and every view
 * one made here.
 */
package com.gallazo.resident.core.main.homePage.Banner;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用Fresco显示：每页一个SimpleDraweeView，path是图片url
 */
public class FrescoImageLoader extends ImageLoader {

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ((SimpleDraweeView) imageView).setImageURI(Uri.parse((String) path));
    }
}
