/*
 * Binds and releases the view fields of RandomVisitDetailActivity. bind looks up each layout id in
 * the source through ButterKnife's Finder and casts the view into the target field of the same
 * description. unbind sets every one of those fields back to null. The two methods cover the same
 * 32 fields: the doctor header, the visit date and result, and four measurement groups that
 * showDataUI in the activity fills. bind has to run before the activity reads any of these fields,
 * and after unbind any read of them yields null.
 */
package com.gallazo.resident.core.main.HealthContrl.RandomVisit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * Binder for RandomVisitDetailActivity or any subclass of it, so the same field assignments work
 * for a subtype target.
 */
public class RandomVisitDetailActivity$$ViewBinder<T extends RandomVisitDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which throws with the quoted field description
   * when the id is missing from the source. castView then throws with the same description when
   * the found view does not match the field type, so one missing or mistyped id stops the whole
   * bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is stored into its field
    // straight after it is found.
    View view;
    // The title bar's back area is the view that initTitleBar in the activity wires to finish the
    // screen.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // Image view that initDoctorInfo fills from the doctor's icon URI, or sets to the default head
    // background when there is no icon.
    view = finder.findRequiredView(source, R.id.sdv_random_visit, "field 'mSdvRandomVisit'");
    target.mSdvRandomVisit = finder.castView(view, R.id.sdv_random_visit, "field 'mSdvRandomVisit'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // Visit date text, which showDataUI fills from the record's ctime.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_visit_result, "field 'mTvVisitResult'");
    target.mTvVisitResult = finder.castView(view, R.id.tv_visit_result, "field 'mTvVisitResult'");
    // The next seven views form the group that showDataUI fills from the bloodPressure part of the
    // detail.
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueya_type, "field 'mTvXYType'");
    target.mTvXYType = finder.castView(view, R.id.tv_signed_suifang_xueya_type, "field 'mTvXYType'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueya, "field 'mTvXYValue'");
    target.mTvXYValue = finder.castView(view, R.id.tv_signed_suifang_xueya, "field 'mTvXYValue'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xinlv, "field 'mTvXYXinLv'");
    target.mTvXYXinLv = finder.castView(view, R.id.tv_signed_suifang_xinlv, "field 'mTvXYXinLv'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueyazhidao, "field 'mTvXYZhiDao'");
    target.mTvXYZhiDao = finder.castView(view, R.id.tv_signed_suifang_xueyazhidao, "field 'mTvXYZhiDao'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueyalaiyuan, "field 'mTvXYFrom'");
    target.mTvXYFrom = finder.castView(view, R.id.tv_signed_suifang_xueyalaiyuan, "field 'mTvXYFrom'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xueyadate, "field 'mTvXYDate'");
    target.mTvXYDate = finder.castView(view, R.id.tv_signed_suifang_xueyadate, "field 'mTvXYDate'");
    // Container of that group; showDataUI shows or hides it as a whole, depending on whether
    // blood-pressure data is present.
    view = finder.findRequiredView(source, R.id.rl_signed_suifang_xueya, "field 'mRlXueYa'");
    target.mRlXueYa = finder.castView(view, R.id.rl_signed_suifang_xueya, "field 'mRlXueYa'");
    // The next six views form the group that showDataUI fills from fastingBloodGlucose, ending
    // with its container.
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_type, "field 'mTvKFType'");
    target.mTvKFType = finder.castView(view, R.id.tv_signed_suifang_kongfu_type, "field 'mTvKFType'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu, "field 'mTvKFValue'");
    target.mTvKFValue = finder.castView(view, R.id.tv_signed_suifang_kongfu, "field 'mTvKFValue'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_zhidao, "field 'mTvKFZhiDao'");
    target.mTvKFZhiDao = finder.castView(view, R.id.tv_signed_suifang_kongfu_zhidao, "field 'mTvKFZhiDao'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_laiyuan, "field 'mTvKFFrom'");
    target.mTvKFFrom = finder.castView(view, R.id.tv_signed_suifang_kongfu_laiyuan, "field 'mTvKFFrom'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_kongfu_date, "field 'mTvKFDate'");
    target.mTvKFDate = finder.castView(view, R.id.tv_signed_suifang_kongfu_date, "field 'mTvKFDate'");
    view = finder.findRequiredView(source, R.id.rl_signed_suifang_kongfu, "field 'mRlKongFu'");
    target.mRlKongFu = finder.castView(view, R.id.rl_signed_suifang_kongfu, "field 'mRlKongFu'");
    // The next six views form the group that showDataUI fills from postprandialBloodSugar, ending
    // with its container.
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_type, "field 'mTvCHType'");
    target.mTvCHType = finder.castView(view, R.id.tv_signed_suifang_canhou_type, "field 'mTvCHType'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou, "field 'mTvCHValue'");
    target.mTvCHValue = finder.castView(view, R.id.tv_signed_suifang_canhou, "field 'mTvCHValue'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_zhidao, "field 'mTvCHZhiDao'");
    target.mTvCHZhiDao = finder.castView(view, R.id.tv_signed_suifang_canhou_zhidao, "field 'mTvCHZhiDao'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_laiyuan, "field 'mTvCHFrom'");
    target.mTvCHFrom = finder.castView(view, R.id.tv_signed_suifang_canhou_laiyuan, "field 'mTvCHFrom'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_canhou_date, "field 'mTvCHDate'");
    target.mTvCHDate = finder.castView(view, R.id.tv_signed_suifang_canhou_date, "field 'mTvCHDate'");
    view = finder.findRequiredView(source, R.id.rl_signed_suifang_canhou, "field 'mRlCanHou'");
    target.mRlCanHou = finder.castView(view, R.id.rl_signed_suifang_canhou, "field 'mRlCanHou'");
    // The next six views form the group that showDataUI fills from bloodOxygen, ending with its
    // container.
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_type, "field 'mTvXYLType'");
    target.mTvXYLType = finder.castView(view, R.id.tv_signed_suifang_xyl_type, "field 'mTvXYLType'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl, "field 'mTvXYLValue'");
    target.mTvXYLValue = finder.castView(view, R.id.tv_signed_suifang_xyl, "field 'mTvXYLValue'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_zhidao, "field 'mTvXYLZhiDao'");
    target.mTvXYLZhiDao = finder.castView(view, R.id.tv_signed_suifang_xyl_zhidao, "field 'mTvXYLZhiDao'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_laiyuan, "field 'mTvXYLFrom'");
    target.mTvXYLFrom = finder.castView(view, R.id.tv_signed_suifang_xyl_laiyuan, "field 'mTvXYLFrom'");
    view = finder.findRequiredView(source, R.id.tv_signed_suifang_xyl_date, "field 'mTvXYLDate'");
    target.mTvXYLDate = finder.castView(view, R.id.tv_signed_suifang_xyl_date, "field 'mTvXYLDate'");
    view = finder.findRequiredView(source, R.id.rl_signed_suifang_xueyang, "field 'mRlXueYang'");
    target.mRlXueYang = finder.castView(view, R.id.rl_signed_suifang_xueyang, "field 'mRlXueYang'");
  }

  /**
   * Clears the same 32 fields that bind set, so the target no longer holds any of the views. Code
   * that runs after this and reads a field gets null.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mSdvRandomVisit = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvAddress = null;
    target.mTvDate = null;
    target.mTvVisitResult = null;
    target.mTvXYType = null;
    target.mTvXYValue = null;
    target.mTvXYXinLv = null;
    target.mTvXYZhiDao = null;
    target.mTvXYFrom = null;
    target.mTvXYDate = null;
    target.mRlXueYa = null;
    target.mTvKFType = null;
    target.mTvKFValue = null;
    target.mTvKFZhiDao = null;
    target.mTvKFFrom = null;
    target.mTvKFDate = null;
    target.mRlKongFu = null;
    target.mTvCHType = null;
    target.mTvCHValue = null;
    target.mTvCHZhiDao = null;
    target.mTvCHFrom = null;
    target.mTvCHDate = null;
    target.mRlCanHou = null;
    target.mTvXYLType = null;
    target.mTvXYLValue = null;
    target.mTvXYLZhiDao = null;
    target.mTvXYLFrom = null;
    target.mTvXYLDate = null;
    target.mRlXueYang = null;
  }
}
