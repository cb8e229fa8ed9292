/*
 * Connects GraphicAnalyzeFragment to its inflated layout. bind looks up four views by resource id
 * in the given source, casts each one to the type of the matching target field and stores it
 * there. unbind later clears those same four fields, so the fragment no longer holds the views.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TriangleViewPagerIndicator;

public class GraphicAnalyzeFragment$$ViewBinder<T extends com.gallazo.resident.core.main.HealthContrl.GraphicAnalyzeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error. A layout missing any of these four ids therefore fails at bind time, not at first
    // use.
    view = finder.findRequiredView(source, R.id.ll_pressure, "field 'mLlPressure'");
    target.mLlPressure = (LinearLayout) finder.castView(view, R.id.ll_pressure, "field 'mLlPressure'");
    view = finder.findRequiredView(source, R.id.rl_vp, "field 'mRlVp'");
    target.mRlVp = (RelativeLayout) finder.castView(view, R.id.rl_vp, "field 'mRlVp'");
    view = finder.findRequiredView(source, R.id.tid_indicator, "field 'mTidIndicator'");
    target.mTidIndicator = (TriangleViewPagerIndicator) finder.castView(view, R.id.tid_indicator, "field 'mTidIndicator'");
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
    target.mVpViewPager = (ViewPager) finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
  }

  @Override public void unbind(T target) {
    target.mLlPressure = null;
    target.mRlVp = null;
    target.mTidIndicator = null;
    target.mVpViewPager = null;
  }
}
