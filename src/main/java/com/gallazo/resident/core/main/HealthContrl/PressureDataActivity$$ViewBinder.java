/*
 * Binds PressureDataActivity's three views. bind finds each required view by its resource id (the
 * title bar, the tab layout and the view pager), casts it to the field's type and assigns it.
 * unbind clears the same three fields to null so the activity no longer holds them.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PressureDataActivity$$ViewBinder<T extends PressureDataActivity> implements ButterKnife.ViewBinder<T> {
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
