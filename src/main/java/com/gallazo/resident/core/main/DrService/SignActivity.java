/*
 * Shows a doctor's profile next to the signed-in resident's stored details and, once the resident
 * has entered a street and a detailed address, posts a signing request. initView fills the screen
 * from the AppUserBean and isSign flag in the launching intent, plus values read from
 * PreferencesUtils. The complete button runs inDentify, which checks both address fields before
 * sign builds and sends the request. On success saveInfo copies the response detail into
 * preferences, the next screen is chosen by isSign, and this activity finishes.
 */
package com.gallazo.resident.core.main.DrService;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.AppUserBean;
import com.gallazo.resident.bean.SignedBeanItem;
import com.gallazo.resident.bean.SingnBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedImageView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class SignActivity extends BaseActivity{
    @Bind(R.id.title_bar)
    TitleBar             mTitleBar;
    @Bind(R.id.sdv_heander)
    SimpleDraweeView     mSdvHeander;
    @Bind(R.id.tv_name)
    TextView             mTvName;
    @Bind(R.id.tv_sign)
    TextView             mTvSign;
    @Bind(R.id.tv_office)
    TextView             mTvOffice;
    @Bind(R.id.tv_job)
    TextView             mTvJob;
    @Bind(R.id.tv_hospital)
    TextView             mTvHospital;
    @Bind(R.id.tv_resident_name)
    TextView             mTvRlName;
    @Bind(R.id.tv_resident_birthday)
    TextView             mTvRlBirth;
    @Bind(R.id.tv_resident_idnumber)
    TextView             mTvRlIdNumber;
    @Bind(R.id.et_street)
    EditText             mEtStreet;
    @Bind(R.id.et_detail)
    EditText             mEtDetail;
    @Bind(R.id.pimg_sex_boy)
    PressedImageView     mImgBoy;
    @Bind(R.id.pimg_sex_girl)
    PressedImageView     mImgGirl;
    @Bind(R.id.rl_complete)
    RelativeLayout        mRlComplete;
    /**
     * The doctor whose profile is shown and who receives the request. It is set in initInfo from
     * the intent extras and read again in sign and its callback.
     */
    private AppUserBean appUserBean;
    /**
     * Chooses where a successful request leads: true opens DoctorIntroActivity, false opens
     * SignFinishActivity.
     */
    private boolean     isSign;
    /**
     * The launching intent's extras, kept so that the success path can add signid to them and
     * forward them to SignFinishActivity.
     */
    private Bundle      extras;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initInfo();
    }

    private void initInfo() {
        // Expects the intent to carry an AppUserBean under "AppUserBean" and a boolean under
        // "isSign". A missing boolean reads as false.
        extras = getIntent().getExtras();
        appUserBean = (AppUserBean) extras.getSerializable("AppUserBean");
        isSign = extras.getBoolean("isSign");
        // Each view is written only when its value is non-empty, so an absent value leaves
        // whatever text the view already had.
        if (appUserBean.icoImage!=null&&!TextUtils.isEmpty(appUserBean.icoImage)) {
            mSdvHeander.setImageURI(Uri.parse(appUserBean.icoImage));
        }
        if (appUserBean.userName!=null&&!TextUtils.isEmpty(appUserBean.userName)) {
            mTvName.setText(appUserBean.userName);
        }
        if (appUserBean.doctor.position!=null&&!TextUtils.isEmpty(appUserBean.doctor.position)) {
            mTvJob.setText(appUserBean.doctor.position);
        }
        if (appUserBean.doctor.department!=null&&!TextUtils.isEmpty(appUserBean.doctor.department)) {
            mTvOffice.setText(appUserBean.doctor.department);
        }
        if (appUserBean.community.name!=null&&!TextUtils.isEmpty(appUserBean.community.name)) {
            mTvHospital.setText(appUserBean.community.name);
        }
        // signedCount is checked only for null, so any value, zero included, is shown after the
        // label.
        if (appUserBean.doctor.signedCount!= null) {
            mTvSign.setText("已签约 "+appUserBean.doctor.signedCount);
        }

        // The resident rows come from preferences rather than the intent. The same keys are read
        // again when sign builds its parameters.
        if (PreferencesUtils.getString(mContext,"userName")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"userName"))) {
            mTvRlName.setText(PreferencesUtils.getString(mContext,"userName"));
        }
        // The birthday is formatted only when the stored long differs from -1, which is treated
        // here as no birthday.
        if (PreferencesUtils.getLong(mContext,"birthDay")!=-1){
            mTvRlBirth.setText(DateUtils.timeToString(PreferencesUtils.getLong(mContext,"birthDay")));
        }
        if (PreferencesUtils.getString(mContext,"idNumber")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"idNumber"))) {
            mTvRlIdNumber.setText(PreferencesUtils.getString(mContext,"idNumber"));
        }
        // At most one sex icon is selected: the first fixed id selects mImgBoy, the second selects
        // mImgGirl, and any other stored value leaves both unselected.
        if (PreferencesUtils.getString(mContext,"userSex")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"userSex"))){
            if (PreferencesUtils.getString(mContext,"userSex").equals("d5639310-683f-11e7-a274-02004c4f4f50")) {
                mImgBoy.setSelected(true);
            }else if (PreferencesUtils.getString(mContext,"userSex").equals("eb478d0d-683f-11e7-a274-02004c4f4f50")) {
                mImgGirl.setSelected(true);
            }
        }

    }

    @OnClick({
            R.id.rl_complete,
    })
    public void onClik(View v) {
        // Only rl_complete is bound in the OnClick list, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.rl_complete:
                inDentify();
                break;

            default:
                break;
        }
    }

    /*验证是否填写完整*/
    private void inDentify() {
        // Street is checked before detail, so when both are empty only the street toast shows.
        // sign runs only when both fields hold text, and text made only of spaces still counts as
        // filled.
        if (TextUtils.isEmpty(mEtStreet.getText().toString())){
            UIUtils.showShortToast(getResources().getString(R.string.tip_sign_street_is_empty));
        }else if (TextUtils.isEmpty(mEtDetail.getText().toString())){
            UIUtils.showShortToast(getResources().getString(R.string.tip_sign_detail_is_empty));
        }else {
            sign();
        }

    }


    private void sign() {
        Map<String, Object> params = new HashMap<>();
        // Most values come from preferences stored earlier; only the doctor id and the two address
        // fields come from this screen.
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("doctorAppUserId", appUserBean.appUserId);
        params.put("userName", PreferencesUtils.getString(mContext,"userName"));
        params.put("userPhone", PreferencesUtils.getString(mContext,"mobilePhone"));
        // When userSex is not stored, it is left out of the map entirely rather than sent empty.
        if (PreferencesUtils.getString(mContext,"userSex")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"userSex"))) {
            params.put("userSex", PreferencesUtils.getString(mContext,"userSex"));
        }
        params.put("idNumber", PreferencesUtils.getString(mContext,"idNumber"));
        params.put("birthDay", PreferencesUtils.getLong(mContext,"birthDay"));
        params.put("streetAddress",mEtStreet.getText().toString());
        params.put("detailedAddress",mEtDetail.getText().toString());
        ResidentApplication.manger.requestPost(SignActivity.class, "http://api.resident-service.example/signed/save", params, SingnBean.class, new XinJsonBodyHttpCallBack<SingnBean>() {
            @Override
            public void success(SingnBean bean, String str) {
                // A response without detail saves nothing and opens nothing, yet the activity
                // still finishes below.
                if (bean.detail!=null) {
                    saveInfo(bean.detail);
                    if (bean.detail.signedId!=null&&!TextUtils.isEmpty(bean.detail.signedId)) {
                        // signid is added to the extras that launched this activity, so
                        // SignFinishActivity also receives the original AppUserBean and isSign.
                        extras.putString("signid",bean.detail.signedId);
                    }
                    // When isSign is true, only the doctor id and an isFrom marker are passed to
                    // DoctorIntroActivity.
                    if (isSign) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("isFrom","SignActivity");
                        mBundle.putString("doctorid",appUserBean.doctor.doctorId);
                        UIUtils.openActivity(mContext, DoctorIntroActivity.class,mBundle);
                    }else {
                        PreferencesUtils.putBoolean(mContext,"issign",true);
                        UIUtils.openActivity(mContext, SignFinishActivity.class,extras);
                    }

                }

                // finish runs after every successful response, so going back from the opened
                // screen does not return to this form.
                finish();
            }

            @Override
            public void failed(int erroeno, String errormsg) {
                // On failure the server's message is shown and the activity stays open, keeping
                // the typed addresses so that the user can retry.
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    /**
     * Copies the signed record into preferences under fixed keys. Name, image, chat user name and
     * app user id come from detail.doctor. Doctor id, position and department come from the nested
     * detail.doctor.doctor. Place values come from detail.community.
     */
    private void saveInfo(SignedBeanItem detail) {
        PreferencesUtils.putBoolean(mContext, "issign", true);
        PreferencesUtils.putString(mContext, "signedId", detail.signedId);
        PreferencesUtils.putString(mContext, "communityId", detail.community.communityId);
        PreferencesUtils.putString(mContext, "doctor_huanxin_username", detail.doctor.easemobUserName);
        PreferencesUtils.putString(mContext, "doctorid",detail.doctor.doctor.doctorId);
        PreferencesUtils.putString(mContext, "doctor_appuserid", detail.doctor.appUserId);
        PreferencesUtils.putString(mContext, "doctor_name", detail.doctor.userName);
        PreferencesUtils.putString(mContext, "doctor_icoimage", detail.doctor.icoImage);
        PreferencesUtils.putString(mContext, "doctor_position", detail.doctor.doctor.position);
        PreferencesUtils.putString(mContext, "doctor_department", detail.doctor.doctor.department);
        PreferencesUtils.putString(mContext, "doctor_hospital", detail.community.hospital);
        PreferencesUtils.putString(mContext, "cityid", detail.community.cityId);
        PreferencesUtils.putString(mContext, "cityiname", detail.community.cityName);
        PreferencesUtils.putString(mContext, "communityname", detail.community.name);
    }


    private void initTitleBar() {
        // The title bar's back control closes the form without sending anything.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
