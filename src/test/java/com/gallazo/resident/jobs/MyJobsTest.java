/*
 * Job tests of the My tab, run from MainActivity against the StubServer. Most seed their own
 * resident through call, log in through the guest header, then check the screens, the server store
 * and the saved preferences together. Steps go through MyJobsBase, whose tap, open and save wait
 * out the app's requests, so each assertion right after a step sees the server's answer. Started
 * intents are consumed as they are checked, so each tap that should start a screen is followed by
 * one read.
 */
package com.gallazo.resident.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.core.imageselector.view.ImageSelectorActivity;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.login.ResetPassWordActivity;
import com.gallazo.resident.core.main.DrService.ProtocalActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.core.main.My.MessageListActivity;
import com.gallazo.resident.core.main.My.MyDateActivity;
import com.gallazo.resident.core.main.My.MyEquipActivity;
import com.gallazo.resident.core.main.My.MySignActivity;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.gallazo.resident.core.main.My.PhoneResetActivity;
import com.gallazo.resident.core.main.My.SettingActivity;
import com.gallazo.resident.core.main.My.pay.PayHistoryActivity;
import com.gallazo.resident.core.main.homePage.StoreActivity;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My tab, personal info, editing a field, avatar, phone and settings, each run from MainActivity's
 * My tab against the replacement server.
 */
public class MyJobsTest extends MyJobsBase {

    /**
     * As a guest every counter row starts the login screen and only settings opens directly. After
     * login, the header and counters come from the server's record for a phone this class never
     * registers, so that record must already be in the store.
     */
    @Test
    public void myTabShowsGuestThenHeaderAndCountersAndOpensRows() {
        MainActivity main = myTab();
        assertTrue(texts(main.findViewById(R.id.rl_my_personinfo)).contains("未登录"));
        int[] rows = {R.id.Rl_my_message, R.id.Rl_my_mysign, R.id.Rl_my_store, R.id.Rl_my_date, R.id.Rl_my_payhistory, R.id.Rl_my_equipment};
        for (int id : rows) {
            // startedClass consumes the intent, so each round checks only the screen its own tap
            // started.
            tap(main, id);
            assertEquals(LoginActivity.class.getName(), startedClass(main));
        }
        tap(main, R.id.Rl_my_setting);
        assertEquals(SettingActivity.class.getName(), startedClass(main));

        main = loggedIn("13800000001");
        // Age is computed with the app's own DateUtils from the expected birthday in milliseconds,
        // so the check holds on any date.
        int age = DateUtils.getAge(new Date(479404800000L));
        assertEquals("张晓明", text(main, R.id.tv_my_name));
        assertEquals("男", text(main, R.id.tv_my_xingbie));
        assertEquals(age + "岁", text(main, R.id.tv_my_age));
        // The message counter keeps a trailing space and turns red; the two preferences are the
        // ones the settings test toggles.
        assertEquals("3 ", text(main, R.id.tv_my_message));
        assertEquals(Color.parseColor("#ff0000"), ((TextView) main.findViewById(R.id.tv_my_message)).getCurrentTextColor());
        assertEquals("1 已签约", text(main, R.id.tv_my_mysign));
        assertEquals("0 已收藏", text(main, R.id.tv_my_store));
        assertEquals("0 进行中", text(main, R.id.tv_my_date));
        assertEquals("0 交易", text(main, R.id.tv_my_payhistory));
        assertEquals("1 已连接", text(main, R.id.tv_my_equipment));
        assertEquals("1", pref("aallistip"));
        assertEquals("1", pref("allistip"));

        int[] all = {R.id.rl_my_personinfo, R.id.Rl_my_message, R.id.Rl_my_mysign, R.id.Rl_my_store, R.id.Rl_my_date,
                R.id.Rl_my_payhistory, R.id.Rl_my_equipment, R.id.Rl_my_setting};
        // Parallel to all: screens[i] is what tapping all[i] must start once logged in.
        Class<?>[] screens = {PersonInfoResetActivity.class, MessageListActivity.class, MySignActivity.class, StoreActivity.class,
                MyDateActivity.class, PayHistoryActivity.class, MyEquipActivity.class, SettingActivity.class};
        for (int i = 0; i < all.length; i++) {
            tap(main, all[i]);
            assertEquals(screens[i].getName(), startedClass(main));
        }
    }

