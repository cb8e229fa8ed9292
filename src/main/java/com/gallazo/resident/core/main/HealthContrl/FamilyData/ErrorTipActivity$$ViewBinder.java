/*
 * Binds the reminder screen's title bar and its three switches (pressure, sugar, oxygen) into
 * ErrorTipActivity fields, casting each found view to its field type. It attaches no listeners;
 * the activity sets the switch listeners itself after loading data. unbind nulls the four fields.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.SwitchButton;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ErrorTipActivity$$ViewBinder<T extends ErrorTipActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must exist in the layout; otherwise findRequiredView fails with a message naming
        // the quoted field.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.sbt_pressure, "field 'mSbtPressure'");
        target.mSbtPressure = finder.castView(view, R.id.sbt_pressure, "field 'mSbtPressure'");
        view = finder.findRequiredView(source, R.id.sbt_blood_suger, "field 'mSbtBloodSuger'");
        target.mSbtBloodSuger = finder.castView(view, R.id.sbt_blood_suger, "field 'mSbtBloodSuger'");
        view = finder.findRequiredView(source, R.id.sbt_blood_oxygen, "field 'mSbtBloodOxygen'");
        target.mSbtBloodOxygen = finder.castView(view, R.id.sbt_blood_oxygen, "field 'mSbtBloodOxygen'");
    }

    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.mSbtPressure = null;
        target.mSbtBloodSuger = null;
        target.mSbtBloodOxygen = null;
    }
}
