/*
 * Connects each widget field of DateDetailActivity to its view in the inflated layout, and drops
 * those references again. bind looks up every id through the Finder as a required view, casts it
 * into the matching field, and puts a debounced click listener on the position icon that forwards
 * to the activity's onClik. unbind nulls the same fourteen fields, so bind must run before the
 * fields are used and unbind after they are no longer needed.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

/**
 * The bound target may be DateDetailActivity or a subclass, since T only needs to extend it.
 */
public class DateDetailActivity$$ViewBinder<T extends com.gallazo.resident.core.main.My.DateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then stores it,
    // cast, into a field.
    View view;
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
    // The description names both the field and the click method because this single lookup serves
    // both, so an error message points at both uses.
    view = finder.findRequiredView(source, R.id.iv_position, "field 'mIvPosition' and method 'onClik'");
    target.mIvPosition = finder.castView(view, R.id.iv_position, "field 'mIvPosition'");
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open the map
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured final target routes the tap to the activity's own onClik, which then checks
        // the view id.
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime'");
    target.mTvDateTime = finder.castView(view, R.id.tv_date_time, "field 'mTvDateTime'");
    view = finder.findRequiredView(source, R.id.tv_date_status, "field 'mTvDateStatus'");
    target.mTvDateStatus = finder.castView(view, R.id.tv_date_status, "field 'mTvDateStatus'");
    view = finder.findRequiredView(source, R.id.tv_look_reason_title, "field 'mTvLookReasonTitle'");
    target.mTvLookReasonTitle = finder.castView(view, R.id.tv_look_reason_title, "field 'mTvLookReasonTitle'");
    view = finder.findRequiredView(source, R.id.tv_look_reason, "field 'mTvLookReason'");
    target.mTvLookReason = finder.castView(view, R.id.tv_look_reason, "field 'mTvLookReason'");
    view = finder.findRequiredView(source, R.id.tv_other_title, "field 'mTvOtherTitle'");
    target.mTvOtherTitle = finder.castView(view, R.id.tv_other_title, "field 'mTvOtherTitle'");
    view = finder.findRequiredView(source, R.id.tv_other_reason, "field 'mTvOtherReason'");
    target.mTvOtherReason = finder.castView(view, R.id.tv_other_reason, "field 'mTvOtherReason'");
    view = finder.findRequiredView(source, R.id.rl_other, "field 'mRlOther'");
    target.mRlOther = finder.castView(view, R.id.rl_other, "field 'mRlOther'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the click listener set in bind stays on the view.
    target.mTitleBar = null;
    target.mSdvHeander = null;
    target.mTvName = null;
    target.mTvOffice = null;
    target.mTvJob = null;
    target.mTvHospital = null;
    target.mIvPosition = null;
    target.mTvDateTime = null;
    target.mTvDateStatus = null;
    target.mTvLookReasonTitle = null;
    target.mTvLookReason = null;
    target.mTvOtherTitle = null;
    target.mTvOtherReason = null;
    target.mRlOther = null;
  }
}
