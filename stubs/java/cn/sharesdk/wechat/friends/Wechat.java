// Stands in for: ShareSDK's Wechat platform name. Kind: plain stand-in of a sign-in / share service.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
