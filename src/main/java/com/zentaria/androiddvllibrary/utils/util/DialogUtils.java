/*
 * Shows alert dialogs that cannot be cancelled and report their buttons through a DialogCallBack.
 * In both forms the positive button maps to confirm, and in the two-button form the negative
 * button maps to cancel. Each button dismisses the dialog first and then calls the callback.
 */
package com.zentaria.androiddvllibrary.utils.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zentaria.androiddvllibrary.callback.DialogCallBack;

/**
 * 提示对话框
 */
public class DialogUtils {

    /**
     * 只有一个按钮的对话框，点击回调confirm
     */
    public static void showOkDialog(Context context, String title, String message, String buttonText,
                                    final DialogCallBack callBack) {
        // With setCancelable(false), the back key and outside taps leave the dialog open, so the
        // user leaves only through the button and the callback runs on that path.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // callBack is used without a null check, so passing null throws
                        // NullPointerException when the button is pressed.
                        callBack.confirm();
                    }
                })
                .show();
    }

    /**
     * 两个按钮：cancelText回调cancel，confirmText回调confirm
     */
    public static void showOkCancelDialog(Context context, String title, String message, String cancelText,
                                          String confirmText, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.cancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callBack.confirm();
                    }
                })
                .show();
    }
}
