/*
 * Lets the signed-in resident ask their doctor for an appointment. Opening the screen loads the
 * doctor's profile for the stored appUserId and shows it, plus the resident's own name, phone,
 * birth date and sex from preferences. The select-time row opens a date dialog, and only a future
 * pick is kept in selecTime. The complete button checks that a time and a reason are given, then
 * posts the reservation. Error 540 from either request clears the signing state, posts
 * DoctorUpdateEvent and closes the screen; 541 on submit reloads the profile through
 * getDoctorInfo1.
 */
package com.gallazo.resident.core.main.DrService;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.AppUserBean;
import com.gallazo.resident.bean.DateBean;
import com.gallazo.resident.bean.DoctorInfoBean;
import com.gallazo.resident.core.login.LoginHelper;
import com.gallazo.resident.event.DoctorUpdateEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.FrescoUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.timewheel.TimeSelectDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class IWantDateActivity extends BaseActivity {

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
    @Bind(R.id.tv_date_time)
    TextView mTvTime;
    @Bind(R.id.ll_select_time)
    LinearLayout mLlSelectTime;
    @Bind(R.id.rl_select_time)
    RelativeLayout mRlSelectTime;
    @Bind(R.id.tv_resident_name)
    TextView mTvResidentName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.et_date_reason)
    EditText mEtDateReason;
    @Bind(R.id.tv_complete)
    TextView mTvComplete;

    /**
     * Set by showInfo from the loaded profile and sent as doctorAppUserId; it stays null until the
     * profile request succeeds.
     */
    private String doctor_appuserid;
    /**
     * Refreshed at each confirm, and used only to reject picks that are not in the future.
     */
    private long currentTime;
    /**
     * Milliseconds of the last accepted pick, sent as reservationDate; it is 0 until a pick is
     * accepted.
     */
    private long selecTime;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_want_date;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        // getDoctorInfo1 builds the same URL from the same preference key.
        String doctor_detail_url = "https://backend.example/doctor/resident/" + PreferencesUtils.getString(mContext,"appUserId") + "/get";
        ResidentApplication.manger.requestGet(DoctorIntroActivity1.class, doctor_detail_url, null, DoctorInfoBean.class, new XinGsonHttpCallBack<DoctorInfoBean>() {
            @Override
            public void onSuccess(DoctorInfoBean bean, String back) {
                // Only the detail part of the response is used.
                AppUserBean detail = bean.detail;
                showInfo(detail);
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // This branch also signals other listeners through DoctorUpdateEvent before the
                // screen closes; any other error code only shows the server's message.
                if (errno == 540){
                    PreferencesUtils.putBoolean(mContext,"issign",false);
                    LoginHelper.deleteDoctorInfo(mContext);
                    UIUtils.showShortToast("医生已与您解约");
                    BusProvider.getBus().post(new DoctorUpdateEvent());
                    IWantDateActivity.this.finish();
                }else {
                    UIUtils.showShortToast(errormsg);
                }
            }
        });

    }

    /**
     * Fills the doctor card from the response and the resident block from preferences. An empty
     * doctor text field keeps its layout text, and a missing avatar shows the placeholder drawable
     * instead.
     */
    private void showInfo(AppUserBean bean) {
        String doctor_icoimage = bean.icoImage;
        String doctor_name = bean.userName;
        String doctor_position =  bean.doctor.position;
        String doctor_department =  bean.doctor.department;
        String doctor_hospital =  bean.doctor.community.name;
        // Stored for the submit request, which reads it later.
        doctor_appuserid = bean.appUserId;

        //头像
        if (doctor_icoimage != null && !TextUtils.isEmpty(doctor_icoimage)) {
            FrescoUtil.showResizeImage(doctor_icoimage, 100, 100, mSdvHeander);
        }else {
            mSdvHeander.setBackgroundResource(R.drawable.ic_header_placeholder);
        }
        //姓名
        if (doctor_name != null && !TextUtils.isEmpty(doctor_name)) {
            mTvName.setText(doctor_name);
        }
        //职位
        if (doctor_position != null && !TextUtils.isEmpty(doctor_position)) {
            mTvJob.setText(doctor_position);
        }
        //科室
        if (doctor_department != null && !TextUtils.isEmpty(doctor_department)) {
            mTvOffice.setText(doctor_department);
        }
        //医院名称
        if (doctor_hospital != null && !TextUtils.isEmpty(doctor_hospital)) {
            mTvHospital.setText(doctor_hospital);
        }

        //个人就诊信息
        mTvResidentName.setText(PreferencesUtils.getString(mContext,"userName"));
        mTvPhone.setText(PreferencesUtils.getString(mContext,"mobilePhone"));
        // The birth date is shown as formatted text, and submit parses that text back with
        // DateUtils.stringToTime, so both DateUtils calls must agree on the format.
        mTvBirth.setText(DateUtils.timeToString(PreferencesUtils.getLong(mContext,"birthDay")));
        // The stored userSex is compared with two fixed identifiers that submit maps back from the
        // label. Any other value leaves mTvSex as it was.
        if (PreferencesUtils.getString(mContext,"userSex").equals("d5639310-683f-11e7-a274-02004c4f4f50")){
            mTvSex.setText("男");
        }else if (PreferencesUtils.getString(mContext,"userSex").equals("eb478d0d-683f-11e7-a274-02004c4f4f50")){
            mTvSex.setText("女");
        }

    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_complete, R.id.ll_select_time})
    public void onClik(View view){
        switch (view.getId()){
            case R.id.tv_complete:
                Map<String, Object> params = new HashMap<>();
                // While the time label still reads 选择预约时间, nothing has been accepted, so no
                // request is sent.
                if (mTvTime.getText().toString().equals("选择预约时间")){
                    UIUtils.showShortToast("请选择预约时间");
                }else {
                    // reservationDate goes in before the reason check; if the reason is empty, the
                    // map is dropped and only a toast is shown.
                    params.put("reservationDate",selecTime);
                    if (!TextUtils.isEmpty(mEtDateReason.getText().toString())){
                        params.put("residentsAppUserId",PreferencesUtils.getString(mContext,"appUserId"));//服务对象应用户
                        params.put("doctorAppUserId", doctor_appuserid);//医生id
                        params.put("userName",mTvResidentName.getText().toString());//预约人姓名
                        params.put("userPhone",mTvPhone.getText().toString());//预约人手机号
                        // The label is turned back into the identifier it was shown from. Any
                        // other label text sends no userSex key.
                        if (mTvSex.getText().toString().equals("男")){
                            params.put("userSex","d5639310-683f-11e7-a274-02004c4f4f50");
                        }else if (mTvSex.getText().toString().equals("女")){
                            params.put("userSex","eb478d0d-683f-11e7-a274-02004c4f4f50");
                        }
                        params.put("birthDay",DateUtils.stringToTime(mTvBirth.getText().toString()));
                        params.put("reservationReason",mEtDateReason.getText().toString());

                        // On success the confirmation screen opens and this one closes, so a
                        // second submit cannot follow.
                        ResidentApplication.manger.requestPost(IWantDateActivity.class,
                                "https://backend.example/reservation/apply",
                                params,
                                DateBean.class,
                                new XinJsonBodyHttpCallBack<DateBean>() {
                                    @Override
                                    public void success(DateBean bean, String response) {
                                        UIUtils.openActivity(mContext,DateCompleteActivity.class);
                                        IWantDateActivity.this.finish();
                                    }

                                    @Override
                                    public void failed(int errno, String errormsg) {
                                        if (errno == 540){
                                            PreferencesUtils.putBoolean(mContext,"issign",false);
                                            LoginHelper.deleteDoctorInfo(mContext);
                                            UIUtils.showShortToast("医生已与您解约");
                                            BusProvider.getBus().post(new DoctorUpdateEvent());
                                            IWantDateActivity.this.finish();
                                        }else if (errno == 541){
                                            getDoctorInfo1();
                                        }else {
                                            UIUtils.showShortToast(errormsg);
                                        }

                                    }
                                });
                    }else {
                        UIUtils.showShortToast("请输入就诊原因");
                    }
                }
                break;
            case R.id.ll_select_time:
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // The dialog's years run from the current year to 2050, and it starts from the
                // calendar DateUtils returns for offset 1.
                final TimeSelectDialog dialog = new TimeSelectDialog(this, 5, currentYear, 2050, DateUtils.getTomorowOrYestoryCalender(1));
                dialog.setBeforeConfirmListener(new TimeSelectDialog.BeforeConfirmListener() {
                    @Override
                    public void onConfirmClick(String calendar) {
                        // The last three characters hold the part-of-day suffix, compared after
                        // trim, and the rest is parsed as the date. For X + " 上午", sbString is X
                        // and apm is " 上午".
                        String sbString = calendar.substring(0, calendar.length() - 3);
                        String apm = calendar.substring(calendar.length() - 3);
                        currentTime = Calendar.getInstance().getTimeInMillis();
                        // a refused (past) date leaves the earlier choice in selecTime, as on the label
                        long picked = DateUtils.stringToTime(sbString);
                        // A pick equal to currentTime matches neither branch, so it is neither
                        // stored nor reported.
                        if (picked>currentTime){
                            selecTime = picked;
                            if (apm.trim().equals("上午")){
                                // 上午 adds 3,600,000 ms (1 h) to the parsed date; 下午 adds
                                // 3600*13*1000 = 46,800,000 ms (13 h).
                                selecTime = selecTime + 3600*1000;
                            }else if (apm.trim().equals("下午")){
                                selecTime = selecTime + 3600*13*1000;
                            }
                            // The dismiss listener is set only after an accepted pick, so the time
                            // label changes only for a future date. Each click builds a new
                            // dialog, so a refused pick leaves no listener behind.
                            dialog.setDialogDismissListener(new TimeSelectDialog.DialogDismissListener() {
                                @Override
                                public void onTimeSelect(String time) {
                                    mTvTime.setText(time);
                                }
                            });
                        }else if (picked < currentTime){
                            UIUtils.showShortToast("无法为您预约当天及以前的日期");
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Fetches the profile again after error 541. If it names a doctor, the old doctor data is
     * cleared before the new detail is stored through setSignDocIdCommuId, other screens are told,
     * and this screen closes. If the detail or doctorId is null, nothing happens.
     */
    private void getDoctorInfo1() {
        String doctor_detail_url = "https://backend.example/doctor/resident/" + PreferencesUtils.getString(mContext,"appUserId") + "/get";
        ResidentApplication.manger.requestGet(DoctorIntroActivity1.class, doctor_detail_url, null, DoctorInfoBean.class, new XinGsonHttpCallBack<DoctorInfoBean>() {
            @Override
            public void onSuccess(DoctorInfoBean bean, String back) {
                if (bean.detail != null && bean.detail.doctor.doctorId != null ) {
                    PreferencesUtils.putBoolean(mContext,"issign",false);
                    LoginHelper.deleteDoctorInfo(mContext);
                    LoginHelper.setSignDocIdCommuId(mContext, bean.detail);
                    UIUtils.showShortToast("您的签约医生已变更");
                    BusProvider.getBus().post(new DoctorUpdateEvent());
                    IWantDateActivity.this.finish();
                }
            }
            @Override
            public void onFail(int errno, String errormsg) {
                    // The failure path only shows the server message, and the screen stays open.
                    UIUtils.showShortToast(errormsg);
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
