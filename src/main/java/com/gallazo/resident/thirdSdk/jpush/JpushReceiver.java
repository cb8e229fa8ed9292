/*
 * Handles two JPush broadcasts and ignores every other action and any broadcast without extras. A
 * custom message whose text is exactly "loginExpired" is re-sent as the app's own LOGINEXPIRED
 * broadcast for the open screens to act on. An opened notification has its extras JSON read for
 * appUserId, and DateLookActivity opens with that id and with "from" set to "JpushReceiver". If
 * that JSON does not parse or has no appUserId, the exception is logged and no screen opens.
 */
package com.gallazo.resident.thirdSdk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gallazo.resident.core.main.HealthContrl.DateLookActivity;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * The push service's broadcasts: the message that the account logged in elsewhere, and the user
 * opening an abnormal-reading notification.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //账号在其他设备上登录，由各页面弹框并退出登录
            if ("loginExpired".equals(bundle.getString(JPushInterface.EXTRA_MESSAGE))) {
                // Only a re-broadcast happens here; the receiver does no logout itself.
                context.sendBroadcast(new Intent("intent.action.LOGINEXPIRED_MESSAGE_SEND"));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //异常提醒：进入该家庭成员的数据
            try {
                JSONObject extras = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                Bundle bundl = new Bundle();
                bundl.putString("from", "JpushReceiver");
                // getString throws when the key is missing, which skips the screen opening below.
                bundl.putString("appUserId", extras.getString("appUserId"));
                UIUtils.openActivity(context, DateLookActivity.class, bundl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
