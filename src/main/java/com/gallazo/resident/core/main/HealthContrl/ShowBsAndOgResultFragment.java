/*
 * Displays one blood sugar or blood oxygen reading in five text views. initView reads the isFrom
 * argument to choose which serialized item to take from the arguments. It then fills in the time,
 * value, data source, a normal or abnormal status badge and an advice line with the reference
 * range. Both branches write the same views, but only one item is set for a given isFrom, so only
 * one branch runs.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseFragment;
import com.gallazo.resident.bean.BloodOxyDataListBeanItem;
import com.gallazo.resident.bean.BloodSugerDataListBeanItem;
import com.zentaria.androiddvllibrary.utils.DateUtils;

public class ShowBsAndOgResultFragment extends BaseFragment {


    /**
     * Expected to be empty or after for blood sugar, or bloodOxygen; any other value leaves both
     * items null and every view unfilled.
     */
    private String isFrom;
    private BloodSugerDataListBeanItem bloodSugerBean;
    private BloodOxyDataListBeanItem bloodOxygenBean;

    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_input_type)
    TextView mTvInputType;
    @Bind(R.id.tv_advice)
    TextView mTvAdvice;
    @Bind(R.id.tv_value)
    TextView mTvValue;
    @Bind(R.id.tv_status)
    TextView mTvStatus;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_result_bs_and_og;
    }

    @Override
    protected void initView() {
        super.initView();
        isFrom = getArguments().getString("isFrom");
        // Both empty and after read the blood sugar item; isFrom is checked again later to choose
        // between the fasting and the post-meal range.
        if ("empty".equals(isFrom) || "after".equals(isFrom)) {
            bloodSugerBean = (BloodSugerDataListBeanItem) getArguments().getSerializable("bloodsuger");
        } else if ("bloodOxygen".equals(isFrom)) {
            bloodOxygenBean = (BloodOxyDataListBeanItem) getArguments().getSerializable("bloodOxygen");
        }

        if (bloodSugerBean != null) {
            if (bloodSugerBean.measureTime != null){
                // measureTime is passed as a string to DateUtils.timeToString with the pattern
                // yyyy-MM-dd HH:mm:ss; when it is null, the time view keeps whatever the layout
                // set.
                mTvTime.setText(DateUtils.timeToString(String.valueOf(bloodSugerBean.measureTime),"yyyy-MM-dd HH:mm:ss"));
            }
            mTvValue.setText("" + bloodSugerBean.bloodSugar);
            mTvInputType.setText(bloodSugerBean.dataSourceName);
            // Status 1 shows normal on the green badge; any other value, null included, shows
            // abnormal on the other badge.
            if ("1".equals(bloodSugerBean.status)){
                mTvStatus.setText("正常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
            }else{
                mTvStatus.setText("异常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
            }
            StringBuffer stringBuffer = new StringBuffer();
            // Type 1 labels the range as the normal reference range, and any other type as the
            // doctor-guided range. For example, with isFrom empty, min 3.9 and max 6.1, the text
            // is that label, then the fasting word, then 3.9-6.1.
            stringBuffer.append("1".equals(bloodSugerBean.type) ? "正常参考范围：" : "医生指导范围：");
            if ("empty".equals(isFrom)){
                stringBuffer.append("空腹" + bloodSugerBean.fastingBloodSugarMin + "-"
                        + bloodSugerBean.fastingBloodSugarMax);
            } else{
                stringBuffer.append("餐后" + bloodSugerBean.postprandialBloodSugarMin + "-"
                        + bloodSugerBean.postprandialBloodSugarMax);
            }

            mTvAdvice.setText(stringBuffer.toString());
        }
        if (bloodOxygenBean != null) {
            if (bloodOxygenBean.measureTime != null){
                mTvTime.setText(DateUtils.timeToString(String.valueOf(bloodOxygenBean.measureTime),"yyyy-MM-dd HH:mm:ss"));
            }
            mTvValue.setText("" + bloodOxygenBean.bloodOxygen);
            mTvInputType.setText(bloodOxygenBean.dataSourceName);
            if ("1".equals(bloodOxygenBean.status)){
                mTvStatus.setText("正常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
            }else{
                mTvStatus.setText("异常");
                mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("1".equals(bloodOxygenBean.type) ? "正常参考范围：" : "医生指导范围：");
            // Blood oxygen has only a lower bound, so the advice is the label, then the minimum,
            // then the word for and above.
            stringBuffer.append(bloodOxygenBean.bloodOxygenMin + "以上");
            mTvAdvice.setText(stringBuffer.toString());
        }
    }
}
