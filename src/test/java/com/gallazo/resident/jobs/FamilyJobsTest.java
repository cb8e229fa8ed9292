/*
 * Drives the family screens end to end through the real UI against the stub server. It covers
 * creating a first family, renaming one, and adding members, which needs an SMS code. It also
 * covers viewing a member's readings and reminder switches, and the notification that follows a
 * member's abnormal reading. Each test begins with loggedIn on the family-data row, and each later
 * screen is the activity that started() builds from the previous one's launch. Asserted texts come
 * from the server's seed and from what earlier steps in the same test saved, so the steps must run
 * in the order written.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.resident.R;
import com.gallazo.resident.core.main.HealthContrl.DateLookActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family data, seen by a member who did not make the family: res-2 (13800000002, 张秀兰) is in
 * res-1's (张晓明, who holds readings) family "我的家"; res-3 (13800000003, 张磊) is in none.
 */
public class FamilyJobsTest extends HealthJobs {

    @Test
    public void residentWithoutAFamilyMakesOne() {
        // Seeds a resident for this phone before logging in, so the login can succeed and the
        // family list starts with the empty-list text.
        MyJobsBase.resident("13800000301", "何磊", null);
        loggedIn("13800000301", R.id.rl_family_data);
        Activity families = open(mMain, R.id.rl_family_data);
        assertTrue(screen(families).contains("暂无数据"));
        right(families);
        Activity add = started(families);
        type(add, R.id.et_family_info, "何磊的家");
        right(add);
        // The add screen finishing marks the save as answered; the toast and the refreshed list
        // are checked only after that.
        assertTrue(waitFor(add::isFinishing));
        assertEquals("添加成功", toast());
        assertTrue(waitFor(() -> rows(families, R.id.lv).equals(Arrays.asList("何磊的家 成员1人"))));
        tapRow(families, R.id.lv, 0);
        // The maker's own member row ends with 自己 after the age.
        assertTrue(rows(started(families), R.id.lv).get(0).matches("何磊 \\d+岁 自己"));
    }

    @Test
    public void familyRenamedMemberAddedWithSmsCodeAndAMembersDataAndRemindersShown() throws Exception {
        loggedIn("13800000002", R.id.rl_family_data);
        Activity families = open(mMain, R.id.rl_family_data);
        // Seeded with one family of two members, as the class comment describes.
        assertEquals(Arrays.asList("我的家 成员2人"), rows(families, R.id.lv));

        // rename from the row's menu
        ListView list = (ListView) families.findViewById(R.id.lv);
        // The row's menu button shows a popup window; in it, the view with id
        // tv_my_message_allread opens the rename screen.
        list.getChildAt(0).findViewById(R.id.img_menue).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_my_message_allread).performClick();
        Activity rename = started(families);
        // The rename field starts with the current name; an empty name is refused with a toast
        // before any save.
        assertEquals("我的家", text(rename, R.id.et_family_info));
        type(rename, R.id.et_family_info, "");
        right(rename);
        assertEquals("请输入家庭名称", toast());
        type(rename, R.id.et_family_info, "张家");
        right(rename);
        assertTrue(waitFor(rename::isFinishing));
        assertEquals("修改成功", toast());
        assertTrue(waitFor(() -> rows(families, R.id.lv).equals(Arrays.asList("张家 成员2人"))));

