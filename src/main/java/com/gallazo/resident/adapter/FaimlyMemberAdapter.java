/*
 * Fills a family-member row with the avatar, name, age and a marker for the viewing resident. The
 * constructor stores that resident's app user id. convert compares each item's residentsAppUserId
 * with it to decide which row shows "自己".
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.FamilyMemberBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class FaimlyMemberAdapter extends XinBaseAdapter<FamilyMemberBeanItem> {
    /**
     * When the caller passes null, no item's id equals it, so every row has its status cleared.
     */
    String residentsAppUserId=null;
    public FaimlyMemberAdapter(Context context, List<FamilyMemberBeanItem> datas, int layoutID,String residentsAppUserId) {
        super(context, datas, layoutID);
        this.residentsAppUserId=residentsAppUserId;
    }

    @Override
    public void convert(ViewHolder holder, FamilyMemberBeanItem item) {
        SimpleDraweeView mSdvHeanr= (SimpleDraweeView)holder.getView(R.id.sdv_header);
        TextView mTvName= (TextView) holder.getView(R.id.tv_name);
        TextView mTvAge= (TextView) holder.getView(R.id.tv_age);
        TextView mTvStatus= (TextView) holder.getView(R.id.tv_status);
        // An empty icoImage shows the default head.
        if(item.icoImage!=null&&!TextUtils.isEmpty(item.icoImage)){
            mSdvHeanr.setImageURI(Uri.parse(item.icoImage));
        }else mSdvHeanr.setImageResource(R.drawable.ic_default_head);
        // Unlike the avatar, a null or empty name does not fall back to anything and keeps the
        // view's earlier text.
        if(item.userName!=null&&!TextUtils.isEmpty(item.userName)){
            mTvName.setText(item.userName);
        }



        if(item.birthDay!=null){
            // DateUtils.getAge turns the Date built from birthDay into an age, which is shown with
            // the "岁" suffix, so 35 shows as "35岁".
            int age = DateUtils.getAge(new Date(item.birthDay));
            mTvAge.setText(""+age+"岁");
        }

        // The status text is set only for the matching row; other rows have it cleared, as a
        // recycled row may carry it.
        if(item.residentsAppUserId!=null&&!TextUtils.isEmpty(item.residentsAppUserId)
                &&item.residentsAppUserId.equals(residentsAppUserId)){
            mTvStatus.setText("自己");
        }else mTvStatus.setText("");
    }
}
