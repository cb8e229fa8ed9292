/*
 * Keeps a process-wide list of live activities in one lazily created instance so they can be
 * finished together. addActivity registers activities, and finishActivity or finishAllActivity
 * removes them. AppExit empties the list on the main thread and then kills the process. The list
 * methods synchronize on the same instance, so the list is shared under one lock.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理，用于退出应用
 */
public class AppManager {

    private static AppManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * 结束并移出栈
     */
    public synchronized void finishActivity(Activity activity) {
        // An activity is finished only if it was still in the list and is not already finishing,
        // so a repeat call for the same activity does nothing.
        if (activity != null && mActivities.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：在主线程结束所有Activity，再结束进程
     */
    public void AppExit(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
