/*
 * Marks a request's end: MessageListActivity calls success after a page, fail on error.
 */
package com.zentaria.androiddvllibrary.callback;

/**
 * 请求结果回调
 */
public interface RequsetCallBack {

    void success();

    void fail();
}
