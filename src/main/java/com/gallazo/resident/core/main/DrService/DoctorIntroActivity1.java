/*
 * Shows a doctor's profile, fetched from the server by the id passed in the launching Intent, and
 * lets the resident sign with that doctor, chat with a doctor online, or book a visit. initView
 * reads the "doctorid" and "isFrom" extras. Depending on the calling screen and stored
 * preferences, it either shows a my-doctor panel in place of the sign row or relabels the sign
 * button. initData issues the GET request, whose callback stores the user record in detail and
 * fills the text views. The online chat path first checks runtime permissions, and a BreakOffEvent
 * on the event bus closes the screen.
 */
package com.gallazo.resident.core.main.DrService;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.AppUserBean;
import com.gallazo.resident.bean.DoctorInfoBean;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.gallazo.resident.event.BreakOffEvent;
import com.gallazo.resident.huanxin.ui.ChatActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.FrescoUtil;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the outcome of the chat
 * permission request to onPermissionsGranted or onPermissionsDenied.
 */
public class DoctorIntroActivity1 extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_heander)
    SimpleDraweeView mSdvHeander;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.tv_office)
    TextView mTvOffice;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.v_intro_bellow)
    View mVIntroBellow;
    @Bind(R.id.tv_personal_intro)
    TextView mTvPersonalIntro;
    @Bind(R.id.ll_online_ask)
    LinearLayout mLlOnlineAsk;
    @Bind(R.id.ll_wante_date)
    LinearLayout mLlWanteDate;
    @Bind(R.id.rl_sign)
    RelativeLayout mRlSign;
    @Bind(R.id.ll_docinfo_mydoctor)
    LinearLayout mLlMydoctor;
    /**
     * Id of the doctor being shown. It builds the request URL and is compared with the stored
     * "doctorid" preference to decide whether this is the resident's own doctor.
     */
    private String doctorid;
    /**
     * Name of the launching screen, taken from the "isFrom" extra; it decides which footer the
     * screen shows.
     */
    private String isFrom;
    /**
     * User record from the last successful fetch. It is null until the request returns and is
     * passed to SignActivity when the sign row is clicked.
     */
    private AppUserBean detail;
    @Bind(R.id.tv_sign_now)
    TextView mTvSignNow;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_doctor_intro;
    }


    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        Bundle bundle = getIntent().getExtras();
        // An empty or absent extra leaves doctorid unset rather than storing an empty string.
        if (bundle.getString("doctorid") != null && !TextUtils.isEmpty(bundle.getString("doctorid"))) {
            doctorid = bundle.getString("doctorid");
        }
        if (bundle.getString("isFrom") != null && !TextUtils.isEmpty(bundle.getString("isFrom"))) {
            isFrom = bundle.getString("isFrom");
            // For these six callers the doctor is treated as the resident's own doctor, so the
            // my-doctor panel replaces the sign row without comparing ids. Any caller name not
            // listed here or below leaves the layout as inflated.
            if (isFrom.equals("HomePageFragment") || isFrom.equals("DrServiceFragment") || isFrom.equals("SignActivity") || isFrom.equals("SignOverActivity") || isFrom.equals("LoginActivity") || isFrom.equals("PerfectPersonalInfoActivity")) {
                //我的医生状态页面
                showMydoctor();
            } else if (isFrom.equals("SelectDocActivity")) {
                //1、选择的是我的医生
                //2、选择的是未签约医生，
                if (doctorid.equals(PreferencesUtils.getString(mContext, "doctorid"))) {
                    // The picked doctor matches the stored "doctorid" preference, meaning the
                    // resident chose the doctor they already have.
                    showMydoctor();
                } else {
                    // A different doctor picked while "issign" is true relabels the button to
                    // "改约"; if not yet signed, the button keeps its layout text.
                    if (PreferencesUtils.getBoolean(mContext, "issign")) {
                        mTvSignNow.setText("改约");
                    }
                }
            }
        }


    }

    /**
     * 显示我的医生
     */
    private void showMydoctor() {
        // The panel and the sign row are shown as alternatives, and hiding rl_sign also removes
        // its click target.
        mLlMydoctor.setVisibility(View.VISIBLE);
        mRlSign.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getDoctorInfo();
    }

    /**
     * 获取医生详情
     */
    private void getDoctorInfo() {
        // The doctor passed as the doctorid extra.
        String url = "https://api.clinic-portal.example/doctor/" + doctorid + "/get";
        // On success the parsed DoctorInfoBean drives the display. On failure only a toast with
        // the server message appears, and the views keep their layout text.
        ResidentApplication.manger.requestGet(DoctorIntroActivity1.class, url, null, DoctorInfoBean.class, new XinGsonHttpCallBack<DoctorInfoBean>() {
            @Override
            public void onSuccess(DoctorInfoBean bean, String jsonback) {
                // detail is stored before the views are filled so that a later click on the sign
                // row can forward it.
                detail = bean.detail;
                showDocInfo(bean);
            }

            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showShortToast(errormsg);
            }
        });
    }

    /**
     * 显示医生信息
     */
    private void showDocInfo(DoctorInfoBean bean) {
        // A non-empty icon URL is loaded resized to 100 by 100; otherwise the placeholder drawable
        // is set as the background. The text fields below are each written only when non-empty, so
        // a missing value leaves the layout's default text.
        if (bean.detail.icoImage != null && !TextUtils.isEmpty(bean.detail.icoImage)) {
            FrescoUtil.showResizeImage(bean.detail.icoImage, 100, 100, mSdvHeander);
        } else {
            mSdvHeander.setBackgroundResource(R.drawable.ic_header_placeholder);
        }
        if (bean.detail.userName != null && !TextUtils.isEmpty(bean.detail.userName)) {
            mTvName.setText(bean.detail.userName);
        }
        if (bean.detail.doctor.department != null && !TextUtils.isEmpty(bean.detail.doctor.department)) {
            mTvOffice.setText(bean.detail.doctor.department);
        }
        if (bean.detail.doctor.position != null && !TextUtils.isEmpty(bean.detail.doctor.position)) {
            mTvJob.setText(bean.detail.doctor.position);
        }
        // A null signedCount is shown as zero, e.g. "已签约 0", while a count of 12 gives "已签约 12".
        if (bean.detail.doctor.signedCount != null) {
            mTvSign.setText("已签约 " + bean.detail.doctor.signedCount);
        } else {
            mTvSign.setText("已签约 " + 0);
        }
        if (bean.detail.description != null && !TextUtils.isEmpty(bean.detail.description)) {
            mTvPersonalIntro.setText(bean.detail.description);
        }
        if (bean.detail.community.hospital != null && !TextUtils.isEmpty(bean.detail.community.hospital)) {
            mTvHospital.setText(bean.detail.community.hospital);
        }
    }


    @OnClick({R.id.ll_online_ask, R.id.ll_wante_date, R.id.rl_sign})
    public void onClik(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_sign:
                // Profile completeness is checked only when "issign" is false, so an
                // already-signed resident skips it. The profile is incomplete when userName,
                // userSex or idNumber is empty or birthDay is stored as -1. In that case the
                // dialog's confirm opens PersonInfoResetActivity, and the return keeps this screen
                // open.
                if (!PreferencesUtils.getBoolean(mContext, "issign")) {
                    //判断个人信息是否完整
                    if ((PreferencesUtils.getString(mContext, "userName") == null) || TextUtils.isEmpty(PreferencesUtils.getString(mContext, "userName")) ||
                            (PreferencesUtils.getString(mContext, "userSex") == null) || TextUtils.isEmpty(PreferencesUtils.getString(mContext, "userSex")) ||
                            PreferencesUtils.getLong(mContext, "birthDay") == -1 ||
                            (PreferencesUtils.getString(mContext, "idNumber")) == null || TextUtils.isEmpty(PreferencesUtils.getString(mContext, "idNumber"))) {
                        DialogUtils.showOkDialog(mContext, "温馨提示", "个人信息不完整，不能签约家庭医生，请完善个人信息！", "确定", new DialogCallBack() {
                            @Override
                            public void confirm() {
                                UIUtils.openActivity(mContext, PersonInfoResetActivity.class);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        return;
                    }
                }
                // SignActivity receives the current signed flag and the fetched record, and this
                // screen then finishes.
                bundle.putBoolean("isSign", PreferencesUtils.getBoolean(mContext, "issign"));
                bundle.putSerializable("AppUserBean", detail);
                UIUtils.openActivity(mContext, SignActivity.class, bundle);
                finish();
                break;
            case R.id.ll_online_ask:
                // All four permissions must already be held to open chat directly. Otherwise they
                // are requested with code 8 and a rationale, and the result comes back through
                // onRequestPermissionsResult.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    // Already have permission, do the thing
                    String toUserName = PreferencesUtils.getString(mContext, "doctor_huanxin_username");
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("userId", toUserName);
                    UIUtils.openActivity(mContext, ChatActivity.class, bundle3);
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions((Activity) mContext, "在线咨询需要获取相关权限", 8, perms);
                }
                break;
            case R.id.ll_wante_date:
                UIUtils.openActivity(mContext, IWantDateActivity.class);
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The back arrow just finishes; the right-hand text opens BreakOffActivity.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightText(getString(R.string.break_off));
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, BreakOffActivity.class);
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        // Returning true marks this screen as needing the event bus, which the @Subscribe method
        // below depends on to receive BreakOffEvent.
        return true;
    }

    @Subscribe
    public void breakOffEvent(BreakOffEvent event) {
        // Any posted BreakOffEvent closes this profile screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions needs the raw result passed to it so it can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

        // Repeats the direct chat launch. The request code is not checked because code 8 is the
        // only permission request this screen makes.
        String toUserName = PreferencesUtils.getString(mContext, "doctor_huanxin_username");
        Bundle bundle3 = new Bundle();
        bundle3.putString("userId", toUserName);
        UIUtils.openActivity(mContext, ChatActivity.class, bundle3);
    }

    /**
     * A denial does nothing, so the user stays on this screen without any message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }
}
