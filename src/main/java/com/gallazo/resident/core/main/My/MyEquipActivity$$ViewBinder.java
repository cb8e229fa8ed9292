/*
 * On bind, finds two required views by id in the source: the title bar goes to mTitleBar and the
 * equipment list goes to mLvMyEquipment. findRequiredView fails with the quoted field name if
 * either id is missing. unbind sets both fields back to null.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import com.gallazo.resident.R;

public class MyEquipActivity$$ViewBinder<T extends com.gallazo.resident.core.main.My.MyEquipActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.lv_my_equipment, "field 'mLvMyEquipment'");
    target.mLvMyEquipment = finder.castView(view, R.id.lv_my_equipment, "field 'mLvMyEquipment'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mLvMyEquipment = null;
  }
}
