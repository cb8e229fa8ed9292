/*
 * Single-button dialog with a large title that back and outside touches cannot close. Tapping the
 * button first dismisses the dialog and then calls the optional listener with the dialog and the
 * button's view id.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 大字标题加一个确定按钮的对话框
 */
public class OkDialogBig extends Dialog {

    public interface BtnClickListener {
        /**
         * @param id 被点击按钮的view id
         */
        void onBtnClick(Dialog dialog, int id);
    }

    /**
     * Optional; while it is null the button only dismisses the dialog.
     */
    private BtnClickListener mListener;

    public OkDialogBig(Context context, String title) {
        super(context, R.style.LibDialog);
        setContentView(R.layout.lib_dialog_ok_big);
        setCancelable(false);
        ((TextView) findViewById(R.id.lib_tv_dialog_title)).setText(title);
        findViewById(R.id.lib_tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with the dialog already
                // closing and need not close it.
                dismiss();
                if (mListener != null) {
                    mListener.onBtnClick(OkDialogBig.this, v.getId());
                }
            }
        });
    }

    public void setListener(BtnClickListener listener) {
        mListener = listener;
    }
}
