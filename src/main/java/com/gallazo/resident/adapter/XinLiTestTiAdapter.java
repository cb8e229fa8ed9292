/*
 * Renders one answer option of a psychological-test question and marks it as chosen or not from
 * the bean's isSelected flag. The answer text is written when present.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.ExaminationAnswerBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 心里测试adapter
 */

public class XinLiTestTiAdapter extends XinBaseAdapter<ExaminationAnswerBean> {

    public XinLiTestTiAdapter(Context context, List<ExaminationAnswerBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, ExaminationAnswerBean item) {
        LinearLayout mLlBase = (LinearLayout) holder.getView(R.id.ll_item_xinlitest_test);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_xinlitest_test);
        ImageView mIvIcon = (ImageView) holder.getView(R.id.iv_item_xinlitest_test);

        if (item.answerContent != null) {
            mTvContent.setText(item.answerContent);
        }

        // Both branches set the row background and the icon together, so a recycled row always
        // matches the current item's selection. Selected options get the #eeeeee background and
        // the selected icon; all others get #ffffff and the normal icon.
        if (item.isSelected) {
            mLlBase.setBackgroundColor(Color.parseColor("#eeeeee"));
            mIvIcon.setBackgroundResource(R.drawable.test_icon_selected);
        } else {
            mLlBase.setBackgroundColor(Color.parseColor("#ffffff"));
            mIvIcon.setBackgroundResource(R.drawable.test_icon_normal);
        }

    }
}
