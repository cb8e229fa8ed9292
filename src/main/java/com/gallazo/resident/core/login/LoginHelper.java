/*
 * Holds the session steps shared across screens: chat sign-in after an app login, a full logout,
 * and writing or clearing the signed-doctor preferences. Logout runs as a chain. logout posts to
 * the server; on success, quit starts a background thread that logs out of chat only when
 * is_login_huanxin is true. Every route through quit ends in logoutApp, which clears the stored
 * account, finishes the tracked activities and reopens LoginActivity. doLoginHuanXin writes
 * is_login_huanxin, which is how quit knows whether a chat logout is needed.
 */
package com.gallazo.resident.core.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.bean.AppUserBean;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.LoginBean;
import com.gallazo.resident.core.main.My.SettingActivity;
import com.gallazo.resident.huanxin.DemoHelper;
import com.gallazo.resident.huanxin.db.DemoDBManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;

import java.util.HashMap;
import java.util.Map;

public class LoginHelper {
    /**
     * Closes the chat database and switches the current user name before logging in with the
     * easemob name and password from the LoginBean. It returns at once; the outcome arrives
     * through the callback.
     */
    public static void doLoginHuanXin(final Activity mContext, final LoginBean result) {
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(result.easemobUserName);
        EMClient.getInstance().login(result.easemobUserName, result.easemobPassword, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // ** manually load all local groups and
                        // conversations in case we are auto login
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(result);
                        // Auto login is enabled only after a successful login, and
                        // is_login_huanxin records the outcome for quit.
                        EMClient.getInstance().getOptions().setAutoLogin(true);
                        PreferencesUtils.putBoolean(mContext, "is_login_huanxin", true);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        XLog.d("main", "登陆聊天服务器失败！=" + message);
                        // Storing false here makes quit go straight to logoutApp later.
                        PreferencesUtils.putBoolean(mContext, "is_login_huanxin", false);
                    }
                }

        );
    }

    /**
     * Sends userId with clientType "1". Local state is cleared only when the server reports
     * success; a failure shows the server message and leaves everything stored.
     */
    public static void logout(final Context mContext, String AppUserId) {
        String url = "https://api.resident.example/account/logout";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", AppUserId);
        params.put("clientType", "1");
        ResidentApplication.manger.requestPost(SettingActivity.class, url, params, BaseBean.class
                , new XinJsonBodyHttpCallBack<BaseBean>() {

                    @Override
                    public void success(BaseBean result, String response) {
                        quit(mContext);
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showShortToast(errormsg);
                    }
                });
    }

    private static void quit(final Context mContext) {
        // The work runs on a new thread, so logoutApp is called either from that thread or from
        // the chat client's callback.
        new Thread(new Runnable() {
            public void run() {
                // 清空环信登陆
                if (PreferencesUtils.getBoolean(mContext, "is_login_huanxin")) {
                    // Both success and error lead to logoutApp, so local state is cleared even
                    // when the chat logout fails.
                    EMClient.getInstance().logout(true, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    LoginHelper.logoutApp(mContext);
                                }


                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {
                                    LoginHelper.logoutApp(mContext);
                                }
                            }


                    );
                } else {
                    LoginHelper.logoutApp(mContext);
                }
            }
        }).start();
    }

    private static void logoutApp(Context mContext) {
        PreferencesUtils.putBoolean(mContext, "islogined", false);
        PreferencesUtils.putBoolean(mContext, "pk_main_opend", false);
        PreferencesUtils.putBoolean(mContext, "is_login_huanxin", false);
        // birthDay is reset to -1 below rather than null because it is stored as a long.
        PreferencesUtils.putString(mContext, "appUserId", null);
        PreferencesUtils.putString(mContext, "mobilePhone", null);
        PreferencesUtils.putString(mContext, "userName", null);
        PreferencesUtils.putString(mContext, "idNumber", null);
        PreferencesUtils.putString(mContext, "userSex", null);
        PreferencesUtils.putLong(mContext, "birthDay", -1L);
        PreferencesUtils.putString(mContext, "icoImage", null);

        // Doctor keys are cleared only when issign is true; the list matches deleteDoctorInfo.
        if (PreferencesUtils.getBoolean(mContext, "issign")) {
            PreferencesUtils.putBoolean(mContext, "issign", false);
            PreferencesUtils.putString(mContext, "signedId", null);
            PreferencesUtils.putString(mContext, "doctor_huanxin_username", null);
            PreferencesUtils.putString(mContext, "communityId", null);
            PreferencesUtils.putString(mContext, "doctorid", null);
            PreferencesUtils.putString(mContext, "doctor_appuserid", null);
            PreferencesUtils.putString(mContext, "doctor_name", null);
            PreferencesUtils.putString(mContext, "doctor_icoimage", null);
            PreferencesUtils.putString(mContext, "doctor_position", null);
            PreferencesUtils.putString(mContext, "doctor_department", null);
            PreferencesUtils.putString(mContext, "doctor_hospital", null);
            PreferencesUtils.putString(mContext, "cityid", null);
            PreferencesUtils.putString(mContext, "cityiname", null);
            PreferencesUtils.putString(mContext, "communityname", null);
        }
        // finishAllActivity closes the tracked screens before LoginActivity starts with
        // isFrom="SettingActivity". Any exception is printed, and the log line in finally is
        // written either way.
        try {
            AppManager.getAppManager().finishAllActivity();
            Bundle mBundle = new Bundle();
            mBundle.putString("isFrom", "SettingActivity");

            UIUtils.openActivity(mContext, LoginActivity.class, mBundle);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            XLog.d("SettingActivity", "退出登录");
        }
    }


    /**
     * Clears the same signing keys as logoutApp's issign branch, but always, and without touching
     * the account keys.
     */
    public static void deleteDoctorInfo(Context mContext) {
        PreferencesUtils.putBoolean(mContext, "issign", false);
        PreferencesUtils.putString(mContext, "signedId", null);
        PreferencesUtils.putString(mContext, "communityId", null);
        PreferencesUtils.putString(mContext, "doctor_huanxin_username", null);
        PreferencesUtils.putString(mContext, "doctorid", null);
        PreferencesUtils.putString(mContext, "doctor_appuserid", null);
        PreferencesUtils.putString(mContext, "doctor_name", null);
        PreferencesUtils.putString(mContext, "doctor_icoimage", null);
        PreferencesUtils.putString(mContext, "doctor_position", null);
        PreferencesUtils.putString(mContext, "doctor_department", null);
        PreferencesUtils.putString(mContext, "doctor_hospital", null);
        PreferencesUtils.putString(mContext, "cityid", null);
        PreferencesUtils.putString(mContext, "cityiname", null);
        PreferencesUtils.putString(mContext, "communityname", null);
    }

    /**
     * Writes the same keys as LoginActivity's setSignDocIdCommuId, but from an AppUserBean whose
     * doctor and community fields sit at top level. Only signedId is read from signedInfo.
     */
    public static void setSignDocIdCommuId(Context mContext, AppUserBean result) {
        PreferencesUtils.putBoolean(mContext, "issign", true);
        PreferencesUtils.putString(mContext, "signedId", result.signedInfo.signedId);
        PreferencesUtils.putString(mContext, "communityId", result.community.communityId);
        PreferencesUtils.putString(mContext, "doctor_huanxin_username", result.easemobUserName);
        PreferencesUtils.putString(mContext, "doctorid", result.doctor.doctorId);
        PreferencesUtils.putString(mContext, "doctor_appuserid", result.doctor.appUserId);
        PreferencesUtils.putString(mContext, "doctor_name", result.userName);
        PreferencesUtils.putString(mContext, "doctor_icoimage", result.icoImage);
        PreferencesUtils.putString(mContext, "doctor_position", result.doctor.position);
        PreferencesUtils.putString(mContext, "doctor_department", result.doctor.department);
        PreferencesUtils.putString(mContext, "doctor_hospital", result.community.hospital);
        PreferencesUtils.putString(mContext, "cityid", result.community.cityId);
        PreferencesUtils.putString(mContext, "cityiname", result.community.cityName);
        PreferencesUtils.putString(mContext, "communityname", result.community.name);
    }
}
