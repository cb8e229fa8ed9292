/*
 * Shows a QR code image built from the "exchange" string passed in the starting intent, with a
 * back button that closes the screen. When the screen is destroyed it posts an ExchangFinshiEvent
 * on the bus.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.event.ExchangFinshiEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ServiceQrCodeActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.img_qr_code)
    ImageView mImgQrCode;
    private String exchange;
    private Bundle extras;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_service_qrcode;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        extras = getIntent().getExtras();
        // If there are no extras, or the exchange string is null or empty, the image view keeps
        // its layout default.
        if(extras!=null){
            exchange = extras.getString("exchange");
            if(exchange!=null&&!TextUtils.isEmpty(exchange)){
                mImgQrCode.setImageBitmap(createQrcode(exchange));
            }
        }
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Renders the text into a square 400 by 400 pixel bitmap through CodeUtils.
     */
    public Bitmap createQrcode(String _text) {
        int widthPix = 400;
        int heightPix = 400;
        Bitmap logBmp = null;
        /** 1.构建二维码
         *  2,第四个参数为logo图片，如果需要在二维码显示logo图片，则传Bitmap类型的logo图片，如果不需要在二维码中间显示logo图片，则传null。
         */
        return CodeUtils.createImage(_text, widthPix, heightPix, logBmp);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, while this activity is still being torn
        // down.
        BusProvider.getBus().post(new ExchangFinshiEvent());
        super.onDestroy();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
