/*
 * Binds each HealthQuestion to a list row. convert takes the date, content and answer-count views
 * from the holder and fills each one only when its field is non-null, so a null field leaves that
 * view's earlier text in place.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.HealthQuestion;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 * 问答
 */

public class AskAndAnswerAdpter extends XinBaseAdapter<HealthQuestion> {
    public AskAndAnswerAdpter(Context context, List<HealthQuestion> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, HealthQuestion item) {
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_answer);
        TextView mTvAnswerNum = (TextView) holder.getView(R.id.tv_answer_number);

        if(item.ctime!=null){
            // ctime is turned into a string before DateUtils.timeToString formats it with a
            // pattern that runs down to seconds.
            mTvDate.setText(DateUtils.timeToString(String.valueOf(item.ctime),"yyyy-MM-dd HH:mm:ss"));
        }
        if(item.answerCount!=null){
            // The count is followed by the "回答" suffix, so 3 shows as "3 回答".
            mTvAnswerNum.setText(item.answerCount+" 回答");
        }
        if(item.content!=null){
            mTvContent.setText(item.content);
        }
    }
}
