/*
 * Binds the view with id title_bar from the given source into FamilyDataActivity's mTitleBar
 * field, and clears that field again on unbind.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class FamilyDataActivity$$ViewBinder<T extends FamilyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when title_bar is absent, and the quoted
    // field text names the field in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
