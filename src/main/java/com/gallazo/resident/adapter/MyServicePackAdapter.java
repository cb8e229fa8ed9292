/*
 * Binds one purchased service package row: image, name, introduction, price, order date and a
 * status label. The label's text and color come from orderStatusName, or from exchangeStatusName
 * when the payment is complete.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.MyServiceBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 * Desc 我的服务包
 */
public class MyServicePackAdapter extends XinBaseAdapter<MyServiceBeanItem> {
    public MyServicePackAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, MyServiceBeanItem item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_order_img);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_order_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_order_content);
        TextView mTvType = (TextView) holder.getView(R.id.tv_item_order_type);
        TextView mTvMoney = (TextView) holder.getView(R.id.tv_item_order_money);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_item_order_date);

        // Only null falls back to the default image; an empty URL is still parsed and passed to
        // the view.
        if (item.servicePackageUrl != null)
            mSdv.setImageURI(Uri.parse(item.servicePackageUrl));
        else mSdv.setImageResource(R.drawable.ic_default_image);
        if (item.servicePackageName != null)
            mTvTitle.setText(item.servicePackageName);
        if (item.servicePackageIntroduction != null)
            mTvContent.setText(item.servicePackageIntroduction);
        // For 支付完成 (payment complete) the label shows the exchange status, colored for 已兑换
        // (exchanged) or 未兑换 (not exchanged), and any other exchange status keeps the view's prior
        // color. 待支付 (awaiting payment) and 支付超时 (payment timed out) show the order status in
        // their own colors, and any other order status is shown as text with no color change.
        if (item.orderStatusName.equals("支付完成")) {
            if (item.exchangeStatusName.equals("已兑换"))
                mTvType.setTextColor(Color.parseColor("#999999"));
            else if (item.exchangeStatusName.equals("未兑换"))
                mTvType.setTextColor(Color.parseColor("#ff6503"));
            mTvType.setText(item.exchangeStatusName);
        } else if (item.orderStatusName.equals("待支付")) {
            mTvType.setTextColor(Color.parseColor("#e61c18"));
            mTvType.setText(item.orderStatusName);
        } else if (item.orderStatusName.equals("支付超时")) {
            mTvType.setTextColor(Color.parseColor("#999999"));
            mTvType.setText(item.orderStatusName);
        }else mTvType.setText(item.orderStatusName);

        // String.valueOf puts the price in as-is, with no currency sign or rounding.
        if (item.servicePackagePrice != null)
            mTvMoney.setText(String.valueOf(item.servicePackagePrice));
        if (item.ctime != null)
            mTvDate.setText(DateUtils.timeToString(item.ctime));
    }
}
