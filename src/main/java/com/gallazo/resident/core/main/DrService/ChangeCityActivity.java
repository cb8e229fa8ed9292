/*
 * Shows a grid of cities and hands the tapped one back to whichever screen opened it. The "isFrom"
 * extra decides two things: which list endpoint initData posts to, and how a tap is delivered. For
 * the nearby-community caller the choice goes back as an activity result; for the service-pack
 * caller it goes out as a CityUpdateEvent on the bus. initData reads isFrom, so it needs initView
 * to have run first.
 */
package com.gallazo.resident.core.main.DrService;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.CityBean;
import com.gallazo.resident.bean.CityBeanItem;
import com.gallazo.resident.event.CityUpdateEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChangeCityActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_city_title)
    TextView mTvCityTitle;
    @Bind(R.id.gr_change_city)
    XinGridView mGrChangeCity;
    ChangeCityAdapter mAdapter;
    ArrayList<CityBeanItem> mDatas = new ArrayList<>();
    String city;
    private Bundle extras;
    private String isFrom;
    private String url = "";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_change_city;
    }

    @Override
    protected void initView() {
        extras = this.getIntent().getExtras();
        if (extras != null) {
            city = extras.getString("city");
            isFrom = extras.getString("isFrom");//用于从哪里来
            // A null city shows a placeholder. With no extras at all, the label keeps its layout
            // text and isFrom stays null.
            if (city != null) {
                mTvCity.setText(city);
            } else {
                mTvCity.setText("无");
            }
        }
        initTitle();
        mAdapter = new ChangeCityAdapter(mContext, mDatas, R.layout.item_change_city);
        mGrChangeCity.setAdapter(mAdapter);
        mGrChangeCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//点击条目获取选中的数据结果，给城市赋值
                // A null or unrecognised isFrom makes taps do nothing.
                if (isFrom == null) {
                    return;
                } else if (isFrom.equals("CommunityNearActivity")) {//如果是附近
                    // The caller receives the coordinates, name and id of the tapped city under
                    // these keys, with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("point_latitude", ChangeCityActivity.this.mDatas.get(position).pointLatitude);//纬度
                    intent.putExtra("point_longitude", ChangeCityActivity.this.mDatas.get(position).pointLongitude);//经度
                    intent.putExtra("cityname", ChangeCityActivity.this.mDatas.get(position).name);
                    intent.putExtra("cityId", ChangeCityActivity.this.mDatas.get(position).cityId);
                    ChangeCityActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else if (isFrom.equals("ServicePackListActivity")) {
                    // Carries the same four values as the result intent, but through the bus. No
                    // result is set in this branch.
                    CityUpdateEvent cityUpdateEvent = new CityUpdateEvent();
                    cityUpdateEvent.cityName = ChangeCityActivity.this.mDatas.get(position).name;
                    cityUpdateEvent.cityId = ChangeCityActivity.this.mDatas.get(position).cityId;
                    cityUpdateEvent.longitude = ChangeCityActivity.this.mDatas.get(position).pointLongitude;
                    cityUpdateEvent.latitude = ChangeCityActivity.this.mDatas.get(position).pointLatitude;
                    BusProvider.getBus().post(cityUpdateEvent);
                    finish();
                }
            }
        });
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<String, Object>();
        // With a null or unrecognised isFrom, url keeps its initial value.
        if (isFrom != null) {//为从哪来 获取对应列表
            if (isFrom.equals("CommunityNearActivity")) {//如果是附近
                url = "http://api.health-service.example/city/list";

            } else if (isFrom.equals("ServicePackListActivity")) {
                url = "http://api.health-service.example/service/package/city/list";
            }
        }

        params.put("pageIndex", 0);
        params.put("pageSize", 0);
        ResidentApplication.manger.requestPost(
                ChangeCityActivity.class,
                url,
                params,
                CityBean.class,
                new XinJsonBodyHttpCallBack<CityBean>() {
                    @Override
                    public void success(CityBean cityBean, String response) {
                        // A null or empty list leaves the grid empty. A failure shows a generic
                        // toast and also adds nothing.
                        if (cityBean.list != null && cityBean.list.size() > 0) {
                            // addAll appends to the list the adapter already wraps, so
                            // notifyDataSetChanged is enough to show the new rows.
                            ChangeCityActivity.this.mDatas.addAll(cityBean.list);
                            ChangeCityActivity.this.mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showShortToast("获取失败");
                    }
                }
        );

    }
}
