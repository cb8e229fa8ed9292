/*
 * Screen that binds a device to the signed-in resident account. initView reads the device and
 * account details from the launching intent's extras, shows the image, device name and prefilled
 * account name, and installs the click handlers. Pressing bind sends the device id, the stored app
 * user id and the entered account name to the device-bind endpoint. On success it announces a
 * BindSuccessEvent on the bus and closes; on failure it shows the server's message and stays open.
 */
package com.gallazo.resident.core.main.My;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseIdBean;
import com.gallazo.resident.event.BindSuccessEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class BindEquipActvity extends BaseActivity {

    @Bind(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_bind)
    TextView mTvBind;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.ll_username)
    LinearLayout mLlUsername;
    @Bind(R.id.btn_bind)
    Button mBtnBind;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.v_usename_bellow)
    View mVUsenameBellow;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_bind_equip;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // getExtras returns null when the intent carries no extras, which would fail on the next
        // line, so this screen must be started with extras. The anonymous click listener also
        // captures this bundle and reads deviceId from it only at click time.
        Bundle extras = getIntent().getExtras();
        String accountName = extras.getString("accountName");
        String imageUrl = extras.getString("imageUrl");
        String deviceName = extras.getString("deviceName");
        // Only a non-null URL is loaded; otherwise the header keeps whatever the layout defines.
        if (imageUrl != null) {
            mSdvHeader.setImageURI(imageUrl);
        }
        // A null or empty account name leaves the field blank for the user to type.
        if (!(accountName == null || TextUtils.isEmpty(accountName))) {
            mEtUsername.setText(accountName);
        }
        if (!(deviceName == null || TextUtils.isEmpty(deviceName))) {
            mTvName.setText(deviceName);
        }
        mBtnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses trimmed text, so input of only spaces, for example "   ", counts
                // as empty and only shows the prompt toast.
                if (TextUtils.isEmpty(mEtUsername.getText().toString().trim())){
                    UIUtils.showShortToast("请输入设备ID");
                }else {
                    Map<String,Object> params = new HashMap<>();
                    // If the extras lacked deviceId, this puts null into the request parameters.
                    params.put("deviceId",extras.getString("deviceId"));
                    params.put("residentsAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
                    // The value is trimmed again here, so " abc " is sent as "abc".
                    params.put("accountName",mEtUsername.getText().toString().trim());
                    // The response is parsed as BaseIdBean, and the outcome arrives through either
                    // success or failed.
                    ResidentApplication.manger.requestPost(BindEquipActvity.class, "http://api.clinic.example/device/bind", params, BaseIdBean.class, new XinJsonBodyHttpCallBack<BaseIdBean>() {
                        @Override
                        public void success(BaseIdBean bean, String response) {
                            UIUtils.showShortToast("绑定设备成功");
                            // The event is posted before finish so that subscribers elsewhere can
                            // react to the new binding.
                            BusProvider.getBus().post(new BindSuccessEvent());
                            finish();
                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            // The screen stays open, so the user can correct the name and press
                            // bind again.
                            UIUtils.showLongToast(errormsg);
                        }
                    });
                }
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
