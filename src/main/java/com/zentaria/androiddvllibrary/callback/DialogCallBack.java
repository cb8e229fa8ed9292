package com.zentaria.androiddvllibrary.callback;

/**
 * 对话框按钮回调
 */
public interface DialogCallBack {

    /** 确定 */
    void confirm();

    /** 取消 */
    void cancel();
}
