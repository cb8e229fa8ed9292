/*
 * An image view whose background switches between two drawables to show a selected flag kept in
 * mSelectStatus. Every change goes through setSelected, which updates the platform selected state,
 * the flag and the background together. onBackgroundChanged flips the flag the same way.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zentaria.androiddvllibrary.R;

/**
 * 可选中的图片，选中状态用背景表示
 */
public class PressedImageView extends ImageView {

    private boolean mSelectStatus;

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applies the unselected background from the start, since the flag starts out false.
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
        setBackgroundResource(mSelectStatus ? R.drawable.lib_bg_pressed_selected : R.drawable.lib_bg_pressed_normal);
    }
}
