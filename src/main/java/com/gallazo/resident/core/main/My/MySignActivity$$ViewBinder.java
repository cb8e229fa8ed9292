/*
 * Binds MySignActivity's title bar field to R.id.title_bar in the layout source, failing if that
 * view is missing or has the wrong type, and nulls the field again on unbind.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class MySignActivity$$ViewBinder<T extends com.gallazo.resident.core.main.My.MySignActivity> implements ButterKnife.ViewBinder<T> {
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
