/*
 * Binds the one title bar field of XinLiTestListActivity by id and clears it to null on unbind. If
 * the layout lacks R.id.title_bar, bind fails.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

// Generated code from Butter Knife. Do not modify!
public class XinLiTestListActivity$$ViewBinder<T extends XinLiTestListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
