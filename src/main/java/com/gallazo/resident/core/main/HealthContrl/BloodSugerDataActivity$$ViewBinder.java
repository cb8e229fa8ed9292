/*
 * Fills the activity's title bar, tab layout and view pager fields from the views with ids
 * title_bar, tab_layout and vp_viewPager, and clears the same three fields on unbind.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class BloodSugerDataActivity$$ViewBinder<T extends com.gallazo.resident.core.main.HealthContrl.BloodSugerDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
    target.mVpViewPager = finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mVpViewPager = null;
  }
}
