/*
 * Connects ProtocalActivity's fields to its layout for ButterKnife. bind finds the title bar and
 * the web view by resource id in the given source, casts each one to its field type and stores it
 * on the target. unbind sets both fields back to null.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ProtocalActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.ProtocalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTbMybasicinfo'");
    target.mTbMybasicinfo = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTbMybasicinfo'");
    view = (View) finder.findRequiredView(source, R.id.wv_yinsi, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.wv_yinsi, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mTbMybasicinfo = null;
    target.mWebView = null;
  }
}