        // members; adding one needs the code sent to the member's phone
        tapRow(families, R.id.lv, 0);
        Activity members = started(families);
        assertTrue(screen(members).contains("张家"));
        java.util.List<String> people = rows(members, R.id.lv);
        // The 自己 tag follows the logged-in resident, not the family's maker, so res-1's row shows
        // only name and age.
        assertTrue(people.toString(), people.size() == 2 && people.get(0).matches("张晓明 \\d+岁")
                && people.get(1).matches("张秀兰 \\d+岁 自己"));
        // one's own row, recycled for another member, no longer says 自己
        ListView memberList = (ListView) members.findViewById(R.id.lv);
        // Builds the viewer's own row, then hands it to the adapter as the convertView for
        // position 0. The adapter must drop the 自己 tag when it reuses a view, so the reused row
        // reads the same as a freshly built one.
        View own = memberList.getAdapter().getView(1, null, memberList);
        assertEquals(people.get(0), String.join(" ", texts(memberList.getAdapter().getView(0, own, memberList))));
        right(members);
        Activity add = started(members);
        type(add, R.id.et_phone, "1380000000");
        click(add, R.id.btn_getcode);
        // Ten digits are refused before any code is requested.
        assertEquals("手机号码必须为11位数字", toast());
        type(add, R.id.et_phone, "13800000001");
        click(add, R.id.btn_getcode);
        assertEquals("验证码获取成功", toast());
        type(add, R.id.et_code, StubServer.lastSmsCode("13800000001"));
        right(add);
        // A valid code for res-1's phone still fails, because res-1 is already in this family.
        assertEquals("该成员已在此家庭中", toast());
        type(add, R.id.et_phone, "13800000003");
        type(add, R.id.et_code, "12");
        right(add);
        // A two-digit code is refused with the app's login-code tip.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_login_code), toast());
        // The first request left the button unclickable; re-enabling it lets this tap request a
        // code for the new phone, so lastSmsCode has one to return.
        add.findViewById(R.id.btn_getcode).setClickable(true); // as when its 60 s count-down ends
        click(add, R.id.btn_getcode);
        type(add, R.id.et_code, StubServer.lastSmsCode("13800000003"));
        right(add);
        assertTrue(waitFor(add::isFinishing));
        assertEquals("添加成功", toast());
        assertTrue(waitFor(() -> rows(members, R.id.lv).size() == 3));
        // The new member is appended as the third row.
        assertEquals("张磊", rows(members, R.id.lv).get(2).split(" ")[0]);

        // a member's data; each history row opens the member's own
        tapRow(members, R.id.lv, 0);
        Activity data = started(members);
        assertTrue(waitFor(() -> "145↑/92↑".equals(text(data, R.id.tv_pressure))));
        assertTrue(screen(data).contains("张晓明"));
        click(data, R.id.rl_sleep);
        // The history screens receive the member's id as the id extra, not the viewer's.
        assertEquals("res-1", shadowOf(data).getNextStartedActivity().getStringExtra("id"));
        click(data, R.id.rl_pressure);
        assertEquals("res-1", shadowOf(data).getNextStartedActivity().getStringExtra("id"));

        // abnormal-value reminders: with the network down the screen says so; then loaded on,
        // one switched off on the server
        offline(() -> {
            // With the network down the reminders screen still opens, and its load failure shows
            // the network toast.
            right(data);
            started(data);
            assertTrue(waitFor(() -> "网络不给力，请检查网络设置".equals(toast())));
        });
        right(data);
        Activity reminders = started(data);
        reminders.findViewById(R.id.sbt_blood_suger).performClick();
        // One tap on the sugar switch saves a single record for the member's family-member id,
        // with sugar set to 0 and pressure left at 1.
        settle();
        JsonObject saved = StubServer.store().getAsJsonArray("reminders").get(0).getAsJsonObject();
        assertEquals("fmm-1", saved.get("familyMemberId").getAsString());
        assertEquals("0", saved.get("bloodSugar").getAsString());
        assertEquals("1", saved.get("bloodPressure").getAsString());

        // the member's abnormal readings: sugar (off) reminds nobody; pressure reaches this phone,
        // and opening the notification shows the member's data
        MyJobsBase.call("/data/monitoring/save", "residentsAppUserId", "res-1", "fastingBloodGlucose", Map.of("bloodSugar", "9.6"));
        MyJobsBase.call("/data/monitoring/save", "residentsAppUserId", "res-1",
                "bloodPressure", Map.of("systolicBloodPressure", "160", "diastolicBloodPressure", "100", "heartRate", "80"));
        ShadowNotificationManager notices = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        assertTrue(waitFor(() -> notices.size() > 0));
        // Settling after the first notice lets a late second one arrive, so the count of exactly 1
        // is meaningful.
        settle();
        assertEquals(1, notices.size());
        Notification notice = notices.getAllNotifications().get(0);
        assertEquals("您的家人张晓明血压数据异常，请关注。", shadowOf(notice).getContentText().toString());
        notice.contentIntent.send();
        settle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("JpushReceiver", opened.getStringExtra("from"));
        // Built from the notification's own intent, the summary loads res-1's new reading, not the
        // viewer's data.
        Activity look = Robolectric.buildActivity(DateLookActivity.class, opened).setup().get();
        assertTrue(waitFor(() -> "160↑/100↑".equals(text(look, R.id.tv_pressure))));
        assertTrue(screen(look).contains("张晓明"));
    }
}
