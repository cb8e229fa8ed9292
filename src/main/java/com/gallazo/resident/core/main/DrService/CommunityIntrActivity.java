/*
 * Shows one community's details: name, introduction, phone, hospital, department and a list of its
 * service stations. initView reads a Community from the launching Intent's extras under "bean" and
 * writes its fields into the annotated views. Only a non-empty station list gets an adapter. It
 * also wires the title bar's back area to close the screen and the location icon to open the map
 * screen with the community's coordinates and address.
 */
package com.gallazo.resident.core.main.DrService;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.Community;
import com.gallazo.resident.bean.ServiceStationBean;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.CommenItme;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinListView;

import java.util.ArrayList;
import java.util.List;

public class CommunityIntrActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_intro_name)
    TextView mTvIntroName;
    @Bind(R.id.img_location)
    ImageView mImgLocation;
    @Bind(R.id.tv_intro_detail)
    TextView mTvIntroDetail;
    @Bind(R.id.ci_phone)
    CommenItme mCiPhone;
    @Bind(R.id.ci_hospital)
    CommenItme mCiHospital;
    @Bind(R.id.tv_office)
    TextView mTvOffice;
    @Bind(R.id.lv_community_intro)
    XinListView mLvCommunityIntro;

    /**
     * Stays null when the community has no stations.
     */
    CommunityIntroAdatpter adapter;
    /**
     * Holds the stations shown in the list view and backs the adapter.
     */
    List<ServiceStationBean> list = new ArrayList<>();
    Community bean;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_community_intro;
    }

    @Override
    protected void initView() {
        // The Intent must carry extras; a missing "bean" entry only yields null, which skips the
        // text filling but still wires the listeners.
        bean = (Community) getIntent().getExtras().getSerializable("bean");
        if (bean != null) {
            // Concatenating with "" always hands setText a String, even when the field is null.
            mTvIntroName.setText("" + bean.name);
            mTvIntroDetail.setText("" + bean.introduce);
            mCiPhone.setRightText("" + bean.telephone);
            mCiHospital.setRightText("" + bean.hospital);
            mTvOffice.setText(bean.department);
            // A null or empty station list sets no adapter, so the list view keeps no rows.
            if (bean.stations != null && bean.stations.size() > 0) {
                list.addAll(bean.stations);
                // The adapter receives the same list object that was just filled.
                adapter = new CommunityIntroAdatpter(mContext, list, R.layout.item_community_intro);
                mLvCommunityIntro.setAdapter(adapter);
            }
        }
        initTitleBar();
        mImgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is checked again at click time because initView may have left it null.
                if (bean != null) {
                    // Both coordinates must be present, or the tap does nothing.
                    if (bean.pointLatitude != null && bean.pointLongitude != null) {
                        Bundle bundle = new Bundle();
                        // Each coordinate is converted with Double.valueOf and passed along with
                        // the address under fixed keys.
                        bundle.putDouble("pointLatitude", Double.valueOf(bean.pointLatitude));
                        bundle.putDouble("pointLongitude", Double.valueOf(bean.pointLongitude));
                        bundle.putString("address", bean.address);
                        UIUtils.openActivity(mContext, JiGouMapActivity.class, bundle);
                    }
                }
            }
        });
    }


    /**
     * Wires the title bar's back area so that a tap finishes this activity.
     */
    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
