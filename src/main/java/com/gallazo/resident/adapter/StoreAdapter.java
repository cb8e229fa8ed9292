/*
 * Binds one HomeNewsBean article to a list row, filling the thumbnail, title, description and
 * release date from the bean. Each field is read only when present.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.HomeNewsBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

public class StoreAdapter extends XinBaseAdapter<HomeNewsBean>{

    public StoreAdapter(Context context, List<HomeNewsBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, HomeNewsBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_header);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_content);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);

        // Without a thumbnail URL the row shows the bundled default image, which also replaces any
        // image still showing on a reused row.
        if (item.thumbnailImageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.thumbnailImageUrl));
        }else {
            mSdv.setImageResource(R.drawable.ic_default_image);
        }

        if (item.articleTitle != null) {
            mTvTitle.setText(item.articleTitle);
        }

        if (item.description != null) {
            mTvContent.setText(item.description);
        }

        if (item.releaseDate != null) {
            // releaseDate holds a numeric string that is parsed to a long before formatting. A
            // non-numeric value makes Long.parseLong throw NumberFormatException out of convert.
            mTvDate.setText(DateUtils.timeToString(Long.parseLong(item.releaseDate)));
        }
    }
}
