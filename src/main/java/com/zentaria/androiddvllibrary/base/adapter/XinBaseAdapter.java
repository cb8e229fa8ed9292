/*
 * Base list adapter over a List the caller keeps: the adapter stores the reference, so callers
 * change that list and call notifyDataSetChanged, as ChatActivity does. getView gets or creates a
 * ViewHolder for the row and hands it with the item to convert. Holders are reused, so convert
 * must set every view in each call.
 */
package com.zentaria.androiddvllibrary.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用adapter，子类只需实现convert
 */
public abstract class XinBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mDatas;
    private int mLayoutId;

    public XinBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
