/*
 * Connects the reservation-cancel screen's views to the activity's fields and wires the cancel
 * button to the activity's onClik. bind looks up each required view by id, casts it into its
 * field, and attaches a click listener to the button. unbind nulls the five fields.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class DateCancelActivity$$ViewBinder<T extends DateCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_cancel_title, "field 'mTvCancelTitle'");
    target.mTvCancelTitle = finder.castView(view, R.id.tv_cancel_title, "field 'mTvCancelTitle'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime'");
    target.mTvDateTime = finder.castView(view, R.id.tv_date_time, "field 'mTvDateTime'");
    view = finder.findRequiredView(source, R.id.et_cancel_reason, "field 'mEtCancelReason'");
    target.mEtCancelReason = finder.castView(view, R.id.et_cancel_reason, "field 'mEtCancelReason'");
    // The description names both the field and the method, since this single view feeds both.
    view = finder.findRequiredView(source, R.id.btn_date_cancel, "field 'mBtnDateCancel' and method 'onClik'");
    target.mBtnDateCancel = finder.castView(view, R.id.btn_date_cancel, "field 'mBtnDateCancel'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run the
    // pending re-enable. This keeps a fast double tap from firing onClik twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvCancelTitle = null;
    target.mTvDateTime = null;
    target.mEtCancelReason = null;
    target.mBtnDateCancel = null;
  }
}
