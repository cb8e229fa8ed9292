// Stands in for: Hyphenate's EMClient. Kind: plain stand-in of an IM sign-in / chat service.
// No chat server: login and logout succeed at once (callbacks on the caller's thread), and the
// chat manager keeps the messages sent in this process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static EMClient sInstance;

    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMOptions mOptions = new EMOptions();
    private String mCurrentUser;

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    public void login(String userName, String password, EMCallBack callBack) {
        mCurrentUser = userName;
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        mCurrentUser = null;
        callBack.onSuccess();
    }

    /** The user signed in, or null. */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMOptions getOptions() {
        return mOptions;
    }
}