    /**
     * For a signed resident, the name, birthday, sex and filled id number rows start nothing when
     * tapped, while the phone and password rows still open their screens.
     */
    @Test
    public void personInfoShowsFieldsAndSignedResidentCannotEditNameBirthdaySexOrFilledId() {
        String id = resident("13800000102", "周红", "430104199005060021");
        sign(id, "doc-1");
        MainActivity main = loggedIn("13800000102");
        Activity info = open(main, R.id.rl_my_personinfo);
        assertEquals("周红", text(info, R.id.tv_name));
        assertEquals(DateUtils.timeToString(631152000000L), text(info, R.id.tv_birth));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("430104199005060021", text(info, R.id.tv_idnumber));
        assertEquals("13800000102", text(info, R.id.tv_phone));

        for (int row : new int[]{R.id.tv_name, R.id.tv_birth, R.id.tv_sex, R.id.tv_idnumber}) {
            tap(info, row);
            assertNull(startedClass(info));
        }
        assertEquals(PhoneResetActivity.class.getName(), startedClass(info, R.id.rl_bind_phone));
        tap(info, R.id.rl_pwd_reset);
        Intent reset = shadowOf(info).getNextStartedActivity();
        assertEquals(ResetPassWordActivity.class.getName(), reset.getComponent().getClassName());
        // The password screen is told where it came from through isFrom.
        assertEquals("PersonInfoResetActivity", reset.getStringExtra("isFrom"));
    }

