/*
 * Fills one news row from a HomeNewsBean: thumbnail, title, description, category and read count.
 * Each field has a fallback for null, the default image for the thumbnail and empty text for the
 * rest, so a reused row never keeps the previous item's values.
 */
package com.gallazo.resident.core.main.homePage;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.HomeNewsBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class HomePageNewsAdapter extends XinBaseAdapter<HomeNewsBean> {

    /**
     * datas should hold HomeNewsBean items, since that is the type convert receives.
     */
    public HomePageNewsAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, HomeNewsBean item) {
            SimpleDraweeView mSdv = holder.getView(R.id.sdv_item_homepage_news_img);
            TextView mTvTitle = holder.getView(R.id.tv_item_homepage_news_title);
            TextView mTvContent = holder.getView(R.id.tv_item_homepage_news_content);
            TextView mTvType = holder.getView(R.id.tv_item_homepage_news_type);
            TextView mTvNumber = holder.getView(R.id.tv_item_homepage_news_number);
            if (null != item.thumbnailImageUrl)
                mSdv.setImageURI(Uri.parse(item.thumbnailImageUrl));
            else mSdv.setImageResource(R.drawable.ic_default_image);
            if(null!=item.articleTitle)
                mTvTitle.setText(item.articleTitle);
            else mTvTitle.setText("");
            if(null!=item.description)
                mTvContent.setText(item.description);
            else mTvContent.setText("");
            if(null!=item.categoryName)
                mTvType.setText(item.categoryName);
            else mTvType.setText("");
            // readCount is an object that can be null; appending "" turns a count such as 42 into
            // the text "42".
            if(null!=item.readCount)
                mTvNumber.setText(item.readCount+"");
            else mTvNumber.setText("");
    }
}
