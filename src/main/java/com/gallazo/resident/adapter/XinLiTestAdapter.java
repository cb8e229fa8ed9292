/*
 * Fills each psychological-test list row from an XinLiTestBean and wires the row's result button
 * to open XinLiTestResultActivity. convert sets the image, title, description, taker count and
 * question count. It then uses the bean's userExamination to decide whether a finished result
 * exists, and shows the button only in that case. A new listener is set on every bind and captures
 * the bound item, so the id it sends belongs to the row's current bean.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.XinLiTestBean;
import com.gallazo.resident.core.main.HealthContrl.XinLiZiXun.XinLiTestResultActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.List;

/**
 * 心理测试adapter
 */

public class XinLiTestAdapter extends XinBaseAdapter<XinLiTestBean> {

    public XinLiTestAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, final XinLiTestBean item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_item_xinliceshi_img);
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_xinliceshi_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_xinliceshi_content);
        TextView mTvPeople = (TextView) holder.getView(R.id.tv_item_xinliceshi_people);
        TextView mTvNumber = (TextView) holder.getView(R.id.tv_item_xinliceshi_number);
        TextView mTvJieGuo = (TextView) holder.getView(R.id.tv_item_xinliceshi_read);


        if (item.thumbnailImageUrl != null) {
            mSdv.setImageURI(Uri.parse(item.thumbnailImageUrl));
        } else {
            mSdv.setImageResource(R.drawable.ys_img_head_portrait);
        }


        if (item.examinationName != null) {
            mTvTitle.setText(item.examinationName);
        }

        if (item.examinationDescription != null) {
            mTvContent.setText(item.examinationDescription);
        }

        // Unlike the other fields, submitCount has no null check and is joined to the suffix text
        // as it is.
        mTvPeople.setText(item.submitCount+"测过");

        if(item.examination!=null){
            // The question count comes from the nested examination object, so it is written only
            // when that object exists.
            mTvNumber.setText("共"+item.examination.questionCount+"题");
        }


        // Only a status of exactly "1" shows the result button. A missing userExamination, a null
        // status or any other value hides the button with GONE.
        if (item.userExamination != null && item.userExamination.status != null) {
            if ("1".equals(item.userExamination.status)) {
                mTvJieGuo.setVisibility(View.VISIBLE);
            } else {
                mTvJieGuo.setVisibility(View.GONE);
            }
        } else {
            mTvJieGuo.setVisibility(View.GONE);
        }


        mTvJieGuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The button is visible only when userExamination is non-null, so a click can read
                // its userExaminationId. The id goes to the result screen under the key
                // "userExaminationId".
                bundle.putString("userExaminationId", item.userExamination.userExaminationId);
                UIUtils.openActivity(mContext, XinLiTestResultActivity.class,bundle);
            }
        });


    }
}
