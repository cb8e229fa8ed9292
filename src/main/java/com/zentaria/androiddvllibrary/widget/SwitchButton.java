/*
 * A custom-drawn toggle: onDraw paints a rounded track in the on or off color and a white circle
 * at the matching end. Clicks flip mChecked and notify the listener, while setChecked changes the
 * state and redraws without notifying anyone.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换并回调；setChecked只改状态不回调
 */
public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#42a6b9");
    private static final int COLOR_OFF = Color.parseColor("#dddddd");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so a later setOnClickListener from outside replaces
        // the toggling.
        setOnClickListener(this);
    }

    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view receives no clicks from the platform, and the half alpha makes that
        // state visible.
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        mChecked = !mChecked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        // 轨道
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // 滑块
        float inset = h * 0.1f;
        mPaint.setColor(Color.WHITE);
        // Example: an 80×40 view gives r = 20 and inset = 4, so the knob has radius 16 and is
        // centered at x = 60 when on and x = 20 when off.
        canvas.drawCircle(mChecked ? w - r : r, r, r - inset, mPaint);
    }
}
