/*
 * Binds the payment detail screen's views into PayDetailActivity. bind looks up each view by
 * resource id in the given source and casts it to the type of the matching field. unbind clears
 * the same fields again. The fields hold valid views only between a bind call and the following
 * unbind call, so the activity must not touch them outside that window.
 */
package com.gallazo.resident.core.main.My.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * T is bounded by PayDetailActivity, so the same binder also accepts subclasses that inherit these
 * package-visible fields.
 */
public class PayDetailActivity$$ViewBinder<T extends PayDetailActivity> implements
        ButterKnife.ViewBinder<T> {
    /**
     * Fills all eighteen fields of the target in one pass. If any id is absent from source, a
     * lookup fails and the binding stops there, leaving later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is needed only between its find
        // and its cast.
        View view;
        // findRequiredView throws when source has no view with this id. The quoted text names the
        // field in that error, so it must change with the field name.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView checks that the found view really is a TitleBar, and reports a mismatch under
        // the same field description instead of a bare ClassCastException.
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");

        view = (View) finder.findRequiredView(source, R.id.img_pay_detali, "field 'mImgPayDetali'");
        // The one ImageView; every other lookup after the title bar is cast to TextView, so
        // changing a widget type in the layout means changing both the cast here and the field's
        // declared type.
        target.mImgPayDetali = (ImageView) finder.castView(view, R.id.img_pay_detali, "field 'mImgPayDetali'");

        view = (View) finder.findRequiredView(source, R.id.tv_real_money, "field 'mTvRealMoney'");
        target.mTvRealMoney = (TextView) finder.castView(view, R.id.tv_real_money, "field 'mTvRealMoney'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_method, "field 'mTvPayMethod'");
        target.mTvPayMethod = (TextView) finder.castView(view, R.id.tv_pay_method, "field 'mTvPayMethod'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_type_up, "field 'mTvPayTypeUp'");
        target.mTvPayTypeUp = (TextView) finder.castView(view, R.id.tv_pay_type_up, "field 'mTvPayTypeUp'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_method_real, "field 'mTvPayMethodReal'");
        target.mTvPayMethodReal = (TextView) finder.castView(view, R.id.tv_pay_method_real, "field 'mTvPayMethodReal'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
        target.mTvPayTime = (TextView) finder.castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_time_real, "field 'mTvPayTimeReal'");
        target.mTvPayTimeReal = (TextView) finder.castView(view, R.id.tv_pay_time_real, "field 'mTvPayTimeReal'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_explain, "field 'mTvPayExplain'");
        target.mTvPayExplain = (TextView) finder.castView(view, R.id.tv_pay_explain, "field 'mTvPayExplain'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_explain_real, "field 'mTvPayExplainReal'");
        target.mTvPayExplainReal = (TextView) finder.castView(view, R.id.tv_pay_explain_real, "field 'mTvPayExplainReal'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
        target.mTvPayType = (TextView) finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_type_real, "field 'mTvPayTypeReal'");
        target.mTvPayTypeReal = (TextView) finder.castView(view, R.id.tv_pay_type_real, "field 'mTvPayTypeReal'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_code, "field 'mTvPayCode'");
        target.mTvPayCode = (TextView) finder.castView(view, R.id.tv_pay_code, "field 'mTvPayCode'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_code_real, "field 'mTvPayCodeReal'");
        target.mTvPayCodeReal = (TextView) finder.castView(view, R.id.tv_pay_code_real, "field 'mTvPayCodeReal'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_buy_time, "field 'mTvPayBuyTime'");
        target.mTvPayBuyTime = (TextView) finder.castView(view, R.id.tv_pay_buy_time, "field 'mTvPayBuyTime'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_buy_time_real, "field 'mTvPayBuyTimeReal'");
        target.mTvPayBuyTimeReal = (TextView) finder.castView(view, R.id.tv_pay_buy_time_real, "field 'mTvPayBuyTimeReal'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_servicebage, "field 'mTvPayServicebage'");
        target.mTvPayServicebage = (TextView) finder.castView(view, R.id.tv_pay_servicebage, "field 'mTvPayServicebage'");

        view = (View) finder.findRequiredView(source, R.id.tv_pay_servicebage_real, "field 'mTvPayServicebageReal'");
        target.mTvPayServicebageReal = (TextView) finder.castView(view, R.id.tv_pay_servicebage_real, "field 'mTvPayServicebageReal'");
    }

    /**
     * Sets to null every field that bind assigned, so the activity stops referring to the view
     * tree. A field added to bind must also be added here, or it keeps holding its view after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mImgPayDetali = null;
        target.mTvRealMoney = null;
        target.mTvPayMethod = null;
        target.mTvPayTypeUp = null;
        target.mTvPayMethodReal = null;
        target.mTvPayTime = null;
        target.mTvPayTimeReal = null;
        target.mTvPayExplain = null;
        target.mTvPayExplainReal = null;
        target.mTvPayType = null;
        target.mTvPayTypeReal = null;
        target.mTvPayCode = null;
        target.mTvPayCodeReal = null;
        target.mTvPayBuyTime = null;
        target.mTvPayBuyTimeReal = null;
        target.mTvPayServicebage = null;
        target.mTvPayServicebageReal = null;
    }
}
