/*
 * Connects each annotated view field of XinLiTestDetailActivity to its view in the layout: bind
 * looks up the eight views by id in source and casts each one to its field's type. unbind sets
 * those same fields back to null so the activity no longer holds the views.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

// Generated code from Butter Knife. Do not modify!
public class XinLiTestDetailActivity$$ViewBinder<T extends XinLiTestDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not found in source, so every
    // view listed here must exist in the detail layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_xinlitest_detail_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_xinlitest_detail_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.sdv_item_xinliceshi_img, "field 'mIvIamge'");
    target.mIvIamge = finder.castView(view, R.id.sdv_item_xinliceshi_img, "field 'mIvIamge'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_xinlitest_detail_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_xinlitest_detail_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_shangci, "field 'mTvLastNum'");
    target.mTvLastNum = finder.castView(view, R.id.tv_xinlitest_shangci, "field 'mTvLastNum'");
    view = finder.findRequiredView(source, R.id.tv_xinlitest_detail_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.tv_xinlitest_detail_next, "field 'mTvNext'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind assigned; any later use of them in the activity sees
    // null.
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvIamge = null;
    target.mTvPeople = null;
    target.mTvNumber = null;
    target.mTvLastNum = null;
    target.mTvNext = null;
  }
}
