/*
 * Shows one service package and lets the resident order it. initView reads isFrom from the extras
 * and either takes a ServicePackBeanItem passed in directly or, when opened from a message,
 * fetches the package by id. Both paths end in initInfro, which fills the views from mBean. The
 * buy button creates an order and opens WXPayEntryActivity with the order id and the bean; the
 * nearby image opens JiGouMapActivity at the package's community. The activity finishes when
 * SpPayFinsishEvent arrives on the bus.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseIdBean;
import com.gallazo.resident.bean.ServicPackDeatilBean;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.core.main.DrService.JiGouMapActivity;
import com.gallazo.resident.event.SpPayFinsishEvent;
import com.gallazo.resident.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务详情
 */
public class ServicePackDetailsActivity extends BaseActivity {


    private Bundle extras;
    /**
     * Tells initView which caller opened the screen, and so where the package data comes from.
     */
    private String isFrom;
    private String servicePackageId;
    /**
     * mBean is the single source for the display and for both click actions. It stays null until
     * one of the initView paths sets it, which is why onClik checks it first.
     */
    private ServicePackBeanItem mBean;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.btn_buy_right_now)
    Button mBtBuyRightNow;
    @Bind(R.id.sdv_package_icon)
    SimpleDraweeView mSdvPackageIcon;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_origial_price)
    TextView mTvOrigialPrice;
    @Bind(R.id.tv_now_price)
    TextView mTvNowPrice;
    @Bind(R.id.tv_adress)
    TextView mTvAdress;
    @Bind(R.id.img_near)
    ImageView mImgNear;
    @Bind(R.id.tv_service_doct)
    TextView mTvServiceDoct;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_servicepack_details;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        extras = getIntent().getExtras();
        if (extras != null) {
            isFrom = extras.getString("isFrom");
            // The null check must come before equals. A value outside the three recognised callers
            // leaves mBean null and the views unfilled.
            if (isFrom != null && !TextUtils.isEmpty(isFrom)) {
                if (isFrom.equals("ServicePackListActivity") || isFrom.equals("DoctorIntro")) {
                    // For these two callers the whole package arrives in the extras under "bean",
                    // so no request is made.
                    mBean = (ServicePackBeanItem) extras.getSerializable("bean");
                    initInfro();
                }else if (isFrom.equals("MessageDetailActivity")){  // 由消息详情进入，按服务包 id 加载
                    servicePackageId = extras.getString("servicePackageId");
                    String url = "http://api.example/service/package/"+servicePackageId+"/get";
                    // The request is asynchronous. Until onSuccess runs, mBean is null and the
                    // views are empty, so a tap on either button does nothing.
                    ResidentApplication.manger.requestGet(ServicPackDeatilBean.class, url, null, ServicPackDeatilBean.class, new XinGsonHttpCallBack<ServicPackDeatilBean>() {

                        @Override
                        public void onSuccess(ServicPackDeatilBean servicPackDeatilBean, String back) {
                            // A response without a detail object is ignored, and the screen stays
                            // unfilled.
                            if (servicPackDeatilBean.detail!=null){
                                mBean = servicPackDeatilBean.detail;
                                initInfro();
                            }
                        }


                        @Override
                        public void onFail(int errno, String errormsg) {

                        }
                    });
                }

            }

        }
    }

    /**
     * Fills the views from mBean, so callers must set mBean first. The image, community and doctor
     * lines are each guarded, so a package without them still shows its name, price and
     * description.
     */
    private void initInfro() {
        if (mBean.servicePackageUrl != null) {
            mSdvPackageIcon.setImageURI(Uri.parse(mBean.servicePackageUrl));
        }
        mTvServiceName.setText(mBean.servicePackageName);
        mTvOrigialPrice.setText(mBean.servicePackageIntroduction);
        // The price gets a ¥ prefix; for example, a price of 99 displays as ¥99.
        mTvNowPrice.setText("¥" + mBean.servicePackagePrice);
        if (mBean.community != null)
            mTvAdress.setText(mBean.community.name);
        if (mBean.doctor != null)
        mTvServiceDoct.setText("提供服务的医生：" + mBean.doctor.userName);
        mTvIntro.setText(mBean.servicePackageDesc);
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @OnClick({R.id.btn_buy_right_now, R.id.img_near})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.btn_buy_right_now:
                // Ignores a tap that comes before the package is known, as can happen on the
                // message path.
                if (mBean == null) break;
                // The order carries the package id plus the resident's and the doctor's app user
                // ids, read from preferences under "appUserId" and "doctor_appuserid".
                Map<String, Object> params = new HashMap<>();
                params.put("servicePackageId", mBean.servicePackageId);
                params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
                params.put("doctorAppUserId", PreferencesUtils.getString(mContext, "doctor_appuserid"));
                ResidentApplication.manger.requestPost(ServicePackDetailsActivity.class, "http://api.example/order/add", params, BaseIdBean.class, new XinJsonBodyHttpCallBack<BaseIdBean>() {
                    @Override
                    public void success(BaseIdBean bean, String response) {
                        // On success, the new order id, this screen as the origin and the package
                        // itself go to the payment screen. This activity stays open underneath
                        // until SpPayFinsishEvent arrives.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", bean.id);
                        bundle.putString("isFrom","ServicePackDetailsActivity");
                        bundle.putSerializable("ServicePackBeanItem", mBean);
                        UIUtils.openActivity(mContext, WXPayEntryActivity.class, bundle);
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // On failure, the server's error message is shown in a long toast.
                        UIUtils.showLongToast(errormsg);
                    }
                });

                break;
            case R.id.img_near:
                // The map needs the community's address and coordinates, so the tap is ignored
                // when there is no community.
                if (mBean == null || mBean.community == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("address", mBean.community.address);
                bundle.putDouble("pointLatitude", Double.valueOf(mBean.community.pointLatitude));
                bundle.putDouble("pointLongitude", Double.valueOf(mBean.community.pointLongitude));
                UIUtils.openActivity(mContext, JiGouMapActivity.class, bundle);
                break;
        }

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


    /**
     * Otto calls this for each posted SpPayFinsishEvent while the activity is registered.
     * PayResultActivity posts one when its completion button is tapped, so this screen closes
     * along with the result screen.
     */
    @Subscribe
    public void spFinshi(SpPayFinsishEvent event) {
        finish();
    }
}
