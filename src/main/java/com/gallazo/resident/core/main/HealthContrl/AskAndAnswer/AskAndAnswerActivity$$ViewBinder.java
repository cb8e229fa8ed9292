/*
 * Binds AskAndAnswerActivity's title bar field to the required title_bar view and clears it on
 * unbind. No click handlers are wired here; the activity sets its own in initTitleBar.
 */
package com.gallazo.resident.core.main.HealthContrl.AskAndAnswer;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class AskAndAnswerActivity$$ViewBinder<T extends AskAndAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
