/*
 * A one-row layout whose left and right labels are filled from XML attributes when it is inflated;
 * only the right label can be changed afterwards. The layout is inflated straight into this
 * LinearLayout, so the two TextViews become its children.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 左边标题、右边内容的一行（属性 leftText、rightText）
 */
public class CommenItme extends LinearLayout {

    private TextView mTvRight;

    public CommenItme(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lib_commen_item, this, true);
        mTvRight = (TextView) findViewById(R.id.lib_tv_ci_right);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommenItme);
        ((TextView) findViewById(R.id.lib_tv_ci_left)).setText(ta.getString(R.styleable.CommenItme_leftText));
        mTvRight.setText(ta.getString(R.styleable.CommenItme_rightText));
        // The attribute array is recycled once both strings are read. A missing attribute gives
        // null, which leaves that label empty.
        ta.recycle();
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }
}
