/*
 * Signs the user in by phone and password or by WeChat, then stores the returned account in
 * preferences. onClick chooses the path and sets type. doLogin builds and posts the request for
 * that type. On success, when isNeedImprove is "1" it opens PerfectPersonalInfoActivity; otherwise
 * it logs into the chat client, saves the profile and signing state, and posts FinishLoginEvent.
 * The WeChat fields are filled by the WeChat callback before doLogin reads them, and are reused
 * when the server answers 531. Because the activity is on the event bus, a FinishLoginEvent from
 * here or elsewhere closes it.
 */
package com.gallazo.resident.core.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.LoginBean;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.event.FinishLoginEvent;
import com.zentaria.androiddvllibrary.callback.SignCallBack;
import com.zentaria.androiddvllibrary.callback.WechatLoginCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.ShareSdkUtil;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.img_login)
    ImageView mImgLogin;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.img_wechat_login)
    ImageView mImgWechatLogin;
    @Bind(R.id.ll_wechat_login)
    LinearLayout mLlWechatLogin;
    @Bind(R.id.tv_login_forget)
    TextView mTvLoginForget;
    /**
     * Holds the MD5 hash string of the trimmed password; doLogin sets it and sends it in place of
     * the typed text.
     */
    private String mPassword;
    private String mPhone;
    /**
     * Holds the push registration id, read again on every doLogin call and sent as
     * deviceIdentification.
     */
    private String registrationID;
    /**
     * unionid, openid, headimgurl and sex are filled in onComplete and kept across attempts, so
     * the 531 branch can forward them to BindPhoneActivity.
     */
    private String unionid;
    private String openid;
    private String headimgurl;
    private String sex;

    /**
     * doLogin reads this login mode: "1" means phone and password, "2" means WeChat. Any other
     * value makes doLogin only read the registration id.
     */
    private String type = "1";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        initTitltlBar();
    }

    private void initTitltlBar() {
        // The left title-bar button just closes the screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // The right title-bar button opens BindPhoneActivity tagged from=2, which differs from the
        // from=4 used after a WeChat 531 failure.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                UIUtils.openActivity(mContext, BindPhoneActivity.class, bundle);
            }
        });

    }

    /**
     * One handler serves all three clickable ids, split by view id.
     */
    @OnClick({R.id.btn_login, R.id.ll_wechat_login, R.id.tv_login_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //验证登录
                type = "1";
                // type must be reset to "1" here, because an earlier WeChat attempt leaves it at
                // "2".
                doLogin();
                break;

            case R.id.ll_wechat_login:
                //验证微信终端是否装了微信
                if (ShareSdkUtil.isWeixinInstalled(mContext)) {
                    // weChatLogin returns at once; onComplete runs later and is the only place
                    // that starts a WeChat doLogin.
                    ShareSdkUtil.weChatLogin(this, new WechatLoginCallBack() {

                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                    // type is switched before the key check, so it stays "2" even
                                    // when the ids are missing and no request is sent.
                                    type = "2";
                                    if(hashMap.containsKey("unionid")&&hashMap.containsKey("openid")){
                                        unionid = (String) hashMap.get("unionid");
                                        openid = (String) hashMap.get("openid");
                                        headimgurl = (String) hashMap.get("headimgurl");
                                        // sex arrives as an Integer and is stored as text, e.g. 1
                                        // becomes "1".
                                        sex = ((Integer) hashMap.get("sex")).intValue() + "";
                                        doLogin();
                                    }


                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                }
                            }
                    );
                } else {
                    UIUtils.showShortToast("未安装微信");
                }
                break;
            case R.id.tv_login_forget:
                // Uses the same isFrom key that LoginHelper.logoutApp passes to this activity,
                // here with the value "LoginActivity".
                Bundle mBundle = new Bundle();
                mBundle.putString("isFrom","LoginActivity");
                UIUtils.openActivity(mContext, ResetPassWordActivity.class,mBundle);
                break;
        }
    }

    /**
     * 验证登录
     */
    private void doLogin() {
        // Read before branching, so both request bodies carry the current registration id.
        registrationID = JPushInterface.getRegistrationID(mContext);
        // The phone path checks locally first. An empty phone shows the phone tip; otherwise an
        // empty password shows the password tip. Neither case sends a request. The checks use
        // untrimmed text, while the values sent are trimmed.
        if(type.equals("1")){
            //判断手机号是否为空
            if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
            } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_password_isempty));
            } else {
                //使用MD5密码加密
                try {
                    // Trimming before hashing means leading or trailing spaces do not change the
                    // hash.
                    mPassword = HashGeneratorUtils.generateMD5(mEtPassword.getText().toString().trim());
                } catch (HashGenerationException e) {
                    e.printStackTrace();
                }
                // Both callbacks dismiss the dialog shown here.
                mLoadingDialog.show();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("mobilePhone", mEtUsername.getText().toString().trim());
                params.put("password", mPassword);
                params.put("deviceIdentification", registrationID);
                params.put("versionCode", AppUtils.getVerCode(mContext));


                ResidentApplication.manger.requestPost(LoginActivity.class,
                        "https://api.resident.example/account/validate/password/2/1", params
                        , LoginBean.class, new XinJsonBodyHttpCallBack<LoginBean>() {

                            @Override
                            public void success(final LoginBean result, String response) {
                                //隐藏加载动画
                                mLoadingDialog.dismiss();
                                // A null isNeedImprove, or any value other than "1", takes the
                                // normal path. "1" passes the whole LoginBean to
                                // PerfectPersonalInfoActivity with from=1, saves nothing and
                                // leaves this screen open.
                                if (result.isNeedImprove != null && "1".equals(result.isNeedImprove)) {
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("bean", result);
                                    mBundle.putInt("from", 1);
                                    UIUtils.openActivity(mContext, PerfectPersonalInfoActivity.class, mBundle);
                                } else {
                                    // The chat login returns before it finishes, so preferences
                                    // are saved and the event is posted whatever its outcome.
                                    LoginHelper.doLoginHuanXin((Activity) mContext, result);
                                    saveLoadInfo(result);
                                    // MainActivity is opened only while pk_main_opend is false;
                                    // LoginHelper.logoutApp resets that flag to false.
                                    if (!PreferencesUtils.getBoolean(mContext, "pk_main_opend")) {
                                        UIUtils.openActivity(mContext, MainActivity.class);

                                    }
                                    // finishiLoginEvent below receives this event and closes this
                                    // activity; any other subscriber receives it too.
                                    BusProvider.getBus().post(new FinishLoginEvent());
                                }


                            }

                            @Override
                            public void failed(int errno, String errormsg) {
                                mLoadingDialog.dismiss();
                                UIUtils.showLongToast(errormsg);
                            }
                        });
            }
        }else if(type.equals("2")){
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("unionId", unionid);
            params.put("openId", openid);
            params.put("deviceIdentification", registrationID);
            params.put("versionCode", AppUtils.getVerCode(mContext));


            ResidentApplication.manger.requestPost(LoginActivity.class,
                    "https://api.resident.example/account/validate/socialized/wechat/2/1", params
                    , LoginBean.class, new XinJsonBodyHttpCallBack<LoginBean>() {

                        @Override
                        public void success(final LoginBean result, String response) {
                            //隐藏加载动画
                            mLoadingDialog.dismiss();
                            // Same branching as the phone path: "1" goes to
                            // PerfectPersonalInfoActivity, anything else saves the session and
                            // posts FinishLoginEvent.
                            if (result.isNeedImprove != null && "1".equals(result.isNeedImprove)) {
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("bean", result);
                                mBundle.putInt("from", 1);
                                UIUtils.openActivity(mContext, PerfectPersonalInfoActivity.class, mBundle);
                            } else {
                                LoginHelper.doLoginHuanXin((Activity) mContext,result);
                                saveLoadInfo(result);
                                if (!PreferencesUtils.getBoolean(mContext, "pk_main_opend")) {
                                    UIUtils.openActivity(mContext, MainActivity.class);

                                }
                                BusProvider.getBus().post(new FinishLoginEvent());
                            }

                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            mLoadingDialog.dismiss();
                            // Error number 531 sends the stored openid, unionid, avatar url and
                            // sex to BindPhoneActivity with from=4. Any other error shows a fixed
                            // WeChat failure toast instead of the server message.
                            if(errno == 531){
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("from", 4);
                                mBundle.putString("openId",openid);
                                mBundle.putString("unionId",unionid);
                                mBundle.putString("headimgurl",headimgurl);
                                mBundle.putString("sex",sex);
                                UIUtils.openActivity(mContext, BindPhoneActivity.class, mBundle);
                            }else{
                                UIUtils.showLongToast("微信登录失败");
                            }

                        }


                    });
        }

    }

    /**
     * 保存登录信息
     */
    private void saveLoadInfo(LoginBean result) {
        // These keys must match the ones LoginHelper.logoutApp clears; isNeedImprove is the one
        // key it leaves in place.
        PreferencesUtils.putBoolean(mContext, "islogined", true);
        PreferencesUtils.putString(mContext, "appUserId", result.appUserId);
        PreferencesUtils.putString(mContext, "isNeedImprove", result.isNeedImprove);
        PreferencesUtils.putString(mContext, "mobilePhone", result.mobilePhone);
        PreferencesUtils.putString(mContext, "userName", result.userName);
        PreferencesUtils.putString(mContext, "idNumber", result.idNumber);
        PreferencesUtils.putString(mContext, "userSex", result.userSex);
        PreferencesUtils.putLong(mContext, "birthDay", result.birthDay);
        PreferencesUtils.putString(mContext, "icoImage", result.icoImage);

        // Signing state is written last, after the profile keys.
        isSign(result);
    }

    /**
     * Adapts the public isSign: a signed result stores the doctor and community keys, otherwise
     * issign is set to false.
     */
    private void isSign(final LoginBean result) {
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
     * Writes the same keys as LoginHelper.setSignDocIdCommuId, but reads them all from the nested
     * signedInfo of a LoginBean. The names must stay in step with logoutApp and deleteDoctorInfo,
     * which clear them.
     */
    private void setSignDocIdCommuId(LoginBean result) {
        PreferencesUtils.putBoolean(mContext, "issign", true);
        PreferencesUtils.putString(mContext, "signedId", result.signedInfo.signedId);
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


    @Override
    protected boolean needEventBus() {
        // Opts into the event bus, which finishiLoginEvent needs in order to receive
        // FinishLoginEvent.
        return true;
    }

    /**
     * Calls exactly one of the two callbacks, using exact string comparison; a null
     * workflowStatusId also counts as not signed.
     */
    public void isSign(LoginBean result, SignCallBack callBack) {
        if (result.signedInfo.workflowStatusId != null) {
            // these two workflow states count as not signed
            if (!result.signedInfo.workflowStatusId.equals("e276b1c6-6abd-11e7-a274-02004c4f4f50")
                    && !result.signedInfo.workflowStatusId.equals("dab88147-6abd-11e7-a274-02004c4f4f50")) {
                callBack.sign();
            } else {
                callBack.notSign();
            }
        } else {
            callBack.notSign();
        }
    }

    @Subscribe
    public void finishiLoginEvent(FinishLoginEvent event) {
        finish();
    }

}
