/*
 * Binds and releases the title bar of HealthReportActivity: bind finds the required view by its
 * resource id, casts it and stores it in mTitleBar, and unbind sets that field back to null.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class HealthReportActivity$$ViewBinder<T extends HealthReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
