// Stands in for: the WeChat SDK's BaseReq. Kind: plain stand-in of a billing service.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
