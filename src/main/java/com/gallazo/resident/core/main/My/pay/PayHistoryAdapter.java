/*
 * Fills one payment history row from a PayHistoryBeanItem. XinBaseAdapter calls convert for each
 * row, passing a holder for the item layout. Fields that are absent leave the views showing
 * whatever text or image they already had.
 */
package com.gallazo.resident.core.main.My.pay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.PayHistoryBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

class PayHistoryAdapter extends XinBaseAdapter<PayHistoryBeanItem> {

    public PayHistoryAdapter(Context context, List<PayHistoryBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, PayHistoryBeanItem item) {
        ImageView mImag = (ImageView) holder.getView(R.id.img_pay_history);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView mTvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView mTvResult = (TextView) holder.getView(R.id.tv_result);
        TextView mTvTime = (TextView) holder.getView(R.id.tv_time);
        // Type "2" shows the refund label and "1" shows the payment label. Any other value leaves
        // the result text unchanged.
        if(item.paymentType!=null&&!TextUtils.isEmpty(item.paymentType)){
            if(item.paymentType.equals("2")){
                 mTvResult.setText("退款");
            }else if(item.paymentType.equals("1")){
                mTvResult.setText("支付");
            }
        }
        // Calling equals on the literal makes a null paymentWay simply match neither branch. The
        // codes are the same ones the detail screen maps to these two icons.
        if("2".equals(item.paymentWay)){
            mImag.setImageResource(R.drawable.ic_pay_wechat);
        }else if("1".equals(item.paymentWay)){
            mImag.setImageResource(R.drawable.ic_pay_ali);
        }
        if(item.paymentAmount!=null){
            // The amount is shown without a currency sign, unlike on the detail screen.
            mTvPrice.setText(""+item.paymentAmount);
        }
        if(item.paymentTime!=null){
            mTvTime.setText(DateUtils.timeToString(item.paymentTime));
        }
        // Every row gets the same fixed title, whatever the payment is.
        mTvTitle.setText("购买服务包");

    }


}
