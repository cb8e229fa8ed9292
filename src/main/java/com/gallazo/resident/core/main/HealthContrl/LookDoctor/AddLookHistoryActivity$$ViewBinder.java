/*
 * Binds the six views of the visit-record form onto an AddLookHistoryActivity and releases them
 * again. bind finds each view by id in source, casts it to the type of the matching target field
 * and stores it there. The date text view also gets a click listener that forwards to the
 * activity's onClik. unbind sets every field that bind filled back to null, so the activity must
 * not touch these views after unbinding.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinGridView;

public class AddLookHistoryActivity$$ViewBinder<T extends AddLookHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClik'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after the first one,
    // so fast double taps on the date do not open several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_hospital, "field 'mEtInputHospital'");
    target.mEtInputHospital = finder.castView(view, R.id.et_input_hospital, "field 'mEtInputHospital'");
    view = finder.findRequiredView(source, R.id.et_input_reason, "field 'mEtInputReason'");
    target.mEtInputReason = finder.castView(view, R.id.et_input_reason, "field 'mEtInputReason'");
    view = finder.findRequiredView(source, R.id.tv_photo_tip, "field 'mTvPhotoTip'");
    target.mTvPhotoTip = finder.castView(view, R.id.tv_photo_tip, "field 'mTvPhotoTip'");
    view = finder.findRequiredView(source, R.id.gr_photo, "field 'mGrPhoto'");
    target.mGrPhoto = finder.castView(view, R.id.gr_photo, "field 'mGrPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvDate = null;
    target.mEtInputHospital = null;
    target.mEtInputReason = null;
    target.mTvPhotoTip = null;
    target.mGrPhoto = null;
  }
}
