/*
 * Shows one stored blood-pressure reading passed in as a serializable argument: measurement time,
 * where the entry came from, the advised range, the systolic/diastolic pair, heart rate and a
 * normal or abnormal badge. initView assumes the annotated fields are already bound. Each value of
 * the reading is null-checked before use, so a partial record leaves the matching view as the
 * layout defines it.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseFragment;
import com.gallazo.resident.bean.PressureDataListBeanItem;
import com.zentaria.androiddvllibrary.utils.DateUtils;

public class ShowPressureResultFragment extends BaseFragment {


    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_input_type)
    TextView mTvInputType;
    @Bind(R.id.tv_advice)
    TextView mTvAdvice;
    @Bind(R.id.tv_pressure)
    TextView mTvPressure;
    @Bind(R.id.img_heart_rate)
    ImageView mImgHeartRate;
    @Bind(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    @Bind(R.id.tv_status)
    TextView mTvStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_result;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is dereferenced directly, so arguments must be set before the view is
        // built, and the value under "pressure" must be a PressureDataListBeanItem or the cast
        // throws; a missing key gives null, which skips all filling.
        PressureDataListBeanItem bean = (PressureDataListBeanItem) getArguments().getSerializable("pressure");
        if(bean != null){
            //测量时间
            if(bean.measureTime != null){

                // measureTime is turned into a string and formatted by DateUtils.timeToString to
                // second precision.
                mTvTime.setText(DateUtils.timeToString(String.valueOf(bean.measureTime),"yyyy-MM-dd HH:mm:ss"));

            }
            //建议范围类型
            if (bean.type !=null && !TextUtils.isEmpty(bean.type)) {
                // Types "1" and "2" choose different heading strings before the same range text,
                // e.g. systolic limits 90 and 140 give "收缩压90-140"; any other type leaves the
                // advice view unchanged.
                if (bean.type.equals("1")) {
                    mTvAdvice.setText(mContext.getResources().getString(R.string.range_advice_nomal) + "收缩压" + bean.systolicBloodPressureMin + "-" + bean.systolicBloodPressureMax + "，舒张压" +bean.diastolicBloodPressureMin +"-"+ bean.diastolicBloodPressureMax+"，心率"+bean.heartRateMin+"-"+bean.heartRateMax);
                } else if (bean.type.equals("2")) {
                    mTvAdvice.setText(mContext.getResources().getString(R.string.range_doctor_advice) + "收缩压" + bean.systolicBloodPressureMin + "-" + bean.systolicBloodPressureMax+ "，舒张压" +bean.diastolicBloodPressureMin +"-"+ bean.diastolicBloodPressureMax+"，心率"+bean.heartRateMin+"-"+bean.heartRateMax);
                }
            }

            //录入类型
            if(bean.dataSource != null && !TextUtils.isEmpty(bean.dataSource)){
                if(bean.dataSource.equals("1")){
                    // Source "1" clears the text, "2" and "3" set fixed labels, and any other
                    // value keeps the layout's text.
                    mTvInputType.setText("");
                }else if (bean.dataSource.equals("2")){
                    mTvInputType.setText("随访记录");
                }else if (bean.dataSource.equals("3")){
                    mTvInputType.setText("数据录入");
                }

            }

            //  血压
            if(bean.diastolicBloodPressure!= null && bean.systolicBloodPressure != null){
                // Systolic comes first, e.g. 120 and 80 show as "120/80", and only when both
                // values are present.
                mTvPressure.setText(bean.systolicBloodPressure+"/"+bean.diastolicBloodPressure);
            }

            //心率
            if(bean.heartRate != null){

                // Appending an empty string turns the boxed value into its text form.
                mTvHeartRate.setText(bean.heartRate+"");

            }
            // Both limits are inclusive and heart rate is not checked. Example: diastolic 80
            // within 60-90 but systolic 150 above 140 gives "异常". A missing reading or limit
            // leaves the status as the layout has it.
            if(bean.diastolicBloodPressure == null || bean.systolicBloodPressure == null
                    || bean.diastolicBloodPressureMin == null || bean.diastolicBloodPressureMax == null
                    || bean.systolicBloodPressureMin == null || bean.systolicBloodPressureMax == null){
                // Returning ends initView early, but since the badge is its last step only the
                // badge is left untouched.
                return;
            }
            // The null check above is what lets these comparisons unbox the values without
            // failing.
            if(bean.diastolicBloodPressure>=bean.diastolicBloodPressureMin && bean.diastolicBloodPressure<=bean.diastolicBloodPressureMax
                    && bean.systolicBloodPressure>=bean.systolicBloodPressureMin && bean.systolicBloodPressure<=bean.systolicBloodPressureMax){
                mTvStatus.setText("正常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);

            }else{
                mTvStatus.setText("异常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);

            }
        }


    }
}
