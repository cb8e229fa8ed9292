/*
 * Copies the title bar and the web view from the banner page layout into the activity's bound
 * fields. A missing required view fails with the quoted field name. unbind clears both fields
 * again.
 */
package com.gallazo.resident.core.main.homePage;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class BanerDetailActivity$$ViewBinder<T extends BanerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.wv_article_content, "field 'mWvArticleContent'");
    target.mWvArticleContent = finder.castView(view, R.id.wv_article_content, "field 'mWvArticleContent'");
  }

  /**
   * Drops both view references when the activity unbinds.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mWvArticleContent = null;
  }
}
