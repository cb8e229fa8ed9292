/*
 * Drives the app's account flows through real activities built by Robolectric, with every request
 * answered by StubServer: password and WeChat login, SMS registration, completing personal info
 * with an avatar, resetting and changing the password, logging out, and the logged-in-elsewhere
 * notice. Most tests start MainActivity through main(), then follow each startActivity call the
 * app makes with opened(). opened() takes the matching intent from the application's
 * started-activity queue, destroys finishing screens through reap(), and builds the next screen
 * from that intent. Every controller built is kept in mScreens, so tearDown can destroy whatever
 * is still alive. Outcomes are read from toasts, dialogs, stored preferences and StubServer's
 * store.
 */
package com.gallazo.resident.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.gallazo.resident.AppTestBase;
import com.gallazo.resident.R;
import com.gallazo.resident.bean.LoginBean;
import com.gallazo.resident.core.imageselector.view.ImageSelectorActivity;
import com.gallazo.resident.core.login.BindPhoneActivity;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.login.PerfectPersonalInfoActivity;
import com.gallazo.resident.core.login.ResetPassWordActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.gallazo.resident.core.main.My.SettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.zentaria.androiddvllibrary.callback.SignCallBack;
import com.zentaria.androiddvllibrary.dialog.AllDialog;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.widget.PressedImageView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs (issue 7), each run from MainActivity through the app's own screens against the
 * replacement server, and the rules they rest on.
 */
public class AccountJobsTest extends AppTestBase {

    /**
     * The test expects exactly this string in the userSex preference once the boy button is chosen
     * and the info is submitted; it is compared as plain text.
     */
    private static final String BOY = "d5639310-683f-11e7-a274-02004c4f4f50";

