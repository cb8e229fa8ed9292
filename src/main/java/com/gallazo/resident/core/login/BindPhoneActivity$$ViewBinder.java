/*
 * Attaches the views of a BindPhoneActivity layout to the activity's fields, sends four clickable
 * views to its single onClik handler, and clears those fields again on unbind. bind looks up each
 * view by resource id through the finder, casts it into the matching field, and, for click
 * targets, wraps onClik in a debouncing listener. unbind sets the ten assigned fields back to null
 * so the activity holds no view references after it is torn down; it does not detach the click
 * listeners.
 */
package com.gallazo.resident.core.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, when the id is not in the
        // layout, so every id bound here must exist in the inflated view tree.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
        // The single 'view' variable is reused for every lookup, so the listener below must be
        // attached before the next findRequiredView overwrites it.
        view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClik'");
        target.mBtnGetcode = finder.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on get-code
        // does not reach onClik twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // All four click targets call the same method; onClik tells them apart by the view
                // id it receives.
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = finder.findRequiredView(source, R.id.et_identify, "field 'mEtIdentify'");
        target.mEtIdentify = finder.castView(view, R.id.et_identify, "field 'mEtIdentify'");
        view = finder.findRequiredView(source, R.id.img_register_check, "field 'mImgRegisterCheck'");
        target.mImgRegisterCheck = finder.castView(view, R.id.img_register_check, "field 'mImgRegisterCheck'");
        view = finder.findRequiredView(source, R.id.tv_article, "field 'mTvArticle'");
        target.mTvArticle = finder.castView(view, R.id.tv_article, "field 'mTvArticle'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClik'");
        target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_password_see, "field 'mPasswordSee' and method 'onClik'");
        target.mPasswordSee = finder.castView(view, R.id.iv_password_see, "field 'mPasswordSee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClik(p0);
            }
        });
        // ll_register_check is looked up only for its click listener and is never stored in a
        // field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_register_check, "method 'onClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClik(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields assigned in bind are cleared here; the listeners on the views are left
        // in place.
        target.mTitleBar = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mBtnGetcode = null;
        target.mEtPassword = null;
        target.mEtIdentify = null;
        target.mImgRegisterCheck = null;
        target.mTvArticle = null;
        target.mBtnNext = null;
        target.mPasswordSee = null;
    }
}
