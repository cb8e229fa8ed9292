/*
 * Starts activities with optional extras and shows toasts through a context saved by init. init
 * must run before any toast method, because showToast builds every toast from that stored context.
 * Only one toast is kept in sToast at a time.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 界面工具：打开界面、无Context的toast（用init时传入的application context）
 */
public class UIUtils {

    private static Context sContext;
    private static Toast sToast;

    /**
     * 在Application.onCreate里调用一次
     */
    public static void init(Context context) {
        // Storing the application context means the passed-in activity is not held after the call.
        sContext = context.getApplicationContext();
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * context须是Activity，结果回到它的onActivityResult
     */
    public static void openActivityForResult(Context context, Class<?> cls, int requestCode, Bundle extras) {
        // The cast below throws ClassCastException when context is not an Activity.
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * 取消正在显示的toast
     */
    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void showToast(String msg, int duration) {
        // 新的toast替换旧的，不排队
        cancelToast();
        sToast = Toast.makeText(sContext, msg, duration);
        sToast.show();
    }
}
