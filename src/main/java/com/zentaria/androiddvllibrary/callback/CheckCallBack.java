/*
 * Single-method callback that receives the chosen list position.
 */
package com.zentaria.androiddvllibrary.callback;

/**
 * 列表项选中回调
 */
public interface CheckCallBack {

    void onChecked(int position);
}
