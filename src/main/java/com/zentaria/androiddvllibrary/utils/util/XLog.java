/*
 * Thin wrappers over Android debug and error logging that print a null message as the text "null".
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.util.Log;

/**
 * 日志
 */
public class XLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
