/*
 * Connects ChangeCityActivity's four annotated fields to their layout views. bind finds each
 * required view by id in source, casts it to the field's type and assigns it. The field-name label
 * makes a missing or mismatched view report against the right field. unbind nulls the same four
 * fields.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class ChangeCityActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.ChangeCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.tv_city_title, "field 'mTvCityTitle'");
    target.mTvCityTitle = finder.castView(view, R.id.tv_city_title, "field 'mTvCityTitle'");
    view = finder.findRequiredView(source, R.id.gr_change_city, "field 'mGrChangeCity'");
    target.mGrChangeCity = finder.castView(view, R.id.gr_change_city, "field 'mGrChangeCity'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvCity = null;
    target.mTvCityTitle = null;
    target.mGrChangeCity = null;
  }
}
