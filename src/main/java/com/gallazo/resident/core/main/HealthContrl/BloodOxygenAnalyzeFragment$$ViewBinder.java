/*
 * Binds four views of the blood-oxygen analysis layout into the target fragment's fields by id:
 * the chart container, the pager's wrapper, the tab indicator and the ViewPager. It fails with the
 * quoted field name if one is missing, and unbind nulls the same four fields.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;

import com.gallazo.resident.R;

public class BloodOxygenAnalyzeFragment$$ViewBinder<T extends com.gallazo.resident.core.main.HealthContrl.BloodOxygenAnalyzeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_blood_oxygen, "field 'mLlBloodOxyen'");
    target.mLlBloodOxyen = finder.castView(view, R.id.ll_blood_oxygen, "field 'mLlBloodOxyen'");
    view = finder.findRequiredView(source, R.id.rl_vp, "field 'mRlVp'");
    target.mRlVp = finder.castView(view, R.id.rl_vp, "field 'mRlVp'");
    view = finder.findRequiredView(source, R.id.tid_indicator, "field 'mTidIndicator'");
    target.mTidIndicator = finder.castView(view, R.id.tid_indicator, "field 'mTidIndicator'");
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
    target.mVpViewPager = finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
  }

  @Override public void unbind(T target) {
    target.mLlBloodOxyen = null;
    target.mRlVp = null;
    target.mTidIndicator = null;
    target.mVpViewPager = null;
  }
}
