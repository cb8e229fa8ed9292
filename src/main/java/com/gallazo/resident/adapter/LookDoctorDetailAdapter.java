/*
 * Shows one image per row. Each list item is a URI string that is loaded into the row's
 * SimpleDraweeView.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.gallazo.resident.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 居民就诊列表详细适配器
 */

public class LookDoctorDetailAdapter extends XinBaseAdapter<String> {
    public LookDoctorDetailAdapter(Context context, List<String> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        SimpleDraweeView mSdv=(SimpleDraweeView)holder.getView(R.id.sdv_item_jiuzhendetail_img);

       // A null or empty string sets nothing, so the view keeps any image it showed before.
       if(item!=null&&!TextUtils.isEmpty(item)){
            mSdv.setImageURI(Uri.parse(item));
       }
    }
}
