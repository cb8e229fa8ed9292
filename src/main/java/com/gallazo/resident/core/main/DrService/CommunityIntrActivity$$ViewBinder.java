/*
 * Binds each view field of the community intro screen to the view with the matching id found in a
 * layout source, and clears those fields again. bind looks up one id at a time with
 * findRequiredView, then castView converts the result to the field's type and stores it on the
 * target. unbind sets the same eight fields back to null, so it belongs after bind once the views
 * are no longer needed.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

public class CommunityIntrActivity$$ViewBinder<T extends CommunityIntrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and target receives them; the quoted text names the
   * field, so a lookup that fails can report which field went unbound.
   */
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_intro_name, "field 'mTvIntroName'");
    target.mTvIntroName = finder.castView(view, R.id.tv_intro_name, "field 'mTvIntroName'");
    view = finder.findRequiredView(source, R.id.img_location, "field 'mImgLocation'");
    target.mImgLocation = finder.castView(view, R.id.img_location, "field 'mImgLocation'");
    view = finder.findRequiredView(source, R.id.tv_intro_detail, "field 'mTvIntroDetail'");
    target.mTvIntroDetail = finder.castView(view, R.id.tv_intro_detail, "field 'mTvIntroDetail'");
    view = finder.findRequiredView(source, R.id.ci_phone, "field 'mCiPhone'");
    target.mCiPhone = finder.castView(view, R.id.ci_phone, "field 'mCiPhone'");
    view = finder.findRequiredView(source, R.id.ci_hospital, "field 'mCiHospital'");
    target.mCiHospital = finder.castView(view, R.id.ci_hospital, "field 'mCiHospital'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
    target.mTvOffice = finder.castView(view, R.id.tv_office, "field 'mTvOffice'");
    // The list view is bound the same way as the plain views; the activity later fills it through
    // an adapter.
    view = finder.findRequiredView(source, R.id.lv_community_intro, "field 'mLvCommunityIntro'");
    target.mLvCommunityIntro = finder.castView(view, R.id.lv_community_intro, "field 'mLvCommunityIntro'");
  }

  /**
   * After this the target keeps no reference to its views, and its fields must not be used until
   * bind runs again.
   */
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvIntroName = null;
    target.mImgLocation = null;
    target.mTvIntroDetail = null;
    target.mCiPhone = null;
    target.mCiHospital = null;
    target.mTvOffice = null;
    target.mLvCommunityIntro = null;
  }
}
