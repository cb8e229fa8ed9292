/*
 * Binds the views of MyFragment's layout to its fields and wires its clickable rows, then releases
 * those fields on unbind. bind looks up each view by id in the source through the Finder, casts it
 * to the field's type and stores it on the target. Eight row ids get click listeners that all call
 * target.onClik with the clicked view. unbind must come after bind; it nulls the stored fields but
 * leaves the listeners on the views.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

/**
 * The bound T accepts MyFragment or a subclass, and the binder writes straight into the
 * package-visible fields declared there.
 */
public class MyFragment$$ViewBinder<T extends com.gallazo.resident.core.main.My.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; only the casted result is kept on the
    // target.
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // binding stops at the first missing view and the fields after it are not set. castView then
    // checks that the view matches the field's declared type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_my_header, "field 'mSdvMyHeader'");
    target.mSdvMyHeader = finder.castView(view, R.id.sdv_my_header, "field 'mSdvMyHeader'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'mTvMyName'");
    target.mTvMyName = finder.castView(view, R.id.tv_my_name, "field 'mTvMyName'");
    view = finder.findRequiredView(source, R.id.tv_my_xingbie, "field 'mTvMyXingbie'");
    target.mTvMyXingbie = finder.castView(view, R.id.tv_my_xingbie, "field 'mTvMyXingbie'");
    view = finder.findRequiredView(source, R.id.tv_my_age, "field 'mTvMyAge'");
    target.mTvMyAge = finder.castView(view, R.id.tv_my_age, "field 'mTvMyAge'");
    view = finder.findRequiredView(source, R.id.tv_my_message, "field 'mTvMyMessage'");
    target.mTvMyMessage = finder.castView(view, R.id.tv_my_message, "field 'mTvMyMessage'");
    view = finder.findRequiredView(source, R.id.tv_my_message_content, "field 'mTvMyMessageContent'");
    target.mTvMyMessageContent = finder.castView(view, R.id.tv_my_message_content, "field 'mTvMyMessageContent'");
    // ll_my_message is stored as a field, but the clickable row further down uses the separate id
    // Rl_my_message, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.ll_my_message, "field 'mLlMyMessage'");
    target.mLlMyMessage = finder.castView(view, R.id.ll_my_message, "field 'mLlMyMessage'");
    view = finder.findRequiredView(source, R.id.tv_my_mysign, "field 'mTvMySign'");
    target.mTvMySign = finder.castView(view, R.id.tv_my_mysign, "field 'mTvMySign'");
    view = finder.findRequiredView(source, R.id.ll_my_mysign, "field 'mLlMyMysign'");
    target.mLlMyMysign = finder.castView(view, R.id.ll_my_mysign, "field 'mLlMyMysign'");
    view = finder.findRequiredView(source, R.id.tv_my_store, "field 'mTvMyStore'");
    target.mTvMyStore = finder.castView(view, R.id.tv_my_store, "field 'mTvMyStore'");
    view = finder.findRequiredView(source, R.id.ll_my_store, "field 'mLlMyStore'");
    target.mLlMyStore = finder.castView(view, R.id.ll_my_store, "field 'mLlMyStore'");
    view = finder.findRequiredView(source, R.id.tv_my_date, "field 'mTvMyDate'");
    target.mTvMyDate = finder.castView(view, R.id.tv_my_date, "field 'mTvMyDate'");
    view = finder.findRequiredView(source, R.id.ll_my_date, "field 'mLlMyDate'");
    target.mLlMyDate = finder.castView(view, R.id.ll_my_date, "field 'mLlMyDate'");
    view = finder.findRequiredView(source, R.id.tv_my_payhistory, "field 'mTvMyPayhistory'");
    target.mTvMyPayhistory = finder.castView(view, R.id.tv_my_payhistory, "field 'mTvMyPayhistory'");
    view = finder.findRequiredView(source, R.id.ll_my_payhistory, "field 'mLlMyPayhistory'");
    target.mLlMyPayhistory = finder.castView(view, R.id.ll_my_payhistory, "field 'mLlMyPayhistory'");
    view = finder.findRequiredView(source, R.id.tv_my_equipment, "field 'mTvMyEquipment'");
    target.mTvMyEquipment = finder.castView(view, R.id.tv_my_equipment, "field 'mTvMyEquipment'");
    view = finder.findRequiredView(source, R.id.ll_my_equipment, "field 'mLlMyEquipment'");
    target.mLlMyEquipment = finder.castView(view, R.id.ll_my_equipment, "field 'mLlMyEquipment'");
    view = finder.findRequiredView(source, R.id.ll_my_setting, "field 'mLlMySetting'");
    target.mLlMySetting = finder.castView(view, R.id.ll_my_setting, "field 'mLlMySetting'");
    // These ids are only clicked and are never stored in fields. DebouncingOnClickListener drops a
    // click that arrives before the previous one has been handled, so a quick double tap opens one
    // screen, not two.
    view = finder.findRequiredView(source, R.id.rl_my_personinfo, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onClik tells the rows apart by view id.
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Rl_my_message, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Rl_my_mysign, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Rl_my_store, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Rl_my_date, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Rl_my_payhistory, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Rl_my_equipment, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // The settings row is wired like the others, but its destination does not depend on login
    // state; that choice is made in onClik.
    view = finder.findRequiredView(source, R.id.Rl_my_setting, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  /**
   * Only the nineteen fields set in bind are cleared, so the target stops holding views after its
   * layout goes away. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mSdvMyHeader = null;
    target.mTvMyName = null;
    target.mTvMyXingbie = null;
    target.mTvMyAge = null;
    target.mTvMyMessage = null;
    target.mTvMyMessageContent = null;
    target.mLlMyMessage = null;
    target.mTvMySign = null;
    target.mLlMyMysign = null;
    target.mTvMyStore = null;
    target.mLlMyStore = null;
    target.mTvMyDate = null;
    target.mLlMyDate = null;
    target.mTvMyPayhistory = null;
    target.mLlMyPayhistory = null;
    target.mTvMyEquipment = null;
    target.mLlMyEquipment = null;
    target.mLlMySetting = null;
  }
}
