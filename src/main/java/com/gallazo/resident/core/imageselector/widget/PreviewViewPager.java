/*
 * A ViewPager that adds only the (Context, AttributeSet) constructor, which layout inflation
 * calls.
 */
package com.gallazo.resident.core.imageselector.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片预览的ViewPager
 */
public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
