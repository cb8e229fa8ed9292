/*
 * Binds the map screen's title bar, map view and address field by ID, failing if any one is
 * missing or of another type. unbind sets those three fields back to null.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class JiGouMapActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.JiGouMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_search, "field 'mEtAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mMapView = null;
    target.mEtAddress = null;
  }
}
