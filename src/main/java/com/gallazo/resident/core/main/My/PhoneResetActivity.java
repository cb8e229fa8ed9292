/*
 * Screen for changing the account's phone number in two steps: request a verification code, then
 * submit it with the new number. initView shows the stored number, and onClik sends each button
 * through isOk before its request. A code request starts a 60-second countdown that locks the code
 * button, and only a successful code request enables the code field. A successful update saves the
 * new number to preferences, posts an UpdataPhoneEvent on the bus and closes the screen.
 */
package com.gallazo.resident.core.main.My;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.GetCodeBean;
import com.gallazo.resident.core.login.BindPhoneActivity;
import com.gallazo.resident.event.UpdataPhoneEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class PhoneResetActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.ll_phone)
    LinearLayout mLlPhone;
    @Bind(R.id.et_new_phone)
    EditText mEtNewPhone;
    @Bind(R.id.ll_new_phone)
    LinearLayout mLlNewPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtnGetcode;
    @Bind(R.id.ll_code)
    LinearLayout mLlCode;
    @Bind(R.id.btn_reset)
    Button mBtnReset;
    /**
     * Number read from preferences at start; both requests read the text shown in mTvPhone instead
     * of this field.
     */
    private String oldphone;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_phone_reset;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // If no number is stored, mTvPhone keeps its layout text, and both requests send that text
        // as the current number.
        oldphone = PreferencesUtils.getString(mContext, "mobilePhone");
        if (oldphone != null && !TextUtils.isEmpty(oldphone)) {
            mTvPhone.setText(oldphone);
        }
        initTitleBar();
        // Stays disabled until a code request succeeds, so a code cannot be typed before one has
        // been sent.
        mEtCode.setEnabled(false);
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_getcode, R.id.btn_reset})
    public void onClik(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // A code request needs only a valid new number, while the reset also needs a
                // non-blank code, hence the two flags.
                if (isOk(false)) getCode();
                break;
            case R.id.btn_reset:
                if (isOk(true)) xiugaiPhone();
                break;
        }

    }
    private void getCode() {
        // The countdown starts before the request is sent, so the button stays locked for the full
        // 60 seconds even if the request fails.
        startCountDown();
        Map<String, Object> params = new HashMap<>();
        params.put("clientType","2");
        // The code is sent to the number currently shown, not to the new number typed below it.
        params.put("mobilePhone",mTvPhone.getText().toString());
        ResidentApplication.manger.requestPost(BindPhoneActivity.class, "http://api.resident.example/account/verification/code/2/generate",
                params,GetCodeBean.class,new XinJsonBodyHttpCallBack<GetCodeBean>() { //请求成功后回调处理，请求成败都会回调的
                    @Override
                    public void success(GetCodeBean getCodeBean,String msg) {
                        UIUtils.showShortToast("验证码获取成功");
                        mEtCode.setEnabled(true);
                    }
                    @Override
                    public void failed(int code,String msg) {
                        UIUtils.showLongToast(msg);
                    }
                });
    }

    private void xiugaiPhone() {
        Map<String, Object> params = new HashMap<>();
        params.put("verificationCode",mEtCode.getText().toString());
        params.put("oldMobilePhone",mTvPhone.getText().toString());
        // Held in a final local so the callback saves and broadcasts exactly the number that was
        // submitted, even if the field is edited while the request is in flight.
        final String newPhone=mEtNewPhone.getText().toString();
        params.put("mobilePhone",mEtNewPhone.getText().toString());
        params.put("appUserId",PreferencesUtils.getString(mContext,"appUserId"));
        ResidentApplication.manger.requestPost(PhoneResetActivity.class, "http://api.resident.example/user/online/phone/update",
                params,BaseBean.class,new XinJsonBodyHttpCallBack<BaseBean>() { //请求成功后回调处理，请求成败都会回调的
                    @Override
                    public void success(BaseBean bean,String msg) {
                        // Preferences are updated before the event is posted, so listeners that
                        // reread "mobilePhone" already see the new number.
                        PreferencesUtils.putString(mContext, "mobilePhone", newPhone);
                        UpdataPhoneEvent phoneEvent=new UpdataPhoneEvent();
                        phoneEvent.phone=newPhone;
                        BusProvider.getBus().post(phoneEvent);
                        UIUtils.showShortToast("修改成功");
                        finish();
                    }
                    @Override
                    public void failed(int code,String msg) {
                        UIUtils.showLongToast(msg);
                    }
                });
    }
    /**
     * Checks run in order and stop at the first failure, each with its own toast. Example: a new
     * number "1380013800" is not empty but has 10 characters, so the length message shows and
     * false is returned. The code is trimmed before its empty test, so a code of only spaces
     * counts as missing.
     */
    private boolean isOk(boolean needCode) {
        boolean isOk = false;
        //手机号是否为空
        if (TextUtils.isEmpty(mEtNewPhone.getText().toString())) {
            UIUtils.showShortToast(getResources()
                    .getString(R.string.tip_login_phone_isempty));
            //手机号长度，位数为11位数字
        } else if (mEtNewPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast("手机号码必须为11位数字");
        } else if (needCode&&TextUtils.isEmpty(mEtCode.getText().toString().trim())){
            UIUtils.showShortToast("请输入验证码");
        }else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Ticks every 1000 ms over 60000 ms; integer division floors, so a tick with 59980 ms left
     * shows "59s". The callbacks read mBtnGetcode when they run, after binding, not when this
     * field is created.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Undoes the lock set in startCountDown and offers a resend.
            mBtnGetcode.setClickable(true);
            mBtnGetcode.setText("重发");
        }
    };

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        mTimer.start();
        mBtnGetcode.setClickable(false);
    }

    /**
     * 结束倒计时
     */
    public void stopCountDown() {
        mTimer.cancel();
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the button of a destroyed screen.
        stopCountDown();
        super.onDestroy();
    }
}
