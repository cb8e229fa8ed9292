/*
 * Shows the signed-in user's profile tab. It reads cached profile values from preferences into the
 * header, name, sex and age views, then fetches activity counts from the server and writes them
 * into the rows. Event-bus handlers refresh parts of the screen: a profile edit updates one view,
 * a finished login reloads at once if the tab is visible or else defers the reload to onResume
 * through isBack, and a tab change or bind success refetches the counts. Row clicks open the
 * matching screen, or the login screen when the user is not logged in.
 */
package com.gallazo.resident.core.main.My;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseFragment;
import com.gallazo.resident.bean.MyBean;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.main.My.pay.PayHistoryActivity;
import com.gallazo.resident.core.main.homePage.StoreActivity;
import com.gallazo.resident.event.BindSuccessEvent;
import com.gallazo.resident.event.ChangeTableEvent;
import com.gallazo.resident.event.FinishLoginEvent;
import com.gallazo.resident.event.PerfectFinishEvent;
import com.gallazo.resident.event.UpdateHeaderEvent;
import com.gallazo.resident.event.UpdatePersonInfoEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.Date;

public class MyFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_my_header)
    SimpleDraweeView mSdvMyHeader;
    @Bind(R.id.tv_my_name)
    TextView mTvMyName;
    @Bind(R.id.tv_my_xingbie)
    TextView mTvMyXingbie;
    @Bind(R.id.tv_my_age)
    TextView mTvMyAge;
    @Bind(R.id.tv_my_message)
    TextView mTvMyMessage;
    @Bind(R.id.tv_my_message_content)
    TextView mTvMyMessageContent;
    @Bind(R.id.ll_my_message)
    LinearLayout mLlMyMessage;
    @Bind(R.id.tv_my_mysign)
    TextView mTvMySign;
    @Bind(R.id.ll_my_mysign)
    LinearLayout mLlMyMysign;
    @Bind(R.id.tv_my_store)
    TextView mTvMyStore;
    @Bind(R.id.ll_my_store)
    LinearLayout mLlMyStore;
    @Bind(R.id.tv_my_date)
    TextView mTvMyDate;
    @Bind(R.id.ll_my_date)
    LinearLayout mLlMyDate;
    @Bind(R.id.tv_my_payhistory)
    TextView mTvMyPayhistory;
    @Bind(R.id.ll_my_payhistory)
    LinearLayout mLlMyPayhistory;
    @Bind(R.id.tv_my_equipment)
    TextView mTvMyEquipment;
    @Bind(R.id.ll_my_equipment)
    LinearLayout mLlMyEquipment;
    @Bind(R.id.ll_my_setting)
    LinearLayout mLlMySetting;
    /**
     * Holds the last value passed to setUserVisibleHint, so that finishiLoginEvent can tell
     * whether to reload now or later.
     */
    private boolean isVisiable;
    /**
     * Set when a login finishes while the tab is hidden. Nothing in this class clears it, so every
     * later onResume reloads the profile.
     */
    private boolean isBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        getPersonInfo();

    }

    /**
     * Does nothing unless "islogined" is true, so a logged-out user keeps the layout's default
     * texts and no request is made.
     */
    private void getPersonInfo() {
        if (PreferencesUtils.getBoolean(mContext, "islogined")) {

            // Each cached value is read again at each use. A null or empty value leaves the view
            // unchanged rather than blanking it.
            if (PreferencesUtils.getString(mContext, "icoImage") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage"))) {
                mSdvMyHeader.setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            }
            if (PreferencesUtils.getString(mContext, "userName") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "userName"))) {
                mTvMyName.setText(PreferencesUtils.getString(mContext, "userName"));
            }
            if (PreferencesUtils.getString(mContext, "userSex") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "userSex"))) {
                // Sex is stored as an identifier string. One fixed identifier shows 男 and the
                // other shows 女. Any other value leaves the text as it was.
                if (PreferencesUtils.getString(mContext, "userSex").equals("d5639310-683f-11e7-a274-02004c4f4f50")) {
                    mTvMyXingbie.setText("男");
                } else if (PreferencesUtils.getString(mContext, "userSex").equals("eb478d0d-683f-11e7-a274-02004c4f4f50")) {
                    mTvMyXingbie.setText("女");
                }
            }
            // The check treats -1 as "no birthday stored"; otherwise the value is used as epoch
            // milliseconds. For example, an age of 30 from DateUtils.getAge is shown as "30岁".
            if (PreferencesUtils.getLong(mContext, "birthDay") != -1) {
                Date date = new Date(PreferencesUtils.getLong(mContext, "birthDay"));
                int age = DateUtils.getAge(date);
                mTvMyAge.setText(age + "岁");
            }
            // The count request runs only on the logged-in path, because its URL needs the stored
            // appUserId.
            getInfo();

        }
    }

    private void getInfo() {
        String url = "http://api.resident.example/page/me/main/get?userId=" + PreferencesUtils.getString(mContext, "appUserId");
        // A response without userInfo is dropped, because setInfo reads userInfo at its end.
        ResidentApplication.manger.requestGet(MyFragment.class, url, null, MyBean.class, new XinGsonHttpCallBack<MyBean>() {
            @Override
            public void onSuccess(MyBean myBean, String response) {
                if (myBean.userInfo != null) {
                    setInfo(myBean);
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {

            }
        });
    }

    /**
     * Each count is a boxed value, and a null count leaves its row untouched. For example,
     * unreadMessageCount 3 gives red "3 " followed by 未读, while 0 gives gray "0 ".
     */
    private void setInfo(MyBean myBean) {
        if (myBean.unreadMessageCount != null) {
            if (myBean.unreadMessageCount > 0) {
                mTvMyMessage.setTextColor(Color.parseColor("#ff0000"));
            } else {
                mTvMyMessage.setTextColor(Color.parseColor("#999999"));
            }
            mTvMyMessage.setText(myBean.unreadMessageCount + " ");
            mTvMyMessageContent.setText("未读");
        }
        if (myBean.signedCount != null) {
            // Each row shows the count, a space and a label. For example, signedCount 2 gives "2
            // 已签约".
            mTvMySign.setText(myBean.signedCount + " " + "已签约");
        }
        if (myBean.keepCount != null) {
            mTvMyStore.setText(myBean.keepCount + " " + "已收藏");
        }
        if (myBean.reservationCount != null) {
            mTvMyDate.setText(myBean.reservationCount + " " + "进行中");
        }
        if (myBean.paymentCount != null) {
            mTvMyPayhistory.setText(myBean.paymentCount + " " + "交易");
        }
        if (myBean.deviceCount != null) {
            mTvMyEquipment.setText(myBean.deviceCount + " " + "已连接");
        }
        // The caller has already checked that userInfo is not null. These two settings are saved
        // to preferences under the given keys so they can be read from there later.
        PreferencesUtils.putString(mContext, "allistip", myBean.userInfo.abnormalReminder);
        PreferencesUtils.putString(mContext, "aallistip", myBean.userInfo.switchPush);
    }

    @OnClick({R.id.rl_my_personinfo, R.id.Rl_my_message, R.id.Rl_my_mysign, R.id.Rl_my_store, R.id.Rl_my_date, R.id.Rl_my_payhistory, R.id.Rl_my_equipment, R.id.Rl_my_setting})
    public void onClik(View v) {
        switch (v.getId()) {

            case R.id.rl_my_personinfo:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    UIUtils.openActivity(mContext, PersonInfoResetActivity.class);
                } else {
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.Rl_my_message:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    UIUtils.openActivity(mContext, MessageListActivity.class);
                } else {
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.Rl_my_mysign:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    UIUtils.openActivity(mContext, MySignActivity.class);
                } else {
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.Rl_my_store:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    UIUtils.openActivity(mContext, StoreActivity.class);
                } else {
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.Rl_my_date:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    UIUtils.openActivity(mContext, MyDateActivity.class);
                } else {
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.Rl_my_payhistory:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    UIUtils.openActivity(mContext, PayHistoryActivity.class);
                } else {
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.Rl_my_equipment:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    UIUtils.openActivity(mContext, MyEquipActivity.class);
                } else {
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.Rl_my_setting:
                // Settings opens whatever the login state is.
                UIUtils.openActivity(getContext(), SettingActivity.class);
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void upDateHeader(UpdateHeaderEvent event) {
        mSdvMyHeader.setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisiable = true;
        } else {
            isVisiable = false;
        }
    }

    @Override
    public void onResume() {
        // The deferred reload runs before super.onResume, so the views are refreshed as the
        // fragment comes back.
        if (isBack) {
            getPersonInfo();
        }
        super.onResume();
    }

    @Subscribe
    public void upDatePersonInfo(UpdatePersonInfoEvent event) {
        if (TextUtils.equals(event.key, "userName")) {
            mTvMyName.setText(event.value);
        } else if (TextUtils.equals(event.key, "userSex")) {
            mTvMyXingbie.setText(event.value.equals("d5639310-683f-11e7-a274-02004c4f4f50") ? "男" : "女");
        } else if (TextUtils.equals(event.key, "birthDay")) {
            mTvMyAge.setText(DateUtils.getAge(new Date(Long.parseLong(event.value))) + "岁");
        }
    }

    @Subscribe
    public void finishiLoginEvent(FinishLoginEvent event) {
        if (isVisiable) {
            getPersonInfo();
        } else {
            isBack = true;
        }
    }

    @Subscribe
    public void finishPerfectEvent(PerfectFinishEvent event) {
        getPersonInfo();
    }

    @Subscribe
    public void changeTable(ChangeTableEvent event) {
        if (event.witch == 3) {
            getInfo();
        }
    }

    @Subscribe
    public void onBindEvent(BindSuccessEvent event) {
        getInfo();
    }
}
