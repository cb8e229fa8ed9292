/*
 * Shows a confirmation screen with a doctor's portrait, name, title, department and hospital, all
 * read from stored preferences rather than from the intent. initView fills those views, wires the
 * title bar's back area and styles the look link as underlined text. onClik then either opens
 * MyDateActivity on top of this screen, or posts a GoDrServiceEvent on the shared bus and closes
 * the screen.
 */
package com.gallazo.resident.core.main.DrService;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.GoDrServiceEvent;
import com.gallazo.resident.core.main.My.MyDateActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.FrescoUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class DateCompleteActivity extends BaseActivity{
    /**
     * These fields are left non-private because the generated ViewBinder assigns them directly;
     * they are null before bind and after unbind.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_heander)
    SimpleDraweeView mSdvHeander;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_office)
    TextView mTvOffice;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.rl_want_date)
    RelativeLayout mRlWantDate;
    @Bind(R.id.tv_date_complete_tip)
    TextView mTvDateCompleteTip;
    @Bind(R.id.img_complete)
    ImageView mImgComplete;
    @Bind(R.id.tv_complete)
    TextView mTvComplete;
    @Bind(R.id.tv_look_date)
    TextView mTvLookDate;
    @Bind(R.id.btn_date_complete)
    Button mBtnDateComplete;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_date_complete;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initInfro();
        // setFlags replaces every paint flag with anti-aliasing alone, so it must run before the
        // next line, which ORs in the underline; in the reverse order the underline would be
        // wiped.
        mTvLookDate.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //去除锯齿
        mTvLookDate.getPaint().setFlags(mTvLookDate.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    private void initInfro() {
        // Each key is read on its own, and null and empty values are both handled below.
        String doctor_icoimage= PreferencesUtils.getString(mContext,"doctor_icoimage");
        String doctor_name=PreferencesUtils.getString(mContext,"doctor_name");
        String doctor_position=PreferencesUtils.getString(mContext,"doctor_position");//职称
        String doctor_department=PreferencesUtils.getString(mContext,"doctor_department");
        String doctor_hospital=PreferencesUtils.getString(mContext,"doctor_hospital");
        // With no image URL the placeholder drawable is set as the background; otherwise Fresco
        // loads the URL resized to 100 by 100.
        if (doctor_icoimage==null||TextUtils.isEmpty(doctor_icoimage)){
            mSdvHeander.setBackgroundResource(R.drawable.ic_header_placeholder);
        }else {
            FrescoUtil.showResizeImage(doctor_icoimage,100,100,mSdvHeander);
        }
        // A null or empty name leaves whatever text the layout gave mTvName; the three blocks
        // below follow the same rule.
        if (doctor_name==null){
        }else {
            if (!TextUtils.isEmpty(doctor_name)){
                mTvName.setText(doctor_name);
            }
        }
        if (doctor_position==null){
        }else {
            if (!TextUtils.isEmpty(doctor_position)){
                mTvJob.setText(doctor_position);
            }
        }
        if (doctor_department==null){
        }else {
            if (!TextUtils.isEmpty(doctor_department)){
                // The department value goes to mTvOffice and the position value to mTvJob, so key
                // names and view names do not match one to one.
                mTvOffice.setText(doctor_department);
            }
        }
        if (doctor_hospital==null){
        }else {
            if (!TextUtils.isEmpty(doctor_hospital)){
                mTvHospital.setText(doctor_hospital);
            }
        }

    }

    private void initTitleBar() {
        // The back area only finishes this activity and posts no event, unlike the complete
        // button.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick({R.id.tv_look_date, R.id.btn_date_complete})
    public void onClik(View view){
        // Any other view id matches no case and does nothing.
        switch (view.getId()){
            case R.id.tv_look_date:
                // This activity is not finished here, so it stays in the back stack beneath
                // MyDateActivity.
                UIUtils.openActivity(mContext,MyDateActivity.class);
                break;
            case R.id.btn_date_complete:
                // The event is posted before finish is called, which is the only difference from
                // leaving through the back arrow.
                BusProvider.getBus().post(new GoDrServiceEvent());
                finish();
                break;
        }
    }
}
