/*
 * Shows each Bitmap of the list in one cell's ImageView. Every item is drawn alike, so an add icon
 * in the last cell has to come as a Bitmap inside the list itself.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 就诊记录照片格子（最后一格可以是添加图标）
 */
public class LookHistoryAdapter extends XinBaseAdapter<Bitmap> {

    public LookHistoryAdapter(List<Bitmap> datas, Context context) {
        super(context, datas, R.layout.item_look_history);
    }

    @Override
    public void convert(ViewHolder holder, Bitmap item) {
        ImageView mIvPhoto = holder.getView(R.id.iv_item_look_history);
        mIvPhoto.setImageBitmap(item);
    }
}
