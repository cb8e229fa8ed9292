/*
 * Connects PayResultActivity's view fields to the views in its layout and sends taps on two of
 * them to the activity's click handler. bind finds each required view in the source by resource
 * id, casts it to the field's type and stores it on the target. unbind clears the same seven
 * fields. bind must run before the activity reads any of these fields.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the field when the id is not in the
        // source, so every id used here must exist in the layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_payresult_tip, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_payresult_tip, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_payresult_money, "field 'mTvPayresultMoney'");
        target.mTvPayresultMoney = finder.castView(view, R.id.tv_payresult_money, "field 'mTvPayresultMoney'");
        view = finder.findRequiredView(source, R.id.img_pay_type, "field 'mImgPayType'");
        target.mImgPayType = finder.castView(view, R.id.img_pay_type, "field 'mImgPayType'");
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete'");
        target.mTvComplete = finder.castView(view, R.id.tv_complete, "field 'mTvComplete'");
        view = finder.findRequiredView(source, R.id.tv_look_service, "field 'mTvLookService' and method 'onClik'");
        target.mTvLookService = finder.castView(view, R.id.tv_look_service, "field 'mTvLookService'");
        // The view just stored also gets a debouncing listener, which ignores a tap that comes
        // right after another. Both clickable views share onClik, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        // The local variable is reused for the next lookup, so the previous listener has to be
        // attached before this reassignment.
        view = finder.findRequiredView(source, R.id.btn_pay_complete, "field 'mBtnPayComplete' and method 'onClik'");
        target.mBtnPayComplete = finder.castView(view, R.id.btn_pay_complete, "field 'mBtnPayComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are reset; the listeners set in bind are left on the views.
        target.mTitleBar = null;
        target.mTvName = null;
        target.mTvPayresultMoney = null;
        target.mImgPayType = null;
        target.mTvComplete = null;
        target.mTvLookService = null;
        target.mBtnPayComplete = null;
    }
}
