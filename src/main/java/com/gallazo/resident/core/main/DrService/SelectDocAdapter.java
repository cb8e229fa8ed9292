/*
 * Fills each row of the doctor list from one AppUserBean. convert looks up the row's views through
 * the holder, writes the photo and text fields, and wires the community area to open that
 * community's detail screen.
 */
package com.gallazo.resident.core.main.DrService;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.AppUserBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.List;

public class SelectDocAdapter extends XinBaseAdapter<AppUserBean> {

    public SelectDocAdapter(Context context, List<AppUserBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, final AppUserBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView)holder.getView(R.id.sdv_select_doctor);

        TextView mTvName = (TextView)holder.getView(R.id.tv_name);//医生姓名

        TextView mTvJob = (TextView)holder.getView(R.id.tv_job);//职位

        TextView mTvOffice = (TextView)holder.getView(R.id.tv_office); //科室

        TextView mTvIntro = (TextView)holder.getView(R.id.tv_intro);// 简介

        TextView mTvSignNumber = (TextView)holder.getView(R.id.tv_sign_number);//签约

        TextView mTvCommnuty = (TextView)holder.getView(R.id.tv_community_name);//社区名称
        RelativeLayout mRlCommnuty = (RelativeLayout)holder.getView(R.id.rl_community);

        // With no icon address, the default head image is set, so the photo is assigned on every
        // call.
        if (item.icoImage != null) {
            mSdv.setImageURI(Uri.parse(item.icoImage));
        } else {
            mSdv.setImageResource(R.drawable.ic_default_head);
        }

        // Each text field is set only when its value is non-null; a null value leaves whatever
        // text the view already holds.
        if (item.userName!=null){
            mTvName.setText(item.userName);
        }

        if (item.doctor.position!=null){
            mTvJob.setText(item.doctor.position);
        }

        if (item.doctor.department!=null){
            mTvOffice.setText(item.doctor.department);
        }

        if (item.doctor.signedCount!=null){ //签约数
            // The count is appended after the prefix; for example, a count of 12 shows "已签约12".
            mTvSignNumber.setText("已签约"+item.doctor.signedCount);
        }

        if (item.description!=null){ // 自我介绍
            mTvIntro.setText(item.description);
        }

        if (item.community.name!=null){
            mTvCommnuty.setText(item.community.name);
        }

        // The listener captures this call's item, and each convert call sets a new listener. A tap
        // therefore opens CommunityIntrActivity with the community of the doctor shown in that
        // row, passed as a Serializable under "bean".
        mRlCommnuty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入社区详情界面
                Bundle bdl = new Bundle();
                bdl.putSerializable("bean",item.community);
                UIUtils.openActivity(mContext, CommunityIntrActivity.class,bdl);
            }
        });

    }


}
