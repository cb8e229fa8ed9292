/*
 * Binds ServicePackDetailsActivity's ten view fields to the views in its layout and sends taps on
 * the buy button and the nearby image to the activity's onClik. For each id, bind finds the
 * required view in the source, casts it to the field type and assigns it. A missing id or a wrong
 * view type fails with an error that quotes the field. unbind sets all ten fields back to null.
 * Each listener must be attached to the view just found, before the shared local variable is
 * reassigned.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ServicePackDetailsActivity$$ViewBinder<T extends ServicePackDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        // The description names both the field and the method because this one view serves both,
        // so a missing view breaks the click binding as well.
        view = finder.findRequiredView(source, R.id.btn_buy_right_now, "field 'mBtBuyRightNow' and method 'onClik'");
        target.mBtBuyRightNow = finder.castView(view, R.id.btn_buy_right_now, "field 'mBtBuyRightNow'");
        // The debouncing listener ignores a second tap that arrives right after the first, which
        // helps keep a quick double tap from sending two order requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sdv_package_icon, "field 'mSdvPackageIcon'");
        target.mSdvPackageIcon = finder.castView(view, R.id.sdv_package_icon, "field 'mSdvPackageIcon'");
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
        target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
        view = finder.findRequiredView(source, R.id.tv_origial_price, "field 'mTvOrigialPrice'");
        target.mTvOrigialPrice = finder.castView(view, R.id.tv_origial_price, "field 'mTvOrigialPrice'");
        view = finder.findRequiredView(source, R.id.tv_now_price, "field 'mTvNowPrice'");
        target.mTvNowPrice = finder.castView(view, R.id.tv_now_price, "field 'mTvNowPrice'");
        view = finder.findRequiredView(source, R.id.tv_adress, "field 'mTvAdress'");
        target.mTvAdress = finder.castView(view, R.id.tv_adress, "field 'mTvAdress'");
        // Same pattern as the buy button: the view is stored on mImgNear and forwarded to onClik,
        // where its id selects the map branch.
        view = finder.findRequiredView(source, R.id.img_near, "field 'mImgNear' and method 'onClik'");
        target.mImgNear = finder.castView(view, R.id.img_near, "field 'mImgNear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_service_doct, "field 'mTvServiceDoct'");
        target.mTvServiceDoct = finder.castView(view, R.id.tv_service_doct, "field 'mTvServiceDoct'");
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
        target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were assigned; the listeners are not removed.
        target.mTitleBar = null;
        target.mBtBuyRightNow = null;
        target.mSdvPackageIcon = null;
        target.mTvServiceName = null;
        target.mTvOrigialPrice = null;
        target.mTvNowPrice = null;
        target.mTvAdress = null;
        target.mImgNear = null;
        target.mTvServiceDoct = null;
        target.mTvIntro = null;
    }
}
