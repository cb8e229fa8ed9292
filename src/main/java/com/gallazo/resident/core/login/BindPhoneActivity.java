/*
 * Collects a phone number, an SMS verification code and a password, registers an account over
 * HTTP, and then either opens a profile-completion screen or logs in and stores the session in
 * preferences. initView reads the launch extras, and a "from" value of 4 turns on the isWeChat
 * flow: openId and unionId are sent at registration, and the avatar and sex are forwarded. Clicks
 * arrive through onClik: get-code starts a 60-second countdown and requests a code, while next
 * validates the input and then calls register. register stores mPhone and mPassword, and doLogin
 * reuses them, so doLogin is only called from register's success path.
 */
package com.gallazo.resident.core.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.GetCodeBean;
import com.gallazo.resident.bean.LoginBean;
import com.gallazo.resident.bean.RegisterBean;
import com.gallazo.resident.core.main.DrService.ProtocalActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.event.FinishLoginEvent;
import com.zentaria.androiddvllibrary.callback.SignCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.RegexUtils;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtnGetcode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_identify)
    EditText mEtIdentify;
    @Bind(R.id.img_register_check)
    ImageView mImgRegisterCheck;
    @Bind(R.id.tv_article)
    TextView mTvArticle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.iv_password_see)
    ImageView mPasswordSee;
    /**
     * Push registration id read just before login and sent as deviceIdentification.
     */
    private String registrationID;
    /**
     * MD5 hash of the trimmed password, set in register and reused by doLogin so both requests
     * send the same value.
     */
    private String mPassword;
    private String mPhone;
    /**
     * Set only when the launch extras carry from == 4; it selects the extra registration fields
     * and the profile-screen extras.
     */
    boolean isWeChat = false;
    String openid;
    String unionid;
    String headimgurl;
    String sex;
    /**
     * Runs 60000 ms with a tick every 1000 ms. onTick shows whole seconds through integer
     * division, so 59500 ms left displays "59s". onFinish makes the button clickable again and
     * sets the resend label.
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
    protected int getActivityLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        initTitltlBar();

        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent. Only the value 4 enables the isWeChat fields
        // read below.
        int from = bundle.getInt("from");
        if (4 == from) {
            isWeChat = true;
            openid = bundle.getString("openId");
            unionid = bundle.getString("unionId");
            headimgurl = bundle.getString("headimgurl");
            sex = bundle.getString("sex");
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Checks run in order, and the first one that fails shows a toast and stops the request.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else {
            // Only the length is checked here, so any 11-character entry goes on to the request.
            if (mEtPhone.getText().toString().length() != 11) {
                UIUtils.showShortToast("手机号码必须为11位数字");
            } else {
                // The countdown starts before the request so the button is disabled at once. The
                // failed callback calls stopCountDown to re-enable it early.
                startCountDown();
                Map<String, Object> params = new HashMap<>();
                params.put("clientType", "2");
                params.put("mobilePhone", mEtPhone.getText().toString());
                ResidentApplication.manger.requestPost(BindPhoneActivity.class, "https://service.sample-health.example/account/verification/code/2/generate", params, GetCodeBean.class, new XinJsonBodyHttpCallBack<GetCodeBean>() {
                    @Override
                    public void success(GetCodeBean result, String jsonStr) {
                        UIUtils.showShortToast("验证码获取成功");
                    }

                    @Override
                    public void failed(int errorCode, String errorMsg) {
                        UIUtils.showLongToast(errorMsg);
                        stopCountDown();
                    }
                });
            }
        }
    }

    /**
     * 输入验证
     */
    private void inDentify() {
        // Validates phone, then code, then password, each as empty-then-format. register runs only
        // when all six checks pass.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
        } else {
            if (mEtPhone.getText().toString().length() != 11) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone));
            } else {
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    UIUtils.showShortToast(getResources().getString(R.string.tip_login_code_isempty));
                } else {
                    // The code must be exactly 4 characters; both "123" and "12345" are rejected.
                    if (mEtCode.getText().toString().length() != 4) {
                        UIUtils.showShortToast(getResources().getString(R.string.tip_login_code));
                    } else {
                        // Accepts 6 to 32 letters, digits or underscores. "abc_12" passes, while
                        // "abc-12" (hyphen) and "abc12" (too short) fail.
                        String passWordRegEx = "^[a-zA-Z0-9_]{6,32}$";
                        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                            UIUtils.showShortToast(getResources().getString(R.string.tip_login_password_isempty));
                        } else {
                            if (!RegexUtils.isMatch(passWordRegEx, mEtPassword.getText().toString())) {
                                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password));
                            } else {
                                register();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 注册
     */
    private void register() {
        // The dialog opened here is dismissed on the profile branch, on register failure, or in
        // either doLogin callback.
        mLoadingDialog.show();

        try {
            // The trimmed text is hashed. Since the regex already rules out spaces, trim does not
            // change what was validated.
            mPassword = HashGeneratorUtils.generateMD5(mEtPassword.getText().toString().trim());
        } catch (HashGenerationException e) {
            e.printStackTrace();
        }
        mPhone = mEtPhone.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "2");
        params.put("password", mPassword);
        params.put("verificationCode", mEtCode.getText().toString().trim());
        params.put("mobilePhone", mPhone);
        // Only the isWeChat flow adds openId, unionId and the platform field to the registration
        // request.
        if (isWeChat) {
            params.put("openId", openid);
            params.put("unionId", unionid);
            params.put("platform", "1");
        }
        ResidentApplication.manger.requestPost(BindPhoneActivity.class, "https://service.sample-health.example/account/register", params, RegisterBean.class, new XinJsonBodyHttpCallBack<RegisterBean>() {
            @Override
            public void success(RegisterBean registerBean, String jsonStr) {
                UIUtils.showShortToast("注册成功");
                // When isNeedImprove is "1", the new account id, phone and plain password go to
                // PerfectPersonalInfoActivity and this screen closes. Any other value logs in
                // straight away.
                if ("1".equals(registerBean.detail.isNeedImprove)) {
                    mLoadingDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", registerBean.detail.id);
                    bundle.putString("username", mEtPhone.getText().toString().trim());
                    bundle.putString("password", mEtPassword.getText().toString().trim());
                    if (isWeChat) {
                        // Tells the profile screen which flow it came from: 4 for isWeChat,
                        // carrying the avatar and sex, and 2 otherwise.
                        bundle.putInt("from", 4);
                        bundle.putString("headimgurl", headimgurl);
                        bundle.putString("sex", sex);
                    } else {
                        bundle.putInt("from", 2);
                    }
                    //跳转到编辑个人信息页面
                    UIUtils.openActivity(mContext, PerfectPersonalInfoActivity.class, bundle);
                    // The countdown is cancelled before finish so it stops updating the button
                    // while the screen closes.
                    mTimer.cancel();
                    BindPhoneActivity.this.finish();
                } else {
                    doLogin();
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                mLoadingDialog.dismiss();
                UIUtils.showLongToast(errorMsg);
            }
        });

    }

    private void doLogin() {
        // Read at login time, so the id current at that moment is sent as deviceIdentification.
        registrationID = JPushInterface.getRegistrationID(mContext);
        Map<String, Object> params = new HashMap<>();
        // mPhone and mPassword were filled by register, the only caller of this method.
        params.put("mobilePhone", mPhone);
        params.put("password", mPassword);
        params.put("deviceIdentification", registrationID);
        params.put("versionCode", AppUtils.getVerCode(mContext));
        ResidentApplication.manger.requestPost(LoginActivity.class, "https://service.sample-health.example/account/validate/password/2/1", params, LoginBean.class, new XinJsonBodyHttpCallBack<LoginBean>() {
            @Override
            public void success(LoginBean result, String jsonStr) {
                mLoadingDialog.dismiss();
                //登录环信
                LoginHelper.doLoginHuanXin((Activity) mContext, result);
                //保存登录成功信息
                saveLoadInfo(result);
                // MainActivity is opened only when the pk_main_opend preference reads false.
                if (!PreferencesUtils.getBoolean(mContext, "pk_main_opend")) {
                    UIUtils.openActivity(mContext, MainActivity.class);
                }
                // Posts FinishLoginEvent on the shared bus so that other subscribers can react to
                // the completed login.
                BusProvider.getBus().post(new FinishLoginEvent());
                mTimer.cancel();
                BindPhoneActivity.this.finish();
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                mLoadingDialog.dismiss();
                UIUtils.showShortToast(errorMsg);
                // A failed login still closes this screen after showing the server message.
                BindPhoneActivity.this.finish();
            }
        });
    }

    /**
     * Persists the login result under fixed preference keys, then isSign decides whether the
     * signing details are stored too.
     */
    private void saveLoadInfo(LoginBean result) {
        PreferencesUtils.putBoolean(mContext, "islogined", true);
        PreferencesUtils.putString(mContext, "appUserId", result.appUserId);
        PreferencesUtils.putString(mContext, "isNeedImprove", result.isNeedImprove);
        PreferencesUtils.putString(mContext, "mobilePhone", result.mobilePhone);
        PreferencesUtils.putString(mContext, "userName", result.userName);
        PreferencesUtils.putString(mContext, "idNumber", result.idNumber);
        PreferencesUtils.putString(mContext, "userSex", result.userSex);
        PreferencesUtils.putLong(mContext, "birthDay", result.birthDay);
        PreferencesUtils.putString(mContext, "icoImage", result.icoImage);
        isSign(result);
    }

    private void isSign(final LoginBean result) {
        // sign stores the doctor and community details; notSign stores only issign = false.
        isSign(result, new SignCallBack() {
            @Override
            public void sign() {
                setSignDocIdCommuId(result);
            }

            @Override
            public void notSign() {
                PreferencesUtils.putBoolean(mContext, "issign", false);
            }
        });
    }

    /**
     * A null workflowStatusId, or one equal to either of the two fixed ids, calls notSign. Any
     * other non-null id calls sign. For example, a status "x" leads to sign(), and a null status
     * leads to notSign().
     */
    public void isSign(LoginBean result, SignCallBack callBack) {
        if (result.signedInfo.workflowStatusId != null) {
            if (result.signedInfo.workflowStatusId.equals("e276b1c6-6abd-11e7-a274-02004c4f4f50") || result.signedInfo.workflowStatusId.equals("dab88147-6abd-11e7-a274-02004c4f4f50")) {
                callBack.notSign();
            } else {
                callBack.sign();
            }
        } else {
            callBack.notSign();
        }

    }

    /**
     * Reached only through the sign branch. It reads nested doctor and community objects from
     * signedInfo and expects them to be present.
     */
    private void setSignDocIdCommuId(LoginBean result) {

        PreferencesUtils.putBoolean(mContext, "issign", true);
        PreferencesUtils.putString(mContext, "signedId", result.signedInfo.signedId);

        // cityid and hospital come from the doctor's community, while cityiname and communityname
        // below come from signedInfo.community.
        PreferencesUtils.putString(mContext, "communityId", result.signedInfo.doctor.community.communityId);
        PreferencesUtils.putString(mContext, "doctor_huanxin_username", result.signedInfo.doctor.easemobUserName);
        PreferencesUtils.putString(mContext, "doctorid", result.signedInfo.doctor.doctor.doctorId);
        PreferencesUtils.putString(mContext, "doctor_appuserid", result.signedInfo.doctor.appUserId);
        PreferencesUtils.putString(mContext, "doctor_name", result.signedInfo.doctor.userName);
        PreferencesUtils.putString(mContext, "doctor_icoimage", result.signedInfo.doctor.icoImage);
        PreferencesUtils.putString(mContext, "doctor_position", result.signedInfo.doctor.doctor.position);
        PreferencesUtils.putString(mContext, "doctor_department", result.signedInfo.doctor.doctor.department);
        PreferencesUtils.putString(mContext, "doctor_hospital", result.signedInfo.doctor.community.hospital);
        PreferencesUtils.putString(mContext, "cityid", result.signedInfo.doctor.community.cityId);

        PreferencesUtils.putString(mContext, "cityiname", result.signedInfo.community.cityName);
        PreferencesUtils.putString(mContext, "communityname", result.signedInfo.community.name);
    }


    /**
     * The title bar's back area simply finishes the activity.
     */
    private void initTitltlBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Disabling the button here keeps it locked until onFinish or stopCountDown re-enables it.
     */
    public void startCountDown() {
        mTimer.start();
        mBtnGetcode.setClickable(false);
    }

    /**
     * Used on request failure and in onDestroy: it cancels the timer, re-enables the button and
     * shows the resend label straight away.
     */
    public void stopCountDown() {
        mTimer.cancel();
        mBtnGetcode.setClickable(true);
        mBtnGetcode.setText("重发");
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown before super.onDestroy keeps the timer from ticking against the
        // destroyed screen.
        stopCountDown();
        super.onDestroy();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * The ids listed here match the views that the view binder wires to this method.
     */
    @OnClick({R.id.btn_getcode, R.id.iv_password_see, R.id.btn_next, R.id.ll_register_check})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                getCode();
                break;
            case R.id.iv_password_see:
                // The exact comparison matches the value the else branch sets, so the first tap
                // reveals the password and the next one hides it again with TEXT class plus
                // PASSWORD variation.
                if (mEtPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mPasswordSee.setImageResource(R.drawable.icon_password_nosee);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mPasswordSee.setImageResource(R.drawable.icon_password_yessee);
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.ll_register_check:
                Bundle bundle = new Bundle();
                // The caller name is passed as a string extra under "from" for the protocol screen
                // to read.
                bundle.putString("from", "BindPhoneActivity");
                UIUtils.openActivity(mContext, ProtocalActivity.class, bundle);
                break;
            case R.id.btn_next:
                // The next button only runs validation; registration starts from inside inDentify
                // once every check passes.
                inDentify();
                break;
            default:
                break;
        }
    }
}
