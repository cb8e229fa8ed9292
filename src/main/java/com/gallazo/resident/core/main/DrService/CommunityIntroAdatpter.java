/*
 * Fills one list row per service station with an icon, the station name, a contact person line and
 * a phone number. convert takes each view from the row's ViewHolder by id, then writes the item's
 * fields into it. Every view is set on both branches, so no value from an earlier item stays in a
 * reused row.
 */
package com.gallazo.resident.core.main.DrService;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.ServiceStationBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class CommunityIntroAdatpter extends XinBaseAdapter<ServiceStationBean> {
    public CommunityIntroAdatpter(Context mContext, List<ServiceStationBean> mDatas, int mLayoutID) {
        super(mContext, mDatas, mLayoutID);
    }

    /**
     * The station name goes into the view with id tv_address, and the contact person into tv_name
     * after a fixed label.
     */
    @Override
    public void convert(ViewHolder holder, ServiceStationBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.img_community_icon);
        TextView mTvAdress = (TextView) holder.getView(R.id.tv_address);
        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        TextView mTvPhone = (TextView) holder.getView(R.id.tv_phone);
        // A null imageUrl falls back to the default portrait drawable. Any other value, even an
        // empty one, is parsed as a Uri and loaded through the SimpleDraweeView.
        if (item.imageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.imageUrl));
        } else {
            mSdv.setImageResource(R.drawable.ys_img_head_portrait);
        }
        // A null name, contact person or number empties the view, which may be a recycled row.
        if (item.name != null) {
            mTvAdress.setText(item.name);
        } else {
            mTvAdress.setText("");
        }
        if (item.contactPerson != null) {
            mTvName.setText("联系人：" + item.contactPerson);
        } else {
            mTvName.setText("");
        }
        if (item.contactNumber != null) {
            mTvPhone.setText(item.contactNumber);
        } else {
            mTvPhone.setText("");
        }
    }
}
