/*
 * Connects PhoneResetActivity's annotated fields to the views in its layout and routes two button
 * clicks to its onClik handler. bind runs once the layout exists: it looks up each id in source,
 * casts the view and stores it on the target. unbind clears the same nine fields so the activity
 * no longer holds its views.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

public class PhoneResetActivity$$ViewBinder<T extends com.gallazo.resident.core.main.My.PhoneResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and the quoted text names the field in that error,
    // so every id here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mLlPhone = finder.castView(view, R.id.ll_phone, "field 'mLlPhone'");
    view = finder.findRequiredView(source, R.id.et_new_phone, "field 'mEtNewPhone'");
    target.mEtNewPhone = finder.castView(view, R.id.et_new_phone, "field 'mEtNewPhone'");
    view = finder.findRequiredView(source, R.id.ll_new_phone, "field 'mLlNewPhone'");
    target.mLlNewPhone = finder.castView(view, R.id.ll_new_phone, "field 'mLlNewPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClik'");
    target.mBtnGetcode = finder.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'");
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap on either button reaches onClik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code, "field 'mLlCode'");
    target.mLlCode = finder.castView(view, R.id.ll_code, "field 'mLlCode'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClik'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views themselves.
    target.mTitleBar = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.mEtNewPhone = null;
    target.mLlNewPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;
    target.mLlCode = null;
    target.mBtnReset = null;
  }
}
