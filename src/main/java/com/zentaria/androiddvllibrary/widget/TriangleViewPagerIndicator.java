/*
 * Builds one TextView tab per page of a ViewPager and keeps them in step with it. Page scrolls
 * move a triangle under the tabs and scroll the strip, page selection recolors the tab text, and
 * tapping a tab switches pages. mPosition holds the fractional page position that moveTo writes
 * and dispatchDraw reads. setViewPager must be called after the pager has its adapter, and each
 * call rebuilds the tabs and adds another page listener to the pager.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的指示器：每页一个等宽的标签（标题取adapter的getPageTitle），
 * 当前页标签底部画一个小三角，随翻页移动；点击标签翻到该页。
 * 一屏显示setVisibleTabCount个标签，页数更多时跟着滚动。
 */
public class TriangleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#42a6b9");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTriangle = new Path();
    private int mVisibleTabCount = 4;
    private ViewPager mViewPager;
    /** 当前位置（页号加偏移） */
    private float mPosition;

    public TriangleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(COLOR_SELECTED);
    }

    public void setVisibleTabCount(int count) {
        mVisibleTabCount = count;
        // mVisibleTabCount must be above zero, because tab widths are computed by dividing by it.
        requestLayout();
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                }
            });
            // tabWidth may be 0 before the first layout; onMeasure sets the real width on the next
            // measure pass.
            addView(tab, new LayoutParams(tabWidth(), LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
                moveTo(page, offset);
            }

            @Override
            public void onPageSelected(int page) {
                highlight(page);
            }
        });
        viewPager.setCurrentItem(position);
        // moveTo and highlight are called directly, so the triangle and colors are right even if
        // setCurrentItem fires no callback.
        moveTo(position, 0);
        highlight(position);
    }

    private int tabWidth() {
        return getWidth() / mVisibleTabCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 标签总宽可超出自身，超出部分靠滚动显示
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Example: a 400 px wide strip with 4 visible tabs gives each tab 100 px, so 6 tabs
            // span 600 px and the extra width is reached by scrolling.
            getChildAt(i).getLayoutParams().width = width / mVisibleTabCount;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void moveTo(int page, float offset) {
        mPosition = page + offset;
        int tabWidth = tabWidth();
        // 当前页超出可见范围时整体左移
        float over = mPosition - (mVisibleTabCount - 1);
        // Example: with 4 visible tabs of 100 px, position 5.5 gives over = 2.5 and a scroll of
        // 250 px. With 4 or fewer tabs, the strip stays at 0.
        scrollTo(over > 0 && getChildCount() > mVisibleTabCount ? (int) (over * tabWidth) : 0, 0);
        invalidate();
    }

    private void highlight(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == page ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) mVisibleTabCount;
        // The triangle is sized from the smaller of tab width and height: a 100 px tab that is 48
        // px high gives size 12, a 24 px base and a 9.6 px tip height.
        float size = Math.min(tabWidth, getHeight()) / 4;
        // x is in content coordinates, so the view's scroll offset carries the triangle along with
        // the scrolled tabs.
        float x = (mPosition + 0.5f) * tabWidth;
        float y = getHeight();
        mTriangle.reset();
        mTriangle.moveTo(x - size, y);
        mTriangle.lineTo(x + size, y);
        mTriangle.lineTo(x, y - size * 0.8f);
        mTriangle.close();
        canvas.drawPath(mTriangle, mPaint);
    }
}
