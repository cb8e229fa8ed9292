/*
 * Binds one device row for a MyEquipBeanItem and turns its switch into a live sync toggle. The row
 * shows the device image or a bundled icon and the name, and by type either hides the switch ("0")
 * or shows it ("1"), with a different name color for each. Flipping the switch posts the device
 * id, the stored appUserId and the new sync flag; only a failure gives feedback, as a long toast.
 */
package com.gallazo.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.MyEquipBeanItem;
import com.gallazo.resident.core.main.My.MyEquipActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc : 我的设备
 */

public class MyEquipAdapter extends XinBaseAdapter<MyEquipBeanItem> {
    /**
     * Holds the sync flag from the most recent switch change; it is a single field for the whole
     * adapter, written by whichever row's listener fires just before that row's request is built.
     */
    String status;
    public MyEquipAdapter(Context context, List<MyEquipBeanItem> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, final MyEquipBeanItem item) {
        SimpleDraweeView mSdv = (SimpleDraweeView) holder.getView(R.id.sdv_header);
        TextView mTvName = (TextView) holder.getView(R.id.tv_name);
        SwitchButton mSbt = (SwitchButton) holder.getView(R.id.sbt_switch);
        // A null or empty imageUrl falls back to the bundled equipment drawable.
        if (item.imageUrl != null&&!TextUtils.isEmpty(item.imageUrl)) {
            mSdv.setImageURI(Uri.parse(item.imageUrl));
        }else mSdv.setImageResource(R.drawable.ic_equip);

        if (item.deviceName != null && !TextUtils.isEmpty(item.deviceName)) {
            mTvName.setText(item.deviceName);
        }
        // A type other than "0" or "1" changes neither the switch visibility nor the name color.
        if (item.type.equals("0")) {
            mSbt.setVisibility(View.GONE);
            mTvName.setTextColor(Color.parseColor("#B0B0B0"));
        }else if (item.type.equals("1")) {
            mSbt.setVisibility(View.VISIBLE);
            mTvName.setTextColor(Color.parseColor("#ff000000"));
        }

        // A sync of "1" checks the switch and "0" unchecks it; any other value leaves the switch
        // in its current state.
        if (item.sync != null) {
           if (item.sync.equals("0"))
                mSbt.setChecked(false);
            else if (item.sync.equals("1"))
                mSbt.setChecked(true);
        }

        // A new listener capturing this row's item is attached on each bind, so the request
        // reports the deviceId of the item bound at that moment.
        mSbt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Uses the same "1"/"0" encoding that item.sync is read with above.
                if (isChecked)
                    status = "1";
                else status = "0";

                Map<String, Object> params = new HashMap<String, Object>();

                params.put("deviceId", item.deviceId);
                // The user id is looked up through PreferencesUtils under the "appUserId" key each
                // time the switch flips, not when the row is bound.
                params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
                params.put("sync", status);

                // Success does nothing further, so the switch simply keeps its new position; on
                // failure only the toast appears and the switch is not moved back.
                ResidentApplication.manger.requestPost(MyEquipActivity.class, "http://api.health.example/device/data/sync", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean bean, String response) {

                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showLongToast(errormsg);
                    }
                });
            }
        });
    }
}
