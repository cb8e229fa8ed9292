/*
 * Shows the details of one follow-up visit. initView takes a serialized RandomVisitRecordBeanItem
 * from the intent extras and fills the doctor header from it at once. It then requests the visit
 * details by the record's followUpRecordId. On success, showDataUI fills the date, the result text
 * and four measurement panels: blood pressure, fasting glucose, postprandial glucose and blood
 * oxygen. Each panel is shown only when its data object and its residentsAppUserId are non-null,
 * and is hidden otherwise. A failed request changes nothing on screen. Every view comes from an
 * @Bind field, and initView reads these fields, so binding must already have happened when it
 * runs.
 */
package com.gallazo.resident.core.main.HealthContrl.RandomVisit;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.RandomVisitBean;
import com.gallazo.resident.bean.RandomVisitBeanItem;
import com.gallazo.resident.bean.RandomVisitRecordBeanItem;
import com.gallazo.resident.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class RandomVisitDetailActivity extends BaseActivity {

    /**
     * Intent extras read in initView; null when the activity was started without extras.
     */
    private Bundle extras;
    /**
     * The record passed in by the caller; it supplies the doctor header and the id used in the
     * detail request.
     */
    private RandomVisitRecordBeanItem randomVisitRecordBeanItem;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_random_visit)
    SimpleDraweeView mSdvRandomVisit;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_visit_result)
    TextView mTvVisitResult;
    @Bind(R.id.tv_signed_suifang_xueya_type)
    TextView mTvXYType;
    @Bind(R.id.tv_signed_suifang_xueya)
    TextView mTvXYValue;
    @Bind(R.id.tv_signed_suifang_xinlv)
    TextView mTvXYXinLv;
    @Bind(R.id.tv_signed_suifang_xueyazhidao)
    TextView mTvXYZhiDao;
    @Bind(R.id.tv_signed_suifang_xueyalaiyuan)
    TextView mTvXYFrom;
    @Bind(R.id.tv_signed_suifang_xueyadate)
    TextView mTvXYDate;
    @Bind(R.id.rl_signed_suifang_xueya)
    RelativeLayout mRlXueYa;
    @Bind(R.id.tv_signed_suifang_kongfu_type)
    TextView mTvKFType;
    @Bind(R.id.tv_signed_suifang_kongfu)
    TextView mTvKFValue;
    @Bind(R.id.tv_signed_suifang_kongfu_zhidao)
    TextView mTvKFZhiDao;
    @Bind(R.id.tv_signed_suifang_kongfu_laiyuan)
    TextView mTvKFFrom;
    @Bind(R.id.tv_signed_suifang_kongfu_date)
    TextView mTvKFDate;
    @Bind(R.id.rl_signed_suifang_kongfu)
    RelativeLayout mRlKongFu;
    @Bind(R.id.tv_signed_suifang_canhou_type)
    TextView mTvCHType;
    @Bind(R.id.tv_signed_suifang_canhou)
    TextView mTvCHValue;
    @Bind(R.id.tv_signed_suifang_canhou_zhidao)
    TextView mTvCHZhiDao;
    @Bind(R.id.tv_signed_suifang_canhou_laiyuan)
    TextView mTvCHFrom;
    @Bind(R.id.tv_signed_suifang_canhou_date)
    TextView mTvCHDate;
    @Bind(R.id.rl_signed_suifang_canhou)
    RelativeLayout mRlCanHou;
    @Bind(R.id.tv_signed_suifang_xyl_type)
    TextView mTvXYLType;
    @Bind(R.id.tv_signed_suifang_xyl)
    TextView mTvXYLValue;
    @Bind(R.id.tv_signed_suifang_xyl_zhidao)
    TextView mTvXYLZhiDao;
    @Bind(R.id.tv_signed_suifang_xyl_laiyuan)
    TextView mTvXYLFrom;
    @Bind(R.id.tv_signed_suifang_xyl_date)
    TextView mTvXYLDate;
    @Bind(R.id.rl_signed_suifang_xueyang)
    RelativeLayout mRlXueYang;

    /**
     * Layout that must contain every id bound below, because the binder requires each one.
     */
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_random_vist_detail;
    }

    /**
     * super.initView runs first, then the back button is wired. The record is loaded only when
     * extras exist; without extras the screen keeps the layout's defaults.
     */
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        extras = getIntent().getExtras();
        if (extras != null) {
            // The record is passed on without a null check, so the extras are expected to carry it
            // under this key.
            randomVisitRecordBeanItem = (RandomVisitRecordBeanItem) extras.getSerializable("RandomVisitRecordBeanItem");
            getDetailInfro(randomVisitRecordBeanItem);
        }
    }

    /**
     * The header is filled from the passed record before the request starts, so it shows while the
     * details load. The URL is the fixed path, then the record's followUpRecordId, then a trailing
     * get segment.
     */
    private void getDetailInfro(RandomVisitRecordBeanItem randomVisitBeanItem) {
        initDoctorInfo(randomVisitBeanItem);
        String urlgetDetail = "https://api.health.example/follow/up/" + randomVisitBeanItem.followUpRecordId + "/get";
        // No request parameters are sent, and the response is parsed into a RandomVisitBean.
        ResidentApplication.manger.requestGet(RandomVisitDetailActivity.class, urlgetDetail, null, RandomVisitBean.class, new XinGsonHttpCallBack<RandomVisitBean>() {
            @Override
            public void onSuccess(RandomVisitBean beanDeatils, String extra) {
                // A response without a detail object leaves the date, the result and all four
                // panels as they were.
                if (beanDeatils.detail != null) {
                    showDataUI(beanDeatils.detail);
                }
            }

            // Failures are ignored, with no message or retry, so the panels keep their layout
            // defaults.
            @Override
            public void onFail(int error_no, String error_msg) {

            }

        });
    }

    /**
     * The four panels follow one pattern. A status of "1" gives a green 正常 badge, and any other
     * value, null included, gives a red 异常 badge. A type of "1" labels the range 正常参考范围, and any
     * other value labels it 医生指导范围. A null source or measure time leaves that text empty. Text
     * colours are only ever set to red here, never set back.
     */
    private void showDataUI(RandomVisitBeanItem detail) {
        //time
        mTvDate.setText(XDateUtil.timeToString(String.valueOf(detail.ctime), "yyyy-MM-dd"));
        //result
        mTvVisitResult.setText(detail.content);
        if (detail.bloodPressure != null && detail.bloodPressure.residentsAppUserId != null) {
            mRlXueYa.setVisibility(View.VISIBLE);
            // Shows systolic over diastolic, so 120 and 80 become "120/80".
            mTvXYValue.setText(detail.bloodPressure.systolicBloodPressure + "/" + detail.bloodPressure.diastolicBloodPressure);
            // Appending an empty string turns the number into text for setText.
            mTvXYXinLv.setText(detail.bloodPressure.heartRate + "");
            if ("1".equals(detail.bloodPressure.status)) {
                mTvXYType.setText("正常");
                mTvXYType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvXYType.setText("异常");
                mTvXYType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                // The value turns red only when a reading is outside its own bounds. For example,
                // systolic 150 with a maximum of 140 makes it red even when diastolic is in range.
                // An abnormal status with all readings in range gives a red badge but leaves the
                // value in its default colour.
                if (detail.bloodPressure.systolicBloodPressure > detail.bloodPressure.systolicBloodPressureMax
                        || detail.bloodPressure.systolicBloodPressure < detail.bloodPressure.systolicBloodPressureMin
                        || detail.bloodPressure.diastolicBloodPressure > detail.bloodPressure.diastolicBloodPressureMax
                        || detail.bloodPressure.diastolicBloodPressure < detail.bloodPressure.diastolicBloodPressureMin) {
                    mTvXYValue.setTextColor(Color.parseColor("#fe3c30"));
                }
                // Heart rate is checked on its own, so it can turn red while the pressure value
                // does not.
                if (detail.bloodPressure.heartRate > detail.bloodPressure.heartRateMax
                        || detail.bloodPressure.heartRate < detail.bloodPressure.heartRateMin) {
                    mTvXYXinLv.setTextColor(Color.parseColor("#fe3c30"));
                }
            }
            // Both labels show the same six bounds; only the prefix depends on type.
            if ("1".equals(detail.bloodPressure.type)) {
                mTvXYZhiDao.setText("正常参考范围：收缩压" + detail.bloodPressure.systolicBloodPressureMin + "-" + detail.bloodPressure.systolicBloodPressureMax + "，舒张压" + detail.bloodPressure.diastolicBloodPressureMin + "-" + detail.bloodPressure.diastolicBloodPressureMax + "，心率" + detail.bloodPressure.heartRateMin + "-" + detail.bloodPressure.heartRateMax + "次/分");
            } else {
                mTvXYZhiDao.setText("医生指导范围：收缩压" + detail.bloodPressure.systolicBloodPressureMin + "-" + detail.bloodPressure.systolicBloodPressureMax + "，舒张压" + detail.bloodPressure.diastolicBloodPressureMin + "-" + detail.bloodPressure.diastolicBloodPressureMax + "，心率" + detail.bloodPressure.heartRateMin + "-" + detail.bloodPressure.heartRateMax + "次/分");
            }
            if (detail.bloodPressure.dataSourceName != null) {
                mTvXYFrom.setText(detail.bloodPressure.dataSourceName);
            } else {
                mTvXYFrom.setText("");
            }
            if (detail.bloodPressure.measureTime != null) {
                // Measure time is shown to the hour with 时 appended.
                mTvXYDate.setText(XDateUtil.timeToString(String.valueOf(detail.bloodPressure.measureTime), "yyyy-MM-dd HH") + "时");
            } else {
                mTvXYDate.setText("");
            }

        } else {
            mRlXueYa.setVisibility(View.GONE);
        }
        // Unlike blood pressure, an abnormal status colours the glucose value red without any
        // range check.
        if (detail.fastingBloodGlucose != null && detail.fastingBloodGlucose.residentsAppUserId != null) {
            mRlKongFu.setVisibility(View.VISIBLE);
            if ("1".equals(detail.fastingBloodGlucose.status)) {
                mTvKFType.setText("正常");
                mTvKFType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvKFType.setText("异常");
                mTvKFType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                mTvKFValue.setTextColor(Color.parseColor("#fe3c30"));
            }
            mTvKFValue.setText(detail.fastingBloodGlucose.bloodSugar + "");
            StringBuffer kongfuBuffer = new StringBuffer();
            if ("1".equals(detail.fastingBloodGlucose.type)) {
                kongfuBuffer.append("正常参考范围：");
            } else {
                kongfuBuffer.append("医生指导范围：");
            }
            // The range reads "空腹min-max", for example 空腹3.9-6.1.
            kongfuBuffer.append("空腹" + detail.fastingBloodGlucose.fastingBloodSugarMin + "-" + detail.fastingBloodGlucose.fastingBloodSugarMax);
            mTvKFZhiDao.setText(kongfuBuffer.toString());
            if (detail.fastingBloodGlucose.dataSourceName != null) {
                mTvKFFrom.setText(detail.fastingBloodGlucose.dataSourceName + "");
            } else {
                mTvKFFrom.setText("");
            }
            if (detail.fastingBloodGlucose.measureTime != null) {
                mTvKFDate.setText(XDateUtil.timeToString(String.valueOf(detail.fastingBloodGlucose.measureTime), "yyyy-MM-dd HH") + "时");
            } else {
                mTvKFDate.setText("");
            }
        } else {
            mRlKongFu.setVisibility(View.GONE);
        }
        // Same handling as fasting glucose, using the postprandial bounds and the 餐后 prefix.
        if (detail.postprandialBloodSugar != null && detail.postprandialBloodSugar.residentsAppUserId != null) {
            mRlCanHou.setVisibility(View.VISIBLE);
            if ("1".equals(detail.postprandialBloodSugar.status)) {
                mTvCHType.setText("正常");
                mTvCHType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvCHType.setText("异常");
                mTvCHType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                mTvCHValue.setTextColor(Color.parseColor("#fe3c30"));
            }
            mTvCHValue.setText(detail.postprandialBloodSugar.bloodSugar + "");
            StringBuffer buffer = new StringBuffer();
            if ("1".equals(detail.postprandialBloodSugar.type)) {
                buffer.append("正常参考范围：");
            } else {
                buffer.append("医生指导范围：");
            }
            buffer.append("餐后" + detail.postprandialBloodSugar.postprandialBloodSugarMin + "-" + detail.postprandialBloodSugar.postprandialBloodSugarMax);
            mTvCHZhiDao.setText(buffer.toString());
            if (detail.postprandialBloodSugar.dataSourceName != null) {
                mTvCHFrom.setText(detail.postprandialBloodSugar.dataSourceName + "");
            } else {
                mTvCHFrom.setText("");
            }
            if (detail.postprandialBloodSugar.measureTime != null) {
                mTvCHDate.setText(XDateUtil.timeToString(String.valueOf(detail.postprandialBloodSugar.measureTime), "yyyy-MM-dd HH") + "时");
            } else {
                mTvCHDate.setText("");
            }
        } else {
            mRlCanHou.setVisibility(View.GONE);
        }
        if (detail.bloodOxygen != null && detail.bloodOxygen.residentsAppUserId != null) {
            mRlXueYang.setVisibility(View.VISIBLE);
            if ("1".equals(detail.bloodOxygen.status)) {
                mTvXYLType.setText("正常");
                mTvXYLType.setBackgroundResource(R.drawable.bg_round_green009a43);
            } else {
                mTvXYLType.setText("异常");
                mTvXYLType.setBackgroundResource(R.drawable.bg_round_fe3c30);
                mTvXYLValue.setTextColor(Color.parseColor("#fe3c30"));
            }
            // The value gets a percent sign, so 98 shows as "98%".
            mTvXYLValue.setText(detail.bloodOxygen.bloodOxygen + "%");//血氧饱和度
            StringBuffer xuebuBuffer = new StringBuffer();
            if ("1".equals(detail.bloodOxygen.type)) {
                xuebuBuffer.append("正常参考范围：");
            } else {
                xuebuBuffer.append("医生指导范围：");
            }
            // Only the lower bound is shown; a minimum of 95 gives "95%以上".
            xuebuBuffer.append(detail.bloodOxygen.bloodOxygenMin + "%以上");
            mTvXYLZhiDao.setText(xuebuBuffer.toString());
            if (detail.bloodOxygen.dataSourceName != null) {
                mTvXYLFrom.setText(detail.bloodOxygen.dataSourceName + "");
            } else {
                mTvXYLFrom.setText("");
            }
            if (detail.bloodOxygen.measureTime != null) {
                mTvXYLDate.setText(XDateUtil.timeToString(String.valueOf(detail.bloodOxygen.measureTime), "yyyy-MM-dd HH") + "时");
            } else {
                mTvXYLDate.setText("");
            }
        } else {
            mRlXueYang.setVisibility(View.GONE);
        }
    }


    /**
     * Reaches doctor, doctor.doctor and doctor.community without null checks, so the record must
     * carry all three. When a name, position or hospital is empty, that view keeps its current
     * text.
     */
    private void initDoctorInfo(RandomVisitRecordBeanItem randomVisitRecordBeanItem) {
        if (randomVisitRecordBeanItem.doctor.icoImage != null && !TextUtils.isEmpty(randomVisitRecordBeanItem.doctor.icoImage)) {
            mSdvRandomVisit.setImageURI(Uri.parse(randomVisitRecordBeanItem.doctor.icoImage));
        } else {
            // Without an icon, the default head is set as the view's background rather than as its
            // image.
            mSdvRandomVisit.setBackgroundResource(R.drawable.ic_default_head);
        }
        if (randomVisitRecordBeanItem.doctor.userName != null && !TextUtils.isEmpty(randomVisitRecordBeanItem.doctor.userName)) {
            mTvName.setText(randomVisitRecordBeanItem.doctor.userName);
        }
        if (randomVisitRecordBeanItem.doctor.doctor.position != null && !TextUtils.isEmpty(randomVisitRecordBeanItem.doctor.doctor.position)) {
            mTvTitle.setText(randomVisitRecordBeanItem.doctor.doctor.position);
        }
        if (randomVisitRecordBeanItem.doctor.community.hospital != null && !TextUtils.isEmpty(randomVisitRecordBeanItem.doctor.community.hospital)) {
            mTvAddress.setText(randomVisitRecordBeanItem.doctor.community.hospital);
        }
    }

    /**
     * Wires the title bar's back area to finish this activity.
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
