/*
 * Connects DrServiceFragment's fifteen view fields to their layout views and routes clicks on nine
 * of them to the fragment's single onClik handler. bind runs once per view tree: each step looks
 * up a view by id in the source, casts it to the field's type, stores it on the target and, for
 * the clickable rows, attaches a listener that calls back into the target. unbind later clears the
 * same fields, so bind must run before the fragment touches any of them.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

/**
 * The type bound keeps target's package-private fields reachable from the same package and lets
 * the listeners call target.onClik.
 */
public class DrServiceFragment$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.DrServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after a castView it still holds the view just found,
    // which is why each setOnClickListener below acts on the row bound just above it.
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent, so
    // a layout without any of these ids stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_community, "field 'mSdvIcon'");
    target.mSdvIcon = finder.castView(view, R.id.sdv_community, "field 'mSdvIcon'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvComName'");
    target.mTvComName = finder.castView(view, R.id.tv_community_name, "field 'mTvComName'");
    // The description also names onClik because this view both fills a field and carries a click
    // binding; it only appears in the failure message.
    view = finder.findRequiredView(source, R.id.ll_drservice_sign, "field 'mLlDrserviceSign' and method 'onClik'");
    target.mLlDrserviceSign = finder.castView(view, R.id.ll_drservice_sign, "field 'mLlDrserviceSign'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so one tap
    // opens one screen; the same listener shape repeats for all nine clickable rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drservice_servicebag, "field 'mLlDrserviceServicebag' and method 'onClik'");
    target.mLlDrserviceServicebag = finder.castView(view, R.id.ll_drservice_servicebag, "field 'mLlDrserviceServicebag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drservice_community, "field 'mLlDrserviceCommunity' and method 'onClik'");
    target.mLlDrserviceCommunity = finder.castView(view, R.id.ll_drservice_community, "field 'mLlDrserviceCommunity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // This container gets a field but no listener; the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.ll_drservice_three, "field 'mLlDrserviceThree'");
    target.mLlDrserviceThree = finder.castView(view, R.id.ll_drservice_three, "field 'mLlDrserviceThree'");
    view = finder.findRequiredView(source, R.id.ll_drservice_mydoctor, "field 'mLlDrserviceMydoctor' and method 'onClik'");
    target.mLlDrserviceMydoctor = finder.castView(view, R.id.ll_drservice_mydoctor, "field 'mLlDrserviceMydoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drservice_wantdate, "field 'mLlDrserviceWantdate' and method 'onClik'");
    target.mLlDrserviceWantdate = finder.castView(view, R.id.ll_drservice_wantdate, "field 'mLlDrserviceWantdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drservice_servicebag_six, "field 'mLlDrserviceServicebagSix' and method 'onClik'");
    target.mLlDrserviceServicebagSix = finder.castView(view, R.id.ll_drservice_servicebag_six, "field 'mLlDrserviceServicebagSix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drservice_community_six, "field 'mLlDrserviceCommunitySix' and method 'onClik'");
    target.mLlDrserviceCommunitySix = finder.castView(view, R.id.ll_drservice_community_six, "field 'mLlDrserviceCommunitySix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drservice_worktime, "field 'mLlDrserviceWorktime' and method 'onClik'");
    target.mLlDrserviceWorktime = finder.castView(view, R.id.ll_drservice_worktime, "field 'mLlDrserviceWorktime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drservice_mydate, "field 'mLlDrserviceMydate' and method 'onClik'");
    target.mLlDrserviceMydate = finder.castView(view, R.id.ll_drservice_mydate, "field 'mLlDrserviceMydate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // The second panel container is likewise bound without a click handler.
    view = finder.findRequiredView(source, R.id.ll_drservice_six, "field 'mLlDrserviceSix'");
    target.mLlDrserviceSix = finder.castView(view, R.id.ll_drservice_six, "field 'mLlDrserviceSix'");
  }

  /**
   * Nulls exactly the fields bind assigned, leaving the click listeners attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mSdvIcon = null;
    target.mTvIntroduce = null;
    target.mTvComName = null;
    target.mLlDrserviceSign = null;
    target.mLlDrserviceServicebag = null;
    target.mLlDrserviceCommunity = null;
    target.mLlDrserviceThree = null;
    target.mLlDrserviceMydoctor = null;
    target.mLlDrserviceWantdate = null;
    target.mLlDrserviceServicebagSix = null;
    target.mLlDrserviceCommunitySix = null;
    target.mLlDrserviceWorktime = null;
    target.mLlDrserviceMydate = null;
    target.mLlDrserviceSix = null;
  }
}
