// Stands in for: JPush's JPushInterface. Kind: plain stand-in of a push service.
// No push arrives here; the registration id is stable for this install (kept in its own preferences).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_standin";
    private static final String KEY_ID = "registration_id";

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    // The push service counts active pages; nothing to count here.
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
