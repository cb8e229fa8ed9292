/*
 * Drives the My-tab record screens of MainActivity under Robolectric against the stub server. Each
 * test seeds the server through call, sign, resident or direct edits to StubServer.store(), logs
 * in, checks the count text on the My tab, opens the list screen and its rows, and then reads the
 * stored records back to confirm what the screens wrote. The helpers list, record and related are
 * shared by the tests. Some steps run inside offline(...) to show that a failed load leaves no
 * detail or old row that can still be opened.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.core.main.DrService.JiGouMapActivity;
import com.gallazo.resident.core.main.DrService.ServicePack.ServicePackDetailsActivity;
import com.gallazo.resident.core.main.HealthContrl.DateLookActivity;
import com.gallazo.resident.core.main.HealthContrl.ReportDetailActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.core.main.My.MySignDetailActivity;
import com.gallazo.resident.event.BindSuccessEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My contracts, appointments, devices, messages and payment history, each run from MainActivity's
 * My tab against the replacement server.
 */
public class MyRecordsTest extends MyJobsBase {

    /**
     * The contract, appointment, message and payment screens share the list id lv; the device
     * screen has its own list id and is looked up directly in its test.
     */
    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.lv);
    }

    /** The record's fields as the server keeps them, found by its id field. */
    static JsonObject record(String collection, String key, String value) {
        // Takes the same monitor the tests hold when they edit the store, so the scan never sees
        // an edit half done.
        synchronized (StubServer.class) {
            for (JsonElement e : StubServer.store().getAsJsonArray(collection)) {
                JsonElement v = e.getAsJsonObject().get(key);
                // Records without the key are skipped. The first match wins, so with duplicate
                // values the earliest stored record is returned.
                if (v != null && value.equals(v.getAsString())) {
                    // The caller gets a deep copy, so changing it leaves the store alone;
                    // paymentsListedAndOpened relies on this to build a new refund entry from an
                    // existing payment.
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        // No match gives null, and a caller that chains .get(...) on it then fails with a
        // NullPointerException.
        return null;
    }

    @Test
    public void contractsListedNewestFirstAndOpenedWithTheirBreakOff() {
        // doc-2 is signed first and doc-1 second, so doc-1's newer contract is expected as row 0.
        // The earlier contract is expected to show as ended, with reason 改约, which is why the tab
        // counts only one signed.
        String id = resident("13800000201", "林静", null);
        sign(id, "doc-2");
        sign(id, "doc-1");
        MainActivity main = loggedIn("13800000201");
        assertEquals("1 已签约", text(main, R.id.tv_my_mysign));
        Activity signs = open(main, R.id.Rl_my_mysign);
        List<View> rows = rows(list(signs));
        assertEquals(2, rows.size());
        List<String> first = texts(rows.get(0)), second = texts(rows.get(1));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("王建国", "主任医师", "全科", "岳麓社区卫生服务中心", "已签约")));
        assertTrue(second.toString(), second.containsAll(Arrays.asList("刘芳", "副主任医师", "妇幼保健科", "已解约")));

        // The ended contract shows the break-off block with its date prefix and reason, while the
        // current one hides it, so both branches of the detail screen are covered.
        Activity ended = openRow(signs, list(signs), 1);
        assertEquals("刘芳", text(ended, R.id.tv_name));
        assertEquals("已解约", text(ended, R.id.tv_type));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.rl_breakoff).getVisibility());
        assertTrue(text(ended, R.id.tv_right_break).startsWith("解约日期"));
        assertEquals("改约", text(ended, R.id.tv_breakoff_reason));
        assertEquals("岳麓社区卫生服务中心", text(ended, R.id.tv_address));

        Activity current = openRow(signs, list(signs), 0);
        assertEquals("王建国", text(current, R.id.tv_name));
        assertEquals("已签约", text(current, R.id.tv_type));
        assertEquals(View.GONE, current.findViewById(R.id.rl_breakoff).getVisibility());
        assertEquals("从事全科临床工作二十年，擅长高血压、糖尿病等慢病管理。", text(current, R.id.tv_personal_intro));
    }

    @Test
    public void appointmentOpenedAndCancelledWithAReason() {
        String id = resident("13800000202", "陈敏", null);
        sign(id, "doc-1");
        // The same millisecond value is used to build the expected time text through DateUtils, so
        // the check follows the app's own formatting.
        long day = 1893456000000L;
        // Two reservations with the same doctor, told apart only by their reason. The later one,
        // 血压复诊, is expected as row 0.
        for (String reason : new String[]{"头晕复查", "血压复诊"}) {
            call("/reservation/apply", "residentsAppUserId", id, "doctorAppUserId", "doc-1", "userName", "陈敏",
                    "userPhone", "13800000202", "userSex", WOMAN, "birthDay", 631152000000L, "reservationDate", day, "reservationReason", reason);
        }
        MainActivity main = loggedIn("13800000202");
        // Both pending reservations count as in progress.
        assertEquals("2 进行中", text(main, R.id.tv_my_date));
        Activity dates = open(main, R.id.Rl_my_date);
        List<View> rows = rows(list(dates));
        assertEquals(2, rows.size());
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("王建国", "待确认", "岳麓社区卫生服务中心二楼201")));

        Activity detail = openRow(dates, list(dates), 0);
        TitleBar bar = (TitleBar) detail.findViewById(R.id.title_bar);
        assertEquals("取消预约", bar.mTvRight.getText().toString());
        assertEquals("血压复诊", text(detail, R.id.tv_look_reason));
        assertEquals("待确认", text(detail, R.id.tv_date_status));
        assertEquals("预约时间：" + DateUtils.timeToString(day) + DateUtils.getAmOrPm(day), text(detail, R.id.tv_date_time));
        // The other-reason block stays hidden while the reservation is pending; after cancellation
        // it shows the cancel reason.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_other).getVisibility());
        tap(detail, R.id.iv_position);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(JiGouMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(28.18643, map.getDoubleExtra("pointLatitude", 0), 1e-6);
        // opened while the network is down: no detail, and the position icon opens nothing
        Activity unloaded = offline(() -> openRow(dates, list(dates), 0));
        tap(unloaded, R.id.iv_position);
        assertNull(startedClass(unloaded));

        // bar belongs to the first, fully loaded detail, not the offline one, so its right button
        // opens the cancel screen for the 血压复诊 reservation.
        bar.mllRight.performClick();
        quiet();
        Activity cancel = screen(detail);
        assertEquals(DateUtils.timeToString(day), text(cancel, R.id.tv_date_time));
        // An empty reason only gives a toast. Once a reason is typed, the cancel succeeds and
        // finishes both the cancel screen and the detail under it.
        tap(cancel, R.id.btn_date_cancel);
        assertEquals("请输入取消原因", toast());
        type(cancel, R.id.et_cancel_reason, "临时有事");
        tap(cancel, R.id.btn_date_cancel);
        assertEquals("取消成功", toast());
        assertTrue(cancel.isFinishing());
        assertTrue(detail.isFinishing());
        // The reservation id is found by its reason and then read again by id. Its
        // workflowStatusId must equal the fixed status id the app writes on cancel.
        String reservation = record("reservations", "reservationReason", "血压复诊").get("reservationId").getAsString();
        assertEquals("59882273-6adb-11e7-a274-02004c4f4f50", record("reservations", "reservationId", reservation).get("workflowStatusId").getAsString());
        // The list has reloaded, so row 0 now shows the cancelled label in its muted colour.
        TextView status = (TextView) rows(list(dates)).get(0).findViewById(R.id.tv_sign_breakoff);
        assertEquals("已取消", status.getText().toString());
        assertEquals(Color.parseColor("#c6c6c6"), status.getCurrentTextColor());

        Activity cancelled = openRow(dates, list(dates), 0);
        // A cancelled reservation hides the cancel button and shows the reason the user typed.
        assertEquals(View.GONE, ((TitleBar) cancelled.findViewById(R.id.title_bar)).mTvRight.getVisibility());
        assertEquals("取消原因", text(cancelled, R.id.tv_other_title));
        assertEquals("临时有事", text(cancelled, R.id.tv_other_reason));
    }

    @Test
    public void devicesSyncSwitchBindAndUnbind() {
        // One device, dv-3, is bound before login. Of the three listed device rows, only row 2
        // shows the sync switch, so the switch appears only on bound devices.
        String id = resident("13800000203", "高丽", null);
        call("/device/bind", "deviceId", "dv-3", "residentsAppUserId", id, "accountName", "SLEEP-0002");
        MainActivity main = loggedIn("13800000203");
        assertEquals("1 已连接", text(main, R.id.tv_my_equipment));
        Activity devices = open(main, R.id.Rl_my_equipment);
        ListView lv = (ListView) devices.findViewById(R.id.lv_my_equipment);
        List<View> rows = rows(lv);
        assertEquals(3, rows.size());
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.sbt_switch).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.sbt_switch).getVisibility());

        // Flipping the switch sends the change, and the bind's sync field becomes 0 on the server.
        rows.get(2).findViewById(R.id.sbt_switch).performClick();
        quiet();
        assertEquals("0", record("deviceBinds", "residentsAppUserId", id).get("sync").getAsString());

        Activity bind = openRow(devices, lv, 0);
        assertEquals("智能血压计", text(bind, R.id.tv_name));
        tap(bind, R.id.btn_bind);
        assertEquals("请输入设备ID", toast());
        // The id is typed with spaces on both sides; the stored accountName is trimmed to BP-0001.
        type(bind, R.id.et_username, " BP-0001 ");
        tap(bind, R.id.btn_bind);
        assertEquals("绑定设备成功", toast());
        assertTrue(bind.isFinishing());
        assertEquals("BP-0001", record("deviceBinds", "deviceId", "dv-1").get("accountName").getAsString());
        // A successful bind reloads the list and the My tab, so row 0 gains its switch and the
        // count rises from 1 to 2.
        assertEquals(View.VISIBLE, rows(lv).get(0).findViewById(R.id.sbt_switch).getVisibility());
        assertEquals("2 已连接", text(main, R.id.tv_my_equipment));

        // A long press on the unbound row 1 opens no dialog. A long press on the bound row 2 asks
        // whether to unbind, and the positive answer leaves dv-1 as the resident's first bind
        // found.
        lv.getOnItemLongClickListener().onItemLongClick(lv, rows(lv).get(1), 1, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        lv.getOnItemLongClickListener().onItemLongClick(lv, rows(lv).get(2), 2, 2);
        assertEquals("是否解绑设备", shadowOf(dialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("dv-1", record("deviceBinds", "residentsAppUserId", id).get("deviceId").getAsString());
        assertEquals(View.GONE, rows(lv).get(2).findViewById(R.id.sbt_switch).getVisibility());

        // a bind's reload fails while the network is down: a tap where the first row was finds no old row
        View first = rows(lv).get(0);
        // BindSuccessEvent makes the device screen reload, and here that reload fails.
        offline(() -> {
            BusProvider.getBus().post(new BindSuccessEvent());
            quiet();
        });
        // The touch lands at half the width and half the bottom of the row that was first before
        // the reload, so it hits where that row was drawn.
        touch(lv, first.getWidth() / 2f, first.getBottom() / 2f);
        assertNull(startedClass(devices));
    }

    @Test
    public void messagesOpenedMarkedReadAndLeadToTheirScreens() {
        // Uses a seeded user who already has four messages, so nothing is created first.
        MainActivity main = loggedIn("13800000001");
        Activity messages = open(main, R.id.Rl_my_message);
        // A positive laid-out height means the list was measured, which rows(...) needs in order
        // to return its children.
        assertTrue(laidOutHeight(messages, R.id.lv) > 0);
        List<View> rows = rows(list(messages));
        assertEquals(4, rows.size());
        String[] titles = {"家人数据异常", "健康报告", "签约消息", "服务包推荐"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) rows.get(i).findViewById(R.id.tv_item_mymessage_title)).getText().toString());
            // The first three messages are unread and show the dot; the fourth is already read.
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, rows.get(i).findViewById(R.id.iv_item_mymessage).getVisibility());
        }

        // Opening a message marks it read on the server (isRead 1) and hides its dot. The My tab's
        // point stays visible while any message is still unread.
        Activity report = openRow(messages, list(messages), 1);
        assertEquals("健康报告", text(report, R.id.tv_mymessage_detail_title));
        assertEquals("您的心电图检查报告已上传，请查看。", text(report, R.id.tv_mymessage_detail_content));
        // The expected date is formatted from the raw timestamp with the same pattern the detail
        // uses.
        assertEquals(DateUtils.timeToString("1717171200000", "yyyy-MM-dd HH:mm:ss"), text(report, R.id.tv_mymessage_detail_date));
        assertEquals("1", record("messages", "recipientId", "mr-2").get("isRead").getAsString());
        assertEquals(View.INVISIBLE, rows(list(messages)).get(1).findViewById(R.id.iv_item_mymessage).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lib_v_point).getVisibility());
        assertEquals("hr-2", related(report, ReportDetailActivity.class).getStringExtra("healthReportId"));

        Activity family = openRow(messages, list(messages), 0);
        assertEquals("res-2", related(family, DateLookActivity.class).getStringExtra("appUserId"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lib_v_point).getVisibility());
        Activity signed = openRow(messages, list(messages), 2);
        assertEquals("sg-1", related(signed, MySignDetailActivity.class).getStringExtra("signedId"));
        // After rows 0, 1 and 2 are opened, no unread message is left and the point is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.lib_v_point).getVisibility());
        Activity pack = openRow(messages, list(messages), 3);
        assertEquals("sp-1", related(pack, ServicePackDetailsActivity.class).getStringExtra("servicePackageId"));
        // The count still reads 3 until a tab switch reloads it: tab 0 and then tab 3 are clicked,
        // and the count drops to 0.
        assertEquals("3 ", text(main, R.id.tv_my_message));
        for (int tab : new int[]{0, 3}) {
            ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(tab).performClick();
            quiet();
        }
        assertEquals("0 ", text(main, R.id.tv_my_message));
    }

    /** The detail's title-bar button opens the message's related screen. */
    static Intent related(Activity detail, Class<?> screen) {
        ((TitleBar) detail.findViewById(R.id.title_bar)).mllRight.performClick();
        // The title-bar button must start exactly the given screen; the intent is returned so its
        // extras can be checked.
        Intent i = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void paymentsListedAndOpened() {
        // Two packs are ordered and each is marked paid with its own second argument, which gives
        // two payments.
        String id = resident("13800000204", "罗娟", null);
        String[][] bought = {{"sp-1", "2"}, {"sp-4", "1"}};
        for (String[] b : bought) {
            String order = call("/order/add", "servicePackageId", b[0], "residentsAppUserId", id).get("id").getAsString();
            StubServer.markOrderPaid(order, b[1]);
        }
        // the first payment refunded later (the admin site enters refunds)
        synchronized (StubServer.class) {
            // The copy of the resident's first payment becomes a third entry with its own id. Type
            // 2 shows as 退款, and payment time 0 puts it last in the newest-first list.
            JsonObject refund = record("payments", "residentsAppUserId", id);
            refund.addProperty("paymentId", "refund-204");
            refund.addProperty("paymentType", "2");
            refund.addProperty("paymentTime", 0);
            StubServer.store().getAsJsonArray("payments").add(refund);
        }
        MainActivity main = loggedIn("13800000204");
        assertEquals("3 交易", text(main, R.id.tv_my_payhistory));
        Activity payments = open(main, R.id.Rl_my_payhistory);
        List<View> rows = rows(list(payments));
        assertEquals(3, rows.size());
        // sp-4 was bought second, so its 99.5 payment comes first, then sp-1's 120.0 payment, then
        // the refund.
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("购买服务包", "99.5", "支付")));
        assertTrue(texts(rows.get(1)).containsAll(Arrays.asList("购买服务包", "120.0", "支付")));
        assertTrue(texts(rows.get(2)).containsAll(Arrays.asList("购买服务包", "120.0", "退款")));

        Activity detail = openRow(payments, list(payments), 1);
        assertEquals("¥120.0", text(detail, R.id.tv_real_money));
        assertEquals("微信", text(detail, R.id.tv_pay_method_real));
        assertEquals("支付", text(detail, R.id.tv_pay_type_real));
        assertEquals("高血压管理服务包", text(detail, R.id.tv_pay_servicebage_real));
        // The sp-1 order gives the code and buy time the detail must show. The pay time is only
        // checked for being non-empty.
        JsonObject order = record("orders", "servicePackageId", "sp-1");
        assertEquals(order.get("orderCode").getAsString(), text(detail, R.id.tv_pay_code_real));
        assertEquals(DateUtils.timeToString(order.get("orderDate").getAsLong()), text(detail, R.id.tv_pay_buy_time_real));
        assertFalse(text(detail, R.id.tv_pay_time_real).isEmpty());
    }
}
