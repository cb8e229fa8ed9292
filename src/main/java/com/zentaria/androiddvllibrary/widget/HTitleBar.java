/*
 * A title bar with a left avatar image, centered text, and a clickable right area carrying a dot
 * indicator, styled from the shared TitleBar attributes. The constructor inflates the layout,
 * caches the avatar, the right container and the dot, and applies the attributes once. After that,
 * callers load the avatar through getmIvLeft, attach listeners, or toggle the dot.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.R;

/**
 * 首页类titlebar：左侧圆形头像、中间文字、右侧图标带未读小红点。
 * 属性用styleable TitleBar 的 centerText、centerTextSize、centerTextColor、t_rightImage
 */
public class HTitleBar extends FrameLayout {

    private SimpleDraweeView mIvLeft;
    private View mRight;
    private View mPoint;

    public HTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lib_htitle_bar, this, true);
        mIvLeft = (SimpleDraweeView) findViewById(R.id.lib_sdv_left);
        TextView tvCenter = (TextView) findViewById(R.id.tv_center);
        mRight = findViewById(R.id.lib_fl_right);
        mPoint = findViewById(R.id.lib_v_point);

        // 没给的属性保持布局里的默认值（白字）；右侧图标只有给了 t_rightImage 才显示
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        tvCenter.setText(ta.getString(R.styleable.TitleBar_centerText));
        if (ta.hasValue(R.styleable.TitleBar_centerTextSize)) {
            // getDimension already returns pixels, so the size is set in pixel units to avoid
            // scaling it a second time.
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.TitleBar_centerTextSize, 0));
        }
        // Falling back to the current color keeps the layout's own text color when the attribute
        // is absent.
        tvCenter.setTextColor(ta.getColor(R.styleable.TitleBar_centerTextColor, tvCenter.getCurrentTextColor()));
        if (ta.hasValue(R.styleable.TitleBar_t_rightImage)) {
            ((ImageView) findViewById(R.id.iv_right)).setImageResource(ta.getResourceId(R.styleable.TitleBar_t_rightImage, 0));
        }
        ta.recycle();
    }

    /**
     * @return 左侧头像
     */
    public SimpleDraweeView getmIvLeft() {
        return mIvLeft;
    }

    public void setLeftListener(OnClickListener l) {
        mIvLeft.setOnClickListener(l);
    }

    public void setRightListener(OnClickListener l) {
        mRight.setOnClickListener(l);
    }

    /**
     * 右侧小红点（未读提示）
     */
    public void setRightPointVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        mPoint.setVisibility(visibility);
    }
}
