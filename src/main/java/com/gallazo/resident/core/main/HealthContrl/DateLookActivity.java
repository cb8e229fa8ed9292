/*
 * Shows one resident's latest health readings: blood pressure with heart rate, fasting and
 * after-meal blood sugar, blood oxygen, and sleep. All of them come from one request and are
 * rendered group by group. initView calls initTitleBar, which takes the user id either from the
 * launching intent or from stored preferences. The intent path first loads the user's name through
 * getInfo and then fetches data; the preferences path fetches at once. getDataInfro requests the
 * monitoring record and passes it to showDate, which hides each group whose record is absent,
 * fills the rest, and shows a no-data panel when none had data. Tapping a group opens its history
 * screen for the same user, and a DateInputFinishEvent triggers a fresh fetch.
 */
package com.gallazo.resident.core.main.HealthContrl;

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
import com.gallazo.resident.bean.MyBean;
import com.gallazo.resident.core.main.My.MyEquipActivity;
import com.gallazo.resident.core.main.My.MyFragment;
import com.gallazo.resident.event.DateInputFinishEvent;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

/**
 * 功能：血压、血糖、血氧数据的查看页<br>
 */

public class DateLookActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views bound from the layout by ButterKnife. They are package-private because the binder in
     * this package assigns them directly.
     */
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
    @Bind(R.id.ll_out)
    LinearLayout mLlout;
    @Bind(R.id.ll_no_data)
    LinearLayout mLlNodata;
    @Bind(R.id.tv_turn_data_input)
    TextView mTvTnDataInput;
    @Bind(R.id.tv_turn_heath_equip)
    TextView mTvTnHealthEquip;

    /**
     * Display strings built by intTextArrow or by the oxygen branch of showDate. They are rebuilt
     * from the bean each time their group is shown.
     */
    private String bloodOxygen;
    /**
     * The user whose data is shown. initTitleBar sets it, and both request URLs and every bundle
     * sent to a detail screen reuse it, so it has to be set before a fetch or a row tap.
     */
    private String residentAppuserId;
    private String fastingBloodGlucose;
    private String postprandialBloodSugar;
    private String diastolicBloodPressure;
    private String systolicBloodPressure;
    private String heartRate;
    /**
     * Replaced with a new Bundle on every row tap, so extras from one detail launch never carry
     * into the next.
     */
    private Bundle bundle;
    /**
     * isException sets this back to "1" at the end of every call.
     */
    public String exception = "1";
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
    @Bind(R.id.tv_sleep_highest_real)
    TextView mTvLongTime;
    @Bind(R.id.tv_sleep_lowest_real)
    TextView mTvSmallTime;
    /**
     * Becomes true as soon as any group has data, and nothing in this class sets it back to false.
     * The no-data check in showDate therefore reflects every response since the activity started,
     * not just the latest one.
     */
    private boolean mHaveDate = false;

    /**
     * Nothing is prepared here or in initData; loading starts from initTitleBar, reached through
     * initView.
     */
    @Override
    protected void initHelper() {

    }


    @Override
    protected void initData() {

    }


    /**
     * All bindings are required, so this layout must contain every id listed in the binder.
     */
    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_detail;
    }

    /**
     * initTitleBar reads mTitleBar and the intent extras, so it runs after the base initView.
     */
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
    }

    /**
     * 获取近期数据
     */
    private void getDataInfro() {
        // Each outcome dismisses the dialog again, success after rendering and failure before the
        // toast.
        mLoadingDialog.show();
        // The id is appended by plain string concatenation, so a null residentAppuserId becomes
        // the text "null" in the path.
        String url = "https://api.healthdata.example/data/monitoring/" + residentAppuserId + "/get";
        ResidentApplication.manger.requestGet(DateLookActivity.class, url, null, DateLookBean.class, new XinGsonHttpCallBack<DateLookBean>() {
            @Override
            public void onSuccess(DateLookBean dateLookBean, String back) {
                // showDate runs before dismissal, so the dialog stays up while the views are being
                // filled.
                showDate(dateLookBean);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                mLoadingDialog.dismiss();
                // On failure the views keep whatever they showed before, and the no-data panel is
                // left as it was.
                UIUtils.showLongToast(errormsg);
            }
        });

    }

    /**
     * 设置数据
     *
     * @param dateLookBean
     */
    private void showDate(DateLookBean dateLookBean) {
        /**
         * 血压   status1正常 2不正常
         * type 1系统建议 2 医生建议
         */
        if (dateLookBean.detail.lastBloodPressure.residentsAppUserId == null || TextUtils.isEmpty(dateLookBean.detail.lastBloodPressure.residentsAppUserId)) {
            //血压数据为空
            mLlPressure.setVisibility(View.GONE);
        } else {
            // A group counts as present when its last record's residentsAppUserId is non-empty.
            // The id only marks presence and is never compared with the user being shown.
            mHaveDate=true;
            mLlPressure.setVisibility(View.VISIBLE);
            diastolicBloodPressure = intTextArrow(dateLookBean.detail.lastBloodPressure.diastolicBloodPressure, dateLookBean.detail.lastBloodPressure.diastolicBloodPressureMin, dateLookBean.detail.lastBloodPressure.diastolicBloodPressureMax, diastolicBloodPressure);
            systolicBloodPressure = intTextArrow(dateLookBean.detail.lastBloodPressure.systolicBloodPressure, dateLookBean.detail.lastBloodPressure.systolicBloodPressureMin, dateLookBean.detail.lastBloodPressure.systolicBloodPressureMax, systolicBloodPressure);
            heartRate = intTextArrow(dateLookBean.detail.lastBloodPressure.heartRate, dateLookBean.detail.lastBloodPressure.heartRateMin, dateLookBean.detail.lastBloodPressure.heartRateMax, heartRate);
            mTvPressure.setText(systolicBloodPressure + "/" + diastolicBloodPressure);
            mTvHeartRate.setText(heartRate);
            // The previous reading is shown as raw numbers without arrows, or as "none" when there
            // is no previous record.
            if (dateLookBean.detail.previousBloodPressure.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.previousBloodPressure.residentsAppUserId)) {
                mTvPreviousPressure.setText("上次：" + dateLookBean.detail.previousBloodPressure.systolicBloodPressure + "/" + dateLookBean.detail.previousBloodPressure.diastolicBloodPressure);
            } else {
                mTvPreviousPressure.setText("上次：无");
            }

            // Type "1" selects the system-range wording and any other non-empty type the
            // doctor-range wording. A null or empty type leaves the advice view unchanged.
            if (dateLookBean.detail.lastBloodPressure.type != null && !TextUtils.isEmpty(dateLookBean.detail.lastBloodPressure.type)) {
                if (dateLookBean.detail.lastBloodPressure.type.equals("1")) {
                    mTvPressureAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal));
                } else {
                    mTvPressureAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice));
                }
            }

            // The range text lists all three ranges and ends with a comma. It is written whatever
            // the type, so it appears even when the advice wording above was skipped.
            mTvPressureAdviceReal.setText("收缩压" + dateLookBean.detail.lastBloodPressure.systolicBloodPressureMin + "-" + dateLookBean.detail.lastBloodPressure.systolicBloodPressureMax + ",舒张压" + dateLookBean.detail.lastBloodPressure.diastolicBloodPressureMin + "-" + dateLookBean.detail.lastBloodPressure.diastolicBloodPressureMax + ",心率" + dateLookBean.detail.lastBloodPressure.heartRateMin + "-" + dateLookBean.detail.lastBloodPressure.heartRateMax + ",");
            //状态
            isException(dateLookBean.detail.lastBloodPressure.status, mTvPressureType);

            // Highest and lowest records are checked separately from the last record. When one is
            // absent, its views keep their earlier or layout text.
            if (dateLookBean.detail.maxBloodPressure.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.maxBloodPressure.residentsAppUserId)) {

                mTvPessuerHighes.setText(dateLookBean.detail.maxBloodPressure.systolicBloodPressure + "/" + dateLookBean.detail.maxBloodPressure.diastolicBloodPressure);
                mTvHeartRateHighestReal.setText(dateLookBean.detail.maxBloodPressure.heartRate + "");
            }

            if (dateLookBean.detail.minBloodPressure.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.minBloodPressure.residentsAppUserId)) {
                mTvPressureLowestReal.setText(dateLookBean.detail.minBloodPressure.systolicBloodPressure + "/" + dateLookBean.detail.minBloodPressure.diastolicBloodPressure);
                mTvHeartRateLowestReal.setText(dateLookBean.detail.minBloodPressure.heartRate + "");
            }
        }

        /**
         * 空腹血糖设置
         */
        if (dateLookBean.detail.lastFastingBloodGlucose.residentsAppUserId == null || TextUtils.isEmpty(dateLookBean.detail.lastFastingBloodGlucose.residentsAppUserId)) {
            mLlEmptySuger.setVisibility(View.GONE);
        } else {
            mHaveDate=true;
            mLlEmptySuger.setVisibility(View.VISIBLE);
            // Bounds are fastingBloodSugarMin and Max. Which intTextArrow overload runs depends on
            // the bean fields' declared types.
            fastingBloodGlucose = intTextArrow(dateLookBean.detail.lastFastingBloodGlucose.bloodSugar, dateLookBean.detail.lastFastingBloodGlucose.fastingBloodSugarMin, dateLookBean.detail.lastFastingBloodGlucose.fastingBloodSugarMax, fastingBloodGlucose);
            mTvEmptyBloodSuger.setText(fastingBloodGlucose);
            if (dateLookBean.detail.previousFastingBloodGlucose.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.previousFastingBloodGlucose.residentsAppUserId)) {
                mTvEmptyBloodSugerPrevious.setText("上次：" + dateLookBean.detail.previousFastingBloodGlucose.bloodSugar);
            } else {
                mTvEmptyBloodSugerPrevious.setText("上次：无");
            }

            // This group checks type only for null, so an empty type is not "1" and takes the
            // doctor-range branch. In the blood sugar and oxygen groups, the advice text also
            // carries the numeric range after the wording.
            if (dateLookBean.detail.lastFastingBloodGlucose.type != null) {
                if (dateLookBean.detail.lastFastingBloodGlucose.type.equals("1")) {
                    mTvEmptyBloodSugerAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal) + dateLookBean.detail.lastFastingBloodGlucose.fastingBloodSugarMin + "-" + dateLookBean.detail.lastFastingBloodGlucose.fastingBloodSugarMax);
                } else {
                    mTvEmptyBloodSugerAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice) + dateLookBean.detail.lastFastingBloodGlucose.fastingBloodSugarMin + "-" + dateLookBean.detail.lastFastingBloodGlucose.fastingBloodSugarMax);
                }

            }
            // Status "2" shows abnormal and "1" normal; see isException for other values.
            isException(dateLookBean.detail.lastFastingBloodGlucose.status, mTvEmptyBloodSugerType);

            if (dateLookBean.detail.maxFastingBloodGlucose.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.maxFastingBloodGlucose.residentsAppUserId)) {
                mTvEmptyHighestReal.setText(dateLookBean.detail.maxFastingBloodGlucose.bloodSugar + "");
            }

            if (dateLookBean.detail.minFastingBloodGlucose.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.minFastingBloodGlucose.residentsAppUserId)) {
                mTvEmptyLowestReal.setText(dateLookBean.detail.minFastingBloodGlucose.bloodSugar + "");
            }

        }
        /**
         * 餐后血糖设置
         */
        if (dateLookBean.detail.lastPostprandialBloodSugar.residentsAppUserId == null || TextUtils.isEmpty(dateLookBean.detail.lastPostprandialBloodSugar.residentsAppUserId)) {
            mLlAfterSuger.setVisibility(View.GONE);
        } else {
            mHaveDate=true;
            mLlAfterSuger.setVisibility(View.VISIBLE);
            // Same flow as fasting sugar, but using the postprandial bounds and the after-meal
            // views.
            postprandialBloodSugar = intTextArrow(dateLookBean.detail.lastPostprandialBloodSugar.bloodSugar, dateLookBean.detail.lastPostprandialBloodSugar.postprandialBloodSugarMin, dateLookBean.detail.lastPostprandialBloodSugar.postprandialBloodSugarMax, postprandialBloodSugar);
            mTvAfterSuger.setText(postprandialBloodSugar);

            if (dateLookBean.detail.previousPostprandialBloodSugar.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.previousPostprandialBloodSugar.residentsAppUserId)) {
                mTvAfterSugerPrevious.setText("上次：" + dateLookBean.detail.previousPostprandialBloodSugar.bloodSugar);
            } else {
                mTvAfterSugerPrevious.setText("上次：无");
            }

            if (dateLookBean.detail.lastPostprandialBloodSugar.type != null && !TextUtils.isEmpty(dateLookBean.detail.lastPostprandialBloodSugar.type)) {
                if (dateLookBean.detail.lastPostprandialBloodSugar.type.equals("1")) {
                    mTvAfterSugerAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal) + dateLookBean.detail.lastPostprandialBloodSugar.postprandialBloodSugarMin + "-" + dateLookBean.detail.lastPostprandialBloodSugar.postprandialBloodSugarMax);
                } else {
                    mTvAfterSugerAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice) + dateLookBean.detail.lastPostprandialBloodSugar.postprandialBloodSugarMin + "-" + dateLookBean.detail.lastPostprandialBloodSugar.postprandialBloodSugarMax);
                }

            }
            // The after-meal status label goes through the same isException rule as the fasting
            // one.
            isException(dateLookBean.detail.lastPostprandialBloodSugar.status, mTvAfterSugerType);

            if (dateLookBean.detail.maxPostprandialBloodSugar.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.maxPostprandialBloodSugar.residentsAppUserId)) {
                mTvAfterHigheastReal.setText(dateLookBean.detail.maxPostprandialBloodSugar.bloodSugar + "");
            }

            if (dateLookBean.detail.minPostprandialBloodSugar.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.minPostprandialBloodSugar.residentsAppUserId)) {
                mTvAfterLowhestReal.setText(dateLookBean.detail.minPostprandialBloodSugar.bloodSugar + "");
            }

        }
        /**
         * 血氧设置
         */

        if (dateLookBean.detail.lastBloodOxygen.residentsAppUserId == null || TextUtils.isEmpty(dateLookBean.detail.lastBloodOxygen.residentsAppUserId)) {
            mLlBloodOxygen.setVisibility(View.GONE);
        } else {
            mHaveDate=true;
            mLlBloodOxygen.setVisibility(View.VISIBLE);
            //血氧
            if (dateLookBean.detail.lastBloodOxygen.bloodOxygen < dateLookBean.detail.lastBloodOxygen.bloodOxygenMin) {
                // Oxygen is compared only with its minimum, so a high reading gets no arrow. For
                // example, 92 with a minimum of 95 shows "92%↓" and the abnormal label. This label
                // is set directly, so the record's status is not consulted here.
                bloodOxygen = dateLookBean.detail.lastBloodOxygen.bloodOxygen + "%↓";
                mTvBloodOxygeType.setText("异常");
                mTvBloodOxygeType.setBackgroundResource(R.drawable.bg_round_fe3c30);
            } else {
                bloodOxygen = dateLookBean.detail.lastBloodOxygen.bloodOxygen + "%";
                mTvBloodOxygeType.setText("正常");
                mTvBloodOxygeType.setBackgroundResource(R.drawable.bg_round_green009a43);
            }
            mTvBloodOxyge.setText(bloodOxygen);

            if (dateLookBean.detail.previousBloodOxygen.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.previousBloodOxygen.residentsAppUserId)) {
                mTvBloodOxygePrevious.setText("上次：" + dateLookBean.detail.previousBloodOxygen.bloodOxygen + "%");
            } else {
                mTvBloodOxygePrevious.setText("上次：" + "无");
            }

            if (dateLookBean.detail.lastBloodOxygen.type != null && !TextUtils.isEmpty(dateLookBean.detail.lastBloodOxygen.type)) {
                if (dateLookBean.detail.lastBloodOxygen.type.equals("1")) {
                    mTvBloodOxygenAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal) + dateLookBean.detail.lastBloodOxygen.bloodOxygenMin + "%以上");
                } else {
                    // This branch truncates the minimum with intValue(), while the system branch
                    // prints it as stored, so the two wordings can format the same minimum
                    // differently.
                    mTvBloodOxygenAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice) + dateLookBean.detail.lastBloodOxygen.bloodOxygenMin.intValue() + "%以上");
                }

            }

            // Highest and lowest oxygen are shown raw with a percent sign, each only when its own
            // record is present.
            if (dateLookBean.detail.maxBloodOxygen.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.maxBloodOxygen.residentsAppUserId)) {
                mTvBloodOxygeHighestReal.setText(dateLookBean.detail.maxBloodOxygen.bloodOxygen + "%");
            }

            if (dateLookBean.detail.minBloodOxygen.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.minBloodOxygen.residentsAppUserId)) {
                mTvBloodOxygeLowestReal.setText(dateLookBean.detail.minBloodOxygen.bloodOxygen + "%");
            }
        }
        /**
         * 睡眠设置
         */

        if (dateLookBean.detail.lastSleep.residentsAppUserId == null || TextUtils.isEmpty(dateLookBean.detail.lastSleep.residentsAppUserId)) {
            mLlsleep.setVisibility(View.GONE);
        } else {
            mHaveDate=true;
            mLlsleep.setVisibility(View.VISIBLE);
            // A null apneaTime leaves the apnea view untouched. Zero shows normal breathing, and
            // any other count is shown as a number of pauses with the abnormal background.
            if (dateLookBean.detail.lastSleep.apneaTime != null) {
                if (dateLookBean.detail.lastSleep.apneaTime != 0) {
                    mTvStopTime.setText("呼吸暂停" + dateLookBean.detail.lastSleep.apneaTime + "次");
                    mTvStopTime.setBackgroundResource(R.drawable.bg_round_fe3c30);

                } else {
                    mTvStopTime.setText("呼吸正常");
                    mTvStopTime.setBackgroundResource(R.drawable.bg_round_green009a43);
                }
            }

            if (dateLookBean.detail.lastSleep.score != null) {
                mTvScore.setText(dateLookBean.detail.lastSleep.score + "");
            }

            // The previous score is written only when both the previous record and its score are
            // present. Unlike the other groups there is no "none" fallback, so the view otherwise
            // keeps its earlier text.
            if (dateLookBean.detail.previousSleep.residentsAppUserId != null && !TextUtils.isEmpty(dateLookBean.detail.previousSleep.residentsAppUserId)) {
                if (dateLookBean.detail.previousSleep.score != null) {
                    mTvPreviouScore.setText("上次 ：" + dateLookBean.detail.previousSleep.score + "分");
                }
            }
            if (dateLookBean.detail.lastSleep.sleepTime != null && !TextUtils.isEmpty(dateLookBean.detail.lastSleep.sleepTime)) {
                mTvTotalTime.setText("睡眠时长 ：" + dateLookBean.detail.lastSleep.sleepTime);
            }
            // The leave-bed text starts with a comma, continuing the duration text written just
            // above.
            if (dateLookBean.detail.lastSleep.outBedNum != null) {
                mTvLeaveTime.setText("，离床次数 ：" + dateLookBean.detail.lastSleep.outBedNum + "次");
            }

            // lowSleepTime goes to mTvSmallTime and deepSleepTime to mTvLongTime, each with an
            // hours suffix, and only when the string is non-empty.
            if (dateLookBean.detail.lastSleep.lowSleepTime != null && !TextUtils.isEmpty(dateLookBean.detail.lastSleep.lowSleepTime)) {
                mTvSmallTime.setText(dateLookBean.detail.lastSleep.lowSleepTime + "小时");
            }

            if (dateLookBean.detail.lastSleep.deepSleepTime != null && !TextUtils.isEmpty(dateLookBean.detail.lastSleep.deepSleepTime)) {
                mTvLongTime.setText(dateLookBean.detail.lastSleep.deepSleepTime + "小时");
            }
        }

        /**
         * 如果全无数据
         */
        if (!mHaveDate) {
            // The panel's two links get this activity as listener only here, so they respond only
            // after a response in which no group had data; onClick below routes them.
            mLlNodata.setVisibility(View.VISIBLE);
            mTvTnDataInput.setOnClickListener(this);
            mTvTnHealthEquip.setOnClickListener(this);
        }

    }

    /**
     * 设置是否异常
     *
     * @param isExcep  状态
     * @param showText 文本
     */
    private void isException(String isExcep, TextView showText) {
        // "2" marks abnormal and "1" normal. Any other value leaves the label's text and
        // background as they were.
        if (isExcep.equals("2")) {
            showText.setText("异常");
            showText.setBackgroundResource(R.drawable.bg_round_fe3c30);
        } else if (isExcep.equals("1")) {
            showText.setText("正常");
            showText.setBackgroundResource(R.drawable.bg_round_green009a43);
        }
        exception = "1";
    }

    /**
     * @param current   最新值
     * @param compareL  最小值
     * @param compareMax 最大值
     * @param finalCurrent 文本
     * @return
     */
    private String intTextArrow(int current, int compareL, int compareMax, String finalCurrent) {
        // Both bounds count as normal: only a value strictly below compareL gets "↓", and only one
        // strictly above compareMax gets "↑". For example, 80 with a range of 60-100 returns "80".
        // The finalCurrent argument is overwritten on every path, so its incoming value never
        // affects the result.
        if (current < compareL) {
            finalCurrent = current + "↓";
        } else if (current > compareMax) {
            finalCurrent = current + "↑";
        } else {
            finalCurrent = current + "";
        }
        return finalCurrent;
    }
    /**
     * @param current   最新值
     * @param compareL  最小值
     * @param compareMax 最大值
     * @param finalCurrent 文本
     * @return
     */
    private String intTextArrow(Double current, Double compareL, Double compareMax, String finalCurrent) {
        // Same rule on boxed Doubles, compared after unboxing. The text uses Double's own
        // formatting, so 5.0 against 3.9-6.1 returns "5.0" and 7.8 against the same range returns
        // "7.8↑".
        if (current < compareL) {
            finalCurrent = current + "↓";
        } else if (current > compareMax) {
            finalCurrent = current + "↑";
        } else {
            finalCurrent = current + "";
        }
        return finalCurrent;
    }

    /**
     * TITLEBAR
     */
    private void initTitleBar() {
        // Back always finishes the activity, whichever loading branch runs below.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With extras, loading starts only when "from" is JpushReceiver or MessageDetailActivity.
        // If extras exist but "from" is missing or any other value, no user id is set, nothing is
        // fetched, and the right button gets no listener.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("from") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("from"))) {
                if (getIntent().getExtras().getString("from").equals("JpushReceiver")||getIntent().getExtras().getString("from").equals("MessageDetailActivity")) {
                    mTitleBar.mllRight.setVisibility(View.GONE);//跳转过来的不让去进行数据录入操作
                    // The user id comes from the "appUserId" extra, and fetching the data waits
                    // until getInfo has loaded the user's name.
                    residentAppuserId = getIntent().getExtras().getString("appUserId");
                    getInfo();
                }
            }
        } else {
            // The right button opens data input. A DateInputFinishEvent posted afterwards makes
            // the subscriber below reload this page.
            mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.openActivity(mContext, DateInputActivity.class);
                }
            });
            // The user's own id is read from the stored "appUserId" preference, and data is
            // fetched at once without a name lookup.
            residentAppuserId = PreferencesUtils.getString(mContext, "appUserId");
            getDataInfro();
        }
    }

    /**
     * 获取用户信息
     */
    private void getInfo() {
        // Fetches the user's profile only to put their name in the title; loading the health data
        // is chained inside the success callback.
        String url = "http://api.healthdata.example/page/me/main/get?userId=" + residentAppuserId;
        ResidentApplication.manger.requestGet(MyFragment.class, url, null, MyBean.class, new XinGsonHttpCallBack<MyBean>() {
            @Override
            public void onSuccess(MyBean myBean, String back) {
                // getDataInfro runs only when userInfo is present, so a response without it leaves
                // the page unfilled and shows no message.
                if (myBean.userInfo != null) {
                    mTitleBar.mTvCenter.setText(myBean.userInfo.userName);
                    getDataInfro();
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // On failure only a short toast appears, and the health data is not requested.
                UIUtils.showShortToast(errormsg);
            }
        });
    }


    /**
     * Each row passes residentAppuserId under "id". The two blood sugar rows open the same
     * BloodSugerDataActivity and differ only by "isFrom", which is "after" or "empty".
     */
    @OnClick({R.id.rl_after_suger, R.id.rl_empty_blood_suger, R.id.rl_pressure, R.id.rl_blood_oxyge, R.id.rl_sleep})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_after_suger:
                bundle = new Bundle();
                bundle.putString("isFrom", "after");
                bundle.putString("id", residentAppuserId);
                UIUtils.openActivity(mContext, BloodSugerDataActivity.class, bundle);
                break;
            case R.id.rl_empty_blood_suger:
                bundle = new Bundle();
                bundle.putString("isFrom", "empty");
                bundle.putString("id", residentAppuserId);
                UIUtils.openActivity(mContext, BloodSugerDataActivity.class, bundle);
                break;
            case R.id.rl_sleep:
                bundle = new Bundle();
                bundle.putString("id", residentAppuserId);
                UIUtils.openActivity(mContext, SleepDateActivity.class, bundle);
                break;
            case R.id.rl_pressure:
                bundle = new Bundle();
                bundle.putString("id", residentAppuserId);
                UIUtils.openActivity(mContext, PressureDataActivity.class, bundle);
                break;
            case R.id.rl_blood_oxyge:
                bundle = new Bundle();
                bundle.putString("id", residentAppuserId);
                UIUtils.openActivity(mContext, BloodOxygenDataActivity.class, bundle);
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Hides the no-data panel before refetching so that it does not stay up once new data arrives.
     * showDate shows it again only if mHaveDate is still false.
     */
    @Subscribe
    public void dateInputFinishEvent(DateInputFinishEvent dateInputFinishEvent) {
        if (mLlNodata.getVisibility() == View.VISIBLE) {
            mLlNodata.setVisibility(View.GONE);
        }
        getDataInfro();
    }

    /**
     * Handles only the two no-data links; OnClick above handles the group rows, so the two methods
     * split clicks by view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_turn_data_input:
                UIUtils.openActivity(mContext, DateInputActivity.class);
                break;
            case R.id.tv_turn_heath_equip:
                UIUtils.openActivity(mContext, MyEquipActivity.class);
                break;
        }
    }
}
