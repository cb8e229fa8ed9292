/*
 * A ListView that measures itself to the full height of all its rows, so a scrolling parent shows
 * every item.
 */
package com.zentaria.androiddvllibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的ListView，用在ScrollView里
 */
public class XinListView extends ListView {

    public XinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A near-unbounded AT_MOST height makes the list measure every row; the shift by two keeps
        // the size clear of the two mode bits in the spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
