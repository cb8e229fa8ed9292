/*
 * A horizontal row of equal-width tabs built from a list of TabEntity. setTabList inflates one
 * child per entry and selects the first. A click calls setCurrentItem, which records the index,
 * restyles every tab and notifies the listener. updateTabs matches child i to mTabList entry i and
 * is re-run whenever the colors or the selection change.
 */
package com.zentaria.androiddvllibrary.ui.mainstructure;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：一排等宽的标签（图标+文字），选中的标签换选中图标和文字颜色，点击回调监听
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * These defaults apply until the setters are called, and the setters restyle the existing tabs
     * at once.
     */
    private int mNormalTextColor = Color.GRAY;
    private int mSelectTextColor = Color.BLACK;
    /**
     * It starts empty, and while there are no children updateTabs loops zero times, so the color
     * setters can run before setTabList.
     */
    private List<TabEntity> mTabList = new ArrayList<>();
    private OnItemSelectedListener mListener;
    /**
     * This index picks which child gets the selected icon and color.
     */
    private int mCurrentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setNormalTextColor(int color) {
        mNormalTextColor = color;
        updateTabs();
    }

    public void setSelectTextColor(int color) {
        mSelectTextColor = color;
        updateTabs();
    }

    /**
     * 按列表建标签，第一个为选中
     */
    public void setTabList(List<TabEntity> tabList) {
        // The list is kept by reference, not copied, and updateTabs reads it again by child index
        // on every refresh.
        mTabList = tabList;
        // Tabs from any earlier list are cleared so that the child count matches the new list.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabList.size(); i++) {
            // The row is passed as the parent only so that the item's root attributes resolve, and
            // addView below does the actual attaching.
            View tab = inflater.inflate(R.layout.lib_bottom_bar_item, this, false);
            ((TextView) tab.findViewById(R.id.lib_tv_tab_text)).setText(tabList.get(i).getText());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the row equally, so 4 tabs each get a quarter of
            // the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Only the visual state resets to the first tab, and the listener is not called here.
        mCurrentItem = 0;
        updateTabs();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 选中第position个标签并回调监听
     */
    public void setCurrentItem(int position) {
        // The listener fires even when position is already the current item, so tapping the
        // selected tab again notifies once more.
        mCurrentItem = position;
        updateTabs();
        if (mListener != null) {
            mListener.onItemSelected(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            TabEntity entity = mTabList.get(i);
            boolean selected = i == mCurrentItem;
            ((ImageView) tab.findViewById(R.id.lib_iv_tab_icon))
                    .setImageResource(selected ? entity.getSelectIconId() : entity.getNormalIconId());
            ((TextView) tab.findViewById(R.id.lib_tv_tab_text))
                    .setTextColor(selected ? mSelectTextColor : mNormalTextColor);
            // The selected state lets state-list backgrounds in the item layout follow the
            // selection.
            tab.setSelected(selected);
        }
    }
}
