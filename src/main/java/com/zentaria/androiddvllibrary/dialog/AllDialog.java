/*
 * Two-button dialog in the library's dialog style, with title, content and left and right buttons.
 * The constructor sets the title and makes the dialog non-cancelable, so neither back nor an
 * outside touch closes it. The setters return this for chaining, and shows() displays the dialog.
 */
package com.zentaria.androiddvllibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 标题、内容、左右两个按钮的对话框，设置方法可链式调用
 */
public class AllDialog extends Dialog {

    private TextView mTvContent;
    private TextView mTvLeft;
    private TextView mTvRight;

    public AllDialog(Context context, String title) {
        super(context, R.style.LibDialog);
        setContentView(R.layout.lib_dialog_all);
        ((TextView) findViewById(R.id.lib_tv_dialog_title)).setText(title);
        mTvContent = (TextView) findViewById(R.id.lib_tv_dialog_content);
        mTvLeft = (TextView) findViewById(R.id.lib_tv_dialog_left);
        mTvRight = (TextView) findViewById(R.id.lib_tv_dialog_right);
        setCancelable(false);
    }

    public AllDialog setContentStr(String content) {
        mTvContent.setText(content);
        return this;
    }

    public AllDialog setRightStr(String text) {
        mTvRight.setText(text);
        return this;
    }

    /**
     * The button does not dismiss the dialog by itself, so the listener has to call dismiss or the
     * dialog stays open.
     */
    public AllDialog setLeftOnClickListener(View.OnClickListener l) {
        mTvLeft.setOnClickListener(l);
        return this;
    }

    public AllDialog setRightOnClickListener(View.OnClickListener l) {
        mTvRight.setOnClickListener(l);
        return this;
    }

    /**
     * 显示
     */
    public void shows() {
        show();
    }
}
