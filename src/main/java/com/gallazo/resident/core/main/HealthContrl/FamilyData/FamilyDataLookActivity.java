/*
 * Shows one family member's latest health readings and opens a detail screen for each kind of
 * reading. initView reads the member's ids and name from the launching intent and sets up the
 * title bar. initData builds a request from residentsAppUserId, so it must run after initView. On
 * success, showDate fills five sections: blood pressure, fasting glucose, postprandial glucose,
 * blood oxygen and sleep. Each section is shown only when its latest record exists, and each value
 * is marked as low, high, normal or abnormal using the thresholds in the same response. Tapping a
 * section passes the same user id on to its detail screen.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.DateLookBean;
import com.gallazo.resident.core.main.HealthContrl.BloodOxygenDataActivity;
import com.gallazo.resident.core.main.HealthContrl.BloodSugerDataActivity;
import com.gallazo.resident.core.main.HealthContrl.PressureDataActivity;
import com.gallazo.resident.core.main.HealthContrl.SleepDateActivity;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * 家人数据查看
 */
public class FamilyDataLookActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_pressure_type)
    TextView mTvPressureType;
    @Bind(R.id.tv_pressure)
    TextView mTvPressure;
    @Bind(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    @Bind(R.id.tv_previous_pressure)
    TextView mTvPreviousPressure;
    @Bind(R.id.tv_pressure_advice_real)
    TextView mTvPressureAdviceReal;
    @Bind(R.id.tv_pressure_advice)
    TextView mTvPressureAdvice;
    @Bind(R.id.tv_pessuere_highest_real)
    TextView mTvPessuerHighes;
    @Bind(R.id.tv_heart_rate_highest_real)
    TextView mTvHeartRateHighestReal;
    @Bind(R.id.tv_pressure_lowest_real)
    TextView mTvPressureLowestReal;
    @Bind(R.id.tv_heart_rate_lowest_real)
    TextView mTvHeartRateLowestReal;
    /**
     * Container for the whole blood pressure block; showDate toggles its visibility depending on
     * whether a latest reading exists.
     */
    @Bind(R.id.ll_pressure)
    LinearLayout mLlPressure;
    @Bind(R.id.tv_empty_blood_suger_type)
    TextView mTvEmptyBloodSugerType;
    @Bind(R.id.tv_empty_blood_suger)
    TextView mTvEmptyBloodSuger;
    @Bind(R.id.tv_empty_blood_suger_previous)
    TextView mTvEmptyBloodSugerPrevious;
    @Bind(R.id.tv_empty_blood_suger_advice)
    TextView mTvEmptyBloodSugerAdvice;
    @Bind(R.id.tv_empty_highest_real)
    TextView mTvEmptyHighestReal;
    @Bind(R.id.tv_empty_lowest_real)
    TextView mTvEmptyLowestReal;
    @Bind(R.id.ll_empty_suger)
    LinearLayout mLlEmptySuger;
    @Bind(R.id.tv_after_suger_type)
    TextView mTvAfterSugerType;
    @Bind(R.id.tv_after_suger)
    TextView mTvAfterSuger;
    @Bind(R.id.tv_after_suger_previous)
    TextView mTvAfterSugerPrevious;
    @Bind(R.id.tv_after_suger_advice)
    TextView mTvAfterSugerAdvice;
    @Bind(R.id.tv_after_higheast_real)
    TextView mTvAfterHigheastReal;
    @Bind(R.id.tv_after_lowhest_real)
    TextView mTvAfterLowhestReal;
    @Bind(R.id.ll_after_suger)
    LinearLayout mLlAfterSuger;
    @Bind(R.id.tv_blood_oxyge_type)
    TextView mTvBloodOxygeType;
    @Bind(R.id.tv_blood_oxyge)
    TextView mTvBloodOxyge;
    @Bind(R.id.tv_blood_oxyge_previous)
    TextView mTvBloodOxygePrevious;
    @Bind(R.id.tv_blood_oxygen_advice)
    TextView mTvBloodOxygenAdvice;
    @Bind(R.id.tv_blood_oxyge_highest_real)
    TextView mTvBloodOxygeHighestReal;
    @Bind(R.id.tv_blood_oxyge_lowest_real)
    TextView mTvBloodOxygeLowestReal;
    @Bind(R.id.ll_blood_oxygen)
    LinearLayout mLlBloodOxygen;
    @Bind(R.id.ll_sleep)
    LinearLayout mLlsleep;
    @Bind(R.id.tv_sleep_stoptime)
    TextView mTvStopTime;
    @Bind(R.id.tv_sleep_score)
    TextView mTvScore;
    @Bind(R.id.tv_sleep_previous)
    TextView mTvPreviouScore;
    @Bind(R.id.tv_sleep_totaltime)
    TextView mTvTotalTime;
    @Bind(R.id.tv_sleep_leavetime)
    TextView mTvLeaveTime;
    /**
     * Holds the deep-sleep time despite its name; its neighbour mTvSmallTime holds the light-sleep
     * time.
     */
    @Bind(R.id.tv_sleep_highest_real)
    TextView mTvLongTime;
    @Bind(R.id.tv_sleep_lowest_real)
    TextView mTvSmallTime;
    public String exception = "1";
    /**
     * Formatted display strings produced by intTextArrow. They live in fields, but each value is
     * rebuilt on every showDate call rather than read back.
     */
    private String diastolicBloodPressure;
    private String systolicBloodPressure;
    private String heartRate;
    private String fastingBloodGlucose;
    private String postprandialBloodSugar;
    private String bloodOxygen;
    /**
     * Launch extras, kept so the title bar's right button can forward them unchanged to
     * ErrorTipActivity.
     */
    private Bundle extras;
    private String familyMemberId;
    private String userName;
    private String residentsAppUserId;
    /**
     * Rebuilt for each row click, so extras from one detail screen never carry over to another.
     */
    private Bundle bundle;

    /**
     * BaseActivity inflates this layout; every id bound above must exist in it.
     */
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_family_data_look;
    }

    /**
     * The order matters: initTitleBar only installs listeners, and those listeners read extras
     * when clicked, so assigning extras after them still works. The intent must carry extras,
     * because getExtras is dereferenced directly.
     */
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        extras = getIntent().getExtras();
        familyMemberId = extras.getString("familyMemberId");
        residentsAppUserId = extras.getString("residentsAppUserId");
        userName = extras.getString("userName");
        // A missing or empty name leaves the title bar's default centre text and colour untouched.
        if (userName != null && !TextUtils.isEmpty(userName)) {
            mTitleBar.mTvCenter.setTextColor(Color.parseColor("#ffffffff"));
            mTitleBar.mTvCenter.setText(userName);
        }
    }

    /**
     * Sends one GET for the member's monitoring summary and renders it on success. If the request
     * fails, the server's message is shown as a long toast and the layout stays as inflated.
     */
    @Override
    protected void initData() {
        // The user id is a path segment. If the extra was absent, string concatenation puts the
        // text "null" into the path.
        String url = "https://api.resident-data.example" + "/data/monitoring/" + residentsAppUserId + "/get";
        ResidentApplication.manger.requestGet(FamilyDataLookActivity.class, url, null, DateLookBean.class, new XinGsonHttpCallBack<DateLookBean>() {
            @Override
            public void onSuccess(DateLookBean dateLookBean, String s) {
                // The parsed bean goes straight to showDate. Its detail and nested record objects
                // are read there without null checks on the objects themselves.
                showDate(dateLookBean);
            }

            @Override
            public void onFail(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    /**
     * Renders the five sections in a fixed order, each independent of the others. A non-empty
     * residentsAppUserId on a record is the code's marker that the record exists. A section's
     * last-reading record decides visibility; its previous, max and min records each fill their
     * own view only when they exist. A missing previous, max or min record leaves that view with
     * whatever text it already had.
     */
    private void showDate(DateLookBean dateLookBean) {
        if (null != dateLookBean.detail.lastBloodPressure.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.lastBloodPressure.residentsAppUserId)) {
            mLlPressure.setVisibility(View.VISIBLE);
            // Diastolic, systolic and heart rate are each checked against their own min and max.
            // For example, systolic 150 with a range of 90-140 becomes "150↑", and diastolic 85
            // inside 60-90 stays "85". The pressure line then shows "150↑/85".
            diastolicBloodPressure = intTextArrow(dateLookBean.detail.lastBloodPressure.diastolicBloodPressure, dateLookBean.detail.thresholdBloodPressure.diastolicBloodPressureMin, dateLookBean.detail.thresholdBloodPressure.diastolicBloodPressureMax, diastolicBloodPressure);
            systolicBloodPressure = intTextArrow(dateLookBean.detail.lastBloodPressure.systolicBloodPressure, dateLookBean.detail.thresholdBloodPressure.systolicBloodPressureMin, dateLookBean.detail.thresholdBloodPressure.systolicBloodPressureMax, systolicBloodPressure);
            heartRate = intTextArrow(dateLookBean.detail.lastBloodPressure.heartRate, dateLookBean.detail.thresholdBloodPressure.heartRateMin, dateLookBean.detail.thresholdBloodPressure.heartRateMax, heartRate);
            mTvPressure.setText(systolicBloodPressure + "/" + diastolicBloodPressure);
            mTvHeartRate.setText(heartRate);
            // The previous reading is shown raw, without arrows, as systolic/diastolic.
            if (null != dateLookBean.detail.previousBloodPressure.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.previousBloodPressure.residentsAppUserId)) {
                mTvPreviousPressure.setText("上次：" + dateLookBean.detail.previousBloodPressure.systolicBloodPressure + "/" + dateLookBean.detail.previousBloodPressure.diastolicBloodPressure);
            }
            // Threshold type "1" selects the general advice string and "2" the personalised one.
            // Any other value, or an empty type, leaves the advice view unchanged.
            if (null != dateLookBean.detail.thresholdBloodPressure.type && !TextUtils.isEmpty(dateLookBean.detail.thresholdBloodPressure.type)) {
                if (dateLookBean.detail.thresholdBloodPressure.type.equals("1")) {//通用
                    mTvPressureAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal));

                } else if (dateLookBean.detail.thresholdBloodPressure.type.equals("2")) {//个性化
                    mTvPressureAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice));
                }
            }
            // Lists the systolic, diastolic and heart rate ranges. The text keeps a trailing comma
            // after the heart rate range.
            mTvPressureAdviceReal.setText("收缩压" + dateLookBean.detail.thresholdBloodPressure.systolicBloodPressureMin + "-" + dateLookBean.detail.thresholdBloodPressure.systolicBloodPressureMax + ",舒张压" + dateLookBean.detail.thresholdBloodPressure.diastolicBloodPressureMin + "-" + dateLookBean.detail.thresholdBloodPressure.diastolicBloodPressureMax + "," + "心率" + dateLookBean.detail.thresholdBloodPressure.heartRateMin + "-" + dateLookBean.detail.thresholdBloodPressure.heartRateMax + ",");
            //判断是否异常
            isException(dateLookBean.detail.lastBloodPressure.status, mTvPressureType);

            // Max and min records fill the highest and lowest cells. The heart rate is appended to
            // "" to turn it into text for setText.
            if (null != dateLookBean.detail.maxBloodPressure.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.maxBloodPressure.residentsAppUserId)) {
                mTvPessuerHighes.setText(dateLookBean.detail.maxBloodPressure.systolicBloodPressure + "/" + dateLookBean.detail.maxBloodPressure.diastolicBloodPressure);
                mTvHeartRateHighestReal.setText(dateLookBean.detail.maxBloodPressure.heartRate + "");
            }
            if (null != dateLookBean.detail.minBloodPressure.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.minBloodPressure.residentsAppUserId)) {
                mTvPressureLowestReal.setText(dateLookBean.detail.minBloodPressure.systolicBloodPressure + "/" + dateLookBean.detail.minBloodPressure.diastolicBloodPressure);
                mTvHeartRateLowestReal.setText(dateLookBean.detail.minBloodPressure.heartRate + "");
            }
        } else {
            mLlPressure.setVisibility(View.GONE);
        }
        // Fasting glucose uses the same pattern as blood pressure. The overload of intTextArrow is
        // picked by the declared types of bloodSugar and the threshold fields.
        if (null != dateLookBean.detail.lastFastingBloodGlucose.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.lastFastingBloodGlucose.residentsAppUserId)) {
            mLlEmptySuger.setVisibility(View.VISIBLE);
            fastingBloodGlucose = intTextArrow(dateLookBean.detail.lastFastingBloodGlucose.bloodSugar, dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMin, dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMax, fastingBloodGlucose);
            mTvEmptyBloodSuger.setText(fastingBloodGlucose);
            if (null != dateLookBean.detail.previousFastingBloodGlucose.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.previousFastingBloodGlucose.residentsAppUserId)) {
                mTvEmptyBloodSugerPrevious.setText("上次：" + dateLookBean.detail.previousFastingBloodGlucose.bloodSugar);
            }
            // A default reference-range text is set first. It is then replaced when the type is
            // "1" or "2", and stays only for any other non-empty type or a missing one.
            mTvEmptyBloodSugerAdvice.setText("正常参考范围：" + dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMin + "-" + dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMax);
            if (null != dateLookBean.detail.thresholdBloodGlucose.type && !TextUtils.isEmpty(dateLookBean.detail.thresholdBloodGlucose.type)) {
                if (dateLookBean.detail.thresholdBloodGlucose.type.equals("1")) {//通用
                    mTvEmptyBloodSugerAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal) + dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMin + "-" + dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMax);
                } else if (dateLookBean.detail.thresholdBloodGlucose.type.equals("2")) {//个性化
                    mTvEmptyBloodSugerAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice) + dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMin + "-" + dateLookBean.detail.thresholdBloodGlucose.fastingBloodSugarMax);
                }
            }

            isException(dateLookBean.detail.lastFastingBloodGlucose.status, mTvEmptyBloodSugerType);

            if (null != dateLookBean.detail.maxFastingBloodGlucose.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.maxFastingBloodGlucose.residentsAppUserId)) {
                mTvEmptyHighestReal.setText(dateLookBean.detail.maxFastingBloodGlucose.bloodSugar + "");
            }
            if (null != dateLookBean.detail.minFastingBloodGlucose.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.minFastingBloodGlucose.residentsAppUserId)) {
                mTvEmptyLowestReal.setText(dateLookBean.detail.minFastingBloodGlucose.bloodSugar + "");
            }
        } else {
            mLlEmptySuger.setVisibility(View.GONE);
        }
        // Postprandial glucose reuses the glucose threshold object, including its type, but with
        // the postprandial min and max.
        if (null != dateLookBean.detail.lastPostprandialBloodSugar.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.lastPostprandialBloodSugar.residentsAppUserId)) {
            mLlAfterSuger.setVisibility(View.VISIBLE);
            postprandialBloodSugar = intTextArrow(dateLookBean.detail.lastPostprandialBloodSugar.bloodSugar, dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMin, dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMax, postprandialBloodSugar);
            mTvAfterSuger.setText(postprandialBloodSugar);
            if (null != dateLookBean.detail.previousPostprandialBloodSugar.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.previousPostprandialBloodSugar.residentsAppUserId)) {
                mTvAfterSugerPrevious.setText("上次：" + dateLookBean.detail.previousPostprandialBloodSugar.bloodSugar);
            }
            mTvAfterSugerAdvice.setText("正常参考范围：" + dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMin + "-" + dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMax);
            if (null != dateLookBean.detail.thresholdBloodGlucose.type && !TextUtils.isEmpty(dateLookBean.detail.thresholdBloodGlucose.type)) {
                if (dateLookBean.detail.thresholdBloodGlucose.type.equals("1")) {//通用
                    mTvAfterSugerAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal) + dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMin + "-" + dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMax);
                } else if (dateLookBean.detail.thresholdBloodGlucose.type.equals("2")) {//个性化
                    mTvAfterSugerAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice) + dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMin + "-" + dateLookBean.detail.thresholdBloodGlucose.postprandialBloodSugarMax);
                }
            }

            isException(dateLookBean.detail.lastPostprandialBloodSugar.status, mTvAfterSugerType);

            if (null != dateLookBean.detail.maxPostprandialBloodSugar.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.maxPostprandialBloodSugar.residentsAppUserId)) {
                mTvAfterHigheastReal.setText(dateLookBean.detail.maxPostprandialBloodSugar.bloodSugar + "");
            }
            if (null != dateLookBean.detail.minPostprandialBloodSugar.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.minPostprandialBloodSugar.residentsAppUserId)) {
                mTvAfterLowhestReal.setText(dateLookBean.detail.minPostprandialBloodSugar.bloodSugar + "");
            }
        } else {
            mLlAfterSuger.setVisibility(View.GONE);
        }
        // Blood oxygen has no server status check: the badge is derived here from the minimum
        // threshold alone.
        if (null != dateLookBean.detail.lastBloodOxygen.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.lastBloodOxygen.residentsAppUserId)) {
            mLlBloodOxygen.setVisibility(View.VISIBLE);
            // Only a value below the minimum counts as abnormal; there is no upper bound. For
            // example, 93 with a minimum of 95 shows "93%↓" and the abnormal badge, while 99 shows
            // "99%" and the normal badge.
            if (dateLookBean.detail.lastBloodOxygen.bloodOxygen < dateLookBean.detail.thresholdBloodOxygen.bloodOxygenMin) {

                bloodOxygen = dateLookBean.detail.lastBloodOxygen.bloodOxygen + "%↓";
                mTvBloodOxygeType.setText("异常");
                mTvBloodOxygeType.setBackgroundResource(R.drawable.bg_round_fe3c30);
            } else {
                bloodOxygen = dateLookBean.detail.lastBloodOxygen.bloodOxygen + "%";
                mTvBloodOxygeType.setText("正常");
                mTvBloodOxygeType.setBackgroundResource(R.drawable.bg_round_green009a43);
            }
            mTvBloodOxyge.setText(bloodOxygen);
            if (null != dateLookBean.detail.previousBloodOxygen.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.previousBloodOxygen.residentsAppUserId)) {
                mTvBloodOxygePrevious.setText("上次：" + dateLookBean.detail.previousBloodOxygen.bloodOxygen + "%");
            }
            // The advice states only a lower limit, with the minimum followed by a percent sign
            // and the word for "and above".
            if (null != dateLookBean.detail.thresholdBloodOxygen.type && !TextUtils.isEmpty(dateLookBean.detail.thresholdBloodOxygen.type)) {
                if (dateLookBean.detail.thresholdBloodOxygen.type.equals("1")) {//通用
                    mTvBloodOxygenAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal) + dateLookBean.detail.thresholdBloodOxygen.bloodOxygenMin + "%以上");
                } else if (dateLookBean.detail.thresholdBloodOxygen.type.equals("2")) {//个性化
                    mTvBloodOxygenAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice) + dateLookBean.detail.thresholdBloodOxygen.bloodOxygenMin + "%以上");
                }
            }
            if (null != dateLookBean.detail.maxBloodOxygen.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.maxBloodOxygen.residentsAppUserId)) {
                mTvBloodOxygeHighestReal.setText(dateLookBean.detail.maxBloodOxygen.bloodOxygen + "%");
            }
            if (null != dateLookBean.detail.minBloodOxygen.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.minBloodOxygen.residentsAppUserId)) {
                mTvBloodOxygeLowestReal.setText(dateLookBean.detail.minBloodOxygen.bloodOxygen + "%");
            }
        } else {
            mLlBloodOxygen.setVisibility(View.GONE);
        }
        // Sleep fields are each checked for null separately, so a partial record fills only the
        // views whose values are present.
        if (null != dateLookBean.detail.lastSleep.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.lastSleep.residentsAppUserId)) {
            mLlsleep.setVisibility(View.VISIBLE);
            // apneaTime is compared after unboxing. Any non-zero count is shown with the
            // bg_round_fe3c30 background, and zero shows the normal text with the green
            // background.
            if (null != dateLookBean.detail.lastSleep.apneaTime) {
                if (dateLookBean.detail.lastSleep.apneaTime != 0) {
                    mTvStopTime.setText("呼吸暂停" + dateLookBean.detail.lastSleep.apneaTime + "次");
                    mTvStopTime.setBackgroundResource(R.drawable.bg_round_fe3c30);
                } else {
                    mTvStopTime.setText("呼吸正常");
                    mTvStopTime.setBackgroundResource(R.drawable.bg_round_green009a43);
                }
            }
            if (null != dateLookBean.detail.lastSleep.score) {
                mTvScore.setText(dateLookBean.detail.lastSleep.score + "");
            }
            // The previous score is shown only when the previous record exists and has a score.
            if (null != dateLookBean.detail.previousSleep.residentsAppUserId && !TextUtils.isEmpty(dateLookBean.detail.previousSleep.residentsAppUserId)) {
                if (null != dateLookBean.detail.previousSleep.score) {
                    mTvPreviouScore.setText("上次 ：" + dateLookBean.detail.previousSleep.score + "分");
                }
            }
            if (null != dateLookBean.detail.lastSleep.sleepTime && !TextUtils.isEmpty(dateLookBean.detail.lastSleep.sleepTime)) {
                mTvTotalTime.setText("睡眠时长 ：" + dateLookBean.detail.lastSleep.sleepTime);
            }
            // This text begins with a comma, so it reads as a continuation of the sleep duration
            // shown beside it.
            if (null != dateLookBean.detail.lastSleep.outBedNum) {
                mTvLeaveTime.setText("，离床次数 ：" + dateLookBean.detail.lastSleep.outBedNum + "次");
            }
            // Light-sleep time goes to mTvSmallTime and deep-sleep time to mTvLongTime, each
            // followed by the unit for hours.
            if (null != dateLookBean.detail.lastSleep.lowSleepTime && !TextUtils.isEmpty(dateLookBean.detail.lastSleep.lowSleepTime)) {
                mTvSmallTime.setText(dateLookBean.detail.lastSleep.lowSleepTime + "小时");
            }
            if (null != dateLookBean.detail.lastSleep.deepSleepTime && !TextUtils.isEmpty(dateLookBean.detail.lastSleep.deepSleepTime)) {
                mTvLongTime.setText(dateLookBean.detail.lastSleep.deepSleepTime + "小时");
            }
        } else {
            mLlsleep.setVisibility(View.GONE);
        }


    }

    /**
     * Maps a status code to a badge: "2" gives the abnormal text with the bg_round_fe3c30
     * background, and "1" gives the normal text with the green background. Any other code leaves
     * the label as it was. equals is called on the code itself, so callers pass a non-null status.
     */
    private void isException(String isExcep, TextView showText) {
        if (isExcep.equals("2")) {
            showText.setText("异常");
            showText.setBackgroundResource(R.drawable.bg_round_fe3c30);
        } else if (isExcep.equals("1")) {
            showText.setText("正常");
            showText.setBackgroundResource(R.drawable.bg_round_green009a43);
        }
    }

    /**
     * Formats a reading against an inclusive range: below min gets "↓", above max gets "↑", and
     * anything else is plain text. For example, with 60-100, 55 gives "55↓", 100 gives "100" and
     * 101 gives "101↑". The incoming finalCurrent value is never read; the result depends only on
     * the three numbers.
     */
    private String intTextArrow(int current, int compareMin, int compareMax, String finalCurrent) {
        if (current < compareMin) {
            finalCurrent = current + "↓";
        } else if (current > compareMax) {
            finalCurrent = current + "↑";
        } else {
            finalCurrent = current + "";
        }
        return finalCurrent;
    }

    /**
     * Same rule for boxed doubles. The comparisons unbox all three arguments, and the text uses
     * Double's own formatting, so 7.8 above a max of 7.0 gives "7.8↑" and a whole value prints as
     * "6.0".
     */
    private String intTextArrow(Double current, Double compareMin, Double compareMax, String finalCurrent) {
        if (current < compareMin) {
            finalCurrent = current + "↓";
        } else if (current > compareMax) {
            finalCurrent = current + "↑";
        } else {
            finalCurrent = current + "";
        }
        return finalCurrent;
    }

    /**
     * The back area finishes the activity. The right area opens ErrorTipActivity with the launch
     * extras, and it reads the extras field at click time.
     */
    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openActivity(mContext, ErrorTipActivity.class, extras);

            }
        });
    }

    /**
     * Every row passes the member's residentsAppUserId under "id". Ids not listed in the switch do
     * nothing, so a new row needs both an annotation id and a case here.
     */
    @OnClick({R.id.rl_pressure, R.id.rl_empty_blood_suger, R.id.rl_after_suger, R.id.rl_blood_oxyge, R.id.rl_sleep})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pressure:
                bundle = new Bundle();
                bundle.putString("id", residentsAppUserId);
                UIUtils.openActivity(mContext,PressureDataActivity.class,bundle);
                break;
            // Both glucose rows open the same screen. The "isFrom" value, "empty" or "after", is
            // the only thing that distinguishes which row was tapped.
            case R.id.rl_empty_blood_suger:
                bundle = new Bundle();
                bundle.putString("isFrom", "empty");
                bundle.putString("id", residentsAppUserId);
                UIUtils.openActivity(mContext, BloodSugerDataActivity.class, bundle);
                break;
            case R.id.rl_after_suger:
                bundle = new Bundle();
                bundle.putString("isFrom", "after");
                bundle.putString("id", residentsAppUserId);
                UIUtils.openActivity(mContext, BloodSugerDataActivity.class, bundle);
                break;
            case R.id.rl_blood_oxyge:
                bundle = new Bundle();
                bundle.putString("id", residentsAppUserId);
                UIUtils.openActivity(mContext, BloodOxygenDataActivity.class, bundle);
                break;
            case R.id.rl_sleep://睡眠数据
                bundle = new Bundle();
                bundle.putString("id", residentsAppUserId);
                UIUtils.openActivity(mContext, SleepDateActivity.class, bundle);
                break;
        }
    }
}
