/*
 * Shows one report per row: the result heading and its analysis text, both taken from the item's
 * nested report. A row is filled the same way whether the report is there, partly there or
 * missing.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.UserExaminationReportBean;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

/**
 * 心理测试结果adapter
 */

public class XinLiTestResultAdapter extends XinBaseAdapter<UserExaminationReportBean> {

    public XinLiTestResultAdapter(Context context, List datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, UserExaminationReportBean item) {
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_item_xinlitest_result_title);
        TextView mTvContent = (TextView) holder.getView(R.id.tv_item_xinlitest_result_content);

        // Both the missing-report case and the missing-field case set an empty string, so a reused
        // row never keeps the previous report's text.
        if (item.report != null && item.report.reportResult != null) {
            mTvTitle.setText(item.report.reportResult);
        }else {
            mTvTitle.setText("");
        }

        if (item.report != null && item.report.reportAnalysis != null) {
            mTvContent.setText(item.report.reportAnalysis);
        }else {
            mTvContent.setText("");
        }

    }
}