    /**
     * Controllers of the screens built by start(), in the order they were built; reap() removes
     * and destroys the finishing ones during a test, tearDown() handles the rest.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : mScreens) {
            // The isDestroyed check skips controllers already destroyed, so each one goes through
            // pause, stop and destroy at most once.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void passwordLoginSavesTheAccountAndStartsTheChatService() {
        MainActivity main = main();
        tap(main, R.id.lib_sdv_left);
        LoginActivity login = opened(LoginActivity.class);
        tap(login, R.id.btn_login);
        // The empty-field toasts are read straight after the tap, with no polling, so these checks
        // finish before any server answer arrives.
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_username, "13800000001");
        tap(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "654321");
        tap(login, R.id.btn_login);
        // A wrong password is only known from the server's reply, so the toast is polled rather
        // than read at once.
        assertTrue(waitFor(() -> "密码错误".equals(toast())));

        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        // The login screen finishing marks the login as complete; only after that are the stored
        // values read.
        assertTrue(waitFor(login::isFinishing));
        assertEquals("res-1", pref("appUserId"));
        assertEquals("张晓明", pref("userName"));
        // birthDay is stored as a long and read with getLong; reading it with getString would not
        // find it.
        assertEquals(479404800000L, PreferencesUtils.getLong(app(), "birthDay"));
        assertTrue(PreferencesUtils.getBoolean(app(), "issign"));
        assertEquals("dr-1", pref("doctorid"));
        assertEquals("王建国", pref("doctor_name"));
        assertEquals("doc1", pref("doctor_huanxin_username"));
        assertTrue(PreferencesUtils.getBoolean(app(), "is_login_huanxin"));
        // Together with the is_login_huanxin flag, EMClient's current user shows that the chat
        // login ran as part of the password login.
        assertEquals("res1", EMClient.getInstance().getCurrentUser());
        // MainActivity was open already: no second one
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void wechatLoginNeedsWechatAndBindsAPhoneTheFirstTime() {
        MainActivity main = main();
        tap(main, R.id.lib_sdv_left);
        LoginActivity login = opened(LoginActivity.class);
        tap(login, R.id.ll_wechat_login);
        // With no package named com.tencent.mm installed, the tap stops at this toast; adding a
        // PackageInfo with that name to the shadow package manager is enough for the next tap to
        // go on.
        assertEquals("未安装微信", toast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wechat);
        tap(login, R.id.ll_wechat_login);
        BindPhoneActivity bind = opened(BindPhoneActivity.class);
        Bundle extras = bind.getIntent().getExtras();
        // Across this class, from is 4 on the WeChat path, 2 after SMS registration and 1 after a
        // password login of an incomplete account.
        assertEquals(4, extras.getInt("from"));
        assertEquals("standin-unionid-0001", extras.getString("unionId"));
        assertEquals("standin-openid-0001", extras.getString("openId"));
        assertEquals("1", extras.getString("sex"));

        // register() requests a code, submits it with the password, and returns the personal info
        // screen, which still carries from=4.
        PerfectPersonalInfoActivity perfect = register(bind, "13800000021", "wx_pass1");
        assertEquals(4, perfect.getIntent().getIntExtra("from", 0));
        // WeChat's sex 1 is a man
        assertTrue(((PressedImageView) perfect.findViewById(R.id.pimg_sex_boy)).getSelectStatus());
        type(perfect, R.id.et_name, "李微");
        pickBirthday(perfect, 1992, 2, 8);
        tap(perfect, R.id.btn_perfect);
        assertTrue(waitFor(perfect::isFinishing));
        // Completing the info also finishes the login screen that started the chain.
        assertTrue(login.isFinishing());
        // The new account's id is kept so it can be compared after the second WeChat login.
        String id = pref("appUserId");
        assertEquals("李微", pref("userName"));

        // the next time WeChat alone logs the same account in
        logOutFromSettings(main);
        login = opened(LoginActivity.class);
        // This time the tap logs in without opening the bind screen: the login finishes, the id
        // matches, and the phone bound the first time is stored.
        tap(login, R.id.ll_wechat_login);
        assertTrue(waitFor(login::isFinishing));
        assertEquals(id, pref("appUserId"));
        assertEquals("13800000021", pref("mobilePhone"));
        // The old MainActivity was finished by logging out, so a new one must be started.
        opened(MainActivity.class);
    }

    @Test
    public void registrationWithSmsCodeCompletesInfoAndLogsIn() throws InterruptedException {
        MainActivity main = main();
        tap(main, R.id.lib_sdv_left);
        LoginActivity login = opened(LoginActivity.class);
        tap(login, R.id.ll_right);
        BindPhoneActivity bind = opened(BindPhoneActivity.class);
        String code = code(bind, "13800000031");
        assertEquals("验证码获取成功", toast());
        // This guarantees a wrong code: if the server sent 0000 the test types 1111, and for any
        // other code it types 0000.
        type(bind, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        type(bind, R.id.et_password, "abc_123");
        tap(bind, R.id.btn_next);
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(toast())));

        type(bind, R.id.et_code, code);
        tap(bind, R.id.btn_next);
        PerfectPersonalInfoActivity perfect = opened(PerfectPersonalInfoActivity.class);
        // opened() has already waited for the screen, so the toast that came with it can be read
        // at once.
        assertEquals("注册成功", toast());
        assertEquals(2, perfect.getIntent().getIntExtra("from", 0));
        assertEquals("13800000031", perfect.getIntent().getStringExtra("username"));
        type(perfect, R.id.et_name, "赵新");
        pickBirthday(perfect, 1988, 10, 1);
        tap(perfect, R.id.pimg_sex_girl);
        // the update lost on the network closes the loading dialog
        offline(() -> {
            tap(perfect, R.id.btn_perfect);
            assertTrue(waitFor(() -> "网络不给力，请检查网络设置".equals(toast())));
        });
        // The latest dialog is the loading dialog, which must be closed once the request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // so does the login after a stored update, lost on the network
        perfect.findViewById(R.id.btn_perfect).performClick();
        // Polls the store for up to 250 × 20 ms = 5 s and stops early once the name is saved; a
        // timeout does not fail the test here.
        for (int i = 0; i < 250; i++) {
            synchronized (StubServer.class) {
                // get returns a JSON element whose string form is quoted, such as "\"赵新\"", so
                // contains is used instead of equals.
                if (String.valueOf(find("13800000031").get("userName")).contains("赵新")) break;
            }
            Thread.sleep(20);
        }
        // The server is switched off before the looper runs, so the request the app sends after
        // the update's reply is delivered goes to port 1 and fails.
        offline(() -> assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing())));
        assertFalse(perfect.isFinishing());
        // With the server back, a third tap completes the info and logs in.
        tap(perfect, R.id.btn_perfect);
        assertTrue(waitFor(perfect::isFinishing));
        assertTrue(login.isFinishing());
        assertTrue(PreferencesUtils.getBoolean(app(), "islogined"));
        assertEquals("13800000031", pref("mobilePhone"));
        assertEquals("赵新", pref("userName"));
        // A finished profile stores isNeedImprove as "0", and this new account is not signed.
        assertEquals("0", pref("isNeedImprove"));
        assertFalse(PreferencesUtils.getBoolean(app(), "issign"));
    }

    @Test
    public void completingInfoAfterLoginUploadsTheAvatar() throws Exception {
        MainActivity main = main();
        tap(main, R.id.lib_sdv_left);
        LoginActivity login = opened(LoginActivity.class);
        tap(login, R.id.ll_right);
        BindPhoneActivity bind = opened(BindPhoneActivity.class);
        // registered, then left without completing
        tap(register(bind, "13800000041", "pass_41"), R.id.ll_leftback);

        type(login, R.id.et_username, "13800000041");
        type(login, R.id.et_password, "pass_41");
        tap(login, R.id.btn_login);
        PerfectPersonalInfoActivity perfect = opened(PerfectPersonalInfoActivity.class);
        assertEquals(1, perfect.getIntent().getIntExtra("from", 0));
        type(perfect, R.id.et_name, "钱多");
        tap(perfect, R.id.btn_perfect);
        // The submit checks run in order: name first, then birthday (this toast), then sex.
        assertEquals("请输入生日", toast());
        pickBirthday(perfect, 1975, 6, 30);
        tap(perfect, R.id.btn_perfect);
        assertEquals("请选择性别", toast());
        tap(perfect, R.id.pimg_sex_boy);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        tap(perfect, R.id.sdv_header);
        // peek leaves the intent in the queue, so opened() can still find the selector; the same
        // intent is used later as the request the selector's result answers.
        Intent pick = shadowOf(app()).peekNextStartedActivity();
        ImageSelectorActivity selector = opened(ImageSelectorActivity.class);
        GridView grid = (GridView) selector.findViewById(R.id.gv_image_selector);
        grid.performItemClick(null, 0, 0);
        // The intent the selector started after the grid click carries the Uri where a camera
        // would write its photo.
        Intent camera = shadowOf(app()).getNextStartedActivity();
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs under Robolectric, so the test writes a real 40×40 JPEG at that path: the
        // external cache's resident folder plus the Uri's last path segment.
        File file = new File(new File(selector.getExternalCacheDir(), "resident"), shot.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answering the camera intent with RESULT_OK makes the selector finish with a result,
        // which is then passed to the personal info screen as the reply to the pick.
        shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(selector.isFinishing());
        shadowOf(perfect).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // url is set only once the upload has finished, so it is polled.
        assertTrue(waitFor(() -> perfect.url != null));

        tap(perfect, R.id.btn_perfect);
        assertTrue(waitFor(perfect::isFinishing));
        assertTrue(login.isFinishing());
        assertEquals(perfect.url, pref("icoImage"));
        assertEquals(BOY, pref("userSex"));
        // The file name is the part of url after the last '/'; for example,
        // ".../user_ico_image/a.jpg" gives a.jpg, which must exist under the FTP root's
        // user_ico_image folder.
        assertTrue(new File(StubServer.ftpRoot(), "user_ico_image/" + perfect.url.substring(perfect.url.lastIndexOf('/') + 1)).isFile());
        synchronized (StubServer.class) {
            JsonObject user = find("13800000041");
            assertEquals(perfect.url, user.get("icoImage").getAsString());
            assertEquals("钱多", user.get("userName").getAsString());
        }
    }

    @Test
    public void passwordIsResetFromTheLoginScreenAndChangedFromPersonalInfo() {
        MainActivity main = main();
        tap(main, R.id.lib_sdv_left);
        LoginActivity login = opened(LoginActivity.class);
        tap(login, R.id.tv_login_forget);
        ResetPassWordActivity reset = opened(ResetPassWordActivity.class);
        String code = code(reset, "13800000002");
        type(reset, R.id.et_code, code);
        type(reset, R.id.et_reset_set, "new_pass2");
        type(reset, R.id.et_reset_identify, "new_pass3");
        tap(reset, R.id.btn_reset);
        // The mismatch is caught on the screen itself, so the toast is checked without waiting.
        assertEquals("两次输入的密码不一致", toast());
        type(reset, R.id.et_reset_identify, "new_pass2");
        tap(reset, R.id.btn_reset);
        assertTrue(waitFor(() -> "修改成功".equals(toast())));
        // Going back from the reset screen returns to the open login screen, which logIn() then
        // uses.
        tap(reset, R.id.ll_leftback);

        logIn(login, "13800000002", "new_pass2");
        assertEquals("res-2", pref("appUserId"));

        // from personal info: the phone is the account's, and the new password needs a new login
        tab(main, 3);
        tap(main, R.id.rl_my_personinfo);
        PersonInfoResetActivity info = opened(PersonInfoResetActivity.class);
        tap(info, R.id.rl_pwd_reset);
        reset = opened(ResetPassWordActivity.class);
        // On this path the phone field is disabled, which is why code() is given null and reads
        // the number already shown.
        assertFalse(reset.findViewById(R.id.et_phone).isEnabled());
        code = code(reset, null);
        type(reset, R.id.et_code, code);
        type(reset, R.id.et_reset_set, "third_pass");
        type(reset, R.id.et_reset_identify, "third_pass");
        tap(reset, R.id.btn_reset);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AllDialog));
        assertEquals("修改成功", toast());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密码修改成功，请重新登录！"));
        // The dialog's right button ends the session: main, info and reset all finish and login
        // opens.
        tap(ShadowDialog.getLatestDialog(), R.id.lib_tv_dialog_right);
        login = opened(LoginActivity.class);
        assertTrue(main.isFinishing() && info.isFinishing() && reset.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(app(), "islogined"));
        logIn(login, "13800000002", "third_pass");
        assertEquals("res-2", pref("appUserId"));
    }

    @Test
    public void logOutFromSettingsClearsTheAccountAndShowsLogin() {
        MainActivity main = main();
        tap(main, R.id.lib_sdv_left);
        logIn(opened(LoginActivity.class), "13800000001", "123456");
        assertTrue(PreferencesUtils.getBoolean(app(), "is_login_huanxin"));

        logOutFromSettings(main);
        LoginActivity login = opened(LoginActivity.class);
        // The login screen is told, through isFrom, that settings started it.
        assertEquals("SettingActivity", login.getIntent().getStringExtra("isFrom"));
        assertTrue(main.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(app(), "islogined"));
        assertFalse(PreferencesUtils.getBoolean(app(), "pk_main_opend"));
        assertFalse(PreferencesUtils.getBoolean(app(), "is_login_huanxin"));
        assertFalse(PreferencesUtils.getBoolean(app(), "issign"));
        assertNull(pref("appUserId"));
        assertNull(pref("doctorid"));
        // After logging out, getLong returns -1 for birthDay.
        assertEquals(-1L, PreferencesUtils.getLong(app(), "birthDay"));
        assertNull(EMClient.getInstance().getCurrentUser());

        // a new login opens the main screen again
        logIn(login, "13800000001", "123456");
        // The old MainActivity was finished, so a new login must start another one.
        opened(MainActivity.class);
    }

    @Test
    public void loggedInElsewhereShowsTheDialogOnceAndLogsOut() {
        MainActivity main = main();
        tap(main, R.id.lib_sdv_left);
        logIn(opened(LoginActivity.class), "13800000002", "123456");
        // Destroying the finished login screen and running the looper before counting makes the
        // count a stable baseline.
        reap();
        int shown = ShadowDialog.getShownDialogs().size();
        // the same account logs in on another phone: the server pushes to this one
        MyJobsBase.call("/account/validate/password/2/1", "mobilePhone", "13800000002",
                "password", "e14fcd72fc01736928c70c08a0328de5", "deviceIdentification", "another-phone");
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().size() > shown));
        // Sending the login-expired broadcast a second time must not add a second dialog: the
        // count stays at baseline plus one.
        app().sendBroadcast(new Intent("intent.action.LOGINEXPIRED_MESSAGE_SEND"));
        settle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前账号已在其他设备上登录", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog logs out and opens login, with the account's values removed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        opened(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(app(), "islogined"));
        assertNull(pref("appUserId"));
    }

    @Test
    public void bindPhoneAndResetPasswordCheckTheirFieldsInOrder() {
        Bundle register = new Bundle();
        register.putInt("from", 2);
        // These screens are started directly, without MainActivity; the extras select the register
        // path and the from-login path.
        Activity bind = start(BindPhoneActivity.class, register);
        Bundle fromLogin = new Bundle();
        fromLogin.putString("isFrom", "LoginActivity");
        Activity reset = start(ResetPassWordActivity.class, fromLogin);
        // The same checks run on both screens; only the submit button and the password field ids
        // differ.
        for (Activity screen : new Activity[]{bind, reset}) {
            boolean isBind = screen == bind;
            int submit = isBind ? R.id.btn_next : R.id.btn_reset;
            int password = isBind ? R.id.et_password : R.id.et_reset_set;
            tap(screen, R.id.btn_getcode);
            assertEquals("请输入手机号", toast());
            tap(screen, submit);
            assertEquals("请输入手机号", toast());
            // A 7-digit number produces different toasts from the code button and from submit.
            type(screen, R.id.et_phone, "1380000");
            tap(screen, R.id.btn_getcode);
            assertEquals("手机号码必须为11位数字", toast());
            tap(screen, submit);
            assertEquals("请输入正确的11位手机号", toast());
            type(screen, R.id.et_phone, "13800000051");
            tap(screen, submit);
            assertEquals("请输入验证码", toast());
            type(screen, R.id.et_code, "123");
            tap(screen, submit);
            assertEquals("请输入4位验证码", toast());
            type(screen, R.id.et_code, "1234");
            tap(screen, submit);
            assertEquals("请输入密码", toast());
            // "abc12" is one character short of 6, and "abc-123" contains a hyphen; both get the
            // same rule toast.
            type(screen, password, "abc12");
            tap(screen, submit);
            assertEquals("密码为6-32位字母、数字或下划线", toast());
            type(screen, password, "abc-123");
            tap(screen, submit);
            assertEquals("密码为6-32位字母、数字或下划线", toast());
            // Only the reset screen has a confirmation field, so only it reaches this check.
            if (!isBind) {
                type(screen, password, "abc_123");
                tap(screen, submit);
                assertEquals("请再次输入密码", toast());
            }
        }
        // a refused code request gives the button back at once
        type(bind, R.id.et_phone, "1380000005x");
        tap(bind, R.id.btn_getcode);
        assertTrue(waitFor(() -> "手机号码必须为11位数字".equals(toast()) && bind.findViewById(R.id.btn_getcode).isClickable()));
        assertEquals("重发", ((android.widget.TextView) bind.findViewById(R.id.btn_getcode)).getText().toString());
    }

    @Test
    public void onlyRefusedAndBrokenOffContractsCountAsNotSigned() {
        // The activity is built but not set up, so onCreate never runs; isSign is called on it
        // directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        assertEquals("not", sign(login, "e276b1c6-6abd-11e7-a274-02004c4f4f50"));
        assertEquals("not", sign(login, "dab88147-6abd-11e7-a274-02004c4f4f50"));
        // A missing status id also counts as not signed.
        assertEquals("not", sign(login, null));
        assertEquals("sign", sign(login, "91e5b177-6abd-11e7-a274-02004c4f4f50"));
    }

    // ------------------------------------------------------------------ helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String pref(String key) {
        return PreferencesUtils.getString(app(), key);
    }

    /**
     * Builds a LoginBean with only signedInfo.workflowStatusId set; the array cell records which
     * callback ran, and the result stays null if neither runs before isSign returns.
     */
    private static String sign(LoginActivity login, String workflowStatusId) {
        JsonObject json = new JsonObject();
        JsonObject signed = new JsonObject();
        signed.addProperty("workflowStatusId", workflowStatusId);
        json.add("signedInfo", signed);
        final String[] result = new String[1];
        login.isSign(new Gson().fromJson(json, LoginBean.class), new SignCallBack() {
            @Override
            public void sign() {
                result[0] = "sign";
            }

            @Override
            public void notSign() {
                result[0] = "not";
            }
        });
        return result[0];
    }

