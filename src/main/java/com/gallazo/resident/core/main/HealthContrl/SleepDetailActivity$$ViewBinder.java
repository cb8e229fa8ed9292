/*
 * Binds the title bar and the mWvShuimian web view from a SleepDetailActivity layout into its
 * fields, failing with the quoted field name when an id is missing or the view has another type,
 * and clears both fields on unbind so the activity keeps no view references.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SleepDetailActivity$$ViewBinder<T extends SleepDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.wv_shuimian, "field 'mWvShuimian'");
    target.mWvShuimian = (WebView) finder.castView(view, R.id.wv_shuimian, "field 'mWvShuimian'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mWvShuimian = null;
  }
}
