/*
 * Builds a TTitleBar from attributes alone at density 2. It checks that the centre text falls back
 * to white without a colour, that the right text takes its given red, that the left image is
 * hidden when none is given, and that sp sizes become pixels.
 */
package com.zentaria.androiddvllibrary.widget;

import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.zentaria.androiddvllibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TTitleBarTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void textWithoutColourFallsBackToWhiteAndNoLeftImageHidesIt() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.centerText, "签约")
                .addAttribute(R.attr.centerTextSize, "20sp")
                .addAttribute(R.attr.t_rightText, "完成")
                .addAttribute(R.attr.t_rightTextSize, "14sp")
                .addAttribute(R.attr.t_rightTextColor, "#ff0000")
                .addAttribute(R.attr.t_rightBeforeText, "附近")
                .build();
        // The test sits in the widget package so it can read the bar's package-level view fields
        // directly.
        TTitleBar bar = new TTitleBar(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("签约", bar.mTvCenter.getText().toString());
        // No centreTextColor attribute is given, so white is the fallback.
        assertEquals(Color.WHITE, bar.mTvCenter.getCurrentTextColor());
        assertEquals(Color.RED, bar.mTvRight.getCurrentTextColor());
        assertEquals(View.GONE, bar.mIvLeft.getVisibility());
        // the sizes given, at density 2
        assertEquals(40f, bar.mTvCenter.getTextSize(), 0.01f);
        assertEquals(28f, bar.mTvRight.getTextSize(), 0.01f);
        // No size attribute is given for the right-before text, yet 28 px is expected, the same as
        // the right text.
        assertEquals(28f, bar.mTvRightBefore.getTextSize(), 0.01f);
    }
}
