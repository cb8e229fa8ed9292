// Stands in for: the WeChat SDK's BaseResp. Kind: plain stand-in of a billing service.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    /** 0 success, -1 failure, -2 cancelled by the user. */
    public int errCode;
    private final int mType;

    public BaseResp(int type, int errCode) {
        mType = type;
        this.errCode = errCode;
    }

    /** 5 for a payment answer. */
    public int getType() {
        return mType;
    }
}
