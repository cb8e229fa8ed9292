/*
 * Shows each break reason as a row with its text and a check mark. A tap reports the row's
 * position to the CheckCallBack given at construction. The adapter never changes isSlected itself,
 * so the caller must update the items and refresh the list for the mark to move.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.core.main.DrService.BreakReasonBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.callback.CheckCallBack;

import java.util.List;

/**
 * 解约原因：原因和选中标记，点击一行回调onChecked(position)
 */
public class BreakReasonAdapter extends XinBaseAdapter<BreakReasonBeanItem> {

    private CheckCallBack mCheckCallBack;

    public BreakReasonAdapter(Context context, List<BreakReasonBeanItem> datas, CheckCallBack checkCallBack) {
        super(context, datas, R.layout.item_break_reason);
        mCheckCallBack = checkCallBack;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the row and fills it through convert. The listener is
        // set again on every call, so a recycled row reports its current position.
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckCallBack.onChecked(position);
            }
        });
        return view;
    }

    @Override
    public void convert(ViewHolder holder, BreakReasonBeanItem item) {
        TextView mTvReason = holder.getView(R.id.tv_item_break_reason);
        TextView mTvCheck = holder.getView(R.id.tv_item_break_reason_check);
        mTvReason.setText(item.reason);
        // INVISIBLE rather than GONE keeps the mark's space, so the reason text stays put as
        // selection changes.
        mTvCheck.setVisibility(item.isSlected ? View.VISIBLE : View.INVISIBLE);
    }
}
