/*
 * Custom title bar view that inflates a fixed layout into itself and fills a left image, a center
 * text and two right-side texts from XML attributes. The constructor reads the styleable
 * attributes first, then inflates the layout, looks up the child views, and applies each attribute
 * group only when it was supplied, recycling the attribute array at the end. Afterwards the
 * setters change text, color, background and click listener of the center and right texts. The
 * child views are also exposed as public fields, so callers can adjust them directly.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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
 * 带左侧图片、中间文字和右侧文字的titlebar
 */
public class TTitleBar extends FrameLayout{

    public TextView mTvCenter;
    public TextView mTvRight;
    public TextView mTvRightBefore;
    public LinearLayout mllRight;
    public LinearLayout mllBackleft;
    public ImageView mIvLeft;


    public TTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before the array is recycled at the end of the constructor;
        // the child views they configure are only available after inflation below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Sizes are read in pixels; the defaults are 16sp and 15sp.
        float sp = context.getResources().getDisplayMetrics().scaledDensity;

        String centerText = ta.getString(R.styleable.TitleBar_centerText);
        // With scaledDensity 2.0, a missing center size gives 16 × 2.0 = 32 px, which is then
        // applied with COMPLEX_UNIT_PX.
        float centerTextSize = ta.getDimension(R.styleable.TitleBar_centerTextSize, 16f * sp);
        // Color defaults are 0, which is used below as the "not set" marker.
        int centerTextColor = ta.getColor(R.styleable.TitleBar_centerTextColor, 0);

        String rightText = ta.getString(R.styleable.TitleBar_t_rightText);
        float rightTextSize = ta.getDimension(R.styleable.TitleBar_t_rightTextSize, 15f * sp);
        int rightTextColor = ta.getColor(R.styleable.TitleBar_t_rightTextColor, 0);

        // 右侧前一个文字沿用右侧文字的大小和颜色属性
        String rightBeforeText = ta.getString(R.styleable.TitleBar_t_rightBeforeText);
        float rightBeforeTextSize = ta.getDimension(R.styleable.TitleBar_t_rightTextSize, 15f * sp);
        int rightBeforeTextColor = ta.getColor(R.styleable.TitleBar_t_rightTextColor, 0);

        // Any color that resolves to 0, including an explicitly given fully transparent black, is
        // replaced by white.
        if (centerTextColor==0) {centerTextColor = Color.parseColor("#ffffff"); }
        if (rightTextColor==0) {rightTextColor = Color.parseColor("#ffffff"); }
        if (rightBeforeTextColor==0) {rightBeforeTextColor = Color.parseColor("#ffffff"); }
        // A resource id of 0 means the attribute was absent.
        Integer leftImg = ta.getResourceId(R.styleable.TitleBar_leftImage, 0);


        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaching to this makes the inflated views children of this FrameLayout, which the
        // findViewById lookups below rely on.
        layoutInflater.inflate(R.layout.ttitle_bar, this, true);

        mllBackleft =  (LinearLayout) findViewById(R.id.ll_leftback);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mTvCenter = (TextView) findViewById(R.id.tv_center);
        mllRight = (LinearLayout) findViewById(R.id.ll_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRightBefore = (TextView) findViewById(R.id.tv_right_left);

        // When no center text is given, its size and color attributes are ignored and the layout's
        // own styling stays.
        if(centerText!=null) {
            mTvCenter.setText(centerText);
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
            mTvCenter.setTextColor(centerTextColor);
        }
        if (leftImg!=0) {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setImageResource(leftImg);
        }else {
            // GONE rather than INVISIBLE, so the missing image takes no space in the layout.
            mIvLeft.setVisibility(View.GONE);
        }
        if(rightText!=null){
            mTvRight.setText(rightText);
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            mTvRight.setTextColor(rightTextColor);
        }
        if(rightBeforeText!=null){
            mTvRightBefore.setText(rightBeforeText);
            mTvRightBefore.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBeforeTextSize);
            mTvRightBefore.setTextColor(rightBeforeTextColor);
        }

        // Must come after the last attribute read, since a recycled TypedArray may not be used
        // again.
        ta.recycle();

    }

    /**
     *  set Center text
     *  @param centerText 中间文字
     */
    public void setCenterText(String centerText){
        // Only the text changes; the size and color applied from attributes are kept.
        mTvCenter.setText(centerText);
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String rightText){
        // This affects only the rightmost text, not the text placed before it.
        mTvRight.setText(rightText);
    }

    /**
     * 设置中间文字的textColor
     * @param cenColor 颜色
     */
    public void setCenterTextColor(int cenColor){
        mTvCenter.setTextColor(cenColor);
    }
    /**
     * 设置右边titleBar字的textColor
     */
    public void setRightTextColor(int cenColor){
        mTvRight.setTextColor(cenColor);
    }


    /**
     * setTvCenter的click
     * @param l 中间txt点击事件
     */
    public void setCenterListener(OnClickListener l) {
        mTvCenter.setOnClickListener(l);
    }
    /**
     * setTvRight的click
     *@param l 右边txt点击事件
     */
    public void setRightListener(OnClickListener l) {
        mTvRight.setOnClickListener(l);
    }
    /**
     * setTvCenter的背景图设置
     * @param res 中间txt背景图
     */
    public void setCenterBackground(int res) {
        // Replaces the whole background of the center text with the given drawable resource.
        mTvCenter.setBackgroundResource(res);
    }
    /**
     * setTvRight的背景设置
     *@param res 右边txt背景图
     */
    public void setRightBackground(int res) {
        mTvRight.setBackgroundResource(res);
    }



}
