/*
 * A text view that shows a selected flag through both a background drawable and a text color:
 * white when selected, gray otherwise. setSelected keeps the platform state, mSelectStatus and the
 * look in step, and onBackgroundChanged toggles through it.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 可选中的标签文字，选中状态用背景和文字颜色表示
 */
public class PressedTextView extends TextView {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private boolean mSelectStatus;

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the unselected look at creation, which overrides any background or text color given
        // in XML.
        updateBackground();
    }

    public boolean getSelectStatus() {
        return mSelectStatus;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mSelectStatus = selected;
        updateBackground();
    }

    /**
     * 切换选中状态
     */
    public void onBackgroundChanged() {
        setSelected(!mSelectStatus);
    }

    private void updateBackground() {
        setBackgroundResource(mSelectStatus ? R.drawable.lib_bg_tag_selected : R.drawable.lib_bg_tag_normal);
        setTextColor(mSelectStatus ? Color.WHITE : COLOR_NORMAL);
    }
}
