/*
 * Drives the doctor-service jobs end to end under Robolectric: each test starts MainActivity, most
 * often through loginOnDrTab, clicks and types into real views, opens each started screen with
 * open(), and checks what the screens show and what the StubServer store holds afterwards. Tests
 * seed residents and contracts through the base helpers and edit the store under a lock on
 * StubServer.class. Some put the data back, by removing notices or ending contracts, because later
 * tests read the same store. Every click, pull and tab change ends in settle(), so each assertion
 * runs after the app's requests are answered.
 */
package com.gallazo.resident.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gallazo.resident.R;
import com.gallazo.resident.core.main.DrService.DoctorIntroActivity1;
import com.gallazo.resident.core.main.DrService.ServicePack.PositionActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * The doctor-service jobs, each from the app's start (MainActivity, the doctor-service tab) against
 * the replacement server.
 */
public class DrServiceJobsTest extends DrServiceTestBase {

    /**
     * Checks the notice list's paging on the doctor-service tab: the first page stops at ten rows,
     * an empty second page keeps the rows, a refresh brings a new notice to the top, a load-more
     * with nothing left toasts, and opening a row loads its H5 page.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void drServiceTabShowsTheHeaderPerStateAndTheNotices() {
        // 芙蓉 posts nine more notices
        JsonArray notices = StubServer.store().getAsJsonArray("announcements");
        // Keeps the added objects so they can be taken out of the store again once the first page
        // has been checked.
        List<JsonObject> posted = new ArrayList<>();
        // The same lock that resident(), contract() and endContract() hold while they edit the
        // store.
        synchronized (StubServer.class) {
            // i runs from 10 to 18, which gives nine ids, an-10 to an-18, none of them equal to
            // an-9, which is added later.
            for (int i = 10; i < 19; i++) {
                // byId returns the live object held in the store, so it is deep-copied before its
                // id changes; otherwise an-3 itself would be renamed.
                JsonObject notice = byId(StubServer.store(), "announcements", "communityAnnouncementId", "an-3").deepCopy();
                notice.addProperty("communityAnnouncementId", "an-" + i);
                posted.add(notice);
                notices.add(notice);
            }
        }
        MainActivity main = start(MainActivity.class, null);
        // Index 1 of bottom_nav is the doctor-service tab. drTab() is used from here on because
        // the home tab has a list with the same id.
        tab(main, 1);
        // a guest: three entries and every community's notices, ten of twelve
        assertTrue(shown(main, R.id.ll_drservice_three));
        assertFalse(shown(main, R.id.ll_drservice_six));
        assertEquals(10, count(drTab(main), R.id.lv));
        // 芙蓉 takes them back: the second page comes empty and the rows shown stay
        synchronized (StubServer.class) {
            posted.forEach(notices::remove);
        }
        // A negative dy drags upward, which asks for the next page; the notices were just removed,
        // so that page is empty.
        pull(drTab(main), -300);
        assertEquals(10, count(drTab(main), R.id.lv));

        // As a guest, the sign entry leads to the login screen, which open() then starts for real.
        click(main, R.id.ll_drservice_sign);
        Activity login = open(main);
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // signed: six entries with the doctor's community and only its notices
        assertFalse(shown(main, R.id.ll_drservice_three));
        assertTrue(shown(main, R.id.ll_drservice_six));
        assertEquals("岳麓社区卫生服务中心", text(main, R.id.tv_community_name));
        // Only two rows remain after login, against ten for the guest.
        assertEquals(2, count(drTab(main), R.id.lv));

        // a pull without network ends, so the next one works
        offline(() -> pull(drTab(main), 300));

        // the community posts a notice; pulling down shows it
        synchronized (StubServer.class) {
            // The copy keeps an-1's other fields, and the next count rising from 2 to 3 shows that
            // it joins this resident's list.
            JsonObject notice = byId(StubServer.store(), "announcements", "communityAnnouncementId", "an-1").deepCopy();
            notice.addProperty("communityAnnouncementId", "an-9");
            notice.addProperty("title", "七月健康讲座通知");
            // A current ctime; the check below expects this notice as row 0.
            notice.addProperty("ctime", System.currentTimeMillis());
            StubServer.store().getAsJsonArray("announcements").add(notice);
        }
        pull(drTab(main), 300);
        assertEquals(3, count(drTab(main), R.id.lv));
        assertEquals("七月健康讲座通知", text(row(drTab(main), R.id.lv, 0), R.id.tv_item_homepage_news_title));
        // With all three rows on one page, a further load-more finds nothing and shows the toast.
        pull(drTab(main), -300);
        assertEquals("已无更多数据", toast());

        // Row 0 is now the new notice, so row 1 is an-1, which is why the URL below ends in
        // an-1.html.
        clickRow(drTab(main), R.id.lv, 1);
        Activity article = open(main);
        assertEquals("社区公告", text(article, R.id.tv_center));
        // The shadow WebView records the last URL it was asked to load, so no page is fetched.
        assertEquals("http://static.community.example/h5/announcement/an-1.html",
                shadowOf((WebView) article.findViewById(R.id.wv_article_content)).getLastLoadedUrl());
    }

    @Test
    public void communityIntroductionAndItsMap() {
        MainActivity main = loginOnDrTab("13800000001");
        click(main, R.id.tv_introduce);
        Activity intro = open(main);
        assertEquals("岳麓社区卫生服务中心", text(intro, R.id.tv_intro_name));
        // screen() collects every text on the screen, so containsAll checks these four without
        // caring about order or other texts.
        assertTrue(screen(intro).containsAll(Arrays.asList("0731-88880001", "岳麓区人民医院", "桃子湖服务站", "联系人：李敏")));

        click(intro, R.id.img_location);
        Activity map = open(intro);
        // Compared as a whole list, so the map screen must show exactly these two texts in this
        // order.
        assertEquals(Arrays.asList("位置显示", "岳麓区麓山路88号"), screen(map));
        assertFalse(map.findViewById(R.id.et_search).isEnabled());
    }

    @Test
    public void nearbyCommunitiesOnTheMapChangeTheDoctorList() {
        // 365 m north of 芙蓉社区卫生服务中心
        System.setProperty("resident.lat", "28.20000");
        System.setProperty("resident.lng", "113.00214");
        System.setProperty("resident.city", "长沙市");
        // Granted before login, so the doctor list does not have to ask for the permission first.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        // A resident with no contract, so the sign entry opens the doctor selection.
        resident("13800000013", null);
        MainActivity main = loginOnDrTab("13800000013");
        click(main, R.id.ll_drservice_sign);
        Activity select = open(main);
        assertEquals(4, count(select, R.id.lv));

        // The right-hand title button opens the nearby-communities map.
        click(select, R.id.tv_right_left);
        Activity near = open(select);
        assertEquals("长沙市", text(near, R.id.tv_center));
        // a location error (no network) leaves the map as it is
        ((BDLocationListener) near).onReceiveLocation(ReflectionHelpers.callConstructor(BDLocation.class,
                from(double.class, 4.9E-324), from(double.class, 4.9E-324), from(float.class, 0f), from(int.class, 63), from(String.class, null)));
        assertEquals("长沙市", text(near, R.id.tv_center));
        // 0.00328° of latitude south of the fix, about 365 m. At density 1, ppd = 256 × 2^14 / 360
        // ≈ 11651 pixels per degree, so the tap lands about 38 px below the centre, minus 4 px.
        tapMap(near, 28.19672, 113.00214);
        assertTrue(shown(near, R.id.rl_detail_zhuanyue_map));
        assertEquals("芙蓉社区卫生服务中心", text(near, R.id.tv_hospital));
        assertEquals("家庭医生1人", text(near, R.id.tv_doc_num));
        assertEquals("已签约0", text(near, R.id.tv_sign_num));
        String distance = text(near, R.id.tv_distance);
        // The pattern accepts "(约360.00米)" to "(约369.99米)", so small differences in how the
        // distance is computed still pass. The string is passed as the failure message.
        assertTrue(distance, distance.matches("\\(约36\\d\\.\\d\\d米\\)"));

        // ll_right opens the city list.
        click(near, R.id.ll_right);
        Activity city = open(near);
        assertEquals("长沙市", text(city, R.id.tv_city));
        assertEquals(3, count(city, R.id.gr_change_city));
        // Row 2 of the three cities is the one the next checks expect as 湘西州.
        clickRow(city, R.id.gr_change_city, 2);
        assertTrue(city.isFinishing());
        // Screens built by separate controllers don't hand results back on their own, so the city
        // screen's result code and intent are delivered to the map by hand.
        shadowOf(near).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // Settles because handling the result may start requests of its own.
        settle();
        assertEquals("湘西州", text(near, R.id.tv_center));

        // Confirming on the map finishes it, and the selection list reloads for the chosen area
        // with a single doctor.
        click(near, R.id.btm_check_doc);
        assertTrue(near.isFinishing());
        assertEquals(1, count(select, R.id.lv));
        assertEquals("陈志强", text(row(select, R.id.lv, 0), R.id.tv_name));
    }

    @Test
    public void chooseADoctorOpensTheProfileToSign() {
        // No permission is granted in this test, so the selection screen has to ask for it.
        resident("13800000015", null);
        MainActivity main = loginOnDrTab("13800000015");
        click(main, R.id.ll_drservice_sign);
        Activity select = open(main);
        // the list waits for the location, which needs the permission
        assertEquals(0, count(select, R.id.lv));
        ShadowActivity.PermissionsRequest asked = shadowOf(select).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        // Robolectric shows no system dialog: the permission is granted in the shadow application,
        // then the result callback is called directly.
        grant(asked.requestedPermissions);
        select.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(4, count(select, R.id.lv));
        ImageView back = (ImageView) select.findViewById(R.id.iv_left);
        // The back arrow must be laid out with a height, visible, and carry an image.
        assertTrue(laidOutHeight(select, R.id.iv_left) > 0 && back.isShown() && back.getDrawable() != null);
        View first = row(select, R.id.lv, 0);
        assertEquals("王建国", text(first, R.id.tv_name));
        assertEquals("已签约1", text(first, R.id.tv_sign_number));
        assertEquals("岳麓社区卫生服务中心", text(first, R.id.tv_community_name));

        // Row 1 is 刘芳, the doctor this resident has not signed with.
        clickRow(select, R.id.lv, 1);
        Activity doctor = open(select);
        assertEquals("刘芳", text(doctor, R.id.tv_name));
        assertEquals("马上签约", text(doctor, R.id.tv_sign_now));
        assertTrue(shown(doctor, R.id.rl_sign));
        assertFalse(shown(doctor, R.id.ll_docinfo_mydoctor));
        assertEquals(1, count(doctor, R.id.lv_service_pack));
        // consulting her once the permissions are granted
        click(doctor, R.id.ll_online_ask);
        asked = shadowOf(doctor).getLastRequestedPermission();
        grant(asked.requestedPermissions);
        // new int[4] holds four zeros, and PERMISSION_GRANTED is 0, so all four permissions count
        // as granted.
        doctor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[4]);
        // The chat is only started here, not opened; the test reads the userId extra of the
        // intent.
        assertEquals("doc2", shadowOf(doctor).getNextStartedActivity().getStringExtra("userId"));
        click(select, R.id.ll_leftback);
        assertTrue(select.isFinishing());
    }

    @Test
    public void myDoctorsProfileWithServicePacks() {
        MainActivity main = loginOnDrTab("13800000001");
        click(main, R.id.ll_drservice_mydoctor);
        Activity doctor = open(main);
        assertEquals("王建国", text(doctor, R.id.tv_name));
        // For a signed resident the right-hand title reads 解约.
        assertEquals("解约", text(doctor, R.id.tv_right));
        assertTrue(shown(doctor, R.id.ll_docinfo_mydoctor));
        assertFalse(shown(doctor, R.id.rl_sign));
        assertEquals(2, count(doctor, R.id.lv_service_pack));

        clickRow(doctor, R.id.lv_service_pack, 0);
        Activity pack = open(doctor);
        assertEquals("糖尿病管理服务包", text(pack, R.id.tv_service_name));
        assertEquals("提供服务的医生：王建国", text(pack, R.id.tv_service_doct));

        // the older profile screen, which nothing starts, with its extras
        Bundle extras = new Bundle();
        extras.putString("doctorid", "dr-1");
        extras.putString("isFrom", "DrServiceFragment");
        // start() tracks this screen too, so it is destroyed after the test like the others.
        Activity older = start(DoctorIntroActivity1.class, extras);
        assertEquals("王建国", text(older, R.id.tv_name));
        assertEquals("岳麓区人民医院", text(older, R.id.tv_hospital));
        assertTrue(shown(older, R.id.ll_docinfo_mydoctor));
        // The same Bundle is reused: both keys are overwritten, and the previous start already put
        // the old values into its own intent.
        extras.putString("doctorid", "dr-2");
        extras.putString("isFrom", "SelectDocActivity");
        older = start(DoctorIntroActivity1.class, extras);
        assertEquals("刘芳", text(older, R.id.tv_name));
        // Coming from the selection screen, this older screen reads 改约, unlike the 马上签约 of the
        // newer profile screen.
        assertEquals("改约", text(older, R.id.tv_sign_now));
    }

    @Test
    public void signAContractInThreeSteps() {
        // Granted first, so the selection list loads without asking.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        resident("13800000017", null);
        MainActivity main = loginOnDrTab("13800000017");
        // With no contract, the tab shows the three-entry header.
        assertTrue(shown(main, R.id.ll_drservice_three));
        // logged in on this tab: the avatar opens his profile
        drTab(main).findViewById(R.id.lib_sdv_left).performClick();
        assertEquals(PersonInfoResetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.ll_drservice_sign);
        Activity select = open(main);
        clickRow(select, R.id.lv, 1);
        Activity doctor = open(select);
        click(doctor, R.id.rl_sign);
        Activity sign = open(doctor);
        assertEquals("刘芳", text(sign, R.id.tv_name));
        assertEquals("张秀兰", text(sign, R.id.tv_resident_name));

        // The form is checked in order: street first, then detail, and only a full form moves on.
        click(sign, R.id.rl_complete);
        assertEquals(sign.getString(R.string.tip_sign_street_is_empty), toast());
        type(sign, R.id.et_street, "岳麓街道");
        click(sign, R.id.rl_complete);
        assertEquals(sign.getString(R.string.tip_sign_detail_is_empty), toast());
        type(sign, R.id.et_detail, "麓山路8号2栋");
        click(sign, R.id.rl_complete);
        // The form finishes itself after starting the next step, which open(sign) picks up.
        assertTrue(sign.isFinishing());

        Activity finish = open(sign);
        click(finish, R.id.btn_complete);
        // With no type chosen, completing is refused; two types are then chosen.
        assertEquals("请至少选择一种类型", toast());
        click(finish, R.id.ptv_pregment);
        click(finish, R.id.ptv_heigh_pressure);
        click(finish, R.id.btn_complete);
        Activity over = open(finish);
        assertEquals("刘芳", text(over, R.id.tv_name));
        assertEquals("岳麓社区卫生服务中心", text(over, R.id.tv_hospital));
        assertEquals("妇幼保健科/副主任医师", text(over, R.id.tv_job));

        // Back to the service tab: the selection screen finishes, and the header switches to six
        // entries with the new community.
        click(over, R.id.ll_doc_service);
        assertTrue(select.isFinishing());
        assertTrue(shown(main, R.id.ll_drservice_six));
        assertEquals("岳麓社区卫生服务中心", text(main, R.id.tv_community_name));
        // No sg-13800000017 was seeded, so contractOf finds the contract the app made by its
        // resident id.
        JsonObject contract = contractOf("13800000017");
        assertEquals("doc-2", contract.get("doctorAppUserId").getAsString());
        assertEquals("麓山路8号2栋", contract.get("detailedAddress").getAsString());
        // Compared as raw JSON text, so the order and quoting of the ids must match exactly.
        assertEquals("[\"5da002e1-6ad4-11e7-a274-02004c4f4f50\",\"8c02d94d-6ad4-11e7-a274-02004c4f4f50\"]",
                contract.get("peopleIds").toString());
    }

    @Test
    public void breakOffTheContractWithAReason() {
        // Only latitude and longitude are set; tapMap() needs them to centre the map.
        System.setProperty("resident.lat", "28.20000");
        System.setProperty("resident.lng", "113.00214");
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both residents are signed with doc-3, so this doctor also has another resident's
        // contract.
        resident("13800000018", "doc-3");
        resident("13800000019", "doc-3");
        MainActivity main = loginOnDrTab("13800000018");
        // his doctor opened from the community's doctor list, where another resident signed later
        click(main, R.id.ll_drservice_community_six);
        Activity near = open(main);
        // The same point as in the nearby test, a tap on 芙蓉社区卫生服务中心's marker.
        tapMap(near, 28.19672, 113.00214);
        click(near, R.id.btm_check_doc);
        Activity select = open(near);
        clickRow(select, R.id.lv, 0);
        Activity doctor = open(select);
        assertTrue(shown(doctor, R.id.ll_docinfo_mydoctor));
        // without network the reasons can't load: the screen says so and isn't held by the loading dialog
        offline(() -> {
            click(doctor, R.id.tv_right);
            Activity breakOff = open(doctor);
            assertEquals("网络不给力，请检查网络设置", toast());
            // The loading dialog must have been dismissed once the request failed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Destroys the failed break-off screen, so the next attempt starts fresh from the
            // selection list.
            close(breakOff);
        });
        clickRow(select, R.id.lv, 0);
        Activity again = open(select);
        click(again, R.id.tv_right);
        Activity breakOff = open(again);
        // Four reasons; the last, 其它, needs text of its own.
        assertEquals(4, count(breakOff, R.id.lv_break_reason));
        assertEquals("其它", text(row(breakOff, R.id.lv_break_reason, 3), R.id.tv_item_break_reason));

        // Without a chosen reason, and then with 其它 chosen but no text, saving is refused with a
        // toast.
        click(breakOff, R.id.tv_right);
        assertEquals("请选择解约原因", toast());
        row(breakOff, R.id.lv_break_reason, 3).performClick();
        click(breakOff, R.id.tv_right);
        assertEquals("请输入其它原因", toast());
        type(breakOff, R.id.et_other_reason, "搬到外地居住");
        click(breakOff, R.id.tv_right);
        // Presses the positive button of the latest alert dialog, here the confirmation before
        // ending the contract.
        confirmDialog();
        assertEquals("解约成功", toast());
        assertTrue(breakOff.isFinishing());
        assertTrue(shown(main, R.id.ll_drservice_three));
        JsonObject contract = contractOf("13800000018");
        // The same status value that endContract() writes, so ending the contract in the app and
        // outside it leave the same state.
        assertEquals("dab88147-6abd-11e7-a274-02004c4f4f50", contract.get("workflowStatusId").getAsString());
        assertEquals("搬到外地居住", contract.get("residentsTerminationReason").getAsString());
        // The other resident's contract still holds the status contract() copied from sg-1.
        assertEquals("91e5b177-6abd-11e7-a274-02004c4f4f50", contractOf("13800000019").get("workflowStatusId").getAsString());
        endContract("13800000019"); // 芙蓉's doctors back to no contract, as the other tests expect
    }

    @Test
    public void chatWithMyDoctor() {
        // All four permissions are granted first, so the chat screen opens without a permission
        // request.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        MainActivity main = loginOnDrTab("13800000001");
        click(main, R.id.ll_drservice_mydoctor);
        Activity doctor = open(main);
        click(doctor, R.id.ll_online_ask);
        Activity chat = open(doctor);
        assertEquals("王建国", text(chat, R.id.tv_center));
        type(chat, R.id.et_chat_input, "王医生您好，最近血压有点高");
        click(chat, R.id.btn_chat_send);
        type(chat, R.id.et_chat_input, "需要调整用药吗？");
        click(chat, R.id.btn_chat_send);
        // Each send adds one row, so two sends give two rows, the second being row 1.
        assertEquals(2, count(chat, R.id.lv_chat));
        assertTrue(laidOutHeight(chat, R.id.lv_chat) > 0);
        assertEquals("需要调整用药吗？", text(row(chat, R.id.lv_chat, 1), R.id.tv_item_chat_content));
    }

    @Test
    public void bookAnAppointmentForAFutureHalfDay() {
        // Signed with doc-4, who shows up below as 彭丽.
        resident("13800000021", "doc-4");
        MainActivity main = loginOnDrTab("13800000021");
        click(main, R.id.ll_drservice_wantdate);
        Activity date = open(main);
        assertEquals("彭丽", text(date, R.id.tv_name));
        assertEquals("吉首市社区卫生服务中心", text(date, R.id.tv_hospital));
        assertEquals("女", text(date, R.id.tv_sex));

        click(date, R.id.tv_complete);
        assertEquals("请选择预约时间", toast());
        // Three days ahead; half day 1 is 下午.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        pickTime(date, day, 1);
        String chosen = text(date, R.id.tv_date_time);
        assertTrue(chosen, chosen.endsWith("下午"));
        // today is refused and the earlier choice stays
        pickTime(date, Calendar.getInstance(), 0);
        assertEquals("无法为您预约当天及以前的日期", toast());
        assertEquals(chosen, text(date, R.id.tv_date_time));
        click(date, R.id.tv_complete);
        assertEquals("请输入就诊原因", toast());
        type(date, R.id.et_date_reason, "复查血压");
        click(date, R.id.tv_complete);
        assertTrue(date.isFinishing());

        Activity done = open(date);
        assertEquals("彭丽", text(done, R.id.tv_name));
        // byId returns the first reservation of this resident; the resident is new, so only this
        // one exists.
        JsonObject booked = byId(StubServer.store(), "reservations", "residentsAppUserId", "res-13800000021");
        // An afternoon pick is stored as midnight of the chosen day, read from the first ten
        // characters of the text, plus 13 × 3600 × 1000 = 46,800,000 ms, that is 13:00.
        assertEquals(DateUtils.stringToTime(chosen.substring(0, 10)) + 13 * 3600 * 1000L, booked.get("reservationDate").getAsLong());
        assertEquals("复查血压", booked.get("reservationReason").getAsString());
        click(done, R.id.btn_date_complete);
        assertTrue(done.isFinishing());
    }

    @Test
    public void doctorsSchedulesForThisAndNextWeek() {
        MainActivity main = loginOnDrTab("13800000001");
        click(main, R.id.ll_drservice_worktime);
        Activity work = open(main);
        assertEquals(2, count(work, R.id.lv_dor_select));
        assertEquals("王建国", text(row(work, R.id.lv_dor_select, 0), R.id.tv_name));
        // 王建国: mornings Mon Tue Thu Fri, afternoons Tue Wed Sat
        assertEquals(Arrays.asList("上午", "上午", "无", "上午", "上午", "无", "无"), cells(work, "am", ""));
        assertEquals(Arrays.asList("无", "下午", "下午", "无", "无", "下午", "无"), cells(work, "pm", "_next"));

        // Choosing the second doctor fills the grid with her schedule.
        clickRow(work, R.id.lv_dor_select, 1);
        // 刘芳: mornings Tue Wed Fri Sat, afternoons Mon Thu
        assertEquals(Arrays.asList("无", "上午", "上午", "无", "上午", "上午", "无"), cells(work, "am", "_next"));
        assertEquals(Arrays.asList("下午", "无", "无", "下午", "无", "无", "无"), cells(work, "pm", ""));
    }

    @Test
    public void h5PageAndThePositionScreen() {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.ll_shopping_online);
        Activity page = open(main);
        assertEquals("精选商城", text(page, R.id.tv_center));
        assertEquals("http://static.clinic-portal.example/h5/app/mall.html",
                shadowOf((WebView) page.findViewById(R.id.wv_yinsi)).getLastLoadedUrl());

        Bundle extras = new Bundle();
        extras.putString("isFrom", "ServicePackDetailsActivity");
        // Started directly with an isFrom extra; the back button must finish it.
        Activity position = start(PositionActivity.class, extras);
        click(position, R.id.ll_leftback);
        assertTrue(position.isFinishing());
    }

    @Test
    public void aContractTheDoctorEndedAnswers540OnEveryScreen() {
        resident("13800000023", "doc-3");
        MainActivity main = loginOnDrTab("13800000023");
        // All three screens are opened while the contract is active. The contract then ends
        // outside the app, so each screen meets the ended contract on its next request.
        click(main, R.id.ll_drservice_wantdate);
        Activity date = open(main);
        click(main, R.id.ll_drservice_mydoctor);
        Activity doctor = open(main);
        click(doctor, R.id.tv_right);
        Activity breakOff = open(doctor);
        endContract("13800000023");

        // from the home tab, the doctor-service tab hidden
        tab(main, 0);
        // Opening the family-doctor entry now gets the 540 answer: a toast, and the screen
        // finishes itself.
        click(main, R.id.ll_familydoctor);
        Activity again = open(main);
        assertEquals("医生已与您解约", toast());
        assertTrue(again.isFinishing());
        // Pauses and resumes the main screen, as when the screens above it close.
        backTo(main);
        tab(main, 1);
        assertTrue(shown(main, R.id.ll_drservice_three));
        // that reload was owed once: coming back again asks for no notices
        List<String> asked = new ArrayList<>();
        // Records the URL of every request the app's Volley queue finishes; the queue is reached
        // by reflection, as in settle().
        RequestQueue.RequestFinishedListener<Object> heard = r -> asked.add(r.getUrl());
        RequestQueue queue = ReflectionHelpers.getField(VolleyManager.getInstance(), "mQueue");
        queue.addRequestFinishedListener(heard);
        backTo(main);
        // Removed at once, so only the requests of that single return are checked.
        queue.removeRequestFinishedListener(heard);
        // The URLs are passed as the failure message.
        assertFalse(asked.toString(), asked.toString().contains("/community/announcement/list"));

        // Any reason but 其它 needs no text, so row 0 goes straight to confirmation.
        row(breakOff, R.id.lv_break_reason, 0).performClick();
        click(breakOff, R.id.tv_right);
        confirmDialog();
        assertEquals("医生已与您解约", toast());
        assertTrue(breakOff.isFinishing());

        // Two days ahead, in the morning, so the date itself is accepted and the request reaches
        // the server.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickTime(date, day, 0);
        type(date, R.id.et_date_reason, "复诊");
        click(date, R.id.tv_complete);
        assertEquals("医生已与您解约", toast());
        assertTrue(date.isFinishing());
        // After the 540 answers, the stored issign flag is false.
        assertFalse(PreferencesUtils.getBoolean(main, "issign"));
    }

    @Test
    public void aDoctorChangedOnAnotherPhoneAnswers541() {
        resident("13800000024", "doc-3");
        MainActivity main = loginOnDrTab("13800000024");
        click(main, R.id.ll_drservice_wantdate);
        Activity date = open(main);
        click(main, R.id.ll_drservice_mydoctor);
        Activity doctor = open(main);
        click(doctor, R.id.tv_right);
        Activity breakOff = open(doctor);
        // signed with 彭丽 on another phone: the old contract ends
        endContract("13800000024");
        // A second contract with its own id; contractOf still finds the ended sg-13800000024
        // first.
        contract("13800000024", "sg-13800000024-2", "doc-4");

        row(breakOff, R.id.lv_break_reason, 1).performClick();
        click(breakOff, R.id.tv_right);
        confirmDialog();
        assertEquals("您的签约医生已变更", toast());
        assertTrue(breakOff.isFinishing());
        // After the 541 answer, the stored doctor name and the tab's community follow the new
        // contract.
        assertEquals("彭丽", PreferencesUtils.getString(main, "doctor_name"));
        assertEquals("吉首市社区卫生服务中心", text(main, R.id.tv_community_name));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickTime(date, day, 0);
        type(date, R.id.et_date_reason, "复诊");
        click(date, R.id.tv_complete);
        assertEquals("您的签约医生已变更", toast());
        assertTrue(date.isFinishing());
    }
}
