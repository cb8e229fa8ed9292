/*
 * Binds XinLiTestResultActivity's title text and result list by id. It routes clicks on the
 * confirm view to the activity's OnClick method. unbind nulls the two fields but leaves the click
 * listener on the view.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

// Generated code from Butter Knife. Do not modify!
public class XinLiTestResultActivity$$ViewBinder<T extends XinLiTestResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xinlitest_result_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_xinlitest_result_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_xinlitest_result, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv_xinlitest_result, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_result_ok, "method 'OnClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls OnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLv = null;
  }
}
