/*
 * Wires DateCompleteActivity's view fields and click handlers to its inflated layout for
 * ButterKnife. bind looks up each id under source, casts the view to the field's declared type and
 * stores it on target. It then attaches debouncing listeners to the two clickable views, so both
 * route into the same onClik method. unbind is meant to follow bind and only clears the fields
 * again.
 */
package com.gallazo.resident.core.main.DrService;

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

public class DateCompleteActivity$$ViewBinder<T extends DateCompleteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; only the last two lookups keep using it
        // after the cast, to attach listeners.
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing
        // under source. A layout lacking any of these twelve ids therefore stops binding at that
        // point instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView checks the found view against the field's declared type; here the view with id
        // title_bar must be a TitleBar.
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.sdv_heander, "field 'mSdvHeander'");
        target.mSdvHeander = finder.castView(view, R.id.sdv_heander, "field 'mSdvHeander'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_office, "field 'mTvOffice'");
        target.mTvOffice = finder.castView(view, R.id.tv_office, "field 'mTvOffice'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
        target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
        target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
        view = finder.findRequiredView(source, R.id.rl_want_date, "field 'mRlWantDate'");
        target.mRlWantDate = finder.castView(view, R.id.rl_want_date, "field 'mRlWantDate'");
        view = finder.findRequiredView(source, R.id.tv_date_complete_tip, "field 'mTvDateCompleteTip'");
        target.mTvDateCompleteTip = finder.castView(view, R.id.tv_date_complete_tip, "field 'mTvDateCompleteTip'");
        view = finder.findRequiredView(source, R.id.img_complete, "field 'mImgComplete'");
        target.mImgComplete = finder.castView(view, R.id.img_complete, "field 'mImgComplete'");
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete'");
        target.mTvComplete = finder.castView(view, R.id.tv_complete, "field 'mTvComplete'");
        view = finder.findRequiredView(source, R.id.tv_look_date, "field 'mTvLookDate' and method 'onClik'");
        target.mTvLookDate = finder.castView(view, R.id.tv_look_date, "field 'mTvLookDate'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap runs onClik only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
        // Same handler as tv_look_date; onClik tells the two views apart by their ids.
        view = finder.findRequiredView(source, R.id.btn_date_complete, "field 'mBtnDateComplete' and method 'onClik'");
        target.mBtnDateComplete = finder.castView(view, R.id.btn_date_complete, "field 'mBtnDateComplete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClik(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.mTitleBar = null;
        target.mSdvHeander = null;
        target.mTvName = null;
        target.mTvOffice = null;
        target.mTvJob = null;
        target.mTvHospital = null;
        target.mRlWantDate = null;
        target.mTvDateCompleteTip = null;
        target.mImgComplete = null;
        target.mTvComplete = null;
        target.mTvLookDate = null;
        target.mBtnDateComplete = null;
    }
}
