/*
 * Two-branch callback with one method for each outcome, sign and notSign.
 */
package com.zentaria.androiddvllibrary.callback;

/**
 * 是否签约的回调
 */
public interface SignCallBack {

    void sign();

    void notSign();
}
