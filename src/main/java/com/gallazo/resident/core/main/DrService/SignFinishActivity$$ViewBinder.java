/*
 * Binds SignFinishActivity's views by resource id onto the activity's fields, and routes clicks on
 * the completion button and the six option views to its onClik method. bind must run after the
 * activity's layout is inflated, because every lookup uses findRequiredView and fails when an id
 * is missing. unbind then clears the same twelve fields so the activity no longer holds the views.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

public class SignFinishActivity$$ViewBinder<T extends SignFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each castView call converts it to the declared field
    // type, and the quoted description appears in the error raised when the view is absent or has
    // the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_titlte, "field 'mLlTitlte'");
    target.mLlTitlte = finder.castView(view, R.id.ll_titlte, "field 'mLlTitlte'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.ll_slect, "field 'mLlSlect'");
    target.mLlSlect = finder.castView(view, R.id.ll_slect, "field 'mLlSlect'");
    view = finder.findRequiredView(source, R.id.ll_select_other, "field 'mLlSelectOther'");
    target.mLlSelectOther = finder.castView(view, R.id.ll_select_other, "field 'mLlSelectOther'");
    // The description names both the field and onClik because this view gets a field and a click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClik'");
    target.mBtnComplete = finder.castView(view, R.id.btn_complete, "field 'mBtnComplete'");
    // DebouncingOnClickListener ignores repeated taps that arrive before the first one has been
    // handled, so a quick double tap on the button produces one onClik call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // The six option views below repeat the button's pattern. All seven listeners call the same
    // onClik, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ptv_heigh_pressure, "field 'mPtvHeighPressure' and method 'onClik'");
    target.mPtvHeighPressure = finder.castView(view, R.id.ptv_heigh_pressure, "field 'mPtvHeighPressure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptv_diabetes, "field 'mPtvDiabetes' and method 'onClik'");
    target.mPtvDiabetes = finder.castView(view, R.id.ptv_diabetes, "field 'mPtvDiabetes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptv_psychosis, "field 'mPtvPsychosis' and method 'onClik'");
    target.mPtvPsychosis = finder.castView(view, R.id.ptv_psychosis, "field 'mPtvPsychosis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptv_other, "field 'mPtvOther' and method 'onClik'");
    target.mPtvOther = finder.castView(view, R.id.ptv_other, "field 'mPtvOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptv_heath, "field 'mPtvHeath' and method 'onClik'");
    target.mPtvHeath = finder.castView(view, R.id.ptv_heath, "field 'mPtvHeath'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ptv_pregment, "field 'mPtvPragment' and method 'onClik'");
    target.mPtvPragment = finder.castView(view, R.id.ptv_pregment, "field 'mPtvPragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.mTitleBar = null;
    target.mLlTitlte = null;
    target.mTvTip = null;
    target.mLlSlect = null;
    target.mLlSelectOther = null;
    target.mBtnComplete = null;
    target.mPtvHeighPressure = null;
    target.mPtvDiabetes = null;
    target.mPtvPsychosis = null;
    target.mPtvOther = null;
    target.mPtvHeath = null;
    target.mPtvPragment = null;
  }
}
