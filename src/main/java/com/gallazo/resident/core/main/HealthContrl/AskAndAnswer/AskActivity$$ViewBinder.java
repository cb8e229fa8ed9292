/*
 * Wires AskActivity's views from its layout: bind looks up each required view by id and casts it
 * into its field, and it routes clicks on the ask button through a debouncing listener to onClik.
 * unbind nulls the three fields so the activity no longer holds the views.
 */
package com.gallazo.resident.core.main.HealthContrl.AskAndAnswer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class AskActivity$$ViewBinder<T extends AskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_fill_tip, "field 'mTvFillTip'");
    target.mTvFillTip = finder.castView(view, R.id.tv_fill_tip, "field 'mTvFillTip'");
    view = finder.findRequiredView(source, R.id.et_ask, "field 'mEtAsk'");
    target.mEtAsk = finder.castView(view, R.id.et_ask, "field 'mEtAsk'");
    // The ask button is looked up only to attach the listener and is not stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_ask, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvFillTip = null;
    target.mEtAsk = null;
  }
}
