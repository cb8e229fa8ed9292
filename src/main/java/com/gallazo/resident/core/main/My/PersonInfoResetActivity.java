/*
 * Shows the user's stored profile and opens the screens that change it. initView reads avatar,
 * name, birth date, sex, id number and phone from preferences into fields and labels. Taps on the
 * labels open EditInfoActivity, the phone or password screens, or the image picker. A picked
 * avatar is uploaded by FTP, then sent to the user update endpoint; on success it is stored,
 * UpdateHeaderEvent is posted and the activity closes. Edits made on other screens come back
 * through UpdatePersonInfoEvent and UpdataPhoneEvent, which refresh the labels.
 */
package com.gallazo.resident.core.main.My;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.LoginBean;
import com.gallazo.resident.core.imageselector.view.ImageSelectorActivity;
import com.gallazo.resident.core.login.ResetPassWordActivity;
import com.gallazo.resident.event.UpdataPhoneEvent;
import com.gallazo.resident.event.UpdateHeaderEvent;
import com.gallazo.resident.event.UpdatePersonInfoEvent;
import com.gallazo.resident.huanxin.DemoHelper;
import com.gallazo.resident.utils.CameraUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.FTPUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息页面-->设置
 */
public class PersonInfoResetActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Replaced by toEditInfo on every call; it holds only the arguments of the latest edit
     * request.
     */
    private Bundle bundle;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_header)
    TextView mTvHeader;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_idnumber)
    TextView mTvIdnumber;
    @Bind(R.id.v_idnumber_bellow)
    View mVIdnumberBellow;
    @Bind(R.id.rl_personainfo_reset)
    RelativeLayout mRlPersonainfoReset;
    @Bind(R.id.tv_bind_phone)
    TextView mTvBindPhone;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.img_bind_phone)
    ImageView mIvBindPhone;
    @Bind(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    private String isFrom;                                                //判断从哪一个页面来
    private String icoimage;                                             //头像image
    private String user_name;                                            //姓名
    private long birthday;                                                  //生日
    private String sex;                                                  //性别
    private String idnumber;                                //身份证
    private String mobilephone;                                          //电话号码

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_personinfo_reset;
    }

    @Override
    protected void initView() {
        // The back control is wired first, then showInfo fills the labels; both write to views the
        // binder has already set.
        super.initView();
        initTitleBar();
        showInfo();
    }


    private void showInfo() {
        // These preference keys are the same names toEditInfo passes as "witch" and
        // upDatePersonInfo matches against event.key.
        icoimage = PreferencesUtils.getString(mContext, "icoImage");
        user_name = PreferencesUtils.getString(mContext, "userName");
        birthday = PreferencesUtils.getLong(mContext, "birthDay");
        sex = PreferencesUtils.getString(mContext, "userSex");
        idnumber = PreferencesUtils.getString(mContext, "idNumber");
        mobilephone = PreferencesUtils.getString(mContext, "mobilePhone");


        // Each label is set only when a stored value is present; otherwise it keeps the layout's
        // text.
        if (icoimage != null && !TextUtils.isEmpty(icoimage)) {
            mSdvHeader.setImageURI(Uri.parse(icoimage));
        }
        if (user_name != null && !TextUtils.isEmpty(user_name)) {
            mTvName.setText(user_name);
        }
        // showInfo treats -1 as no stored birthday; any other value is formatted by
        // DateUtils.timeToString.
        if (birthday != -1) {
            mTvBirth.setText(DateUtils.timeToString(birthday));
        }
        if (sex != null && !TextUtils.isEmpty(sex)) {
            // Sex is stored as one of two fixed code strings, shown as 男 or 女; any other stored
            // value leaves the label unchanged.
            if (sex.equals("d5639310-683f-11e7-a274-02004c4f4f50")) {
                mTvSex.setText("男");
            } else if (sex.equals("eb478d0d-683f-11e7-a274-02004c4f4f50")) {
                mTvSex.setText("女");
            }
        }
        if (idnumber != null && !TextUtils.isEmpty(idnumber)) {

            mTvIdnumber.setText(idnumber);
        }
        if (mobilephone != null && !TextUtils.isEmpty(mobilephone)) {

            mTvPhone.setText(mobilephone);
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

    @OnClick({R.id.sdv_header, R.id.tv_name, R.id.tv_birth, R.id.tv_sex, R.id.tv_idnumber, R.id.rl_bind_phone, R.id.rl_pwd_reset})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.sdv_header:
                // Opens the camera or image picker in single-image mode; the chosen file comes
                // back through onActivityResult.
                CameraUtils.openCamera((Activity) mContext
                        , 1, ImageSelectorActivity.MODE_SINGLE, true, true, true);
                break;
            case R.id.tv_name:
                // When the "issign" preference is true, name, birth date and sex cannot be edited
                // from here; the tap does nothing.
                if (!PreferencesUtils.getBoolean(mContext, "issign")) {
                    toEditInfo(mTvName.getText().toString(), "userName");
                }
                break;
            case R.id.tv_birth:
                if (!PreferencesUtils.getBoolean(mContext, "issign")) {
                    toEditInfo(mTvBirth.getText().toString(), "birthDay");
                }
                break;
            case R.id.tv_sex:
                if (!PreferencesUtils.getBoolean(mContext, "issign")) {
                    // Sex passes the stored code, not the label text, while name and birth date
                    // pass what the label shows.
                    toEditInfo(PreferencesUtils.getString(mContext, "userSex")
                            , "userSex");
                }
                break;
            case R.id.tv_idnumber:
                // The id number can be edited only while its label is empty. For example, an empty
                // label opens EditInfoActivity with "" and "idNumber"; once a value is shown, the
                // tap does nothing.
                if (mTvIdnumber.getText().toString() == null ||
                        TextUtils.isEmpty(mTvIdnumber.getText().toString())) {
                    toEditInfo(mTvIdnumber.getText().toString(), "idNumber");
                }
                break;
            case R.id.rl_bind_phone:
                UIUtils.openActivity(mContext, PhoneResetActivity.class);
                break;
            case R.id.rl_pwd_reset:
                // This local bundle is separate from the field; "isFrom" tells
                // ResetPassWordActivity which screen opened it.
                Bundle bundle = new Bundle();
                bundle.putString("isFrom", "PersonInfoResetActivity");
                UIUtils.openActivity(mContext, ResetPassWordActivity.class, bundle);
                break;
        }
    }

    /**
     * 修改数据选择方法
     *
     * @param name
     * @param witch
     */
    private void toEditInfo(String name, String witch) {
        // "string" carries the current value and "witch" the preference key. upDatePersonInfo
        // matches the same key names when an edit comes back.
        bundle = new Bundle();
        bundle.putString("string", name);
        bundle.putString("witch", witch);
        UIUtils.openActivity(mContext, EditInfoActivity.class
                , bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //照相
        if (resultCode == RESULT_OK) {
            // Only a successful image-picker result is handled. In single mode the first entry of
            // outputList is the chosen local file.
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                ArrayList<String> outputList = (ArrayList<String>) data
                        .getSerializableExtra("outputList");
                // Uploads that file into the "/user_ico_image/" directory. onUploadSuccess gets
                // the remote name, which becomes the new icoImage.
                FTPUtil.getInstance().upLoad("ftp.residentapp.example", "/user_ico_image/", "ftp_user", "FTP_PASSWORD", outputList.get(0), this, new FTPUtil.OnUpLoadListner() {
                    @Override
                    public void onUploadSuccess(final String firstRemoteFile) {
                        //request 将icoImage加入接口 firstRemoteFile
                        String url = "https://api.residentapp.example/user/update";
                        // The update request carries the new avatar and the user id stored under
                        // "appUserId".
                        Map<String, Object> params = new HashMap<>();
                        params.put("icoImage", firstRemoteFile);
                        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));

                        ResidentApplication.manger.requestPost(EditInfoActivity.class, url, params,
                                BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                                    // On success the avatar view, the chat profile and the
                                    // "icoImage" preference are updated in that order. The
                                    // preference is written before UpdateHeaderEvent is posted, so
                                    // a subscriber that reads it sees the new value; then a toast
                                    // shows and the activity finishes.
                                    @Override
                                    public void success(BaseBean bean, String response) {
                                        //图片显示
                                        mSdvHeader.setImageURI(Uri.parse(firstRemoteFile));
                                        //头像的修改
                                        upDateHuanxinHeader(firstRemoteFile);
                                        //存储icoimage
                                        PreferencesUtils.putString(mContext, "icoImage", firstRemoteFile);
                                        BusProvider.getBus().post(new UpdateHeaderEvent());
                                        UIUtils.showShortToast("保存成功");
                                        finish();
                                    }

                                    @Override
                                    public void failed(int errno, String errormsg) {
                                        UIUtils.showLongToast(errormsg);

                                    }
                                });
                    }

                    @Override
                    public void onUploadFailde() {

                    }
                });
            }

        }

        // Any cancelled result, whatever its request code, shows the "no photo taken" toast.
        if (resultCode == RESULT_CANCELED) {
            UIUtils.showShortToast("您未进行拍照");
        }


    }

    //    头像修改
    private void upDateHuanxinHeader(String firstRemoteFile) {
        // Builds a LoginBean with only icoImage set and hands it to the user profile manager.
        LoginBean loginBean = new LoginBean();
        loginBean.icoImage = firstRemoteFile;
        DemoHelper.getInstance().getUserProfileManager().
                asyncGetCurrentUserInfo(loginBean);

    }

    /**
     * Same as upDateHuanxinHeader but with only userName set; upDatePersonInfo calls it when a new
     * name arrives.
     */
    private void upDateHuanxinName(String name) {
        LoginBean loginBean = new LoginBean();
        loginBean.userName = name;
        DemoHelper.getInstance().getUserProfileManager().
                asyncGetCurrentUserInfo(loginBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Once permission is granted, the image selector opens with the same arguments as the
        // camera call in onClik.
        ImageSelectorActivity.start((Activity) mContext, 1,
                ImageSelectorActivity.MODE_SINGLE, true, true, true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void upDatePersonInfo(UpdatePersonInfoEvent event) {
        // Dispatches on the key EditInfoActivity was given. For example, key "userName" with value
        // "Li" sets the name label and calls upDateHuanxinName("Li").
        if (TextUtils.equals(event.key, "userName")) {
            mTvName.setText(event.value);
            upDateHuanxinName(event.value);
        } else if (TextUtils.equals(event.key, "idNumber")) {
            mTvIdnumber.setText(event.value);
        } else if (TextUtils.equals(event.key, "birthDay")) {
            // birthDay arrives as a numeric string; it is parsed to a long before formatting, so a
            // non-numeric value throws NumberFormatException.
            mTvBirth.setText(DateUtils.timeToString(Long.parseLong(event.value)));
        } else if (TextUtils.equals(event.key, "userSex")) {

            // Uses the same two code strings as showInfo; an unknown code leaves the sex label as
            // it was.
            if (event.value.equals("d5639310-683f-11e7-a274-02004c4f4f50")) {
                mTvSex.setText("男");
            } else if (event.value.equals("eb478d0d-683f-11e7-a274-02004c4f4f50")) {
                mTvSex.setText("女");
            }

        }
    }

    @Subscribe
    public void updatePhone(UpdataPhoneEvent event) {
        // Only the label changes here; the "mobilePhone" preference is not written by this
        // handler.
        mTvPhone.setText(event.phone);
    }


}
