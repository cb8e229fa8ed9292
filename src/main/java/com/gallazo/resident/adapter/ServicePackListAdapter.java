/*
 * Binds one row of the browsable service package list: image, name, introduction and price. Each
 * value counts as missing when it is null or empty; a missing image falls back to the default
 * drawable, while missing text leaves the view's prior content.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * Desc : 服务包列表
 */

public class ServicePackListAdapter extends XinBaseAdapter<ServicePackBeanItem> {
    public ServicePackListAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    /**
     * Binds one row of the service package list.
     */
    @Override
    public void convert(ViewHolder holder, ServicePackBeanItem item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_servicepack_img);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_servicepack_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_servicepack_content);
        TextView mTvMoney = (TextView) holder.getView(R.id.tv_item_servicepack_money);
        // Empty URLs are caught here as well as null ones, so Uri.parse is never handed an empty
        // string.
        if (item.servicePackageUrl != null && !TextUtils.isEmpty(item.servicePackageUrl))
            mSdv.setImageURI(Uri.parse(item.servicePackageUrl));
        else mSdv.setImageResource(R.drawable.ic_default_image);
        if (item.servicePackageName != null && !TextUtils.isEmpty(item.servicePackageName))
            mTvTitle.setText(item.servicePackageName);
        if (item.servicePackageIntroduction != null && !TextUtils.isEmpty(item.servicePackageIntroduction))
            mTvContent.setText(item.servicePackageIntroduction);
        // The price is prefixed with the ¥ sign, so a price of "99" shows as "¥99".
        if (item.servicePackagePrice != null && !TextUtils.isEmpty(item.servicePackagePrice))
            mTvMoney.setText("¥" + item.servicePackagePrice);
    }
}
