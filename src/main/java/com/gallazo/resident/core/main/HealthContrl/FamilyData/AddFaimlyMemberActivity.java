/*
 * Adds a member to a family after verifying a phone number with an SMS code. The family id comes
 * from the launching intent. The get-code button validates an 11-digit phone, starts a 60-second
 * countdown and requests a code. The title bar's right action checks the phone and a 4-digit code,
 * then posts the bind request. On success an AddMenberEvent goes out on the bus and the screen
 * closes. The countdown timer disables the get-code button while it runs and is cancelled in
 * onDestroy.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.GetCodeBean;
import com.gallazo.resident.core.login.BindPhoneActivity;
import com.gallazo.resident.event.AddMenberEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.RegexUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedImageView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 家庭数据-家庭成员-添加成员
 */
public class AddFaimlyMemberActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_bind_now_phone)
    TextView mTvBindNowPhone;
    @Bind(R.id.pimg_now_phone)
    PressedImageView mPimgNowPhone;
    @Bind(R.id.tv_now_phone)
    TextView mTvNowPhone;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_getcode)
    Button mBtnGetcode;
    @Bind(R.id.tv_code_status)
    TextView mTvCodeStatus;
    /**
     * Read once in initView; the launching intent must carry extras with a "familyId" entry
     * because getExtras() is dereferenced directly.
     */
    private String familyId;
    /**
     * Code-request endpoint, assigned in getCode when the phone toggle reports selected.
     */
    private String url;
    /**
     * Counts 60 seconds in 1-second ticks. Each tick shows whole seconds left by integer division;
     * for example, 59400 ms remaining shows "59s". onFinish makes the button clickable again with
     * its resend label. It writes to mBtnGetcode, so it is cancelled before the activity is
     * destroyed.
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
        return R.layout.activity_add_family_member;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // Preselects the current-phone toggle; getCode, inDentify and bindMember check and send
        // the phone field only while it reports selected.
        mPimgNowPhone.setSelected(true);
        familyId = getIntent().getExtras().getString("familyId");
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    //给点击的家庭添加成员
    private void bindMember() {
        // The family id and typed code are always sent; type "1" and the phone number are added
        // only when the phone toggle is selected.
        Map<String, Object> map = new HashMap<>();
        map.put("familyId", familyId);
        map.put("verificationCode", mEtCode.getText().toString());
        if (mPimgNowPhone.getSelectStatus()) {
            map.put("type", "1");
            map.put("mobilePhone", mEtPhone.getText().toString());
        }
        // Success shows a toast, posts AddMenberEvent on the shared bus, then finishes. Failure
        // shows the server message and leaves the screen open for another try.
        ResidentApplication.manger.requestPost(AddFaimlyMemberActivity.class, "https://api.familyhealth.example/family/member/bind", map, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
            @Override
            public void success(BaseBean baseBean, String back) {
                UIUtils.showShortToast("添加成功");
                BusProvider.getBus().post(new AddMenberEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);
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
        // The right title action is the submit step: inDentify validates input and only then calls
        // bindMember.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inDentify();
            }
        });

    }

    @OnClick({R.id.pimg_now_phone, R.id.btn_getcode})
    public void onClik(View v) {
        // A tap on the phone toggle also arrives here but matches no case, so only the get-code
        // button triggers work.
        switch (v.getId()) {
            case R.id.btn_getcode:
                getCode();
                break;
        }
    }

    /**
     * The validation returns come before startCountDown, so an empty or malformed phone neither
     * disables the button nor sends a request. Once the checks pass, the countdown starts before
     * the request is sent. After a failed request the button stays disabled until the 60 seconds
     * run out.
     */
    private void getCode() {
        Map<String, Object> map = new HashMap<>();
        if (mPimgNowPhone.getSelectStatus()) {
            url = "https://api.familyhealth.example/account/verification/code/2/generate";
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
                return;
            }
            // Accepts exactly eleven ASCII digits: "12345678901" passes, while ten digits or a
            // leading "+" fail.
            String regexPhone = "^[0-9]{11}$";
            boolean isPhoneNumber = RegexUtils.isMatch(regexPhone, mEtPhone.getText().toString());
            if (!isPhoneNumber) {
                UIUtils.showShortToast("手机号码必须为11位数字");
                return;
            }
            map.put("mobilePhone", mEtPhone.getText().toString());
        }
        startCountDown();
        // Sent on every code request, whether or not a phone number was added.
        map.put("clientType", "2");
        ResidentApplication.manger.requestPost(BindPhoneActivity.class, url, map, GetCodeBean.class, new XinJsonBodyHttpCallBack<GetCodeBean>() {
            @Override
            public void success(GetCodeBean getCodeBean, String back) {
                mTvCodeStatus.setText("短信验证码已经发送到您的手机号");
                UIUtils.showShortToast("验证码获取成功");
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);

            }
        });
    }

    /**
     * Checks run in order: the phone (only when the toggle is selected), then that the code is
     * non-empty, then that it has exactly 4 characters. The first failure shows its toast and
     * returns. For example, "123" stops at the length check and "1234" reaches bindMember.
     */
    private void inDentify() {
        if (mPimgNowPhone.getSelectStatus()) {
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                UIUtils.showShortToast(getResources().getString(R.string.tip_login_phone_isempty));
                return;
            }
            String regexPhone = "^[0-9]{11}$";
            boolean isPhoneNumber = RegexUtils.isMatch(regexPhone, mEtPhone.getText().toString().trim());
            if (!isPhoneNumber) {
                UIUtils.showShortToast("手机号码必须为11位数字");
                return;
            }
        }
        if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code_isempty));
            return;
        }
        if (mEtCode.getText().toString().length() != 4) {
            UIUtils.showShortToast(getResources().getString(R.string.tip_login_code));
            return;
        }
        bindMember();
    }

    public void startCountDown() {
        // Made unclickable before the timer starts, so taps cannot request another code until
        // onFinish or stopCountDown re-enables it.
        mBtnGetcode.setClickable(false);
        mTimer.start();
    }

    public void stopCountDown() {
        mTimer.cancel();
        mBtnGetcode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the base teardown stops any further tick or finish from writing to the
        // button of a destroyed activity.
        stopCountDown();
        super.onDestroy();
    }
}
