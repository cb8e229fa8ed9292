/*
 * Binds one signed-contract row for a SignedBeanItem: the doctor's avatar, name, position and
 * department, the community name as the address, the signing date and a colored workflow status.
 * It reads through item.doctor, item.doctor.doctor and item.doctor.community, so all three must be
 * non-null. Null text fields are skipped and keep the view's prior text.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.SignedBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 * Desc : 我的签约
 */

public class MySignAdpter extends XinBaseAdapter<SignedBeanItem> {


    public MySignAdpter(Context context, List<SignedBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, SignedBeanItem item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_mysign);

        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvJob = (TextView) holder.getView(R.id.tv_job);
        TextView mTvOffice = (TextView) holder.getView(R.id.tv_office);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvAdress = (TextView) holder.getView(R.id.tv_address);

        TextView mTvSignStatus = (TextView) holder.getView(R.id.tv_sign_breakoff);


        // A null or empty icon URL leaves the avatar as it was, with no placeholder set.
        if (item.doctor.icoImage != null && !TextUtils.isEmpty(item.doctor.icoImage)) {
            mSdv.setImageURI(Uri.parse(item.doctor.icoImage));
        }
        if (item.doctor.userName != null)
            mTvName.setText(item.doctor.userName);
        if (item.doctor.doctor.position != null)
            mTvJob.setText(item.doctor.doctor.position);
        if (item.doctor.doctor.department != null)
            mTvOffice.setText(item.doctor.doctor.department);
        // 签约日期 (signing date) is prepended to the formatted ctime without a separator.
        if (item.ctime != null)
            mTvDate.setText("签约日期" + DateUtils.timeToString(item.ctime));
        if (item.doctor.community.name != null)
            mTvAdress.setText(item.doctor.community.name);

        if (item.workflowStatusName != null) {

            // Three fixed status ids each get a color; unlike MyDateAdpter there is no fallback
            // branch, so any other id keeps whatever color the view last had while still showing
            // workflowStatusName.
            if (item.workflowStatusId.equals("91e5b177-6abd-11e7-a274-02004c4f4f50"))
                mTvSignStatus.setTextColor(Color.parseColor("#7cbc77"));
            else if (item.workflowStatusId.equals("dab88147-6abd-11e7-a274-02004c4f4f50"))
                mTvSignStatus.setTextColor(Color.parseColor("#fc9554"));
            else if (item.workflowStatusId.equals("e276b1c6-6abd-11e7-a274-02004c4f4f50"))
                mTvSignStatus.setTextColor(Color.parseColor("#fd8d8d"));

            mTvSignStatus.setText(item.workflowStatusName);
        }

    }
}
