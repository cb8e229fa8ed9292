/*
 * Looks up seven views of a ShowPressureResultFragment's layout by id and stores them in the
 * fragment's package-visible fields, then clears those fields again on unbind. Each lookup goes
 * through ButterKnife's Finder, which is handed the source the fragment is bound against.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class ShowPressureResultFragment$$ViewBinder<T extends ShowPressureResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_input_type, "field 'mTvInputType'");
    target.mTvInputType = (TextView) finder.castView(view, R.id.tv_input_type, "field 'mTvInputType'");
    view = (View) finder.findRequiredView(source, R.id.tv_advice, "field 'mTvAdvice'");
    target.mTvAdvice = (TextView) finder.castView(view, R.id.tv_advice, "field 'mTvAdvice'");
    view = (View) finder.findRequiredView(source, R.id.tv_pressure, "field 'mTvPressure'");
    target.mTvPressure = (TextView) finder.castView(view, R.id.tv_pressure, "field 'mTvPressure'");
    view = (View) finder.findRequiredView(source, R.id.img_heart_rate, "field 'mImgHeartRate'");
    target.mImgHeartRate = (ImageView) finder.castView(view, R.id.img_heart_rate, "field 'mImgHeartRate'");
    view = (View) finder.findRequiredView(source, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    target.mTvHeartRate = (TextView) finder.castView(view, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvInputType = null;
    target.mTvAdvice = null;
    target.mTvPressure = null;
    target.mImgHeartRate = null;
    target.mTvHeartRate = null;
    target.mTvStatus = null;
  }
}