    /**
     * Linear search of the store's users by mobilePhone, returning null if there is no match; the
     * tests call it while holding the StubServer.class lock.
     */
    private static JsonObject find(String phone) {
        for (com.google.gson.JsonElement e : StubServer.store().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("mobilePhone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private MainActivity main() {
        // The cast picks the Bundle overload, since a bare null would fit both start() overloads.
        return start(MainActivity.class, (Bundle) null);
    }

    private <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(cls, intent);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() creates, starts and resumes the screen; the single idle() afterwards runs queued
        // main-looper work but does not wait for server replies, unlike AppTestBase.launch.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mScreens.add(c);
        idle();
        return c.get();
    }

    /** Starts the screen of this class the app asked for (skipping others), after tearing down finished screens. */
    private <T extends Activity> T opened(Class<T> cls) {
        final Intent[] found = new Intent[1];
        final List<String> skipped = new ArrayList<>();
        waitFor(() -> {
            Intent intent;
            // Drains the queue until a match is found; non-matching intents are discarded and kept
            // only for the failure message, and anything started after the match stays queued.
            while (found[0] == null && (intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                } else {
                    skipped.add(String.valueOf(intent));
                }
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError(cls.getSimpleName() + " not opened; started: " + skipped);
        }
        // Finished screens are destroyed before the new one is built, matching the order a device
        // would follow.
        reap();
        return start(cls, found[0]);
    }

    /** The system destroys finished screens. */
    private void reap() {
        // Runs the looper first, so finish() calls already queued take effect before isFinishing
        // is checked.
        idle();
        for (Iterator<ActivityController<?>> it = mScreens.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /**
     * Unlike AppTestBase.click, this runs the main looper only once, with no sleeping, so server
     * replies are not awaited; callers poll with waitFor where a reply matters.
     */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id);
        }
        view.performClick();
        idle();
    }

    /**
     * No null check: a missing id throws a NullPointerException here.
     */
    private static void tap(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(index).performClick();
        idle();
    }

    /** Asks for a code for the phone (null: the one shown) and returns the code the SMS gateway sent. */
    private static String code(Activity screen, String phone) {
        if (phone != null) {
            type(screen, R.id.et_phone, phone);
        }
        // The number is read before the tap, so the wait below looks up the same phone even if a
        // phone is typed in.
        String number = ((android.widget.TextView) screen.findViewById(R.id.et_phone)).getText().toString();
        tap(screen, R.id.btn_getcode);
        assertTrue(waitFor(() -> StubServer.lastSmsCode(number) != null));
        // Once StubServer has recorded the code, settle() lets the app handle the reply, and its
        // toast, before the code is returned.
        settle();
        return StubServer.lastSmsCode(number);
    }

    private PerfectPersonalInfoActivity register(BindPhoneActivity bind, String phone, String password) {
        type(bind, R.id.et_code, code(bind, phone));
        type(bind, R.id.et_password, password);
        tap(bind, R.id.btn_next);
        return opened(PerfectPersonalInfoActivity.class);
    }

    private static void pickBirthday(Activity perfect, int year, int month, int day) {
        tap(perfect, R.id.tv_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 1-based here but 0-based in DatePickerDialog; for example, (1992, 2, 8) becomes
        // updateDate(1992, 1, 8), which is February 8.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        // The login screen finishing is taken as a successful login; callers read preferences only
        // after it.
        assertTrue(waitFor(login::isFinishing));
    }

    private void logOutFromSettings(MainActivity main) {
        tab(main, 3);
        tap(main, R.id.Rl_my_setting);
        SettingActivity setting = opened(SettingActivity.class);
        tap(setting, R.id.tv_quit);
        // The quit button asks for confirmation; pressing the positive button logs out and
        // finishes the settings screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(setting::isFinishing));
    }
}
