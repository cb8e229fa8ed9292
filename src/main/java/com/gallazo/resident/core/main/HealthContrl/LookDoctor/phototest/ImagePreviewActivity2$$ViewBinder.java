/*
 * Binds the preview screen's title bar, view pager and bar layout by id onto the activity's
 * fields, failing if any id is missing from the layout. unbind nulls the same three fields so the
 * activity no longer holds the views.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor.phototest;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.gallazo.resident.core.imageselector.widget.PreviewViewPager;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ImagePreviewActivity2$$ViewBinder<T extends com.gallazo.resident.core.main.HealthContrl.LookDoctor.phototest.ImagePreviewActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * The pager field is found here and is looked up again by id in the activity's initPager.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.preview_pager, "field 'mPreviewPager'");
    target.mPreviewPager = finder.castView(view, R.id.preview_pager, "field 'mPreviewPager'");
    view = finder.findRequiredView(source, R.id.bar_layout, "field 'mBarLayout'");
    target.mBarLayout = finder.castView(view, R.id.bar_layout, "field 'mBarLayout'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPreviewPager = null;
    target.mBarLayout = null;
  }
}
