/*
 * Binds the record detail screen's five views by id onto the activity's fields and releases them
 * again. bind looks up each view with findRequiredView, which fails if the id is absent from the
 * layout, and casts it to the field's declared type; unbind sets the same fields back to null so
 * the activity stops holding those views.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class LookDoctorDetailActivity$$ViewBinder<T extends com.gallazo.resident.core.main.HealthContrl.LookDoctor.LookDoctorDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets its view in two steps: find it by id in source, then cast it to the field
   * type, using the quoted field name in any error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_jiuzhendetail, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_jiuzhendetail, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_jiuzhendetail_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_jiuzhendetail_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_jiuzhendetail_mingchen, "field 'mTvMingchen'");
    target.mTvMingchen = finder.castView(view, R.id.tv_jiuzhendetail_mingchen, "field 'mTvMingchen'");
    view = finder.findRequiredView(source, R.id.tv_jiuzhendetail_bingyin, "field 'mTvBingyin'");
    target.mTvBingyin = finder.castView(view, R.id.tv_jiuzhendetail_bingyin, "field 'mTvBingyin'");
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mTitleBar = null;
    target.mTvDate = null;
    target.mTvMingchen = null;
    target.mTvBingyin = null;
  }
}
