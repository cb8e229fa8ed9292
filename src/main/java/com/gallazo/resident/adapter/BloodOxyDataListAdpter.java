/*
 * Fills a blood-oxygen row with the reading plus a percent sign, a status badge, the reference
 * range, the data source and the hour of measurement.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.BloodOxyDataListBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

public class BloodOxyDataListAdpter extends XinBaseAdapter<BloodOxyDataListBeanItem> {
    public BloodOxyDataListAdpter(Context context, List<BloodOxyDataListBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, BloodOxyDataListBeanItem item) {
        TextView mTvNumber= (TextView) holder.getView(R.id.tv_numner);
        TextView mTvScope= (TextView) holder.getView(R.id.tv_scope);
        TextView mTvEquipName= (TextView) holder.getView(R.id.tv_equip_name);
        TextView mTvDate= (TextView) holder.getView(R.id.tv_date);
        TextView mTvStatus= (TextView) holder.getView(R.id.tv_status);

        mTvNumber.setText(item.bloodOxygen+"%");
        // Only status "1" counts as normal and gets the bg_round_green009a43 badge. Any other
        // value, null included, gets "异常" and the bg_round_fe3c30 badge.
        if("1".equals(item.status)){
            mTvStatus.setText("正常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_green009a43);
        }else {
            mTvStatus.setText("异常");
            mTvStatus.setBackgroundResource(R.drawable.bg_round_fe3c30);
        }

        StringBuffer stringBuffer=new StringBuffer();
        // Type "1" selects the normal-reference prefix and any other value selects the
        // doctor-guided one. The minimum is appended after it, so a minimum of 95 ends the line
        // with "95%以上".
        stringBuffer.append("1".equals(item.type)?"正常参考范围：":"医生指导范围：");
        stringBuffer. append( item.bloodOxygenMin+"%以上");
        mTvScope.setText(stringBuffer.toString());


        mTvEquipName.setText(""+item.dataSourceName);
        // measureTime is formatted only to the hour and "时" is appended, so two readings taken
        // within the same hour show the same time.
        mTvDate.setText(DateUtils.timeToString(String.valueOf(item.measureTime),"yyyy-MM-dd HH")+"时");
    }
}
