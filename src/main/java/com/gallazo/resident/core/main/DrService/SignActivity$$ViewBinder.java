/*
 * Connects SignActivity's annotated view fields to the views of its inflated layout and releases
 * them again. bind looks up each required view by id through the ButterKnife Finder, casts it into
 * the matching field, and attaches the click handler for the complete button. unbind clears every
 * field that bind set.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.PressedImageView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * Generic over T so that a subclass of SignActivity can use the same binder. The fields have no
 * access modifier, which is what lets this class in the same package assign them directly.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from source. A
    // layout missing any of these ids therefore stops binding instead of leaving a null field.
    // castView then checks that the view's type matches the field.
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
    view = finder.findRequiredView(source, R.id.tv_resident_name, "field 'mTvRlName'");
    target.mTvRlName = finder.castView(view, R.id.tv_resident_name, "field 'mTvRlName'");
    view = finder.findRequiredView(source, R.id.tv_resident_birthday, "field 'mTvRlBirth'");
    target.mTvRlBirth = finder.castView(view, R.id.tv_resident_birthday, "field 'mTvRlBirth'");
    view = finder.findRequiredView(source, R.id.tv_resident_idnumber, "field 'mTvRlIdNumber'");
    target.mTvRlIdNumber = finder.castView(view, R.id.tv_resident_idnumber, "field 'mTvRlIdNumber'");
    view = finder.findRequiredView(source, R.id.et_street, "field 'mEtStreet'");
    target.mEtStreet = finder.castView(view, R.id.et_street, "field 'mEtStreet'");
    view = finder.findRequiredView(source, R.id.et_detail, "field 'mEtDetail'");
    target.mEtDetail = finder.castView(view, R.id.et_detail, "field 'mEtDetail'");
    view = finder.findRequiredView(source, R.id.pimg_sex_boy, "field 'mImgBoy'");
    target.mImgBoy = finder.castView(view, R.id.pimg_sex_boy, "field 'mImgBoy'");
    view = finder.findRequiredView(source, R.id.pimg_sex_girl, "field 'mImgGirl'");
    target.mImgGirl = finder.castView(view, R.id.pimg_sex_girl, "field 'mImgGirl'");
    // The description names both the field and onClik because this one view feeds two bindings:
    // the field assignment and the click listener below, which reuses the uncast view.
    view = finder.findRequiredView(source, R.id.rl_complete, "field 'mRlComplete' and method 'onClik'");
    target.mRlComplete = finder.castView(view, R.id.rl_complete, "field 'mRlComplete'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap normally leads to one onClik call and one sign request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled, so the activity no longer holds its views. The click
    // listener remains set on the view itself.
    target.mTitleBar = null;
    target.mSdvHeander = null;
    target.mTvName = null;
    target.mTvSign = null;
    target.mTvOffice = null;
    target.mTvJob = null;
    target.mTvHospital = null;
    target.mTvRlName = null;
    target.mTvRlBirth = null;
    target.mTvRlIdNumber = null;
    target.mEtStreet = null;
    target.mEtDetail = null;
    target.mImgBoy = null;
    target.mImgGirl = null;
    target.mRlComplete = null;
  }
}
