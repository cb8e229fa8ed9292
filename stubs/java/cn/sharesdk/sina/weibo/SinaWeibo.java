// Stands in for: ShareSDK's SinaWeibo platform name. Kind: plain stand-in of a sign-in / share service.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
