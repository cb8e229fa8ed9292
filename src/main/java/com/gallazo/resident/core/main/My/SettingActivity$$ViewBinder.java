/*
 * Wires the settings screen's layout to its activity. bind looks up each view by resource id and
 * stores five of them in the activity's fields. It routes clicks from six views to the activity's
 * single onClik handler, which tells them apart by view id. unbind only clears the stored fields
 * and leaves the click listeners on the views.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.SwitchButton;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sbt_switch, "field 'mSbtSwitch'");
    target.mSbtSwitch = finder.castView(view, R.id.sbt_switch, "field 'mSbtSwitch'");
    view = finder.findRequiredView(source, R.id.sbt_switch_health, "field 'mSbtSwitchHealth'");
    target.mSbtSwitchHealth = finder.castView(view, R.id.sbt_switch_health, "field 'mSbtSwitchHealth'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    // The quit text is both stored and clickable, so this one lookup serves the field assignment
    // and the listener below.
    view = finder.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit' and method 'onClik'");
    target.mTvQuit = finder.castView(view, R.id.tv_quit, "field 'mTvQuit'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClik
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClik(view);
      }
    });
    // The remaining rows are bound only for clicks; the activity holds no field for any of them.
    view = finder.findRequiredView(source, R.id.rl_messsage_tip, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_health_tip, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_update, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClik(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_to_hospital, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClik(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the five fields are null, so activity code that runs later must not touch them.
    target.mTitleBar = null;
    target.mSbtSwitch = null;
    target.mSbtSwitchHealth = null;
    target.mTvVersion = null;
    target.mTvQuit = null;
  }
}
