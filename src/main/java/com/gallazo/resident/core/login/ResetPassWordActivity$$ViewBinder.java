/*
 * Connects ResetPassWordActivity's fields to the views in its layout and sends clicks on its two
 * buttons to its onClik method. On unbind it clears those fields again. bind looks up each view by
 * id and casts it into the matching field, and unbind nulls the same eight fields.
 */
package com.gallazo.resident.core.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ResetPassWordActivity$$ViewBinder<T extends com.gallazo.resident.core.login.ResetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the quoted field when the id is not found in
    // source, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClik'");
    target.mBtnGetcode = finder.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'");
    // The debouncing listener drops a click that arrives right after another one, so rapid taps on
    // the get-code button reach onClik only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_code, "field 'mLlCode'");
    target.mLlCode = finder.castView(view, R.id.ll_code, "field 'mLlCode'");
    view = finder.findRequiredView(source, R.id.et_reset_set, "field 'mEtResetSet'");
    target.mEtResetSet = finder.castView(view, R.id.et_reset_set, "field 'mEtResetSet'");
    view = finder.findRequiredView(source, R.id.et_reset_identify, "field 'mEtResetIdentify'");
    target.mEtResetIdentify = finder.castView(view, R.id.et_reset_identify, "field 'mEtResetIdentify'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClik'");
    target.mBtnReset = finder.castView(view, R.id.btn_reset, "field 'mBtnReset'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClik(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field after unbind lets the views be released, and the target must not
    // touch these fields afterwards.
    target.mTitleBar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;
    target.mLlCode = null;
    target.mEtResetSet = null;
    target.mEtResetIdentify = null;
    target.mBtnReset = null;
  }
}
