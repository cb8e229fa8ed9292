/*
 * A loading dialog in the LibDialog style that stays up when the user touches outside it.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zentaria.androiddvllibrary.R;

/**
 * 加载中对话框
 */
public class XinLoadingDialog extends Dialog {

    public XinLoadingDialog(Context context) {
        super(context, R.style.LibDialog);
        // The layout must be set before the dialog is shown.
        setContentView(R.layout.lib_dialog_loading);
        // 返回键可取消，点外部不取消
        setCanceledOnTouchOutside(false);
    }
}
