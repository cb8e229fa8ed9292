/*
 * Wires HealthControlFragment to its layout. bind finds each view by id in the source, then casts
 * and stores nine of them in the fragment's fields. It gives eight views a click listener that
 * passes the clicked view to the fragment's single onClik handler, which branches on the view's
 * id. unbind clears the nine fields but leaves the listeners on the views.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.HTitleBar;

public class HealthControlFragment$$ViewBinder<T extends com.gallazo.resident.core.main.HealthContrl.HealthControlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (HTitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_community, "field 'mIvCommunity'");
    target.mIvCommunity = (ImageView) finder.castView(view, R.id.iv_community, "field 'mIvCommunity'");
    // The error text names both the field and the method because this view is stored and also gets
    // a click listener.
    view = finder.findRequiredView(source, R.id.rl_date_look, "field 'mRlDateLook' and method 'onClik'");
    target.mRlDateLook = (RelativeLayout) finder.castView(view, R.id.rl_date_look, "field 'mRlDateLook'");
    // DebouncingOnClickListener drops a click that arrives right after another such click, so a
    // fast double tap on a tile reaches onClik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_family_data, "field 'mRlFamilyData' and method 'onClik'");
    target.mRlFamilyData = (RelativeLayout) finder.castView(view, R.id.rl_family_data, "field 'mRlFamilyData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_look_history, "field 'mRlLookHistory' and method 'onClik'");
    target.mRlLookHistory = (RelativeLayout) finder.castView(view, R.id.rl_look_history, "field 'mRlLookHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visit_history, "field 'mRlVisitHistory' and method 'onClik'");
    target.mRlVisitHistory = (RelativeLayout) finder.castView(view, R.id.rl_visit_history, "field 'mRlVisitHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_control_bus, "field 'mRlControlBus' and method 'onClik'");
    target.mRlControlBus = (RelativeLayout) finder.castView(view, R.id.rl_control_bus, "field 'mRlControlBus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mind_test, "field 'mRlMindTest' and method 'onClik'");
    target.mRlMindTest = (RelativeLayout) finder.castView(view, R.id.rl_mind_test, "field 'mRlMindTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_healthy_controler, "field 'mRlHealthyControler' and method 'onClik'");
    target.mRlHealthyControler = (RelativeLayout) finder.castView(view, R.id.rl_healthy_controler, "field 'mRlHealthyControler'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
    // rl_health_report has no field in the fragment. It is looked up only to attach the listener,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_health_report, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClik(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mIvCommunity = null;
    target.mRlDateLook = null;
    target.mRlFamilyData = null;
    target.mRlLookHistory = null;
    target.mRlVisitHistory = null;
    target.mRlControlBus = null;
    target.mRlMindTest = null;
    target.mRlHealthyControler = null;
  }
}
