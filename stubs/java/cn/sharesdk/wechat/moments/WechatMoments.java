// Stands in for: ShareSDK's WechatMoments platform name. Kind: plain stand-in of a sign-in / share service.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
