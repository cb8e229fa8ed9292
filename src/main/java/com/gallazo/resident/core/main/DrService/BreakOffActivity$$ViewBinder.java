/*
 * Connects BreakOffActivity's annotated fields to the views in its layout. bind looks up each
 * required view by id in the given source, casts it to the field's declared type and assigns it to
 * the target. The text label passed with each lookup names the field, so a missing or wrongly
 * typed view is reported against that field. unbind sets the same five fields back to null, so the
 * activity stops holding the views.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class BreakOffActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.BreakOffActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_reason_other_title, "field 'mTvReasonOtherTitle'");
    target.mTvReasonOtherTitle = finder.castView(view, R.id.tv_reason_other_title, "field 'mTvReasonOtherTitle'");
    view = finder.findRequiredView(source, R.id.v_reason_other_bellow, "field 'mVReasonOtherBellow'");
    // mVReasonOtherBellow is declared as a plain View, so the found view is assigned directly with
    // no cast step.
    target.mVReasonOtherBellow = view;
    view = finder.findRequiredView(source, R.id.et_other_reason, "field 'mEtOtherReason'");
    target.mEtOtherReason = finder.castView(view, R.id.et_other_reason, "field 'mEtOtherReason'");
    view = finder.findRequiredView(source, R.id.lv_break_reason, "field 'mLvBreakReason'");
    target.mLvBreakReason = finder.castView(view, R.id.lv_break_reason, "field 'mLvBreakReason'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvReasonOtherTitle = null;
    target.mVReasonOtherBellow = null;
    target.mEtOtherReason = null;
    target.mLvBreakReason = null;
  }
}
