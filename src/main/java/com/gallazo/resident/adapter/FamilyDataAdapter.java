/*
 * Lists families by name and member count. Each row also gets a menu icon that opens a pop-up with
 * a rename entry. Choosing that entry opens AddFamilyActivity with isFrom set to "update",
 * together with the family's id and name from the row's item.
 */
package com.gallazo.resident.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.bean.Family;
import com.gallazo.resident.core.main.HealthContrl.FamilyData.AddFamilyActivity;
import com.gallazo.resident.utils.PopuUpWindowUtil;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.callback.PopCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.List;

/**
 *家庭列表
 */

public class FamilyDataAdapter extends XinBaseAdapter<Family> {
    public FamilyDataAdapter(Context context, List<Family> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, Family item) {
        TextView mTvName=(TextView)holder.getView(R.id.tv_family_name);
        TextView mTvNumber=(TextView)holder.getView(R.id.tv_family_number);
        ImageView mIvMenue=(ImageView)holder.getView(R.id.img_menue);

        if(item.familyName!=null){
            mTvName.setText(item.familyName);
        }
        if(item.memberCount!=null){
            // For example, a memberCount of 4 shows as "成员4人".
            mTvNumber.setText("成员"+item.memberCount+"人");

        }
        //修改名称，只能弹出一个按钮，弹出后直接跳转
        mIvMenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context.
                PopuUpWindowUtil.showTowItemPop((Activity) mContext, "修改名称",null,
                        mIvMenue, new PopCallBack() {
                            @Override
                            public void firstShow() {
                                Bundle bunlde=new Bundle();
                                bunlde.putString("isFrom","update");
                                bunlde.putString("familyId",item.familyId);
                                bunlde.putString("familyName",item.familyName);
                                UIUtils.openActivity(mContext, AddFamilyActivity.class,bunlde);
                            }

                            @Override
                            public void secondShow() {

                            }
                        });

            }
        });
    }
}
