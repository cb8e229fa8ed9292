/*
 * Connects the device-binding screen's layout views to the activity's fields, and clears them
 * again. bind finds each view by resource id in the source through the finder and casts it to the
 * field's type; every lookup is required. unbind sets the same eight fields to null, so the
 * activity must not use them after unbind.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class BindEquipActvity$$ViewBinder<T extends BindEquipActvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source, and the quoted field name identifies
    // the missing view in that error.
    view = finder.findRequiredView(source, R.id.sdv_header, "field 'mSdvHeader'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_header, "field 'mSdvHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'mTvBind'");
    target.mTvBind = finder.castView(view, R.id.tv_bind, "field 'mTvBind'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.ll_username, "field 'mLlUsername'");
    target.mLlUsername = finder.castView(view, R.id.ll_username, "field 'mLlUsername'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind'");
    target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The field is typed as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_usename_bellow, "field 'mVUsenameBellow'");
    target.mVUsenameBellow = view;
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here, so the views are no longer referenced through
    // the activity.
    target.mSdvHeader = null;
    target.mTvName = null;
    target.mTvBind = null;
    target.mEtUsername = null;
    target.mLlUsername = null;
    target.mBtnBind = null;
    target.mTitleBar = null;
    target.mVUsenameBellow = null;
  }
}
