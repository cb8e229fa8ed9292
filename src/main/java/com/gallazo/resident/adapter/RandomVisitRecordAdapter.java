/*
 * Binds one follow-up visit row with the visiting doctor's avatar, name, title and hospital and
 * the visit date. Values are read through item.doctor, item.doctor.doctor and
 * item.doctor.community, which must be non-null for each item.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.RandomVisitRecordBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 * Desc : 随访记录
 */

public class RandomVisitRecordAdapter extends XinBaseAdapter<RandomVisitRecordBeanItem>{
    public RandomVisitRecordAdapter(Context context, List<RandomVisitRecordBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, RandomVisitRecordBeanItem item) {
        SimpleDraweeView mIvHead = (SimpleDraweeView) holder.getView(R.id.sdv_random_visit);
        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvAdress = (TextView) holder.getView(R.id.tv_address);

        // Only a null icon falls back to the placeholder; an empty string is still parsed and
        // passed to the view.
        if (item.doctor.icoImage != null)
            mIvHead.setImageURI(Uri.parse(item.doctor.icoImage));
        else mIvHead.setImageResource(R.drawable.ic_header_placeholder);

        // Null or empty names, titles and hospitals clear the view's text.
        if (item.doctor.userName != null&& !TextUtils.isEmpty(item.doctor.userName))
            mTvName.setText(item.doctor.userName);
        else mTvName.setText("");
        if (item.doctor.doctor.position != null&&!TextUtils.isEmpty(item.doctor.doctor.position))
            mTvTitle.setText(item.doctor.doctor.position);
        else mTvTitle.setText("");
        // Unlike the name, title and hospital, a null ctime is not cleared, so the date view keeps
        // its prior text. The date is shown to the day after the 随访日期 (follow-up date) prefix.
        if (item.ctime != null)
            mTvDate.setText("随访日期：" + DateUtils.timeToString(String.valueOf(item.ctime), "yyyy-MM-dd"));
        if (item.doctor.community.hospital != null&& !TextUtils.isEmpty(item.doctor.community.hospital) )
            mTvAdress.setText(item.doctor.community.hospital);
        else mTvAdress.setText("");


    }
}
