/*
 * Binds ReportDetailActivity's title bar and web view: bind finds each required view by its
 * resource id, casts it and assigns it to mTbMybasicinfo or mWebView, and unbind sets both fields
 * back to null.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ReportDetailActivity$$ViewBinder<T extends ReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTbMybasicinfo'");
    target.mTbMybasicinfo = finder.castView(view, R.id.title_bar, "field 'mTbMybasicinfo'");
    view = finder.findRequiredView(source, R.id.wv_heath_report, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_heath_report, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mTbMybasicinfo = null;
    target.mWebView = null;
  }
}
