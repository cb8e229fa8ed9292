/*
 * Takes the views of an EditInfoActivity by id and puts them into its fields, and unbind clears
 * those fields again. bind must run after the layout is inflated, because every lookup here is
 * required and fails if the id is absent. The birthday text and both sex rows also get click
 * listeners that feed the activity's single OnClick handler.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // The quoted description names the field in the error raised when the view is missing or
    // cannot be cast to the field's type.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_edit_info, "field 'mEtEditInfo'");
    target.mEtEditInfo = finder.castView(view, R.id.et_edit_info, "field 'mEtEditInfo'");
    // Each clickable view gets a debouncing listener that forwards to target.OnClick, which then
    // switches on the view id to decide what the tap does.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthDay' and method 'OnClick'");
    target.mTvBirthDay = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view = finder.findRequiredView(source, R.id.rl_sex_man, "field 'mRlMan' and method 'OnClick'");
    target.mRlMan = finder.castView(view, R.id.rl_sex_man, "field 'mRlMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex_woman, "field 'mRlWoman' and method 'OnClick'");
    target.mRlWoman = finder.castView(view, R.id.rl_sex_woman, "field 'mRlWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_man, "field 'mIvMan'");
    target.mIvMan = finder.castView(view, R.id.iv_sex_man, "field 'mIvMan'");
    view = finder.findRequiredView(source, R.id.iv_sex_woman, "field 'mIvWoman'");
    target.mIvWoman = finder.castView(view, R.id.iv_sex_woman, "field 'mIvWoman'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled here; the listeners attached in bind stay on the views
    // themselves.
    target.mTitleBar = null;
    target.mEtEditInfo = null;
    target.mTvBirthDay = null;
    target.mLlSex = null;
    target.mRlMan = null;
    target.mRlWoman = null;
    target.mIvMan = null;
    target.mIvWoman = null;
  }
}
