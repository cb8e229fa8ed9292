// Stands in for: XRefreshView's LogUtils. Kind: small working replacement (UI library not served).
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "XRefreshView";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
