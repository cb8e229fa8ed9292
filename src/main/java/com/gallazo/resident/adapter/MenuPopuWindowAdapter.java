/*
 * Fills popup menu rows from a text array, with an optional parallel array of drawable resource
 * ids used as icons.
 */
package com.gallazo.resident.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.Arrays;

/**
 * 弹出菜单：每行文字，icons不为null时带图标
 */
public class MenuPopuWindowAdapter extends XinBaseAdapter<String> {

    private int[] mIcons;

    public MenuPopuWindowAdapter(Activity context, String[] texts, int[] icons) {
        // Arrays.asList wraps the array as a fixed-size list, so rows cannot be added or removed
        // through it.
        super(context, Arrays.asList(texts), R.layout.item_menu_popu_window);
        mIcons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The icon is set here rather than in convert because convert gets the item but not its
        // position, and the position indexes mIcons. A non-null icons array needs at least as many
        // entries as texts.
        View view = super.getView(position, convertView, parent);
        ImageView mIvIcon = (ImageView) view.findViewById(R.id.iv_item_menu_popu);
        if (mIcons != null) {
            mIvIcon.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(mIcons[position]);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        TextView mTvText = holder.getView(R.id.tv_item_menu_popu);
        mTvText.setText(item);
    }
}
