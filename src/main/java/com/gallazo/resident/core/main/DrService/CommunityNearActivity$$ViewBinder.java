/*
 * Connects the community map screen's layout to its fields and its click handler. bind looks up
 * each view by id in source, casts it to the field's type and stores it on target. For three ids
 * it also routes clicks to target.onClick. unbind later drops the stored view references.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * T is the activity type or a subclass of it, so every field assigned below must be visible from
 * this package.
 */
public class CommunityNearActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.CommunityNearActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a view by id and fails with the quoted text if the layout lacks it, then
    // casts the view to the field's declared type. The text appears only in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_header, "field 'mSdvHeader'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_header, "field 'mSdvHeader'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_doc_num, "field 'mTvDocNum'");
    target.mTvDocNum = finder.castView(view, R.id.tv_doc_num, "field 'mTvDocNum'");
    view = finder.findRequiredView(source, R.id.tv_sign_num, "field 'mTvSignNum'");
    target.mTvSignNum = finder.castView(view, R.id.tv_sign_num, "field 'mTvSignNum'");
    // This view gets both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_community_intro, "field 'mTvCommunityIntro' and method 'onClick'");
    target.mTvCommunityIntro = finder.castView(view, R.id.tv_community_intro, "field 'mTvCommunityIntro'");
    // Clicks reach target.onClick with the clicked view, which then switches on the id. The
    // debouncing wrapper drops repeat taps that arrive before the main thread has run again.
    view.setOnClickListener(
    new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btm_check_doc, "field 'mBtmCheckDoc' and method 'onClick'");
    target.mBtmCheckDoc = finder.castView(view, R.id.btm_check_doc, "field 'mBtmCheckDoc'");
    view.setOnClickListener(
    new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_detail_zhuanyue_map, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_detail_zhuanyue_map, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    // This button gets only a handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btm_location, "method 'onClick'");
    view.setOnClickListener(
    new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven view fields are cleared here. The listeners set in bind stay attached to
    // their views.
    target.mTitleBar = null;
    target.mSdvHeader = null;
    target.mTvHospital = null;
    target.mTvDistance = null;
    target.mTvAddress = null;
    target.mTvDocNum = null;
    target.mTvSignNum = null;
    target.mTvCommunityIntro = null;
    target.mBtmCheckDoc = null;
    target.mRlTop = null;
    target.mMapView = null;
  }
}
