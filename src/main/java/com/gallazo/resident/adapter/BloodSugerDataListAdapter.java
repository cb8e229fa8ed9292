/*
 * Fills a blood-sugar row in the same way as the blood-oxygen list. The range shown depends on
 * isForm, which setIsFrom sets: "empty" shows the fasting bounds and any other value shows the
 * postprandial ones.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.BloodSugerDataListBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

public class BloodSugerDataListAdapter extends XinBaseAdapter<BloodSugerDataListBeanItem> {
    /**
     * Stays null until setIsFrom is called. Rows bound while it is null show the postprandial
     * range, because convert reads it afresh on every bind.
     */
    String isForm;

    public BloodSugerDataListAdapter(Context context, List<BloodSugerDataListBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    public void setIsFrom(String isFrom) {
        this.isForm = isFrom;
    }

    @Override
    public void convert(ViewHolder holder, BloodSugerDataListBeanItem item) {
        TextView mTvNumber = (TextView) holder.getView(R.id.tv_numner);
        TextView mTvScope = (TextView) holder.getView(R.id.tv_scope);
        TextView mTvEquipName = (TextView) holder.getView(R.id.tv_equip_name);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);

        mTvNumber.setText("" + item.bloodSugar);
        // Only status "1" gives the normal text and the green badge; every other value gets the
        // abnormal one.
        if ("1".equals(item.status)) {
            mTvStatus.setText("正常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
        } else {
            mTvStatus.setText("异常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("1".equals(item.type) ? "正常参考范围：" : "医生指导范围：");

        if ("empty".equals(isForm)) {
            // For example, with isForm "empty", a minimum of 3.9 and a maximum of 6.1, the line
            // ends in "空腹3.9-6.1".
            stringBuffer.append("空腹" + item.fastingBloodSugarMin + "-" + item.fastingBloodSugarMax);
        } else {
            stringBuffer.append("餐后" + item.postprandialBloodSugarMin + "-" + item.postprandialBloodSugarMax);
        }

        mTvScope.setText(stringBuffer.toString());

        mTvEquipName.setText("" + item.dataSourceName);
        // Only the hour is kept, followed by "时".
        mTvDate.setText(DateUtils.timeToString(String.valueOf(item.measureTime), "yyyy-MM-dd HH") + "时");
    }
}
