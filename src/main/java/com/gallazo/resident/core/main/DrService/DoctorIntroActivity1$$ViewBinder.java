/*
 * Puts the views from DoctorIntroActivity1's layout into its fields, sends clicks on three of them
 * to its onClik method, and clears those fields again in unbind. bind must run before the activity
 * touches any of these fields. unbind nulls the same fourteen fields that bind fills, so the views
 * are no longer held through the activity.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

/**
 * The type parameter is bounded to DoctorIntroActivity1 so each assignment below can write that
 * class's package-visible fields directly.
 */
public class DoctorIntroActivity1$$ViewBinder<T extends DoctorIntroActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids fails here, with the
   * quoted field text in the message, instead of leaving a null field. castView then converts the
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_heander, "field 'mSdvHeander'");
    target.mSdvHeander = finder.castView(view, R.id.sdv_heander, "field 'mSdvHeander'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
    target.mTvOffice = finder.castView(view, R.id.tv_office, "field 'mTvOffice'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
    view = finder.findRequiredView(source, R.id.v_intro_bellow, "field 'mVIntroBellow'");
    // mVIntroBellow is declared as a plain View, so the found view is assigned without a cast.
    target.mVIntroBellow = view;
    view = finder.findRequiredView(source, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    target.mTvPersonalIntro = finder.castView(view, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    view = finder.findRequiredView(source, R.id.ll_online_ask, "field 'mLlOnlineAsk' and method 'onClik'");
    target.mLlOnlineAsk = finder.castView(view, R.id.ll_online_ask, "field 'mLlOnlineAsk'");
    // ll_online_ask, ll_wante_date and rl_sign each get their own listener, and all three call the
    // single onClik method, which tells them apart by view id. The debouncing listener drops rapid
    // repeat clicks, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wante_date, "field 'mLlWanteDate' and method 'onClik'");
    target.mLlWanteDate = finder.castView(view, R.id.ll_wante_date, "field 'mLlWanteDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClik'");
    target.mRlSign = finder.castView(view, R.id.rl_sign, "field 'mRlSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_docinfo_mydoctor, "field 'mLlMydoctor'");
    target.mLlMydoctor = finder.castView(view, R.id.ll_docinfo_mydoctor, "field 'mLlMydoctor'");
    view = finder.findRequiredView(source, R.id.tv_sign_now, "field 'mTvSignNow'");
    target.mTvSignNow = finder.castView(view, R.id.tv_sign_now, "field 'mTvSignNow'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mSdvHeander = null;
    target.mTvName = null;
    target.mTvSign = null;
    target.mTvOffice = null;
    target.mTvJob = null;
    target.mTvHospital = null;
    target.mVIntroBellow = null;
    target.mTvPersonalIntro = null;
    target.mLlOnlineAsk = null;
    target.mLlWanteDate = null;
    target.mRlSign = null;
    target.mLlMydoctor = null;
    target.mTvSignNow = null;
  }
}
