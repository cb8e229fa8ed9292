/*
 * Binds one appointment row for a MyDateBeanItem: the doctor's avatar, name, position, department
 * and location, the appointment date, and a workflow status label whose text color depends on the
 * status id. Doctor fields are read through item.doctor and item.doctor.doctor, so both must be
 * non-null for every item. Null text fields are skipped and keep the view's prior text.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.MyDateBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 * Desc : 我的预约的adapter
 */

public class MyDateAdpter extends XinBaseAdapter<MyDateBeanItem>{

    public MyDateAdpter(Context context, List<MyDateBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, MyDateBeanItem item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_mysign);

        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvJob = (TextView) holder.getView(R.id.tv_job);
        TextView mTvOffice = (TextView) holder.getView(R.id.tv_office);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvAdress = (TextView) holder.getView(R.id.tv_address);

        TextView mTvSignStatus = (TextView) holder.getView(R.id.tv_sign_breakoff);


        // A null or empty icon URL leaves the avatar untouched rather than loading a placeholder
        // image.
        if (item.doctor.icoImage != null && !TextUtils.isEmpty(item.doctor.icoImage)) {
            mSdv.setImageURI(Uri.parse(item.doctor.icoImage));
        }
        if (item.doctor.userName != null)
            mTvName.setText(item.doctor.userName);
        if (item.doctor.doctor.position != null)
            mTvJob.setText(item.doctor.doctor.position);
        if (item.doctor.doctor.department != null)
            mTvOffice.setText(item.doctor.doctor.department);
        // The date text is the literal 预约日期 (appointment date) prefix followed directly by the
        // formatted ctime, with no separator between them.
        if (item.ctime != null)
            mTvDate.setText("预约日期" + DateUtils.timeToString(item.ctime));
        if (item.doctor.doctor.location != null)
            mTvAdress.setText(item.doctor.doctor.location);

        if (item.workflowStatusName != null) {

            // The status id is matched against three fixed ids, each with its own text color, and
            // any other id takes the last branch's fallback color, so every shown status gets a
            // color set. The label text comes from workflowStatusName while the color comes from
            // workflowStatusId.
            if (item.workflowStatusId.equals("1a07b222-6adb-11e7-a274-02004c4f4f50"))
                mTvSignStatus.setTextColor(Color.parseColor("#fc9553"));
            else if (item.workflowStatusId.equals("417627fa-6adb-11e7-a274-02004c4f4f50"))
                mTvSignStatus.setTextColor(Color.parseColor("#4ca94f"));
            else if (item.workflowStatusId.equals("527892dd-6adb-11e7-a274-02004c4f4f50"))
                mTvSignStatus.setTextColor(Color.parseColor("#fc8e8d"));
            else mTvSignStatus.setTextColor(Color.parseColor("#c6c6c6"));

            mTvSignStatus.setText(item.workflowStatusName);
        }
    }
}
