/*
 * Shows a message with a left (cancel) and a right (ok) tap target in a dialog styled by
 * LibDialog. The constructor inflates the layout and fills in the text, and callers attach click
 * handlers afterwards.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 提示文字加取消、确定按钮的对话框
 */
public class PositiveNagtiveDialog extends Dialog {

    public PositiveNagtiveDialog(Context context, String message) {
        super(context, R.style.LibDialog);
        setContentView(R.layout.lib_dialog_positive_nagtive);
        ((TextView) findViewById(R.id.lib_tv_dialog_content)).setText(message);
    }

    /**
     * The handler replaces any earlier one on that view, and nothing here dismisses the dialog, so
     * the handler has to do that itself if needed.
     */
    public void setCancelOnClickListener(View.OnClickListener l) {
        findViewById(R.id.lib_tv_dialog_left).setOnClickListener(l);
    }

    public void setOkOnClickListener(View.OnClickListener l) {
        findViewById(R.id.lib_tv_dialog_right).setOnClickListener(l);
    }
}
