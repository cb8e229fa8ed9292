/*
 * Fills a health-report row with the report name, type, creation time and doctor name. Each is set
 * only when its value is non-null; otherwise the view keeps its earlier text.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.HealthReportBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.util.TimeUtils;

import java.util.List;

/**
 * 健康报告适配器
 */

public class HealthReportAdapter extends XinBaseAdapter<HealthReportBeanItem> {
    public HealthReportAdapter(Context context, List<HealthReportBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, HealthReportBeanItem item) {
        TextView mTvReportTitle=(TextView)holder.getView(R.id.tv_report_title);
        TextView mTvReportType=(TextView)holder.getView(R.id.tv_report_type);
        TextView mTvReportTime=(TextView)holder.getView(R.id.tv_report_time);
        TextView mTvDoctorName=(TextView)holder.getView(R.id.tv_doctor_name);
        if(item.healthReportName!=null){
            mTvReportTitle.setText(item.healthReportName);
        }
        if(item.healthReportType!=null){
            mTvReportType.setText(item.healthReportType);
        }
        if(item.ctime!=null){
            // ctime is unboxed with longValue and passed to TimeUtils.getTime for display.
            mTvReportTime.setText(TimeUtils.getTime(item.ctime.longValue()));
        }
        // Only userName is checked here and item.doctor is dereferenced directly, so each item
        // must carry a doctor object.
        if(item.doctor.userName!=null){
            mTvDoctorName.setText(item.doctor.userName);
        }
    }
}
