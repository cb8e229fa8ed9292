/*
 * Binds the booking screen's fields to their views by ID and wires the two clickable views to the
 * screen's onClik handler. bind looks up each view in source and casts it to the field's type; the
 * quoted strings only label the error ButterKnife raises when a required view is missing or has
 * the wrong type. unbind clears the same fifteen fields so the screen no longer refers to them.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class IWantDateActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.IWantDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the ID is absent from source, so every field set here is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_heander, "field 'mSdvHeander'");
    target.mSdvHeander = finder.castView(view, R.id.sdv_heander, "field 'mSdvHeander'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
    target.mTvOffice = finder.castView(view, R.id.tv_office, "field 'mTvOffice'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_date_time, "field 'mTvTime'");
    // The select-time row and the complete button are the only two views given click listeners,
    // and both send the clicked view to target.onClik, which branches on its ID.
    view = finder.findRequiredView(source, R.id.ll_select_time, "field 'mLlSelectTime' and method 'onClik'");
    target.mLlSelectTime = finder.castView(view, R.id.ll_select_time, "field 'mLlSelectTime'");
    // ButterKnife's debouncing listener drops a second click that arrives right after the first,
    // so a quick double tap opens one dialog or sends one request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_time, "field 'mRlSelectTime'");
    target.mRlSelectTime = finder.castView(view, R.id.rl_select_time, "field 'mRlSelectTime'");
    view = finder.findRequiredView(source, R.id.tv_resident_name, "field 'mTvResidentName'");
    target.mTvResidentName = finder.castView(view, R.id.tv_resident_name, "field 'mTvResidentName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.et_date_reason, "field 'mEtDateReason'");
    target.mEtDateReason = finder.castView(view, R.id.et_date_reason, "field 'mEtDateReason'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClik'");
    target.mTvComplete = finder.castView(view, R.id.tv_complete, "field 'mTvComplete'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mTitleBar = null;
    target.mSdvHeander = null;
    target.mTvName = null;
    target.mTvOffice = null;
    target.mTvJob = null;
    target.mTvHospital = null;
    target.mTvTime = null;
    target.mLlSelectTime = null;
    target.mRlSelectTime = null;
    target.mTvResidentName = null;
    target.mTvPhone = null;
    target.mTvBirth = null;
    target.mTvSex = null;
    target.mEtDateReason = null;
    target.mTvComplete = null;
  }
}
