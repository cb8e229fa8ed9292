/*
 * Shows a confirmation screen after signing, with a doctor card filled from values stored in
 * preferences and four clickable exits. Each click first does any click-specific navigation or
 * GoDrServiceEvent post. It then posts a SignOverEvent on the shared bus and closes the screen.
 * The system back key does nothing, so the title bar's back control and these clicks are the ways
 * out.
 */
package com.gallazo.resident.core.main.DrService;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.GoDrServiceEvent;
import com.gallazo.resident.event.SignOverEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SignOverActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_hello)
    TextView mTvHello;
    @Bind(R.id.btn_fill_heanthrecord)
    Button mBtnFillHeanthrecord;

    private Bundle extras;
    private String doctorid;
    private Integer signedNumber;
    private String doctorname;
    private String department;
    private String position;
    private String icoImage;
    private String hospital;
    private String communityname;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_sign_over;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        doctorname = PreferencesUtils.getString(mContext, "doctor_name");
        department = PreferencesUtils.getString(mContext, "doctor_department");
        position = PreferencesUtils.getString(mContext, "doctor_position");
        icoImage = PreferencesUtils.getString(mContext, "doctor_icoimage");
        hospital = PreferencesUtils.getString(mContext, "doctor_hospital");
        communityname = PreferencesUtils.getString(mContext, "communityname");

        // Each view keeps its layout text unless its stored value is non-empty. The null check
        // runs before TextUtils.isEmpty, which already treats null as empty.
        if (doctorname != null && !TextUtils.isEmpty(doctorname)) {
            mTvName.setText(doctorname);
        }
        if (communityname != null && !TextUtils.isEmpty(communityname)) {
            mTvHospital.setText(communityname);
        }

        // The job line appears only when both parts are present, joined by a slash: department "A"
        // and position "B" give "A/B". If either part is empty, the line keeps its layout text.
        if (department != null && !TextUtils.isEmpty(department) && position != null && !TextUtils.isEmpty(position)) {
            mTvJob.setText(department + "/" + position);
        }

        // A stored image string is parsed as a URI for the drawee to load. Without one, the
        // placeholder is set as the background rather than as the image.
        if (icoImage != null && !TextUtils.isEmpty(icoImage)) {
            mSdvHeader.setImageURI(Uri.parse(icoImage));
        } else {
            mSdvHeader.setBackgroundResource(R.drawable.ic_header_placeholder);
        }
    }

    @OnClick({R.id.ll_want_date, R.id.ll_mydoctor, R.id.btn_fill_heanthrecord, R.id.ll_doc_service})
    public void onClik(View view) {
        switch (view.getId()) {
            case R.id.ll_doc_service:
                BusProvider.getBus().post(new GoDrServiceEvent());
                break;
            case R.id.ll_want_date:
                UIUtils.openActivity(mContext, IWantDateActivity.class);
                break;
            // Besides opening the doctor page with the stored doctorid and an isFrom marker, this
            // case also posts GoDrServiceEvent.
            case R.id.ll_mydoctor:
                Bundle bundle = new Bundle();
                bundle.putString("isFrom", "SignOverActivity");
                bundle.putString("doctorid", PreferencesUtils.getString(mContext, "doctorid"));
                UIUtils.openActivity(mContext, DoctorIntroActivity.class, bundle);
                BusProvider.getBus().post(new GoDrServiceEvent());
                break;
        }
        // This runs after every case. The fill-health-record button has no case of its own, so its
        // click only posts this event and closes the screen.
        BusProvider.getBus().post(new SignOverEvent());
        finish();

    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The empty body keeps the screen open when the system back key is pressed.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
