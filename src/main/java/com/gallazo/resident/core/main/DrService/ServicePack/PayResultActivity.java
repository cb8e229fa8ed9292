/*
 * Shows the result of a service-package payment: the package name, its price and a payment-method
 * icon, all taken from intent extras. Both buttons close the screen. The completion button first
 * posts SpPayFinsishEvent on the shared bus, so subscribers such as ServicePackDetailsActivity
 * close as well.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.event.SpPayFinsishEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class PayResultActivity extends BaseActivity {
    private Bundle extras;
    private ServicePackBeanItem servicePackBeanItem;

    private String isFrom;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_payresult_tip)
    TextView mTvName;
    @Bind(R.id.tv_payresult_money)
    TextView mTvPayresultMoney;
    @Bind(R.id.img_pay_type)
    ImageView mImgPayType;
    @Bind(R.id.tv_complete)
    TextView mTvComplete;
    @Bind(R.id.tv_look_service)
    TextView mTvLookService;
    @Bind(R.id.btn_pay_complete)
    Button mBtnPayComplete;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        // With no extras bundle, nothing below runs and the views keep their layout defaults.
        extras = getIntent().getExtras();
        if (extras != null) {
            // The bean is expected under the key "ServicePackBeanItem", which is the key
            // ServicePackDetailsActivity uses when it starts the payment flow.
            servicePackBeanItem = (ServicePackBeanItem) extras.getSerializable("ServicePackBeanItem");
            isFrom = extras.getString("isFrom");

            // Any value other than "wechat" selects the other payment icon.
            if (isFrom.equals("wechat")) {
                mImgPayType.setBackgroundResource(R.drawable.ic_pay_wechat);
            } else {
                mImgPayType.setBackgroundResource(R.drawable.ic_pay_ali);
            }
            mTvName.setText(servicePackBeanItem.servicePackageName);
            mTvPayresultMoney.setText(servicePackBeanItem.servicePackagePrice);
        }
    }

    @OnClick({R.id.tv_look_service, R.id.btn_pay_complete})
    public void onClik(View v) {
        switch (v.getId()) {
            // This link only closes the result screen and posts no event, so the details screen
            // stays open underneath.
            case R.id.tv_look_service:
                finish();
                break;
            case R.id.btn_pay_complete:
                // The event goes out before finish so the subscribed details screen closes in the
                // same step as this one.
                BusProvider.getBus().post(new SpPayFinsishEvent());
                finish();
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


}
