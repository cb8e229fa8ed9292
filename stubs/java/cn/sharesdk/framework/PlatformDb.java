// Stands in for: ShareSDK's PlatformDb (the signed-in account). Kind: plain stand-in of a sign-in service.
package cn.sharesdk.framework;

public class PlatformDb {

    private boolean mValid;

    void setValid(boolean valid) {
        mValid = valid;
    }

    /** True after authorize() or showUser(). */
    public boolean isValid() {
        return mValid;
    }

    public String getUserId() {
        return mValid ? Platform.ACCOUNT_OPENID : null;
    }

    public String getUserName() {
        return mValid ? Platform.ACCOUNT_NICKNAME : null;
    }

    public String getUserIcon() {
        return mValid ? Platform.ACCOUNT_HEADIMGURL : null;
    }

    /** "m" or "f", as the service reports it. */
    public String getUserGender() {
        return mValid ? (Platform.ACCOUNT_SEX == 2 ? "f" : "m") : null;
    }
}
