/*
 * Looks up PositionActivity's title bar and three text views by resource id and stores them on the
 * activity. If any id is missing from the source, the lookup fails with an error naming the quoted
 * field. unbind nulls the same four fields. No click listeners are attached here; the activity
 * wires its own back area.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PositionActivity$$ViewBinder<T extends PositionActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
        target.mTvHospital = finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references means the activity no longer holds its views once it is torn
        // down.
        target.mTitleBar = null;
        target.mTvHospital = null;
        target.mTvDistance = null;
        target.mTvAddress = null;
    }
}
