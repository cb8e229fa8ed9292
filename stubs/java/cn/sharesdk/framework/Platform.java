// Stands in for: ShareSDK's Platform. Kind: plain stand-in of a sign-in / share service.
// No client app is reached: every platform's client counts as installed, sign-in reports one fixed
// WeChat-style account, and a share completes at once. Results come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    // The one account this stand-in signs in with (the same person on every install).
    static final String ACCOUNT_UNIONID = "standin-unionid-0001";
    static final String ACCOUNT_OPENID = "standin-openid-0001";
    static final String ACCOUNT_NICKNAME = "微信用户";
    static final String ACCOUNT_HEADIMGURL = "";
    static final int ACCOUNT_SEX = 1;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public boolean isClientValid() {
        return true;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void authorize() {
        mDb.setValid(true);
        report(ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /** Signs in if needed and reports the user's info: unionid, openid, nickname, headimgurl, sex (Integer). */
    public void showUser(String account) {
        mDb.setValid(true);
        HashMap<String, Object> res = new HashMap<>();
        res.put("unionid", ACCOUNT_UNIONID);
        res.put("openid", ACCOUNT_OPENID);
        res.put("nickname", ACCOUNT_NICKNAME);
        res.put("headimgurl", ACCOUNT_HEADIMGURL);
        res.put("sex", Integer.valueOf(ACCOUNT_SEX));
        report(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        report(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void report(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, action, res);
            }
        });
    }

    /** What a share sends: title, text, image URL and link. */
    public static class ShareParams {
        String mTitle;
        String mText;
        String mImageUrl;
        String mUrl;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
