/*
 * Static helpers for the app version code, which is handed to Common, and for screen width and
 * status bar height in pixels.
 */
package com.zentaria.androiddvllibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.zentaria.androiddvllibrary.utils.util.Common;

/**
 * 应用和屏幕信息
 */
public class AppUtils {

    public static int getVerCode(Context context) {
        return Common.getVerCode(context);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWith(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // This gives the metrics of the activity window's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        // The system "status_bar_height" dimension is looked up by name. The id is 0 when no such
        // resource exists, and the method then returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
