/*
 * Finds the empty-state layout and the title bar of a LookDoctorActivity by id and stores them in
 * mLlNone and mTitleBar. unbind sets both back to null. If either id is missing from the layout,
 * binding fails.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class LookDoctorActivity$$ViewBinder<T extends LookDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_jiuzhenjilu, "field 'mLlNone'");
    target.mLlNone = finder.castView(view, R.id.ll_jiuzhenjilu, "field 'mLlNone'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mLlNone = null;
    target.mTitleBar = null;
  }
}
