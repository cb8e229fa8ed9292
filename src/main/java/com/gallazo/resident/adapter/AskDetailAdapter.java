/*
 * Fills a question-detail row from a HealthAnswersBean. The row is labelled as the user's own
 * question or as a reply by comparing its operatorId with the appUserId stored in preferences.
 * Content and date are set only when they are present.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.HealthAnswersBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import java.util.List;

/**
 * 问答详情
 */

public class AskDetailAdapter extends XinBaseAdapter<HealthAnswersBean> {
    public AskDetailAdapter(Context context, List<HealthAnswersBean> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, HealthAnswersBean item) {
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);
        TextView mTvContent= (TextView) holder.getView(R.id.tv_content);
        TextView mTvAskAnswer= (TextView) holder.getView(R.id.tv_ask_answer);
        TextView mTvTitle= (TextView) holder.getView(R.id.tv_title);

        if(item.content!=null){
            mTvContent.setText(item.content);
        }
        if(item.ctime!=null){
            mTvDate.setText(DateUtils.timeToString(String.valueOf(item.ctime),"yyyy-MM-dd HH:mm:ss"));
        }

        // With a null or empty operatorId neither branch runs, so the label, the title and their
        // colours keep whatever the row had before.
        if(item.operatorId!=null&&!TextUtils.isEmpty(item.operatorId)){
            // A match means the current user wrote the entry: the title is cleared and "问:" is
            // shown in #009a44. Any other operator gets "答:" and the "健康管理师" title, both in
            // #FF6503.
            if(item.operatorId.equals(PreferencesUtils.getString(mContext,"appUserId"))){
                mTvTitle.setText("");
                mTvAskAnswer.setText("问:");
                mTvAskAnswer.setTextColor(Color.parseColor("#009a44"));
            }else {
                mTvAskAnswer.setText("答:");
                mTvTitle.setText("健康管理师");
                mTvTitle.setTextColor(Color.parseColor("#FF6503"));
                mTvAskAnswer.setTextColor(Color.parseColor("#FF6503"));
            }
        }
    }
}
