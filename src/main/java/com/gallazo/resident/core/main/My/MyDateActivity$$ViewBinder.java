/*
 * On bind, finds the required title bar view by id in the source and assigns it to the target's
 * mTitleBar field. On unbind, sets mTitleBar back to null.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import com.gallazo.resident.R;

public class MyDateActivity$$ViewBinder<T extends com.gallazo.resident.core.main.My.MyDateActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
