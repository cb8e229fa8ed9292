// Stands in for: Hyphenate's EMCallBack. Kind: plain stand-in of an IM service.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
