/*
 * Binds the personal-info screen's layout views into the activity's @Bind fields and sends clicks
 * on five of those views to onClik. bind looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on the target. unbind later nulls the same
 * eighteen fields so the activity no longer holds its views. Every lookup is required, so bind can
 * only succeed once the layout containing all these ids is in place.
 */
package com.gallazo.resident.core.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

public class PerfectPersonalInfoActivity$$ViewBinder<T extends PerfectPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, so each click listener has to be attached right
   * after its own lookup and before view is reassigned. findRequiredView fails with the quoted
   * description when an id is absent from source, and castView checks the view against the field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'");
    target.mTvHeader = finder.castView(view, R.id.tv_header, "field 'mTvHeader'");
    view = finder.findRequiredView(source, R.id.sdv_header, "field 'mSdvHeader' and method 'onClik'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_header, "field 'mSdvHeader'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on the avatar reaches onClik once, and onClik then dispatches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_head_bellow, "field 'mVHeadBellow'");
    // The divider fields are declared as plain View, so no cast is needed and the found view is
    // stored directly.
    target.mVHeadBellow = view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    view = finder.findRequiredView(source, R.id.v_name_bellow, "field 'mVNameBellow'");
    target.mVNameBellow = view;
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth' and method 'onClik'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth'");
    target.mLlBirth = finder.castView(view, R.id.ll_birth, "field 'mLlBirth'");
    view = finder.findRequiredView(source, R.id.v_birth_bellow, "field 'mVBirthBellow'");
    target.mVBirthBellow = view;
    view = finder.findRequiredView(source, R.id.pimg_sex_boy, "field 'mPivBoy' and method 'onClik'");
    target.mPivBoy = finder.castView(view, R.id.pimg_sex_boy, "field 'mPivBoy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_boy, "field 'mTvSexBoy'");
    target.mTvSexBoy = finder.castView(view, R.id.tv_sex_boy, "field 'mTvSexBoy'");
    view = finder.findRequiredView(source, R.id.pimg_sex_girl, "field 'mPivGirl' and method 'onClik'");
    target.mPivGirl = finder.castView(view, R.id.pimg_sex_girl, "field 'mPivGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_girl, "field 'mTvSexGirl'");
    target.mTvSexGirl = finder.castView(view, R.id.tv_sex_girl, "field 'mTvSexGirl'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.v_sex_bellow, "field 'mVSexBellow'");
    target.mVSexBellow = view;
    // This listener is the path to complete() and the profile update request.
    view = finder.findRequiredView(source, R.id.btn_perfect, "field 'mBtnPerfect' and method 'onClik'");
    target.mBtnPerfect = finder.castView(view, R.id.btn_perfect, "field 'mBtnPerfect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personainfo_reset, "field 'mRlPersonainfoReset'");
    target.mRlPersonainfoReset = finder.castView(view, R.id.rl_personainfo_reset, "field 'mRlPersonainfoReset'");
  }

  /**
   * Nulls the same eighteen fields that bind filled, in the same order. The click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvHeader = null;
    target.mSdvHeader = null;
    target.mVHeadBellow = null;
    target.mEtName = null;
    target.mLlName = null;
    target.mVNameBellow = null;
    target.mTvBirth = null;
    target.mLlBirth = null;
    target.mVBirthBellow = null;
    target.mPivBoy = null;
    target.mTvSexBoy = null;
    target.mPivGirl = null;
    target.mTvSexGirl = null;
    target.mLlSex = null;
    target.mVSexBellow = null;
    target.mBtnPerfect = null;
    target.mRlPersonainfoReset = null;
  }
}
