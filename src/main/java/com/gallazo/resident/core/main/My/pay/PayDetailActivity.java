/*
 * Shows the details of a single payment. initView takes a payment id from the launching intent
 * and, when there is one, fetches that payment with a GET request. On success, showInfo copies the
 * returned fields into the bound views. Each value is written only when the response has it;
 * otherwise the layout's own text and image stay on screen.
 */
package com.gallazo.resident.core.main.My.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.PayDetailBean;
import com.gallazo.resident.bean.PayDetailBeanItem;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PayDetailActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.img_pay_detali)
    ImageView mImgPayDetali;


    @Bind(R.id.tv_real_money)
    TextView mTvRealMoney;

    @Bind(R.id.tv_pay_method)
    TextView mTvPayMethod;

    @Bind(R.id.tv_pay_type_up)
    TextView mTvPayTypeUp;


    @Bind(R.id.tv_pay_method_real)
    TextView mTvPayMethodReal;

    @Bind(R.id.tv_pay_time)
    TextView mTvPayTime;

    @Bind(R.id.tv_pay_time_real)
    TextView mTvPayTimeReal;


    @Bind(R.id.tv_pay_explain)
    TextView mTvPayExplain;

    @Bind(R.id.tv_pay_explain_real)
    TextView mTvPayExplainReal;


    @Bind(R.id.tv_pay_type)
    TextView mTvPayType;

    @Bind(R.id.tv_pay_type_real)
    TextView mTvPayTypeReal;

    @Bind(R.id.tv_pay_code)
    TextView mTvPayCode;

    @Bind(R.id.tv_pay_code_real)
    TextView mTvPayCodeReal;

    @Bind(R.id.tv_pay_buy_time)
    TextView mTvPayBuyTime;

    @Bind(R.id.tv_pay_buy_time_real)
    TextView mTvPayBuyTimeReal;

    @Bind(R.id.tv_pay_servicebage)
    TextView mTvPayServicebage;

    @Bind(R.id.tv_pay_servicebage_real)
    TextView mTvPayServicebageReal;

    /**
     * Set once in initView from the intent extras and only read when building the request URL.
     */
    private String paymentId;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // Expects the launcher to pass a Bundle holding "paymentId", as PayHistoryActivity does
        // when a row is tapped.
        paymentId = getIntent().getExtras().getString("paymentId");
        // Without an id no request is made, and the screen keeps the layout's defaults.
        if(paymentId!=null){
            getPayDetail();
        }

    }

    private void getPayDetail() {
        // The id is placed into the URL path exactly as received.
        String url = "https://api.pay-service.example/payment/" + paymentId + "/get";
        // The response is parsed into PayDetailBean. The class passed as the first argument is
        // handed to the request manager alongside the request.
        ResidentApplication.manger.requestGet(PayDetailActivity.class, url, null, PayDetailBean.class, new XinGsonHttpCallBack<PayDetailBean>() {
            @Override
            public void onSuccess(PayDetailBean payDetailBean, String response) {
                // A response without a detail object leaves every view unchanged.
                if(payDetailBean.detail!=null) {
                    showInfo(payDetailBean.detail);
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {

            }
        });
    }

    /**
     * Each block writes its views only when its field is non-null or non-empty. For payment way,
     * code "2" selects the ic_pay_wechat icon with its label and code "1" selects ic_pay_ali with
     * its label. Any other code leaves both the label and the icon as they were.
     */
    private void showInfo(PayDetailBeanItem item) {
        if(item.paymentWay!=null&&!TextUtils.isEmpty(item.paymentWay)){
            if(item.paymentWay.equals("2")){
                mTvPayMethodReal.setText("微信");
                mImgPayDetali.setImageResource(R.drawable.ic_pay_wechat);
            }else if(item.paymentWay.equals("1")){
                mTvPayMethodReal.setText("支付宝");
                mImgPayDetali.setImageResource(R.drawable.ic_pay_ali);
            }
        }
        if(item.paymentAmount!=null){
            // The amount is appended to a yuan sign as it prints, so an amount printing as 12.5
            // shows "¥12.5".
            mTvRealMoney.setText("¥"+item.paymentAmount);
        }
        // Maps type "2" to the refund label and "1" to the payment label on the header text. The
        // same mapping is repeated below for the type row, so both places must change together.
        if(item.paymentType!=null&&!TextUtils.isEmpty(item.paymentType)){
            if(item.paymentType.equals("2")){
                mTvPayTypeUp.setText("退款");
            }else if(item.paymentType.equals("1")){
                mTvPayTypeUp.setText("支付");
            }
        }
        if(item.paymentTime!=null){
            // The timestamp is converted to text by DateUtils.timeToString, and the order date
            // below goes through the same conversion.
            mTvPayTimeReal.setText(DateUtils.timeToString(item.paymentTime));
        }
        if(item.paymentType!=null&&!TextUtils.isEmpty(item.paymentType)){
            if(item.paymentType.equals("2")){
                mTvPayTypeReal.setText("退款");
            }else if(item.paymentType.equals("1")){
                mTvPayTypeReal.setText("支付");
            }
        }
        if(item.orderCode!=null&&!TextUtils.isEmpty(item.orderCode)) {
            mTvPayCodeReal.setText(item.orderCode);
        }
        if(item.orderDate!=null) {
            mTvPayBuyTimeReal.setText(DateUtils.timeToString(item.orderDate));
        }
        if(item.servicePackageName!=null&&!TextUtils.isEmpty(item.servicePackageName)) {
            mTvPayServicebageReal.setText(item.servicePackageName);
        }

    }


    /**
     * The title bar's back area ends this activity, which returns to whatever screen opened it.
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
