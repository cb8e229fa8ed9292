/*
 * Shows each city's name in the tv_city view of the row layout passed to the constructor.
 */
package com.gallazo.resident.core.main.DrService;

import android.content.Context;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.CityBeanItem;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;

import java.util.List;

public class ChangeCityAdapter extends XinBaseAdapter<CityBeanItem> {
    public ChangeCityAdapter(Context context, List<CityBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, CityBeanItem item) {
        TextView city = holder.getView(R.id.tv_city);
        // A null name skips setText, leaving whatever text the row view already holds.
        if (item.name != null) {
            city.setText(item.name);
        }
    }
}
