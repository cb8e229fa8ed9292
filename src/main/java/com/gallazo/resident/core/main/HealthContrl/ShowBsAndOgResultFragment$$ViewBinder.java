/*
 * Binds the five text views of ShowBsAndOgResultFragment. bind finds each required view by its
 * resource id (time, input type, advice, value and status), casts it to TextView and stores it in
 * the matching field. unbind sets all five fields back to null so the fragment no longer holds
 * them.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class ShowBsAndOgResultFragment$$ViewBinder<T extends ShowBsAndOgResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_input_type, "field 'mTvInputType'");
    target.mTvInputType = finder.castView(view, R.id.tv_input_type, "field 'mTvInputType'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'mTvAdvice'");
    target.mTvAdvice = finder.castView(view, R.id.tv_advice, "field 'mTvAdvice'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
    target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvInputType = null;
    target.mTvAdvice = null;
    target.mTvValue = null;
    target.mTvStatus = null;
  }
}
