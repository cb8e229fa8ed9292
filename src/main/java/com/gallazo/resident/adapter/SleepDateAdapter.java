/*
 * Binds one sleep record per list row: the XinBaseAdapter base calls convert with the row's
 * ViewHolder and its SleepBeanItem, and convert looks up seven TextViews by id and fills each from
 * one field of the item. Each field is checked for null, and text fields also for emptiness,
 * before its view is written, so a missing field leaves its view as it is. The score, apnea state,
 * total sleep, bed exits, deep and light sleep and the record date are each handled in their own
 * block.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.SleepBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.util.List;

/**
 *
 * 睡眠Adapter
 */
public class SleepDateAdapter extends XinBaseAdapter<SleepBeanItem> {

    public SleepDateAdapter(Context context, List<SleepBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, SleepBeanItem item) {
        // The holder hands back the views of the row being bound, so lookups happen again on every
        // bind.
        TextView mTvSleepScore = (TextView) holder.getView(R.id.tv_sleep_score);
        TextView mTvStopTime = (TextView) holder.getView(R.id.tv_sleep_stoptime);
        TextView mTvTotalTime = (TextView) holder.getView(R.id.tv_sleep_totaltime);
        TextView mTvLeaveTime = (TextView) holder.getView(R.id.tv_sleep_leavetime);
        TextView mTvLongTime = (TextView) holder.getView(R.id.tv_sleep_deep);
        TextView mTvSmallTime = (TextView) holder.getView(R.id.tv_sleep_low);
        TextView mTvDate = (TextView) holder.getView(R.id.tv_date);

        //暂停
        if (item.apneaTime != null) {
            // A count of zero shows the breathing-normal text on the green009a43 background; any
            // other count, for example 3, shows the apnea text with that count on the fe3c30
            // background.
            if (item.apneaTime != 0) {
                mTvStopTime.setText("呼吸暂停" + item.apneaTime + "次");
                mTvStopTime.setBackgroundResource(R.drawable.bg_round_fe3c30);
            } else {
                mTvStopTime.setText("呼吸正常");
                mTvStopTime.setBackgroundResource(R.drawable.bg_round_green009a43);
            }
        }

        //评分
        if (item.score != null) {
            // Appending an empty string hands setText the score as text.
            mTvSleepScore.setText(item.score+"");
        }

        //睡眠总时间
        if (item.sleepTime != null && !TextUtils.isEmpty(item.sleepTime)) {
            mTvTotalTime.setText("睡眠时长 ：" + item.sleepTime);
        }

        //离床次数
        if(item.outBedNum!=null){
            mTvLeaveTime.setText("，离床次数 ："+ item.outBedNum + "次");//逗号是显示优美效果
        }

        //深睡时间
        if (item.deepSleepTime != null && !TextUtils.isEmpty(item.deepSleepTime)) {
            // The light-sleep text below starts with a comma so it reads on from this deep-sleep
            // text.
            mTvLongTime.setText("熟睡：" + item.deepSleepTime + "小时");
        }

        //浅睡时间
        if (item.lowSleepTime != null && !TextUtils.isEmpty(item.lowSleepTime)) {
            mTvSmallTime.setText("，潜睡：" + item.lowSleepTime + "小时");
        }

        //日期
        if (item.ctime != null) {
            // ctime is given straight to DateUtils.timeToString, and the formatted result becomes
            // the row's date.
            mTvDate.setText(DateUtils.timeToString(item.ctime));
        }

    }
}
