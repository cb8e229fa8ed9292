/*
 * Connects DateInputActivity's annotated fields to views in its layout and sends clicks back to
 * the activity. bind looks up each id in source, casts the view to the field's type and stores it
 * on the target. The date row and the four measurement-time labels also get a click listener that
 * forwards to target.onClik, which picks its action by view id. unbind only clears the thirteen
 * fields, so it should run once the activity no longer touches its views.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class DateInputActivity$$ViewBinder<T extends DateInputActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings appear only in the error ButterKnife throws when an id is missing from
   * source or cannot be cast. A layout that lacks any of these ids therefore fails here, during
   * binding, instead of later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // The single view variable is reused for every lookup, so this listener has to be attached to
    // the row before the next lookup reassigns view.
    view = finder.findRequiredView(source, R.id.ll_out_date, "field 'mLloutDate' and method 'onClik'");
    target.mLloutDate = finder.castView(view, R.id.ll_out_date, "field 'mLloutDate'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // released, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_systolic_pressure, "field 'mEtSystolicPressure'");
    target.mEtSystolicPressure = finder.castView(view, R.id.et_systolic_pressure, "field 'mEtSystolicPressure'");
    view = finder.findRequiredView(source, R.id.et_diastolic_pressure, "field 'mEtDiastolicPressure'");
    target.mEtDiastolicPressure = finder.castView(view, R.id.et_diastolic_pressure, "field 'mEtDiastolicPressure'");
    view = finder.findRequiredView(source, R.id.et_heart_rate, "field 'mEtHeartRate'");
    target.mEtHeartRate = finder.castView(view, R.id.et_heart_rate, "field 'mEtHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_test_time, "field 'mTvTestTime' and method 'onClik'");
    target.mTvTestTime = finder.castView(view, R.id.tv_test_time, "field 'mTvTestTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_emmpty_blood_suger, "field 'mEtEmmptyBloodSuger'");
    target.mEtEmmptyBloodSuger = finder.castView(view, R.id.et_emmpty_blood_suger, "field 'mEtEmmptyBloodSuger'");
    view = finder.findRequiredView(source, R.id.tv_empty_test_time, "field 'mTvEmptyTestTime' and method 'onClik'");
    target.mTvEmptyTestTime = finder.castView(view, R.id.tv_empty_test_time, "field 'mTvEmptyTestTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_after_blood_suger, "field 'mEtAfterBloodSuger'");
    target.mEtAfterBloodSuger = finder.castView(view, R.id.et_after_blood_suger, "field 'mEtAfterBloodSuger'");
    view = finder.findRequiredView(source, R.id.tv_after_test_time, "field 'mTvAfterTestTime' and method 'onClik'");
    target.mTvAfterTestTime = finder.castView(view, R.id.tv_after_test_time, "field 'mTvAfterTestTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_blood_oxygen, "field 'mEtBloodOxygen'");
    target.mEtBloodOxygen = finder.castView(view, R.id.et_blood_oxygen, "field 'mEtBloodOxygen'");
    view = finder.findRequiredView(source, R.id.tv_blood_oxygen_test_time, "field 'mTvBloodOxygenTestTime' and method 'onClik'");
    target.mTvBloodOxygenTestTime = finder.castView(view, R.id.tv_blood_oxygen_test_time, "field 'mTvBloodOxygenTestTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClik(p0);
      }
    });
  }

  /**
   * Each bound field is set to null, but the click listeners stay on the views. Those listeners
   * capture target, so they live as long as the views do.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvDate = null;
    target.mLloutDate = null;
    target.mEtSystolicPressure = null;
    target.mEtDiastolicPressure = null;
    target.mEtHeartRate = null;
    target.mTvTestTime = null;
    target.mEtEmmptyBloodSuger = null;
    target.mTvEmptyTestTime = null;
    target.mEtAfterBloodSuger = null;
    target.mTvAfterTestTime = null;
    target.mEtBloodOxygen = null;
    target.mTvBloodOxygenTestTime = null;
  }
}
