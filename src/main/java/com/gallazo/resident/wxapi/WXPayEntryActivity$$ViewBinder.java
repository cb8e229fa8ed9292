/*
 * Wires the payment screen's views into the activity's fields and sends taps on that screen to the
 * activity's onClick. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. Three of those views also get a debouncing listener that forwards to
 * target.onClick. unbind clears the same eleven fields so the activity stops holding the views,
 * but the click listeners stay on the views.
 */
package com.gallazo.resident.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * T is bounded by WXPayEntryActivity so this class can assign that activity's package-private
 * fields and call its onClick directly.
 */
public class WXPayEntryActivity$$ViewBinder<T extends com.gallazo.resident.wxapi.WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup, so each cast and each listener that follows a
        // lookup applies to the view just found.
        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted text names the
        // field in that error; castView uses the text again when the view's type does not match
        // the field.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.img_pay_ali, "field 'mImgPayAli'");
        target.mImgPayAli = finder.castView(view, R.id.img_pay_ali, "field 'mImgPayAli'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_pay_ali, "field 'mTvPayAli'");
        target.mTvPayAli = finder.castView(view, R.id.tv_pay_ali, "field 'mTvPayAli'");
        view = finder.findRequiredView(source, R.id.img_check_ali, "field 'mImgCheckAli'");
        target.mImgCheckAli = finder.castView(view, R.id.img_check_ali, "field 'mImgCheckAli'");
        // The description names both the field and onClick because this one view fills a field and
        // also takes clicks.
        view = finder.findRequiredView(source, R.id.ll_pay_ali, "field 'mLlPayAli' and method 'onClick'");
        target.mLlPayAli = finder.castView(view, R.id.ll_pay_ali, "field 'mLlPayAli'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The clicked view is passed on unchanged so onClick can branch on its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_pay_wechat, "field 'mImgPayWechat'");
        target.mImgPayWechat = finder.castView(view, R.id.img_pay_wechat, "field 'mImgPayWechat'");
        view = finder.findRequiredView(source, R.id.tv_pay_wechat, "field 'mTvPayWechat'");
        target.mTvPayWechat = finder.castView(view, R.id.tv_pay_wechat, "field 'mTvPayWechat'");
        view = finder.findRequiredView(source, R.id.img_check_wechat, "field 'mImgCheckWechat'");
        target.mImgCheckWechat = finder.castView(view, R.id.img_check_wechat, "field 'mImgCheckWechat'");
        view = finder.findRequiredView(source, R.id.ll_pay_wechat, "field 'mLlPayWechat' and method 'onClick'");
        target.mLlPayWechat = finder.castView(view, R.id.ll_pay_wechat, "field 'mLlPayWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
        target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, and a field added to bind needs a matching line
        // so the activity does not keep a view after unbinding.
        target.mTitleBar = null;
        target.mImgPayAli = null;
        target.mTvPrice = null;
        target.mTvPayAli = null;
        target.mImgCheckAli = null;
        target.mLlPayAli = null;
        target.mImgPayWechat = null;
        target.mTvPayWechat = null;
        target.mImgCheckWechat = null;
        target.mLlPayWechat = null;
        target.mBtnPay = null;
    }
}
