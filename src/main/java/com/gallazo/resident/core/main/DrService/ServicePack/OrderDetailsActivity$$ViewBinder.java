/*
 * Generated ButterKnife binder for OrderDetailsActivity. bind looks up each required view in
 * source by id, casts it to the type of the matching field and stores it in the target. It also
 * routes clicks on the action button and the location icon to target.OnClick. unbind sets every
 * bound field back to null; the click listeners attached during bind stay on their views.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView casts the found view to the declared field type, so a layout widget of another
    // class fails here at bind time rather than at first use.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sdv_order_details_img, "field 'mSdvHeader'");
    target.mSdvHeader = finder.castView(view, R.id.sdv_order_details_img, "field 'mSdvHeader'");
    view = finder.findRequiredView(source, R.id.iv_order_details_hasduihuan, "field 'mIvHas'");
    target.mIvHas = finder.castView(view, R.id.iv_order_details_hasduihuan, "field 'mIvHas'");
    view = finder.findRequiredView(source, R.id.tv_order_details_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_order_details_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_details_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_order_details_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_order_details_money, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_order_details_money, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
    view = finder.findRequiredView(source, R.id.tv_service_doctor, "field 'mTvDoctor'");
    target.mTvDoctor = finder.castView(view, R.id.tv_service_doctor, "field 'mTvDoctor'");
    view = finder.findRequiredView(source, R.id.tv_service_intro, "field 'mTvServiceIntro'");
    target.mTvServiceIntro = finder.castView(view, R.id.tv_service_intro, "field 'mTvServiceIntro'");
    view = finder.findRequiredView(source, R.id.tv_order_details_bianhao, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.tv_order_details_bianhao, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_details_zhuangtai, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_details_zhuangtai, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_details_xiadantime, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_details_xiadantime, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'mTvPayTypeTitle'");
    target.mTvPayTypeTitle = finder.castView(view, R.id.tv_paytype, "field 'mTvPayTypeTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_details_zhifufangshi, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_order_details_zhifufangshi, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_order_details_duihuantime, "field 'mTvOrderExchangeTime'");
    target.mTvOrderExchangeTime = finder.castView(view, R.id.tv_order_details_duihuantime, "field 'mTvOrderExchangeTime'");
    view = finder.findRequiredView(source, R.id.tv_exchange_status, "field 'mTvOrderExchange'");
    target.mTvOrderExchange = finder.castView(view, R.id.tv_exchange_status, "field 'mTvOrderExchange'");
    view = finder.findRequiredView(source, R.id.rl_exchange, "field 'mRlExchange'");
    target.mRlExchange = finder.castView(view, R.id.rl_exchange, "field 'mRlExchange'");
    // The description names both the field and the method, because this one view is stored in a
    // field and also wired to OnClick.
    view = finder.findRequiredView(source, R.id.bt_order_details_duihuan, "field 'mBtOrderDetailsDuihuan' and method 'OnClick'");
    target.mBtOrderDetailsDuihuan = finder.castView(view, R.id.bt_order_details_duihuan, "field 'mBtOrderDetailsDuihuan'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // rapid repeated taps call OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so that OnClick can switch on its id between the two bound
        // ids.
        target.OnClick(p0);
      }
    });
    // The location icon has only a click binding and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.img_location, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only fields are nulled here; the anonymous listeners created in bind still hold target.
    target.mTitleBar = null;
    target.mSdvHeader = null;
    target.mIvHas = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mTvHospital = null;
    target.mTvDoctor = null;
    target.mTvServiceIntro = null;
    target.mTvOrderCode = null;
    target.mTvOrderStatus = null;
    target.mTvOrderTime = null;
    target.mTvPayTypeTitle = null;
    target.mTvPayType = null;
    target.mTvOrderExchangeTime = null;
    target.mTvOrderExchange = null;
    target.mRlExchange = null;
    target.mBtOrderDetailsDuihuan = null;
  }
}
