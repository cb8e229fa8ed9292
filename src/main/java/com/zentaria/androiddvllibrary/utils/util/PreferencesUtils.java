/*
 * Wraps one private SharedPreferences file for reading and writing strings, booleans, longs and
 * string sets by key. Each call looks the file up again through the context. Every write goes
 * through apply, so later reads see the value at once while the disk write happens in the
 * background.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences读写。没有值时：String为null，boolean为false，long为-1
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "androiddvllibrary";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // A null value is passed through as is, and SharedPreferences treats a null string as
        // removing the key.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A stored -1 reads the same as a missing key, so callers cannot tell the two apart.
        return prefs(context).getLong(key, -1);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        prefs(context).edit().putStringSet(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        return prefs(context).getStringSet(key, defaultValue);
    }
}
