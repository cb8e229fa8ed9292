/*
 * Lets a user reset their password by phone number: one button requests an SMS verification code,
 * and the other validates the form and posts the new password. initView reads the isFrom extra,
 * and when it names PersonInfoResetActivity the phone field is locked to the stored mobilePhone.
 * On that path a successful change ends with a prompt to log in again. Requesting a code starts a
 * 60-second CountDownTimer that keeps the get-code button unclickable. A successful change or
 * onDestroy cancels the timer and restores the button.
 */
package com.gallazo.resident.core.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.GetCodeBean;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.RegexUtils;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ResetPassWordActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtnGetcode;
    @Bind(R.id.ll_code)
    LinearLayout mLlCode;
    @Bind(R.id.et_reset_set)
    EditText mEtResetSet;
    @Bind(R.id.et_reset_identify)
    EditText mEtResetIdentify;
    @Bind(R.id.btn_reset)
    Button mBtnReset;

    private String isFrom;
    /**
     * Counts down 60 s in 1 s ticks, and each tick shows the whole seconds left on the get-code
     * button, e.g. 59000 ms left shows 59s. On finish the button becomes clickable again, labelled
     * 重发 (resend).
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mBtnGetcode.setClickable(true);
            mBtnGetcode.setText("重发");
        }
    };

    @Override
    protected void initView() {
        initTitltlBar();
        // isFrom is set here before any click can be handled, and register's success callback
        // compares it again to decide whether to show the logout dialog.
        isFrom = getIntent().getExtras().getString("isFrom");
        if (isFrom.equals("PersonInfoResetActivity")) {
            mEtPhone.setEnabled(false);
            mEtPhone.setText(PreferencesUtils.getString(mContext, "mobilePhone"));
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_reset_password;
    }


    private void initTitltlBar() {
        // The back area of the title bar simply closes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Only emptiness and a length of exactly 11 characters are checked before a code is
        // requested.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else if (mEtPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast("手机号码必须为11位数字");
        } else {
            // The countdown starts before the request is sent, so the button stays locked for the
            // full 60 s even if the request fails.
            startCountDown();
            Map<String, Object> params = new HashMap<>();
            params.put("clientType", "2");
            params.put("mobilePhone", mEtPhone.getText().toString());
            ResidentApplication.manger.requestPost(BindPhoneActivity.class,
                    "https://api.clinic.example/account/verification/code/2/generate", params, GetCodeBean.class,
                    new XinJsonBodyHttpCallBack<GetCodeBean>() {
                @Override
                public void success(GetCodeBean getCodeBean, String response) {
                    XLog.e("getcode", getCodeBean.response.message);
                }

                @Override
                public void failed(int errno, String errormsg) {
                    UIUtils.showLongToast(errormsg);
                }
            });
        }

    }

    /**
     * 输入验证信息
     */
    private void inDentify() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else if (mEtPhone.getText().toString().length() != 11) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone));
        } else if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code_isempty));
        } else if (mEtCode.getText().toString().length() != 4) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code));
        } else {
            // The new password must be 6 to 32 letters, digits or underscores, e.g. abc_123 passes
            // and abc-12 fails on the hyphen.
            String passWordRegEx = "^[a-zA-Z0-9_]{6,32}$";
            if (TextUtils.isEmpty(mEtResetSet.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password_isempty));
            } else if (!RegexUtils.isMatch(passWordRegEx, mEtResetSet.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password));
            } else if (TextUtils.isEmpty(mEtResetIdentify.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_identify_isempty));
            } else if (!mEtResetSet.getText().toString().equals(mEtResetIdentify.getText().toString())) {
                UIUtils.showLongToast(getResources().getString(R.string.tip_login_identify_erro));
            } else {
                register();
            }
        }
    }

    private void register() {
        String mPassword = null;
        try {
            // The password is sent as its MD5 hash, never as the typed text, together with the
            // code and phone number from the form.
            mPassword = HashGeneratorUtils.generateMD5(mEtResetSet.getText().toString());
        } catch (HashGenerationException e) {
            e.printStackTrace();
        }
        String url = "https://api.clinic.example/account/password/change";
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "2");
        params.put("password", mPassword);
        params.put("verificationCode", mEtCode.getText().toString());
        params.put("mobilePhone", mEtPhone.getText().toString());
        Log.e("开始修改", "开始修改");
        ResidentApplication.manger.requestPost(BindPhoneActivity.class, url, params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
            @Override
            public void success(BaseBean registerBean, String response) {
                Log.e("修改密码","-------"+response);
                UIUtils.showShortToast("修改成功");
                // Only the PersonInfoResetActivity entry path asks the user to log in again, while
                // other paths just show the success toast.
                if (isFrom.equals("PersonInfoResetActivity")) {
                    showLoginOutDailog();
                }
                // Stopping the countdown after success re-enables the get-code button and sets its
                // label to 重发 straight away.
                stopCountDown();
            }

            @Override
            public void failed(int errno, String errormsg) {
                Log.e("修改","-------"+errormsg);
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    /**
     * 显示退出登录的提示框
     */
    private void showLoginOutDailog() {
        final AllDialog dialog = new AllDialog(mContext, "温馨提示");
        dialog.setContentStr("密码修改成功，请重新登录！")
                .setRightStr("确定");
        // The left button only dismisses the dialog, while the right one dismisses it and logs out
        // with the stored appUserId.
        dialog.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LoginHelper.logout(mContext, PreferencesUtils.getString(mContext,
                                "appUserId"));
                    }
                })
                .shows();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * The ViewBinder's debounced listeners call this for both buttons, and the view id picks
     * between requesting a code and validating the reset.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_reset})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                getCode();
                break;
            case R.id.btn_reset:
                inDentify();
                break;
        }
    }


    /**
     * 启动倒计时
     */
    public void startCountDown() {
        mTimer.start();
        // Clicks on the button are blocked from here until onFinish or stopCountDown makes it
        // clickable again.
        mBtnGetcode.setClickable(false);
    }

    /**
     * 停止计时，并改变控件默认状态
     */
    public void stopCountDown() {
        mTimer.cancel();
        mBtnGetcode.setClickable(true);
        mBtnGetcode.setText("重发");
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from updating the button after the screen is gone.
        stopCountDown();
        super.onDestroy();
    }

}
