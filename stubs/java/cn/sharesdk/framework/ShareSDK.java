// Stands in for: ShareSDK's entry class. Kind: plain stand-in of a sign-in / share service.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    /** One platform object per name (Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME). */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            sPlatforms.put(name, platform);
        }
        return platform;
    }
}
