/*
 * Attaches SignOverActivity's seven view fields by id and wires four clickable views to its onClik
 * method through debouncing listeners. Three of those views, the ll_mydoctor, ll_want_date and
 * ll_doc_service rows, are looked up only for their click handlers and get no field. bind runs
 * once the layout exists, and unbind clears the seven fields but leaves the listeners in place.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

public class SignOverActivity$$ViewBinder<T extends SignOverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
    view = finder.findRequiredView(source, R.id.sdv_header, "field 'mSdvHeader'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_header, "field 'mSdvHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_hello, "field 'mTvHello'");
    target.mTvHello = finder.castView(view, R.id.tv_hello, "field 'mTvHello'");
    view = finder.findRequiredView(source, R.id.btn_fill_heanthrecord, "field 'mBtnFillHeanthrecord' and method 'onClik'");
    target.mBtnFillHeanthrecord = finder.castView(view, R.id.btn_fill_heanthrecord, "field 'mBtnFillHeanthrecord'");
    // Every listener routes to the same onClik, which picks its action from the clicked view's id.
    // Debouncing drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // The description names only the method because this view has no field. findRequiredView still
    // fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_mydoctor, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_want_date, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_doc_service, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The three rows bound only for clicks have no fields, so nothing here refers to them.
    target.mTitleBar = null;
    target.mTvHospital = null;
    target.mSdvHeader = null;
    target.mTvName = null;
    target.mTvJob = null;
    target.mTvHello = null;
    target.mBtnFillHeanthrecord = null;
  }
}
