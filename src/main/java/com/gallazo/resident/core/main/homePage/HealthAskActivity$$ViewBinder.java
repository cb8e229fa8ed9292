/*
 * Copies the required title bar from the layout into the activity's bound field, failing with the
 * quoted field name if it is absent, and clears it on unbind.
 */
package com.gallazo.resident.core.main.homePage;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class HealthAskActivity$$ViewBinder<T extends HealthAskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
