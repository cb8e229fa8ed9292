/*
 * Screen with hospital, distance and address text views that are bound but never filled here, so
 * they show whatever the layout provides. initView only makes the title bar's back area close the
 * screen.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PositionActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_position;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
    }

    private void initTitleBar() {
        // mllBackleft is the title bar's left-hand area; tapping it finishes only this activity.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}
