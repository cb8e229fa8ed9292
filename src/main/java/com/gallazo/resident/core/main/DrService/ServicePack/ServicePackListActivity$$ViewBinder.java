/*
 * Binds the view with id R.id.title_bar from the given source into the activity's mTitleBar field,
 * and nulls that field again on unbind.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.view.View;

import com.gallazo.resident.R;

public class ServicePackListActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.ServicePack.ServicePackListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
