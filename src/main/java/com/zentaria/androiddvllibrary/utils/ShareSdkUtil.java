/*
 * Wraps ShareSDK for a WeChat login and for sharing, and checks by package name whether the
 * WeChat, Weibo or QQ clients are installed. weChatLogin routes all three ShareSDK outcomes
 * straight to the caller's WechatLoginCallBack. showShare fills share params, sends them to the
 * named platform and reports each outcome as a short toast. Both methods set a fresh listener on
 * the platform before acting, so it is in place before any result arrives.
 */
package com.zentaria.androiddvllibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zentaria.androiddvllibrary.callback.WechatLoginCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * ShareSDK的微信登录和分享；客户端是否安装按包名判断
 */
public class ShareSdkUtil {

    public static boolean isWeixinInstalled(Context context) {
        // The app counts as installed when the package manager knows this package name, whatever
        // its version.
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    public static boolean isQQClientInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that case maps
     * to false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 微信授权并取用户信息，结果在主线程回调
     */
    public static void weChatLogin(Activity activity, final WechatLoginCallBack callBack) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // This replaces any listener previously set on the WeChat platform object, so only the
        // latest callback receives results.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // All three methods pass ShareSDK's arguments through unchanged, leaving the
                // interpretation of action and res to the callback.
                callBack.onComplete(platform, action, res);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                callBack.onError(platform, action, t);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                callBack.onCancel(platform, action);
            }
        });
        // The result arrives only through the listener set above, never as a return value.
        wechat.showUser(null);
    }

    /**
     * 分享到platformName平台
     * @param silent true为直接分享，不弹编辑界面（只支持直接分享）
     */
    public static void showShare(Context context, String platformName, String title, String text, String imageUrl,
                                 String url, boolean silent) {
        // The same params carry the title, text, image URL and link for whichever platform is
        // named.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        // platformName must be a ShareSDK platform name, such as Wechat.NAME.
        Platform platform = ShareSDK.getPlatform(platformName);
        // Each outcome only shows a toast, and nothing is reported back to the caller.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                UIUtils.showShortToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                UIUtils.showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                UIUtils.showShortToast("取消分享");
            }
        });
        // share sends the params straight to the platform, with no editing screen opened here.
        platform.share(params);
    }
}
