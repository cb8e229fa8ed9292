/*
 * Connects the add-family screen's title bar, label and name input to AddFamilyActivity fields by
 * id, casting each found view to its field type. It attaches no click listeners; the screen wires
 * its title bar in its own code. unbind clears the three fields.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class AddFamilyActivity$$ViewBinder<T extends AddFamilyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with a message naming the quoted field.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_add_family_info, "field 'mTvAddFamilyInfo'");
        target.mTvAddFamilyInfo = finder.castView(view, R.id.tv_add_family_info, "field 'mTvAddFamilyInfo'");
        view = finder.findRequiredView(source, R.id.et_family_info, "field 'mEtFamilyInfo'");
        target.mEtFamilyInfo = finder.castView(view, R.id.et_family_info, "field 'mEtFamilyInfo'");
    }

    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.mTvAddFamilyInfo = null;
        target.mEtFamilyInfo = null;
    }
}
