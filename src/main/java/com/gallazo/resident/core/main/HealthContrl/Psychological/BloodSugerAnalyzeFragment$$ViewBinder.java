/*
 * Binds four views of the blood-sugar analysis layout into the fragment's fields and clears them
 * again. bind looks up each required view by id and casts it to the field's declared type. unbind
 * nulls the same four fields so the fragment keeps no views after teardown.
 */
package com.gallazo.resident.core.main.HealthContrl.Psychological;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TriangleViewPagerIndicator;

public class BloodSugerAnalyzeFragment$$ViewBinder<T extends BloodSugerAnalyzeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field; ButterKnife uses it in the error it raises when a
    // required id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_blood_suger, "field 'mLlBloodSuger'");
    target.mLlBloodSuger = finder.castView(view, R.id.ll_blood_suger, "field 'mLlBloodSuger'");
    view = finder.findRequiredView(source, R.id.rl_vp, "field 'mRlVp'");
    target.mRlVp = finder.castView(view, R.id.rl_vp, "field 'mRlVp'");
    view = finder.findRequiredView(source, R.id.tid_indicator, "field 'mTidIndicator'");
    target.mTidIndicator = finder.castView(view, R.id.tid_indicator, "field 'mTidIndicator'");
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'mVpViewPager'");
    target.mVpViewPager = finder.castView(view, R.id.vp_viewPager, "field 'mVpViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mLlBloodSuger = null;
    target.mRlVp = null;
    target.mTidIndicator = null;
    target.mVpViewPager = null;
  }
}
