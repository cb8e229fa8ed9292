// Stands in for: ShareSDK's QQ platform name. Kind: plain stand-in of a sign-in / share service.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
