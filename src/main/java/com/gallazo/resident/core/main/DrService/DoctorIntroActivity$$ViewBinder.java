/*
 * Connects DoctorIntroActivity to its layout: bind looks up each view by id, casts it to the type
 * of the matching field and stores it there. It also attaches click listeners to the online-ask,
 * want-date and sign rows, and each of those forwards to the activity's onClik. unbind clears the
 * same fields, so it pairs with one earlier bind on the same target.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinListView;

public class DoctorIntroActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.DoctorIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source. Each
    // id here must therefore exist in activity_doctor_intro, or bind stops at the first missing
    // one.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView casts to the declared type of mTitleBar, so a layout element of a different class
    // fails here rather than later.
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
    // The field is typed as a plain View, so no cast step is needed.
    target.mVIntroBellow = view;

    view = finder.findRequiredView(source, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    target.mTvPersonalIntro = finder.castView(view, R.id.tv_personal_intro, "field 'mTvPersonalIntro'");
    // The description names both the field and the onClik method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.ll_online_ask, "field 'mLlOnlineAsk' and method 'onClik'");
    target.mLlOnlineAsk = finder.castView(view, R.id.ll_online_ask, "field 'mLlOnlineAsk'");
    // ButterKnife's DebouncingOnClickListener collapses rapid repeat taps. onClik then tells the
    // three views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the tapped view, passed on so the switch in onClik can read its id.
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wante_date, "field 'mLlWanteDate' and method 'onClik'");
    target.mLlWanteDate = finder.castView(view, R.id.ll_wante_date, "field 'mLlWanteDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClik'");
    target.mRlSign = finder.castView(view, R.id.rl_sign, "field 'mRlSign'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClik(p0);
        }
      });
    // The rows from here on only get fields. Their clicks are not routed through onClik.
    view = finder.findRequiredView(source, R.id.ll_docinfo_mydoctor, "field 'mLlMydoctor'");
    target.mLlMydoctor = finder.castView(view, R.id.ll_docinfo_mydoctor, "field 'mLlMydoctor'");
    view = finder.findRequiredView(source, R.id.tv_sign_now, "field 'mTvSignNow'");
    target.mTvSignNow = finder.castView(view, R.id.tv_sign_now, "field 'mTvSignNow'");
    view = finder.findRequiredView(source, R.id.lv_service_pack, "field 'mLvServicePack'");
    target.mLvServicePack = finder.castView(view, R.id.lv_service_pack, "field 'mLvServicePack'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared. The click listeners set in bind stay on the views, and
    // their anonymous classes still hold target.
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
    target.mLvServicePack = null;
  }
}
