/*
 * Collects a user's name, birthday, gender and avatar, posts them to the user update endpoint,
 * then completes sign-in. initView reads the "from" extra. Codes 1 and 3 carry a LoginBean, so
 * success saves it directly. Codes 2 and 4 carry an id, username and password, so success first
 * calls doLogin. Codes 3 and 4 also prefill the avatar url and gender. An avatar picked in
 * onActivityResult is uploaded by FTP and its remote path replaces url, which complete later sends
 * as icoImage.
 */
package com.gallazo.resident.core.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.LoginBean;
import com.gallazo.resident.core.imageselector.view.ImageSelectorActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.event.FinishLoginEvent;
import com.gallazo.resident.utils.CameraUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.FTPUtil;
import com.zentaria.androiddvllibrary.utils.md5.HashGenerationException;
import com.zentaria.androiddvllibrary.utils.md5.HashGeneratorUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedImageView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *  完善个人信息页面
 */
public class PerfectPersonalInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @Bind(R.id.tv_header)
    TextView mTvHeader;
    @Bind(R.id.v_head_bellow)
    View mVHeadBellow;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
    @Bind(R.id.v_name_bellow)
    View mVNameBellow;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.ll_birth)
    LinearLayout mLlBirth;
    @Bind(R.id.v_birth_bellow)
    View mVBirthBellow;
    @Bind(R.id.pimg_sex_boy)
    PressedImageView mPivBoy;
    @Bind(R.id.tv_sex_boy)
    TextView mTvSexBoy;
    @Bind(R.id.pimg_sex_girl)
    PressedImageView mPivGirl;
    @Bind(R.id.tv_sex_girl)
    TextView mTvSexGirl;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.v_sex_bellow)
    View mVSexBellow;
    @Bind(R.id.btn_perfect)
    Button mBtnPerfect;
    @Bind(R.id.rl_personainfo_reset)
    RelativeLayout mRlPersonainfoReset;


    /**
     * Set only for from codes 1 and 3; the success branch that skips login passes it to
     * saveLoadInfo.
     */
    private LoginBean mBean;
    private String appUserId;
    /**
     * The fields from sex to birth hold the last submitted values, filled by complete just before
     * the request so saveLoadInfo can persist them once the server answers.
     */
    private String sex;
    private String name;
    private String ImageIcon;
    private Long birth;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initTitleBar();

        Bundle bundle = getIntent().getExtras();
        // A from value outside 1 to 4 leaves appUserId null and isNeedLogin at its default of
        // false.
        int from = bundle.getInt("from");

        if (1 == from) {
            mBean = (LoginBean) bundle.getSerializable("bean");
            appUserId = mBean.appUserId;
            isNeedLogin = false;
        } else if (3 == from) {
            mBean = (LoginBean) bundle.getSerializable("bean");
            appUserId = mBean.appUserId;
            isNeedLogin = false;
            // url is shared with onActivityResult and complete, so a later uploaded avatar
            // overwrites this prefilled address.
            url = getIntent().getExtras().getString("headimgurl");
            mSdvHeader.setImageURI(Uri.parse(url));
            // In this branch a sex extra of "0" preselects the boy image, and any other value,
            // including a missing one, preselects the girl image.
            if ("0".equals(getIntent().getExtras().getString("sex"))) {
                setChechStatus(mPivBoy,mPivGirl);
            } else
                setChechStatus(mPivGirl,mPivBoy);
        } else if (2 == from) {
            appUserId = bundle.getString("id");
            userName = bundle.getString("username");
            passWord = bundle.getString("password");
            isNeedLogin = true;
        } else if(4 == from){
            appUserId = bundle.getString("id");
            userName = bundle.getString("username");
            passWord = bundle.getString("password");
            url = getIntent().getExtras().getString("headimgurl");
            mSdvHeader.setImageURI(Uri.parse(url));
            // Here the test is on "1": that value selects the boy image and anything else selects
            // the girl image.
            if ("1".equals(getIntent().getExtras().getString("sex"))) {
                setChechStatus(mPivBoy,mPivGirl);
            } else
                setChechStatus(mPivGirl,mPivBoy);
            isNeedLogin = true;
        }


    }

    /**
     * The back arrow only closes the screen; nothing entered is saved.
     */
    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A single handler serves the five views the binder wires, and ids outside these cases do
     * nothing.
     */
    @OnClick({R.id.sdv_header, R.id.tv_birth, R.id.pimg_sex_boy, R.id.pimg_sex_girl, R.id.btn_perfect})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.sdv_header:
                // Opens single-mode image picking; onPermissionsGranted starts
                // ImageSelectorActivity with the same arguments.
                CameraUtils.openCamera((Activity) mContext, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true);
                break;
            case R.id.tv_birth:
                // mTvBirth is handed to the picker. complete later reads its text, which must
                // differ from the placeholder for submission to pass.
                DateUtils.showTimePicker(this, 1, mTvBirth, DateUtils.getCurrenYear());
                break;
            case R.id.pimg_sex_boy:
                setChechStatus(mPivBoy,mPivGirl);
                break;
            case R.id.pimg_sex_girl:
                setChechStatus(mPivGirl,mPivBoy);
                break;
            case R.id.btn_perfect:
                complete();
                break;
        }
    }

    /**
     * Validates the name, then the birthday, then the gender, and stops at the first problem with
     * a toast. The birthday check only compares against the exact placeholder text, so any other
     * text goes on to DateUtils.stringToTime.
     */
    private void complete() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_perfect_name_is_empty));
        } else if (mTvBirth.getText().toString().equals("点击选择生日")) {
            UIUtils.showShortToast("请输入生日");
        } else if (!mPivBoy.getSelectStatus() && !mPivGirl.getSelectStatus()){
            UIUtils.showShortToast("请选择性别");
        } else {
            final Map<String, Object> params = new HashMap<>();
            params.put("appUserId", appUserId);
            params.put("isNeedImprove", "0");
            // The avatar is optional: icoImage and ImageIcon are set only when url is non-empty,
            // otherwise ImageIcon keeps any earlier value.
            if (url != null && !TextUtils.isEmpty(url)){
                params.put("icoImage", url);
                ImageIcon = url;
            }
            name = mEtName.getText().toString();
            params.put("userName", name);
            if (!mPivBoy.getSelectStatus() && !mPivGirl.getSelectStatus()){
                UIUtils.showShortToast("请选择性别");
            }else {
                // The boy image wins if both report selected. Each choice maps to a fixed id
                // string that is sent as userSex and kept in sex.
                if (mPivBoy.getSelectStatus()){
                    params.put("userSex", "d5639310-683f-11e7-a274-02004c4f4f50");
                    sex = "d5639310-683f-11e7-a274-02004c4f4f50";
                }else if (mPivGirl.getSelectStatus()){
                    params.put("userSex", "eb478d0d-683f-11e7-a274-02004c4f4f50");
                    sex = "eb478d0d-683f-11e7-a274-02004c4f4f50";
                }

                // birthDay is parsed twice from the same text, once for the request and once for
                // the birth field that saveLoadInfo compares with -1.
                params.put("birthDay", DateUtils.stringToTime(mTvBirth.getText().toString()));
                birth = DateUtils.stringToTime(mTvBirth.getText().toString());
                // The dialog opened here is dismissed by the failure callback or the no-login
                // success branch. When isNeedLogin is true, doLogin's own callbacks dismiss it.
                mLoadingDialog.show();

                ResidentApplication.manger.requestPost(PerfectPersonalInfoActivity.class, "https://api.resident.example/user/update", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean baseBean, String response) {
                        // Codes 2 and 4 have no LoginBean yet, so they log in with the passed
                        // credentials to get one before saving.
                        if (isNeedLogin)
                        {
                            doLogin();
                        }
                        else
                        {
                            mLoadingDialog.dismiss();
                            /**
                             * 保存登录信息
                             */
                            saveLoadInfo(mBean);
                            LoginHelper.doLoginHuanXin((Activity) mContext, mBean);
                            // MainActivity opens only when the pk_main_opend preference is not
                            // true. FinishLoginEvent is posted on the bus before this screen
                            // finishes.
                            if (!PreferencesUtils.getBoolean(mContext, "pk_main_opend")) {
                                UIUtils.openActivity(mContext, MainActivity.class);
                            }
                            BusProvider.getBus().post(new FinishLoginEvent());
                            finish();
                        }

                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                        UIUtils.showLongToast(errormsg);
                    }
                });
            }


        }
    }

    /**
     * 保存登录信息
     */
    private void saveLoadInfo(LoginBean mBean) {
        // Profile values are written only when present. The account fields below come from the
        // passed bean, which on the doLogin path is the server's login response.
        if (name != null && !TextUtils.isEmpty(name)){
            PreferencesUtils.putString(mContext, "userName", name);
        }
        if (ImageIcon != null && !TextUtils.isEmpty(ImageIcon)){
            PreferencesUtils.putString(mContext, "icoImage", ImageIcon);
        }
        if (birth != -1){
            PreferencesUtils.putLong(mContext, "birthDay", birth);
        }
        if (sex != null && !TextUtils.isEmpty(sex)){
            PreferencesUtils.putString(mContext, "userSex", sex);
        }

        PreferencesUtils.putBoolean(mContext, "islogined", true);
        PreferencesUtils.putString(mContext, "appUserId", mBean.appUserId);
        PreferencesUtils.putString(mContext, "isNeedImprove", mBean.isNeedImprove);
        PreferencesUtils.putString(mContext, "mobilePhone", mBean.mobilePhone);
    }

    private String userName;
    private String passWord;
    private boolean isNeedLogin;
    private String isFrom;
    private String registrationID;
    private Bundle extras;
    /**
     * Avatar address, set from the intent extras for codes 3 and 4 or from the FTP upload result,
     * and sent by complete.
     */
    public String url;
    /**
     * 用注册时的账号密码登录
     */
    private void doLogin() {
        // Hashes the password with MD5 before sending. If hashing throws, the trace is printed and
        // the request still goes out with mPassword's initial value.
        String mPassword = "";
        try {
            mPassword = HashGeneratorUtils.generateMD5(passWord);
        } catch (HashGenerationException e) {
            e.printStackTrace();
        }
        // The device's JPush registration id and the app version code are sent along with the
        // phone number and the hash.
        registrationID = JPushInterface.getRegistrationID(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("mobilePhone", userName);
        params.put("password", mPassword);
        params.put("deviceIdentification",registrationID);
        params.put("versionCode", AppUtils.getVerCode(mContext));
        ResidentApplication.manger.requestPost(LoginActivity.class, "http://api.resident.example/account/validate/password/2/1", params, LoginBean.class, new XinJsonBodyHttpCallBack<LoginBean>() {

            @Override
            public void success(LoginBean bean, String response) {
                mLoadingDialog.dismiss();
               // The returned bean takes mBean's role here: it drives the helper login and
               // supplies the account fields that saveLoadInfo stores.
               LoginHelper.doLoginHuanXin((Activity) mContext,bean);
               saveLoadInfo(bean);
                if (!PreferencesUtils.getBoolean(mContext,"pk_main_opend"))
                    UIUtils.openActivity(mContext, MainActivity.class);

                BusProvider.getBus().post(new FinishLoginEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                mLoadingDialog.dismiss();
                UIUtils.showLongToast(errormsg);
            }
        });
    }
    /**
     * onBackgroundChanged runs first, then the other view's selected flag is set to the reverse of
     * imageView's select status. For example, if tapping the girl image leaves its status true,
     * the boy image is set to not selected.
     */
    private void setChechStatus(PressedImageView imageView, PressedImageView otherImageView) {
        imageView.onBackgroundChanged();
        if (imageView.getSelectStatus()) {
            otherImageView.setSelected(false);
        } else if (!imageView.getSelectStatus()) {
            otherImageView.setSelected(true);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Only a successful image-selector result starts an upload, and only the first path in
        // outputList is used.
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            final ArrayList<String> images = (ArrayList<String>) data
                    .getSerializableExtra("outputList");
            FTPUtil.getInstance().upLoad("ftp.resident.example", "/user_ico_image/", "FTP_USERNAME", "FTP_PASSWORD", images.get(0), this, new FTPUtil.OnUpLoadListner() {
                @Override
                public void onUploadSuccess(String firstRemoteFile) {
                    // url changes only on success. The failure callback is empty, so on failure
                    // url and the shown avatar keep their previous values.
                    url = firstRemoteFile;
                    // A 100 by 100 bitmap of the local file is decoded in this callback, and only
                    // the view update is posted to the UI thread.
                    final Bitmap bitmapSmall = CameraUtils.getBitmapFromUrl(images.get(0), 100, 100);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSdvHeader.setImageBitmap(bitmapSmall);
                        }
                    });
                }

                @Override
                public void onUploadFailde() {
                }
            });
        }
        if (resultCode == RESULT_CANCELED) {
            UIUtils.showShortToast("您未进行拍照");
        }

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


    /**
     * @param requestCode  请求标识
     * @param permissions  权限名
     * @param grantResults 权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //EasyPermissions handles the request result
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Once permission is granted, the single-image selector starts with the same arguments as
        // the avatar click.
        ImageSelectorActivity.start((Activity) mContext, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true);

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
