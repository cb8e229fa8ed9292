/*
 * Shows the details of one service package order and offers the next step for it. initView takes
 * the item handed over under the MyServiceBeanItem key and fetches the full order by its orderId
 * with a GET request. On success it replaces the item with the server's detail and fills the
 * screen through showInfo. showInfo chooses which rows to show and the button label from the order
 * and exchange status names, and OnClick uses the same status to open either the payment screen or
 * the QR code screen. Pay and exchange events trigger a refetch and mark the order as changed;
 * onDestroy then posts SpPayFinsishEvent so the order list reloads.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.MyOrderBean;
import com.gallazo.resident.bean.MyServiceBeanItem;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.core.main.DrService.JiGouMapActivity;
import com.gallazo.resident.event.ExchangFinshiEvent;
import com.gallazo.resident.event.SpPayFinsishEvent;
import com.gallazo.resident.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_order_details_img)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.iv_order_details_hasduihuan)
    ImageView mIvHas;
    @Bind(R.id.tv_order_details_title)
    TextView mTvTitle;
    @Bind(R.id.tv_order_details_content)
    TextView mTvContent;
    @Bind(R.id.tv_order_details_money)
    TextView mTvPrice;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.tv_service_doctor)
    TextView mTvDoctor;
    @Bind(R.id.tv_service_intro)
    TextView mTvServiceIntro;
    @Bind(R.id.tv_order_details_bianhao)
    TextView mTvOrderCode;
    @Bind(R.id.tv_order_details_zhuangtai)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_order_details_xiadantime)
    TextView mTvOrderTime;
    @Bind(R.id.tv_paytype)
    TextView mTvPayTypeTitle;
    @Bind(R.id.tv_order_details_zhifufangshi)
    TextView mTvPayType;
    @Bind(R.id.tv_order_details_duihuantime)
    TextView mTvOrderExchangeTime;
    @Bind(R.id.tv_exchange_status)
    TextView mTvOrderExchange;
    @Bind(R.id.rl_exchange)
    RelativeLayout mRlExchange;
    @Bind(R.id.bt_order_details_duihuan)
    Button mBtOrderDetailsDuihuan;
    /**
     * Starts as the item from the intent extras and is replaced by the fetched detail; OnClick
     * reads its status, ids and community from whichever is current.
     */
    private MyServiceBeanItem myServiceBeanItem;
    /**
     * Icon for the payment method, chosen in showInfo before it is drawn beside mTvPayType.
     */
    private Drawable drawable;
    /**
     * Set by either bus event and read in onDestroy to decide whether the list screen must be told
     * to reload.
     */
    private boolean isPayFinish;
    private Bundle extras;


    @Override
    protected int getActivityLayout() {
        return R.layout.hp_activity_servicepack_order_details;
    }

    @Override
    protected void initView() {
        initTitle();

        // Without extras nothing is fetched and the bound views keep their layout defaults.
        extras = getIntent().getExtras();
        if (extras != null){
            myServiceBeanItem = (MyServiceBeanItem) extras.getSerializable("MyServiceBeanItem");
            if ( myServiceBeanItem.orderId != null ){
                // The order id is placed as the path segment between order/ and /get.
                String url = "http://api.example/order/" + myServiceBeanItem.orderId + "/get";
                ResidentApplication.manger.requestGet(OrderDetailsActivity.class, url, null, MyOrderBean.class, new XinGsonHttpCallBack<MyOrderBean>() {
                    @Override
                    public void onSuccess(MyOrderBean myOrderBean, String response) {
                        // A response without a detail leaves the screen as it was.
                        if(myOrderBean.detail!=null){
                            myServiceBeanItem = myOrderBean.detail;

                            showInfo(myServiceBeanItem);
                        }
                    }
                    @Override
                    public void onFail(int errno, String errormsg) {

                    }

                });
            }

        }
    }

    /**
     * Only the three status names 待支付, 支付完成 and 支付超时 change visibility and button text; any other
     * status leaves those views as they were and only fills the common fields below.
     */
    private void showInfo(MyServiceBeanItem myServiceBeanItem) {
        // 待支付 (awaiting payment): the single action button becomes the pay button, and the payment
        // method and exchange rows are hidden.
        if (myServiceBeanItem.orderStatusName.equals("待支付")){
            if (mBtOrderDetailsDuihuan.getVisibility() == View.GONE){
                mBtOrderDetailsDuihuan.setVisibility(View.VISIBLE);
            }
            mBtOrderDetailsDuihuan.setText("立即支付");
            if (mTvPayType.getVisibility() == View.VISIBLE){
                mTvPayType.setVisibility(View.GONE);
            }
            if (mTvPayTypeTitle.getVisibility() == View.VISIBLE){
                mTvPayTypeTitle.setVisibility(View.GONE);
            }
            if (mRlExchange.getVisibility() == View.VISIBLE){
                mRlExchange.setVisibility(View.GONE);
            }
        }else if (myServiceBeanItem.orderStatusName.equals("支付完成")){
            // 支付完成 (paid): the payment method and exchange rows are shown, and the exchange status
            // below decides whether the button appears.
            if (mTvPayType.getVisibility() == View.GONE){
                mTvPayType.setVisibility(View.VISIBLE);
            }
            if (mTvPayTypeTitle.getVisibility() == View.GONE){
                mTvPayTypeTitle.setVisibility(View.VISIBLE);
            }

            if (myServiceBeanItem.paymentType != null && !TextUtils.isEmpty(myServiceBeanItem.paymentType)){
                if (myServiceBeanItem.paymentType.equals("2")){//微信
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ys_icon_wechat);
                    mTvPayType.setText("微信支付");
                }else if(myServiceBeanItem.paymentType.equals("1")){//支付宝
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ys_icom_ali);
                    mTvPayType.setText("支付宝支付");
                }
                // setCompoundDrawables draws a drawable within its own bounds, so the bounds are
                // set to the drawable's minimum size first; without them the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvPayType.setCompoundDrawables(drawable, null, null, null);
            }

            if (mRlExchange.getVisibility() == View.GONE){
                mRlExchange.setVisibility(View.VISIBLE);
            }

            if (myServiceBeanItem.exchangeStatusName.equals("已兑换")){
                mIvHas.setImageResource(R.drawable.ys_icon_has_change);
                mTvOrderExchange.setText("已兑换");
                // after an exchange on this screen: no exchange button, the time shown again
                mBtOrderDetailsDuihuan.setVisibility(View.GONE);
                mTvOrderExchangeTime.setVisibility(View.VISIBLE);
                mTvOrderExchangeTime.setText(DateUtils.timeToString(String.valueOf(myServiceBeanItem.exchangeDate), "yyyy-MM-dd HH:mm:ss"));
            }else if(myServiceBeanItem.exchangeStatusName.equals("未兑换")){
                // 未兑换 (not exchanged): the same button now reads as the exchange action, which
                // OnClick routes to the QR code screen.
                if (mBtOrderDetailsDuihuan.getVisibility() == View.GONE){
                    mBtOrderDetailsDuihuan.setVisibility(View.VISIBLE);
                }
                mBtOrderDetailsDuihuan.setText("立即兑换");
                mTvOrderExchangeTime.setVisibility(View.GONE);
                mTvOrderExchange.setText("未兑换");
            }
        }else if(myServiceBeanItem.orderStatusName.equals("支付超时")){
            // 支付超时 (payment timed out): neither the exchange row nor the action button is shown,
            // so only the location icon stays clickable.
            if (mRlExchange.getVisibility() == View.VISIBLE){
                mRlExchange.setVisibility(View.GONE);
            }
            if (mBtOrderDetailsDuihuan.getVisibility() == View.VISIBLE){
                mBtOrderDetailsDuihuan.setVisibility(View.GONE);
            }
        }

        // A non-empty image URL is loaded into the Fresco view. Otherwise the placeholder is set
        // only as the background, which does not clear an image already set.
        if (myServiceBeanItem.servicePackageUrl !=null && !TextUtils.isEmpty(myServiceBeanItem.servicePackageUrl)){
            mSdvHeader.setImageURI(Uri.parse(myServiceBeanItem.servicePackageUrl));
        }else{
            mSdvHeader.setBackgroundResource(R.drawable.ic_default_image);
        }

        if (myServiceBeanItem.servicePackageName != null && !TextUtils.isEmpty(myServiceBeanItem.servicePackageName)){
            mTvTitle.setText(myServiceBeanItem.servicePackageName);
        }

        // The same introduction text fills both mTvContent here and mTvServiceIntro further down.
        if (myServiceBeanItem.servicePackageIntroduction != null && !TextUtils.isEmpty(myServiceBeanItem.servicePackageIntroduction))
            mTvContent.setText(myServiceBeanItem.servicePackageIntroduction);
        if (myServiceBeanItem.servicePackagePrice != null){
            // The value is appended as it is, without formatting: a price of 99 shows as ¥99.
            mTvPrice.setText("¥" + myServiceBeanItem.servicePackagePrice);
        }

        if (myServiceBeanItem.community.name != null && !TextUtils.isEmpty(myServiceBeanItem.community.name)){
            mTvHospital.setText(myServiceBeanItem.community.name);
        }

        if (myServiceBeanItem.doctor.userName != null && !TextUtils.isEmpty(myServiceBeanItem.doctor.userName)){

            mTvDoctor.setText("提供服务医生：" + myServiceBeanItem.doctor.userName);
        }

        if (myServiceBeanItem.servicePackageIntroduction != null && !TextUtils.isEmpty(myServiceBeanItem.servicePackageIntroduction))
            mTvServiceIntro.setText(myServiceBeanItem.servicePackageIntroduction);

        if (myServiceBeanItem.orderDate != null){
            // orderDate is turned into its String.valueOf form and formatted by DateUtils with the
            // pattern yyyy-MM-dd HH:mm:ss; a null date leaves the previous text.
            mTvOrderTime.setText(DateUtils.timeToString(String.valueOf(myServiceBeanItem.orderDate), "yyyy-MM-dd HH:mm:ss"));
        }


        if (myServiceBeanItem.orderCode != null && !TextUtils.isEmpty(myServiceBeanItem.orderCode)){
            mTvOrderCode.setText(myServiceBeanItem.orderCode);
        }

        if (myServiceBeanItem.orderStatusName != null && !TextUtils.isEmpty(myServiceBeanItem.orderStatusName)){
            mTvOrderStatus.setText(myServiceBeanItem.orderStatusName);
        }


    }

    /**
     * 初始化TitleBar
     */
    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound by the generated binder to the location icon and the action button; the button's
     * meaning follows the same status names that showInfo uses.
     */
    @OnClick({R.id.img_location,R.id.bt_order_details_duihuan})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_location:
                // Opens the map screen with the community's coordinates converted to doubles, plus
                // its address.
                Bundle bundle = new Bundle();
                bundle.putDouble("pointLatitude", Double.valueOf(myServiceBeanItem.community.pointLatitude));
                bundle.putDouble("pointLongitude", Double.valueOf(myServiceBeanItem.community.pointLongitude));
                bundle.putString("address",myServiceBeanItem.community.address);
                UIUtils.openActivity(mContext, JiGouMapActivity.class, bundle);
                break;

            case R.id.bt_order_details_duihuan:
                // 待支付: opens the payment screen with the order id, a marker naming this screen as
                // the caller, and a package item built from the order's name and its orderPrice as
                // a string, so a price of 99 is sent as the text 99.
                if(myServiceBeanItem.orderStatusName.equals("待支付")){//立即支付
                    Bundle bd = new Bundle();
                    bd.putString("orderId",myServiceBeanItem.orderId);
                    bd.putString("isFrom","OrderDetailsActivity");
                    ServicePackBeanItem servicePackBeanItem = new ServicePackBeanItem();
                    servicePackBeanItem.servicePackageName = myServiceBeanItem.servicePackageName;
                    servicePackBeanItem.servicePackagePrice = String.valueOf(myServiceBeanItem.orderPrice);
                    bd.putSerializable("ServicePackBeanItem",servicePackBeanItem);
                    UIUtils.openActivity(mContext, WXPayEntryActivity.class, bd);
                }else if (myServiceBeanItem.orderStatusName.equals("支付完成")){//立即兑换
                    // 支付完成: opens the QR code screen with a JSON string holding from=xinyi and the
                    // order id, e.g. {"from":"xinyi","orderId":"42"}; HashMap gives no fixed key
                    // order. This branch runs only while the order is not exchanged, because
                    // showInfo hides the button once it is.
                    Bundle bundle2 = new Bundle();
                    HashMap<String,String> map = new HashMap<>();
                    map.put("from","xinyi");
                    map.put("orderId", myServiceBeanItem.orderId);
                    bundle2.putString("exchange", new JSONObject(map).toString());
                    UIUtils.openActivity(mContext, ServiceQrCodeActivity.class,bundle2);
                }
                break;
        }
    }


    @Override
    protected boolean needEventBus() {
        // Opts into the event bus so that spFinish and exchangeFinish receive their events.
        return true;
    }
    @Subscribe
    public void spFinish(SpPayFinsishEvent event){
        // Marks the order as changed and reruns initView, which refetches the order and redraws it
        // with its new status. initTitle runs again too and only replaces the back listener.
        isPayFinish = true;
        initView();
    }
    @Subscribe
    public void exchangeFinish(ExchangFinshiEvent event){
        // A finished exchange is handled like a finished payment, so the list is also told to
        // reload when this screen closes.
        isPayFinish = true;
        initView();
    }
    @Override
    protected void onDestroy() {
        // Tells MyServicePackActivity, which subscribes to this event, to clear and reload its
        // pages once this screen closes after a pay or exchange.
        if (isPayFinish){
            BusProvider.getBus().post(new SpPayFinsishEvent());
        }
        super.onDestroy();
    }
}
