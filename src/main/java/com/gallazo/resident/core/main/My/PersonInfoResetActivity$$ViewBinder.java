/*
 * Binds PersonInfoResetActivity's fields and clicks to its layout. bind looks up each view by
 * resource id in source, casts it into the matching field of the target, and gives seven views a
 * click listener. Every one of those listeners calls the target's single onClik handler, which
 * tells the views apart by id. unbind clears the twelve field references bind set; it does not
 * touch the listeners. Each lookup is required, so the layout must already hold every listed id
 * when bind runs.
 */
package com.gallazo.resident.core.main.My;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

public class PersonInfoResetActivity$$ViewBinder<T extends com.gallazo.resident.core.main.My.PersonInfoResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView converts the view to the field's declared type, so a layout that lacks an id or
    // uses another widget type fails here rather than later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'");
    target.mTvHeader = finder.castView(view, R.id.tv_header, "field 'mTvHeader'");
    // The description names both the field and the onClik method, so a failed lookup for this id
    // reports both uses of the view.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClik'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth' and method 'onClik'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClik'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idnumber, "field 'mTvIdnumber' and method 'onClik'");
    target.mTvIdnumber = finder.castView(view, R.id.tv_idnumber, "field 'mTvIdnumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // mVIdnumberBellow is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_idnumber_bellow, "field 'mVIdnumberBellow'");
    target.mVIdnumberBellow = view;
    view = finder.findRequiredView(source, R.id.rl_personainfo_reset, "field 'mRlPersonainfoReset'");
    target.mRlPersonainfoReset = finder.castView(view, R.id.rl_personainfo_reset, "field 'mRlPersonainfoReset'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'mTvBindPhone'");
    target.mTvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'mTvBindPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.img_bind_phone, "field 'mIvBindPhone'");
    target.mIvBindPhone = finder.castView(view, R.id.img_bind_phone, "field 'mIvBindPhone'");
    view = finder.findRequiredView(source, R.id.sdv_header, "field 'mSdvHeader' and method 'onClik'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_header, "field 'mSdvHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    // rl_bind_phone and rl_pwd_reset have no field, only a click listener, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pwd_reset, "method 'onClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the target drop its view references; after this, any use of these
    // fields in the target sees null.
    target.mTitleBar = null;
    target.mTvHeader = null;
    target.mTvName = null;
    target.mTvBirth = null;
    target.mTvSex = null;
    target.mTvIdnumber = null;
    target.mVIdnumberBellow = null;
    target.mRlPersonainfoReset = null;
    target.mTvBindPhone = null;
    target.mTvPhone = null;
    target.mIvBindPhone = null;
    target.mSdvHeader = null;
  }
}
