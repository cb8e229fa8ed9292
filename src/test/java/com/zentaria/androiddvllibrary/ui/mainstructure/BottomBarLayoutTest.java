/*
 * Builds a BottomBarLayout with three tabs and checks that the first tab starts selected. Clicking
 * the third tab reports index 2 to the listener, and the selected state, text colour and icon
 * resource of every tab then follow that choice.
 */
package com.zentaria.androiddvllibrary.ui.mainstructure;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomBarLayoutTest {

    @Test
    public void aClickedTabIsSelectedAndReported() {
        // Null attributes, so the text colours come only from the two setters below.
        BottomBarLayout bar = new BottomBarLayout(RuntimeEnvironment.getApplication(), null);
        bar.setNormalTextColor(Color.GRAY);
        bar.setSelectTextColor(Color.BLUE);
        List<TabEntity> tabs = new ArrayList<>();
        String[] titles = {"首页", "医生服务", "我的"};
        for (String title : titles) {
            TabEntity tab = new TabEntity();
            tab.setText(title);
            // Every tab shares the same icon pair, so which drawable a tab shows tells its state,
            // not its identity.
            tab.setNormalIconId(R.drawable.bottombar_homepage_normal);
            tab.setSelectIconId(R.drawable.bottombar_homepage_pressed);
            tabs.add(tab);
        }
        bar.setTabList(tabs);
        final List<Integer> reported = new ArrayList<>();
        // Records each reported tab index. It is set after setTabList, so it only records the
        // click.
        bar.setOnItemSelectedListener(reported::add);
        assertEquals(3, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());

        bar.getChildAt(2).performClick();
        assertEquals(2, (int) reported.get(0));
        for (int i = 0; i < 3; i++) {
            boolean selected = i == 2;
            TextView text = (TextView) bar.getChildAt(i).findViewById(R.id.lib_tv_tab_text);
            ImageView icon = (ImageView) bar.getChildAt(i).findViewById(R.id.lib_iv_tab_icon);
            assertEquals(titles[i], text.getText().toString());
            assertEquals(selected ? Color.BLUE : Color.GRAY, text.getCurrentTextColor());
            assertEquals(selected ? R.drawable.bottombar_homepage_pressed : R.drawable.bottombar_homepage_normal,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(selected, bar.getChildAt(i).isSelected());
        }
        // Checks again that selecting tab 2 cleared the initial selection of tab 0.
        assertFalse(bar.getChildAt(0).isSelected());
    }
}
