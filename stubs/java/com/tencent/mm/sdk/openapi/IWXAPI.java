// Stands in for: the WeChat SDK's IWXAPI. Kind: plain stand-in of a billing service.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Reads an answer the WeChat client delivered in this intent; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(BaseReq req);
}
