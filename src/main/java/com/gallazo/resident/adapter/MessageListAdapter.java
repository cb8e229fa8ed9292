/*
 * Fills one message row per MstMessageBean with an unread marker icon, the relation type name as
 * the title, the creation time and the content text. Each text field is set only when its value is
 * non-null, so a null value leaves the view with whatever text it already held.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.MstMessageBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 * Desc : 我的消息
 */

public class MessageListAdapter extends XinBaseAdapter<MstMessageBean> {

    public MessageListAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, MstMessageBean item) {
        ImageView mIvIcon = (ImageView) holder.getView(R.id.iv_item_mymessage);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_mymessage_title);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_item_mymessage_date);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_mymessage_content);
        // Only an isRead of exactly "1" hides the marker; null or any other value shows it.
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between read and unread rows.
        if ("1".equals(item.isRead))
            mIvIcon.setVisibility(View.INVISIBLE);
        else
            mIvIcon.setVisibility(View.VISIBLE);

        if (item.relationTypeName != null)
            mTvTitle.setText(item.relationTypeName);
        if (item.ctime != null)
            mTvDate.setText(DateUtils.timeToString(item.ctime,"yyyy-MM-dd HH:mm:ss"));
        if (item.content != null)
            mTvContent.setText(item.content);
    }


}
