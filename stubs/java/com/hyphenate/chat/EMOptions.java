// Stands in for: Hyphenate's EMOptions. Kind: plain stand-in of an IM service.
package com.hyphenate.chat;

public class EMOptions {

    private boolean mAutoLogin = true;

    public void setAutoLogin(boolean autoLogin) {
        mAutoLogin = autoLogin;
    }
}
