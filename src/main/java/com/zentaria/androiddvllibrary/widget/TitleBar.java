/*
 * A title bar with a back area, centered text, right text and up to two right images, configured
 * from the TitleBar attributes in the constructor. Its child views are public fields, so callers
 * can reach any of them directly. The setters cover only the center text, the right text, and a
 * click listener on the right text.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 左侧返回、中间文字、右侧图片/文字的titlebar，属性同TTitleBar（styleable TitleBar），
 * 另有 t_rightImage、t_rightBeforeImage 两个右侧图片
 */
public class TitleBar extends FrameLayout {

    public TextView mTvCenter;
    public TextView mTvRight;
    public LinearLayout mllRight;
    public LinearLayout mllBackleft;
    public ImageView mIvRight;
    public ImageView mIvRightBefore;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        LayoutInflater.from(context).inflate(R.layout.lib_title_bar, this, true);
        // mllBackleft gets no click handler here; the caller must attach one for the back area to
        // respond.
        mllBackleft = (LinearLayout) findViewById(R.id.ll_leftback);
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mllRight = (LinearLayout) findViewById(R.id.ll_right);
        mIvRightBefore = (ImageView) findViewById(R.id.iv_right_before);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        // 没给的属性保持布局里的默认值（白字、默认返回图）
        if (ta.hasValue(R.styleable.TitleBar_leftImage)) {
            ivLeft.setImageResource(ta.getResourceId(R.styleable.TitleBar_leftImage, 0));
        }
        mTvCenter.setText(ta.getString(R.styleable.TitleBar_centerText));
        if (ta.hasValue(R.styleable.TitleBar_centerTextSize)) {
            // getDimension returns pixels, hence COMPLEX_UNIT_PX, which keeps the size from being
            // scaled a second time.
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.TitleBar_centerTextSize, 0));
        }
        mTvCenter.setTextColor(ta.getColor(R.styleable.TitleBar_centerTextColor, mTvCenter.getCurrentTextColor()));
        mTvRight.setText(ta.getString(R.styleable.TitleBar_t_rightText));
        if (ta.hasValue(R.styleable.TitleBar_t_rightTextSize)) {
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.TitleBar_t_rightTextSize, 0));
        }
        mTvRight.setTextColor(ta.getColor(R.styleable.TitleBar_t_rightTextColor, mTvRight.getCurrentTextColor()));
        // 右侧图片只在给了属性时显示
        showImage(mIvRight, ta.getResourceId(R.styleable.TitleBar_t_rightImage, 0));
        // getResourceId returns the default 0 when the attribute is absent, and showImage turns 0
        // into GONE.
        showImage(mIvRightBefore, ta.getResourceId(R.styleable.TitleBar_t_rightBeforeImage, 0));
        ta.recycle();
    }

    private static void showImage(ImageView view, int res) {
        // GONE, unlike INVISIBLE, also frees the image's space in the right-hand row.
        if (res != 0) {
            view.setImageResource(res);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置中间文字
     */
    public void setCenterText(String centerText) {
        mTvCenter.setText(centerText);
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String rightText) {
        mTvRight.setText(rightText);
    }

    /**
     * 右边文字的点击
     */
    public void setRightListener(OnClickListener l) {
        // Only the right text gets this listener; the right images and mllRight stay without one.
        mTvRight.setOnClickListener(l);
    }
}
