/*
 * Shows and edits a family member's abnormal-reading reminders for blood pressure, blood sugar and
 * blood oxygen. initView reads the member id from the intent and fetches the current settings. The
 * success callback stores the reminder record id and sets each switch from its "1"/"0" value. Only
 * then does it attach change listeners. After that, each toggle posts one update holding the
 * record id, the member id and just the changed field.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.TipStatusBean;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.SwitchButton;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 家庭数据-家庭成员-异常提醒
 */
public class ErrorTipActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sbt_pressure)
    SwitchButton mSbtPressure;
    @Bind(R.id.sbt_blood_suger)
    SwitchButton mSbtBloodSuger;
    @Bind(R.id.sbt_blood_oxygen)
    SwitchButton mSbtBloodOxygen;
    private Bundle extras;
    private String familyMemberId;
    /**
     * Assigned in the fetch callback before any listener is attached, and sent with every update
     * request.
     */
    private String abnormalReminderId;
    /**
     * Shared between the three listeners; whichever switch changed last writes it just before its
     * request is built.
     */
    private String status;
    private String residentsAppUserId;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_error_tip;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        isCancel=false;
        extras = getIntent().getExtras();
        familyMemberId=extras.getString("familyMemberId");
        getTipStatus();
    }

    private void intiSwitchButton() {
        setStatus(mSbtBloodOxygen,"bloodOxygen");
        setStatus(mSbtPressure,"bloodPressure");
        setStatus(mSbtBloodSuger,"bloodSugar");

    }
    //设置开关状态
    private void setStatus(SwitchButton sb,final String param) {
        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    status="1";
                }else{
                    status="0";
                }
                Map<String,Object> map=new HashMap<String,Object>();
                map.put("abnormalReminderId",abnormalReminderId);
                map.put("familyMemberId",familyMemberId);
                map.put(param,status);
                ResidentApplication.manger.requestPost(ErrorTipActivity.class, "https://api.familyhealth.example/abnormal/reminder/update", map, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean baseBean, String back) {

                    }
                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showLongToast(errormsg);
                    }
                });
            }
        });

    }

    //获取异常提醒的详情
    private void getTipStatus() {
        // The member id is placed in the path, so member "42" gives .../abnormal/reminder/42/get.
        String url="https://api.familyhealth.example/abnormal/reminder/" + familyMemberId + "/get";
        ResidentApplication.manger.requestGet(ErrorTipActivity.class,url,null, TipStatusBean.class, new XinGsonHttpCallBack<TipStatusBean>() {
            @Override
            public void onSuccess(TipStatusBean tipStatusBean, String back) {
                abnormalReminderId=tipStatusBean.detail.abnormalReminderId;
                isTip(tipStatusBean.detail.bloodPressure,mSbtPressure);
                isTip(tipStatusBean.detail.bloodSugar,mSbtBloodSuger);
                isTip(tipStatusBean.detail.bloodOxygen,mSbtBloodOxygen);
                // Listeners attach only after all three switches hold the fetched values.
                intiSwitchButton();
            }

            // On failure the message is shown; no listener is ever attached, so the switches keep
            // their layout defaults and toggling them sends nothing.
            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    /**
     * Only "1" and "0" change the switch; any other string leaves it as it was. equals is called
     * on the value, so the response must include each of the three fields.
     */
    private void isTip(String status,SwitchButton sb) {
        if (status.equals("1")){
            sb.setChecked(true);
        }else if (status.equals("0")){
            sb.setChecked(false);
        }
    }

    /**
     * Only the back button is wired; the title bar's right action gets no listener on this screen.
     */
    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
