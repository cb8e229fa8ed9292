/*
 * Connects the add-member screen's views to AddFaimlyMemberActivity fields and sends two clicks to
 * its onClik method. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. unbind clears the same eight fields, so the activity holds no view
 * references after unbinding.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.PressedImageView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class AddFaimlyMemberActivity$$ViewBinder<T extends AddFaimlyMemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id used here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_bind_now_phone, "field 'mTvBindNowPhone'");
        target.mTvBindNowPhone = finder.castView(view, R.id.tv_bind_now_phone, "field 'mTvBindNowPhone'");
        view = finder.findRequiredView(source, R.id.pimg_now_phone, "field 'mPimgNowPhone' and method 'onClik'");
        target.mPimgNowPhone = finder.castView(view, R.id.pimg_now_phone, "field 'mPimgNowPhone'");
        // The phone toggle and the get-code button share one handler. The debouncing listener
        // ignores further clicks on debounced views until the main thread has handled the first,
        // so a quick double tap reaches onClik once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClik(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_now_phone, "field 'mTvNowPhone'");
        target.mTvNowPhone = finder.castView(view, R.id.tv_now_phone, "field 'mTvNowPhone'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
        view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onClik'");
        target.mBtnGetcode = finder.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClik(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_code_status, "field 'mTvCodeStatus'");
        target.mTvCodeStatus = finder.castView(view, R.id.tv_code_status, "field 'mTvCodeStatus'");
    }

    /**
     * Must clear every field that bind assigns; a field left out here would keep holding its view
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.mTvBindNowPhone = null;
        target.mPimgNowPhone = null;
        target.mTvNowPhone = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mBtnGetcode = null;
        target.mTvCodeStatus = null;
    }
}
