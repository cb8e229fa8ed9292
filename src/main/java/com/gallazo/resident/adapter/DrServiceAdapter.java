/*
 * Fills a news-style row from a HomeNewsBean: an image taken from imageUrl or a default drawable,
 * then the title, summary, creation time and read count. The constructor takes a raw List and
 * passes it straight to the base class. Text fields are written only when they are non-null.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.HomeNewsBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

public class DrServiceAdapter extends XinBaseAdapter<HomeNewsBean> {
    public DrServiceAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, HomeNewsBean item) {
        ImageView mSdv=(ImageView)holder.getView(R.id.sdv_item_homepage_news_img);
        TextView mTvTitle=(TextView)holder.getView(R.id.tv_item_homepage_news_title);
        TextView mTvContent=(TextView)holder.getView(R.id.tv_item_homepage_news_content);
        TextView mTvType=(TextView)holder.getView(R.id.tv_item_homepage_news_type);
        TextView mTvNumber=(TextView)holder.getView(R.id.tv_item_homepage_news_number);

        // When imageUrl is null or empty, ic_default_image is set, so the row never keeps an image
        // left over from an earlier item.
        if(item.imageUrl!=null&&!TextUtils.isEmpty(item.imageUrl)){
            mSdv.setImageURI(Uri.parse(item.imageUrl));
        }else {
            mSdv.setImageResource(R.drawable.ic_default_image);
        }
        if(item.title!=null){
            mTvTitle.setText(item.title);
        }
        if(item.summary!=null){
            mTvContent.setText(item.summary);
        }

        if(item.ctime!=null){
            // ctime is a numeric string that is parsed to long before formatting. The result goes
            // into the view named type.
            mTvType.setText(DateUtils.timeToString(Long.parseLong(item.ctime)));
        }

        if(item.readCount!=null){
            // Concatenating with an empty string turns the count into text.
            mTvNumber.setText(""+item.readCount);
        }
    }
}
