// Stands in for: JPush's JPushInterface. Kind: plain stand-in of a push service.
// The registration id is stable for this install (kept in its own preferences). Getting it makes this
// app the phone end of stubserver.PushHook: what the replacement server pushes to that id arrives on
// the main thread, a message as the MESSAGE_RECEIVED broadcast, a notification as an ordinary
// notification whose tap sends the NOTIFICATION_OPENED broadcast.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.util.UUID;

import stubserver.PushHook;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_standin";
    private static final String KEY_ID = "registration_id";
    private static final String CHANNEL = "push";
    private static int sNotificationId;

    public static String getRegistrationID(Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString(KEY_ID, id).apply();
        }
        final String mine = id;
        PushHook.sDevice = (to, alert, message, extras) -> {
            if (mine.equals(to))
                new Handler(Looper.getMainLooper()).post(() -> deliver(app, alert, message, extras));
        };
        return id;
    }

    private static void deliver(Context app, String alert, String message, String extras) {
        if (alert == null) {
            app.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                    .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_EXTRA, extras));
            return;
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++sNotificationId;
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()).putExtra(EXTRA_EXTRA, extras);
        manager.notify(id, new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(app.getApplicationInfo().loadLabel(app.getPackageManager()))
                .setContentText(alert)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(app, id, opened, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }

    // The push service counts active pages; nothing to count here.
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
