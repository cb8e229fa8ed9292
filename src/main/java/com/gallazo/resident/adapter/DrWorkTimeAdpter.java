/*
 * Fills a doctor-choice row with the avatar, the name and a background that marks selection.
 * Selection is held in each AppUserBean's isSelect flag, so a change to that flag shows only once
 * the row is bound again.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.AppUserBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 *选择医生
 */

public class DrWorkTimeAdpter extends XinBaseAdapter<AppUserBean> {
    public DrWorkTimeAdpter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, AppUserBean item) {
        SimpleDraweeView mSdv=(SimpleDraweeView)holder.getView(R.id.sdv_header);
        TextView mTvName=(TextView)holder.getView(R.id.tv_name);
        RelativeLayout mFather=(RelativeLayout) holder.getView(R.id.rl_father);
        // An empty or null icoImage shows ic_header_placeholder, so a row never keeps another
        // doctor's photo.
        if(item.icoImage!=null&&!TextUtils.isEmpty(item.icoImage)){
            mSdv.setImageURI(Uri.parse(item.icoImage));
        }else {
            mSdv.setImageResource(R.drawable.ic_header_placeholder);
        }

        // A null userName leaves the name view's earlier text in place.
        if(item.userName!=null){
            mTvName.setText(item.userName);
        }

        //选中时灰色背景，否则浅色背景
        if(item.isSelect){
            mFather.setBackgroundColor(Color.parseColor("#999999"));
        }else{
            mFather.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
    }
}