    /**
     * For an unsigned resident each edit is saved on the server, in the preferences and on the
     * info screen, and the My tab shows it without being reopened.
     */
    @Test
    public void unsignedResidentEditsNameSexAndBirthday() {
        String id = resident("13800000103", "吴芳", null);
        MainActivity main = loggedIn("13800000103");
        Activity info = open(main, R.id.rl_my_personinfo);

        Activity edit = open(info, R.id.tv_name);
        // The edit screen learns its field from the witch extra; userName gives the name title and
        // the prefilled text.
        assertEquals("userName", edit.getIntent().getStringExtra("witch"));
        assertEquals("修改姓名", ((TitleBar) edit.findViewById(R.id.title_bar)).mTvCenter.getText().toString());
        assertEquals("吴芳", text(edit, R.id.et_edit_info));
        // An empty name is refused with a toast and the screen stays open.
        type(edit, R.id.et_edit_info, "");
        save(edit);
        assertEquals("请输入姓名", toast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_edit_info, "吴晓芳");
        save(edit);
        assertTrue(edit.isFinishing());
        assertEquals("吴晓芳", text(info, R.id.tv_name));
        assertEquals("吴晓芳", stored(id, "userName"));
        assertEquals("吴晓芳", pref("userName"));

        edit = open(info, R.id.tv_sex);
        // The sex screen receives the current value in the string extra; tapping the man row and
        // saving stores MAN.
        assertEquals(WOMAN, edit.getIntent().getStringExtra("string"));
        tap(edit, R.id.rl_sex_man);
        save(edit);
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals(MAN, stored(id, "userSex"));

        edit = open(info, R.id.tv_birth);
        assertEquals(DateUtils.timeToString(631152000000L), text(edit, R.id.tv_birthday));
        tap(edit, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so updateDate(1988, 4, 6) picks 6 May, shown as
        // 1988-05-06.
        picker.updateDate(1988, 4, 6);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1988-05-06", text(edit, R.id.tv_birthday));
        save(edit);
        assertEquals("1988-05-06", text(info, R.id.tv_birth));
        long ms = DateUtils.stringToTime("1988-05-06");
        // The server keeps the birthday as milliseconds, compared here as text, while the
        // preference holds the same long.
        assertEquals(String.valueOf(ms), stored(id, "birthDay"));
        assertEquals(ms, PreferencesUtils.getLong(RuntimeEnvironment.getApplication(), "birthDay"));
        assertEquals("吴晓芳", text(main, R.id.tv_my_name));
        assertEquals("男", text(main, R.id.tv_my_xingbie));
        assertEquals(DateUtils.getAge(new Date(ms)) + "岁", text(main, R.id.tv_my_age));
    }

    /**
     * An id number is checked locally, then confirmed in a dialog, then refused by the server when
     * another user holds it. Once stored, its row no longer opens an editor.
     */
    @Test
    public void idNumberMustPassTheCheckIsConfirmedOnceAndThenLocked() {
        // Another resident takes this id number first, so the server reports it as used.
        resident("13800000105", "郑强", "11010519491231002X");
        String id = resident("13800000104", "冯丽", null);
        Activity info = open(loggedIn("13800000104"), R.id.rl_my_personinfo);

        Activity edit = open(info, R.id.tv_idnumber);
        assertEquals("修改身份证号", ((TitleBar) edit.findViewById(R.id.title_bar)).mTvCenter.getText().toString());
        // This number fails the local check: only a toast follows and no confirmation dialog is
        // shown.
        type(edit, R.id.et_edit_info, "430104199005060022");
        save(edit);
        assertEquals("请输入正确身份证", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(edit, R.id.et_edit_info, "11010519491231002X");
        save(edit);
        assertEquals("请确保身份证号的真实性，录入后将不可更改，是否继续？", shadowOf(dialog()).getMessage().toString());
        // Confirming sends the taken number; the server's refusal keeps the editor open.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("该身份证号已被使用", toast());
        assertFalse(edit.isFinishing());

        type(edit, R.id.et_edit_info, "430104195806050036");
        save(edit);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals("430104195806050036", text(info, R.id.tv_idnumber));
        assertEquals("430104195806050036", stored(id, "idNumber"));

        tap(info, R.id.tv_idnumber);
        assertNull(startedClass(info));
    }

    /**
     * Cancelling the picker gives a toast. A camera shot is written to the output path, uploaded
     * to the server's file root and saved as icoImage, and the My tab then fetches it.
     */
    @Test
    public void avatarPickedUploadedAndSaved() throws Exception {
        String id = resident("13800000106", "何静", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = loggedIn("13800000106");
        Activity info = open(main, R.id.rl_my_personinfo);
        Activity selector = open(info, R.id.sdv_header);
        assertTrue(selector instanceof ImageSelectorActivity);
        assertTrue(laidOutHeight(selector, R.id.gv_image_selector) > 0);
        ((TitleBar) selector.findViewById(R.id.title_bar)).mllBackleft.performClick();
        // The selector's result is passed to the info screen with receiveResult, matched by the
        // intent that started the selector.
        shadowOf(info).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals("您未进行拍照", toast());

        selector = open(info, R.id.sdv_header);
        ((GridView) selector.findViewById(R.id.gv_image_selector)).performItemClick(null, 0, 0);
        // Tapping the first grid cell asks the camera for a photo; its EXTRA_OUTPUT uri names the
        // file the picker reads.
        Intent camera = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a few bytes where the photo should land, in the external cache's resident folder
        // under the uri's last path segment.
        try (OutputStream out = new FileOutputStream(new File(selector.getExternalCacheDir(), "resident/" + photo.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3});
        }
        shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(selector.isFinishing());
        shadowOf(info).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The info screen uploads the photo and finishes; waitFor gives the upload time.
        assertTrue(waitFor(info::isFinishing));
        assertEquals("保存成功", toast());
        String url = pref("icoImage");
        assertTrue(url, url.startsWith("http://ftp.residentapp.example/user_ico_image/") && url.endsWith(".jpg"));
        assertEquals(url, stored(id, "icoImage"));
        // The file sits under the server's file root at /user_ico_image plus the URL's last
        // segment: a URL ending in /user_ico_image/a1.jpg gives /user_ico_image/a1.jpg.
        String path = "/user_ico_image/" + url.substring(url.lastIndexOf('/') + 1);
        assertTrue(new File(StubServer.ftpRoot(), path).exists());
        // back on the My tab its window shows again (Robolectric marks windows visible only under native graphics)
        main.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // The My tab then loads the new avatar, which shows as the server serving that path.
        assertTrue(path, waitFor(() -> StubServer.served(path)));
    }

    /**
     * The code is generated for the old phone, not the new one, and only once the new number has
     * 11 digits.
     */
    @Test
    public void phoneChangedWithCodeSentToTheOldPhone() {
        String id = resident("13800000107", "孙丽", null);
        Activity info = open(loggedIn("13800000107"), R.id.rl_my_personinfo);
        Activity reset = open(info, R.id.rl_bind_phone);
        assertEquals("13800000107", text(reset, R.id.tv_phone));
        assertFalse(reset.findViewById(R.id.et_code).isEnabled());

        // Ten digits fail the length check, so no code is generated for the old phone.
        type(reset, R.id.et_new_phone, "1380000011");
        tap(reset, R.id.btn_getcode);
        assertEquals("手机号码必须为11位数字", toast());
        assertNull(StubServer.lastSmsCode("13800000107"));

        type(reset, R.id.et_new_phone, "13800000117");
        tap(reset, R.id.btn_getcode);
        assertEquals("验证码获取成功", toast());
        assertTrue(reset.findViewById(R.id.et_code).isEnabled());
        // Once a code is sent the code field opens and the get-code button stops taking clicks.
        assertFalse(reset.findViewById(R.id.btn_getcode).isClickable());
        type(reset, R.id.et_code, StubServer.lastSmsCode("13800000107"));
        tap(reset, R.id.btn_reset);
        assertEquals("修改成功", toast());
        assertTrue(reset.isFinishing());
        assertEquals("13800000117", pref("mobilePhone"));
        assertEquals("13800000117", stored(id, "mobilePhone"));
        assertEquals("13800000117", text(info, R.id.tv_phone));
    }

    /**
     * As a guest the logout item is hidden, both switches are disabled and the tip rows lead to
     * login. After login each switch writes its server field and preference, and logging out
     * clears the token, the user id and the login flag.
     */
    @Test
    public void settingsSwitchesAboutExternalAppAndLogOut() {
        MainActivity main = myTab();
        Activity guest = open(main, R.id.Rl_my_setting);
        assertEquals(View.GONE, guest.findViewById(R.id.tv_quit).getVisibility());
        assertFalse(guest.findViewById(R.id.sbt_switch).isEnabled());
        assertFalse(guest.findViewById(R.id.sbt_switch_health).isEnabled());
        assertEquals(LoginActivity.class.getName(), startedClass(guest, R.id.rl_messsage_tip));
        assertEquals(LoginActivity.class.getName(), startedClass(guest, R.id.rl_health_tip));
        guest.finish();

        String id = resident("13800000108", "钱芳", null);
        main = loggedIn("13800000108");
        Activity settings = open(main, R.id.Rl_my_setting);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_quit).getVisibility());
        // Turning the push switch off stores 0 on the server and in aallistip; the third tap turns
        // it back to 1.
        tap(settings, R.id.sbt_switch);
        assertEquals("0", stored(id, "switchPush"));
        assertEquals("0", pref("aallistip"));
        tap(settings, R.id.sbt_switch_health);
        assertEquals("0", stored(id, "abnormalReminder"));
        assertEquals("0", pref("allistip"));
        tap(settings, R.id.sbt_switch);
        assertEquals("1", stored(id, "switchPush"));
        assertEquals("1", pref("aallistip"));

        Activity about = open(settings, R.id.rl_about_us);
        assertTrue(about instanceof ProtocalActivity);
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于我们"));

        // With the external app absent the row only toasts. Registering an activity with a MAIN
        // and LAUNCHER filter lets the package manager resolve a launch intent for that package,
        // so the second tap starts it.
        tap(settings, R.id.rl_to_hospital);
        assertEquals("请先下载义乌馨医院", toast());
        ComponentName hospital = new ComponentName("com.xinyi.patient", "com.xinyi.patient.Main");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(hospital);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(hospital, launcher);
        tap(settings, R.id.rl_to_hospital);
        assertEquals("com.xinyi.patient", shadowOf(settings).getNextStartedActivity().getComponent().getPackageName());

        // Login stored a push token on the server; logout must clear it.
        assertNotNull(stored(id, "androidToken"));
        tap(settings, R.id.tv_quit);
        assertEquals("您确定要退出登录吗？", shadowOf(dialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> !PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "islogined")));
        assertTrue(waitFor(settings::isFinishing));
        assertNull(pref("appUserId"));
        assertNull(stored(id, "androidToken"));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen opened from settings is told its origin through isFrom.
        assertEquals("SettingActivity", login.getStringExtra("isFrom"));
    }
}
