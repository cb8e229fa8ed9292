/*
 * Three outcomes of a ShareSDK platform login, each with the Platform and action code; onComplete
 * also receives the result map and onError the Throwable.
 */
package com.zentaria.androiddvllibrary.callback;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * 微信登录回调，res里是微信返回的用户信息（unionid、openid、headimgurl、sex等）
 */
public interface WechatLoginCallBack {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
