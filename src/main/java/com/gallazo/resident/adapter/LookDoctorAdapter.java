/*
 * Fills a medical-visit row from a MedicalRecord with the visit date, picture count, hospital and
 * etiology. Each view is written only when its field is non-null, so a missing field keeps
 * whatever the view showed before.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.MedicalRecord;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 *居民就诊记录
 */

public class LookDoctorAdapter extends XinBaseAdapter<MedicalRecord> {
    public LookDoctorAdapter(Context context, List<MedicalRecord> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, MedicalRecord item) {
        TextView tvDate=(TextView)holder.getView(R.id.tv_item_jiuzhenjilu_date);
        TextView tvNumber=(TextView)holder.getView(R.id.tv_item_jiuzhenjilu_number);
        TextView tvMingChen=(TextView)holder.getView(R.id.tv_item_jiuzhenjilu_mingchen);
        TextView tvBingYin=(TextView)holder.getView(R.id.tv_item_jiuzhenjilu_bingyin);

        if(item.medicalDate!=null){
            // medicalDate is unboxed to long and formatted with the one-argument form of
            // DateUtils.timeToString.
            tvDate.setText(DateUtils.timeToString(item.medicalDate.longValue()));
        }
        if(item.medicalPictureCount!=null){
            // Concatenating with an empty string turns the count into text, because setText given
            // an int would treat it as a resource id.
            tvNumber.setText(""+item.medicalPictureCount);

        }
        if(item.medicalHospital!=null){
            tvMingChen.setText(item.medicalHospital);
        }
        if(item.medicalEtiology!=null){
            tvBingYin.setText(item.medicalEtiology);
        }
    }
}
