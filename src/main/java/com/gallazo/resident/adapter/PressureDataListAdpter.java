/*
 * Binds one blood pressure reading: the systolic/diastolic pair, the heart rate, the range it was
 * judged against, the data source name and the measure time. A status of "1" marks the whole
 * reading normal with a neutral text color. Any other status marks it abnormal and then colors the
 * pressure pair and the heart rate separately, each by checking it against its own min/max bounds.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.PressureDataListBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 * Desc : 血压数据
 */

public class PressureDataListAdpter extends XinBaseAdapter<PressureDataListBeanItem> {
    public PressureDataListAdpter(Context context, List<PressureDataListBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, PressureDataListBeanItem item) {
        TextView mTvNumber = (TextView) holder.getView(R.id.tv_numner);
        TextView mTvScope = (TextView) holder.getView(R.id.tv_scope);
        TextView mTvEquipName = (TextView) holder.getView(R.id.tv_equip_name);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);
        TextView mTvHeartRate = (TextView) holder.getView(R.id.tv_heart_rate);

        // The pair is shown as systolic/diastolic; for example 130 and 85 give "130/85".
        mTvNumber.setText(item.systolicBloodPressure + "/" + item.diastolicBloodPressure);
        if ("1".equals(item.status)) {
            mTvNumber.setTextColor(Color.parseColor("#333333"));
            mTvHeartRate.setTextColor(Color.parseColor("#333333"));
            mTvStatus.setText("正常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
        } else {
            mTvStatus.setText("异常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
            // Bounds are inclusive, and both pressures must be in range for the neutral color.
            // Example: a systolic of 130 within 90–140 but a diastolic of 95 above a max of 90
            // puts the alert color on the whole pair.
            if (item.systolicBloodPressure <= item.systolicBloodPressureMax && item.systolicBloodPressure >= item.systolicBloodPressureMin &&
                    item.diastolicBloodPressure <= item.diastolicBloodPressureMax && item.diastolicBloodPressure >= item.diastolicBloodPressureMin) {
                mTvNumber.setTextColor(Color.parseColor("#333333"));
            } else mTvNumber.setTextColor(Color.parseColor("#fe3c30"));
            // The heart rate is checked on its own, so an abnormal reading can still show an
            // in-range rate in the neutral color.
            if (item.heartRate <= item.heartRateMax && item.heartRate >= item.heartRateMin) {
                mTvHeartRate.setTextColor(Color.parseColor("#333333"));
            } else mTvHeartRate.setTextColor(Color.parseColor("#fe3c30"));
        }

        mTvHeartRate.setText(" " + item.heartRate);

        // A type of "1" labels the bounds as the normal reference range (正常参考范围); any other type,
        // including null, labels them as the doctor-guided range (医生指导范围). Both texts list the
        // same three min–max pairs, with heart rate in beats per minute (次/分).
        if ("1".equals(item.type))
            mTvScope.setText("正常参考范围：收缩压" + item.systolicBloodPressureMin + "-" + item.systolicBloodPressureMax +
                    "，舒张压" + item.diastolicBloodPressureMin + "-" + item.diastolicBloodPressureMax + "，心率" + item.heartRateMin + "-" + item.heartRateMax + "次/分");
        else
            mTvScope.setText("医生指导范围：收缩压" + item.systolicBloodPressureMin + "-" + item.systolicBloodPressureMax +
                    "，舒张压" + item.diastolicBloodPressureMin + "-" + item.diastolicBloodPressureMax + "，心率" + item.heartRateMin + "-" + item.heartRateMax + "次/分");

        if(item.dataSourceName != null)
            mTvEquipName.setText(item.dataSourceName);

        // measureTime is turned into a string, formatted only to the hour, and 时 (hour) is
        // appended after it.
        if (item.measureTime != null)
            mTvDate.setText(DateUtils.timeToString(String.valueOf(item.measureTime), "yyyy-MM-dd HH") + "时");
    }
}
