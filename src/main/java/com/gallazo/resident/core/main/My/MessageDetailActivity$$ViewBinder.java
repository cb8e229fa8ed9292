/*
 * Looks up the four views of a MessageDetailActivity by id, assigns them to its fields, and nulls
 * the same fields in unbind. Each lookup is required, so bind fails if the layout lacks any of
 * these ids.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // No listeners are set here; the activity wires its title-bar clicks itself in initTitle.
    view = finder.findRequiredView(source, R.id.tv_mymessage_detail_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_mymessage_detail_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_mymessage_detail_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_mymessage_detail_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_mymessage_detail_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_mymessage_detail_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvContent = null;
  }
}
