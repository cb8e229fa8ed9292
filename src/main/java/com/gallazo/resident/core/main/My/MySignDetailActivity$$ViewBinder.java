/*
 * Wires the views of a MySignDetailActivity screen into that activity's fields and later releases
 * them. bind looks up each view id in the source through the finder's required lookup, then casts
 * the view to the field's declared type and stores it on the target. unbind sets the same sixteen
 * fields back to null. bind has to run before the activity reads any of these fields, and after
 * unbind every one of them is null again.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * Typed to the activity class so it can assign the activity's package-visible view fields
 * directly.
 */
public class MySignDetailActivity$$ViewBinder<T extends com.gallazo.resident.core.main.My.MySignDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so if the source lacks one of these ids, binding stops at that id and
   * the quoted field description identifies the field that failed; views bound earlier in the
   * method stay assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.sdv_heander, "field 'mSdvHeander'");
    target.mSdvHeander = (SimpleDraweeView) finder.castView(view, R.id.sdv_heander, "field 'mSdvHeander'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = (View) finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
    target.mTvOffice = (TextView) finder.castView(view, R.id.tv_office, "field 'mTvOffice'");
    view = (View) finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = (TextView) finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
    // The left and right break ids fill mTvLeft and mTvRight, whose names do not follow the ids,
    // so match these fields by id rather than by field name.
    view = (View) finder.findRequiredView(source, R.id.tv_left_break, "field 'mTvLeft'");
    target.mTvLeft = (TextView) finder.castView(view, R.id.tv_left_break, "field 'mTvLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_break, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right_break, "field 'mTvRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_breakoff_title, "field 'mTvBreakoffTitle'");
    target.mTvBreakoffTitle = (TextView) finder.castView(view, R.id.tv_breakoff_title, "field 'mTvBreakoffTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_breakoff_reason, "field 'mTvBreakoffReason'");
    target.mTvBreakoffReason = (TextView) finder.castView(view, R.id.tv_breakoff_reason, "field 'mTvBreakoffReason'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_personal_intro_title, "field 'mTvPersonalIntroTitle'");
    target.mTvPersonalIntroTitle = (TextView) finder.castView(view, R.id.tv_personal_intro_title, "field 'mTvPersonalIntroTitle'");
    // This field is a plain View, so the found view is stored without a castView step.
    view = (View) finder.findRequiredView(source, R.id.v_intro_bellow, "field 'mVIntroBellow'");
    target.mVIntroBellow = view;
    view = (View) finder.findRequiredView(source, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    target.mTvPersonalIntro = (TextView) finder.castView(view, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    view = (View) finder.findRequiredView(source, R.id.rl_breakoff, "field 'mRlBreakoff'");
    target.mRlBreakoff = (RelativeLayout) finder.castView(view, R.id.rl_breakoff, "field 'mRlBreakoff'");
  }

  /**
   * Clears exactly the fields assigned in bind, so the activity keeps no view references
   * afterwards; reading them after this gives null.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mSdvHeander = null;
    target.mTvName = null;
    target.mTvSign = null;
    target.mTvOffice = null;
    target.mTvJob = null;
    target.mTvType = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvBreakoffTitle = null;
    target.mTvBreakoffReason = null;
    target.mTvAddress = null;
    target.mTvPersonalIntroTitle = null;
    target.mVIntroBellow = null;
    target.mTvPersonalIntro = null;
    target.mRlBreakoff = null;
  }
}
