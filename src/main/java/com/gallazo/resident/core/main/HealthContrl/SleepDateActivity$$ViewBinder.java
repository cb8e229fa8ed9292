/*
 * Binds the single title bar view of a SleepDateActivity layout into mTitleBar, failing if the id
 * is missing or is not a TitleBar, and nulls the field again on unbind.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SleepDateActivity$$ViewBinder<T extends SleepDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
