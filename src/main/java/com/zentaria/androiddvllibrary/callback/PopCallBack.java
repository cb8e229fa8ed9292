/*
 * Callback with one method for each of a popup's two options.
 */
package com.zentaria.androiddvllibrary.callback;

/**
 * 两项弹出框的选择回调
 */
public interface PopCallBack {

    void firstShow();

    void secondShow();
}
