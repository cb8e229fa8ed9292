/*
 * Connects SelectDocActivity's title bar field to its layout for ButterKnife. bind finds the view
 * with the title_bar id in the source, casts it to TTitleBar and stores it on the target; unbind
 * clears that field.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TTitleBar;

public class SelectDocActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.SelectDocActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TTitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
