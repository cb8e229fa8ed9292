/*
 * Runs the service-pack flows reached from the doctor-service tab: packs by city with paging, a
 * pack bought, and the resident's orders paid and exchanged. Tests seed StubServer.store() under
 * the StubServer class lock, drive screens through DrServiceTestBase helpers such as click, open,
 * row, count and pull, and check both screen text and stored records. PayTask.sTestAnswerPaid
 * makes the Alipay task answer paid, and unpaid() clears it after each test. The helpers order and
 * indexOf seed an earlier order and find a pack row by its title.
 */
package com.gallazo.resident.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.gallazo.resident.R;
import com.gallazo.resident.core.main.DrService.ServicePack.ServicePackDetailsActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.google.gson.JsonArray;
import com.zentaria.androiddvllibrary.dialog.OkDialogBig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service-pack jobs from the doctor-service tab: packs by city, a pack bought, my orders, an
 * order paid and exchanged.
 */
public class ServicePackJobsTest extends DrServiceTestBase {

    /**
     * Runs after every test, so a test that sets the paid answer never affects the next one.
     */
    @After
    public void unpaid() {
        PayTask.sTestAnswerPaid = false;
    }

    @Test
    public void servicePacksByCity() {
        // Location permission is granted so the pack list opens on the located city, 长沙, with four
        // packs.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = loginOnDrTab("13800000001");
        click(main, R.id.ll_drservice_servicebag_six);
        Activity packs = open(main);
        assertEquals("长沙", text(packs, R.id.tv_center));
        assertEquals(4, count(packs, R.id.lv));

        click(packs, R.id.tv_center);
        Activity city = open(packs);
        assertEquals("长沙", text(city, R.id.tv_city));
        assertEquals(2, count(city, R.id.gr_change_city));
        assertEquals("湘西州", text(row(city, R.id.gr_change_city, 1), R.id.tv_city));
        // Picking 湘西州 finishes the city screen and reloads the list with that city's single pack.
        clickRow(city, R.id.gr_change_city, 1);
        assertTrue(city.isFinishing());
        assertEquals("湘西州", text(packs, R.id.tv_center));
        assertEquals(1, count(packs, R.id.lv));
        assertEquals("老年人健康体检服务包", text(row(packs, R.id.lv, 0), R.id.tv_item_servicepack_title));

        // 31 packs there: a page of 30; one is withdrawn before the next, empty page is loaded
        synchronized (StubServer.class) {
            // sp-5 plus 30 copies make 31 packs. A pull down refreshes the first page, which holds
            // 30 rows.
            for (int i = 0; i < 30; i++) {
                JsonObject sp = byId(StubServer.store(), "servicePackages", "servicePackageId", "sp-5").deepCopy();
                sp.addProperty("servicePackageId", "sp-5-" + i);
                StubServer.store().getAsJsonArray("servicePackages").add(sp);
            }
        }
        View root = packs.getWindow().getDecorView();
        pull(root, 300);
        assertEquals(30, count(packs, R.id.lv));
        byId(StubServer.store(), "servicePackages", "servicePackageId", "sp-5-0").addProperty("deleted", "1");
        ListView lv = (ListView) packs.findViewById(R.id.lv);
        // Scrolling to row 29, the last one, lets the upward pull load the next page. With sp-5-0
        // withdrawn, 30 packs remain, so the page starting at offset 30 is empty and the row count
        // stays at 30.
        lv.setSelection(29);
        settle();
        pull(root, -300);
        assertEquals(30, count(packs, R.id.lv));

        // another city picked while the network is down: a tap where the first row was finds no old row
        View first = lv.getChildAt(0);
        click(packs, R.id.tv_center);
        Activity cities = open(packs);
        // The city is picked with the network down, so the list reload fails.
        offline(() -> clickRow(cities, R.id.gr_change_city, 0));
        touch(lv, first.getWidth() / 2f, first.getBottom() / 2f);
        assertNull(shadowOf(packs).getNextStartedActivity());
    }

    @Test
    public void buyAPackFromItsDetails() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        // An order is created only when buy is pressed. It is stored unpaid (status 1) for doc-1,
        // and its id is passed to the pay screen.
        resident("13800000031", "doc-1");
        MainActivity main = loginOnDrTab("13800000031");
        click(main, R.id.ll_drservice_servicebag_six);
        Activity packs = open(main);
        clickRow(packs, R.id.lv, indexOf(packs, "高血压管理服务包"));
        Activity details = open(packs);
        assertEquals("高血压管理服务包", text(details, R.id.tv_service_name));
        assertEquals("¥120", text(details, R.id.tv_now_price));
        assertEquals("岳麓社区卫生服务中心", text(details, R.id.tv_adress));

        click(details, R.id.btn_buy_right_now);
        Activity pay = open(details);
        assertEquals("¥120", text(pay, R.id.tv_price));
        JsonObject order = byId(StubServer.store(), "orders", "residentsAppUserId", "res-13800000031");
        assertEquals("sp-1", order.get("servicePackageId").getAsString());
        assertEquals("doc-1", order.get("doctorAppUserId").getAsString());
        assertEquals("1", order.get("orderStatusId").getAsString());
        assertEquals(order.get("orderId").getAsString(), pay.getIntent().getStringExtra("orderId"));

        // opened from a message: a pack the server no longer has, and a withdrawn one whose doctor has left (no community)
        synchronized (StubServer.class) {
            // sp-left is a withdrawn copy of sp-1 whose doctor, doc-left, has no community.
            JsonObject sp = byId(StubServer.store(), "servicePackages", "servicePackageId", "sp-1").deepCopy();
            sp.addProperty("servicePackageId", "sp-left");
            sp.addProperty("doctorAppUserId", "doc-left");
            sp.addProperty("deleted", "1");
            StubServer.store().getAsJsonArray("servicePackages").add(sp);
        }
        Bundle message = new Bundle();
        message.putString("isFrom", "MessageDetailActivity");
        message.putString("servicePackageId", "sp-gone");
        // sp-gone is not in the store, so neither the buy tap nor the nearby tap starts a screen.
        Activity gone = start(ServicePackDetailsActivity.class, message);
        click(gone, R.id.btn_buy_right_now);
        click(gone, R.id.img_near);
        assertNull(shadowOf(gone).getNextStartedActivity());
        message.putString("servicePackageId", "sp-left");
        Activity left = start(ServicePackDetailsActivity.class, message);
        // A withdrawn pack still shows its details, but with no community the nearby icon opens
        // nothing.
        assertEquals("高血压管理服务包", text(left, R.id.tv_service_name));
        click(left, R.id.img_near);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void myOrdersPayOneAndExchangeIt() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        resident("13800000032", "doc-1");
        // o-1 timed out (status 3) and o-2 is unpaid (status 1). The unpaid order is expected as
        // row 0.
        order("13800000032", "o-1", "sp-2", "3");
        order("13800000032", "o-2", "sp-1", "1");
        MainActivity main = loginOnDrTab("13800000032");
        click(main, R.id.ll_drservice_servicebag_six);
        Activity packs = open(main);
        click(packs, R.id.tv_right);
        Activity orders = open(packs);
        assertEquals(2, count(orders, R.id.lv));
        assertEquals("待支付", text(row(orders, R.id.lv, 0), R.id.tv_item_order_type));
        assertEquals("支付超时", text(row(orders, R.id.lv, 1), R.id.tv_item_order_type));

        clickRow(orders, R.id.lv, 0);
        Activity details = open(orders);
        assertEquals("待支付", text(details, R.id.tv_order_details_zhuangtai));
        assertEquals("立即支付", text(details, R.id.bt_order_details_duihuan));
        click(details, R.id.bt_order_details_duihuan);
        Activity pay = open(details);
        assertEquals("¥120.0", text(pay, R.id.tv_price));

        // the phone has Alipay, which answers paid; Alipay's server then tells the backend
        PackageInfo alipay = new PackageInfo();
        // Installing a package with Alipay's name makes the app see Alipay on the phone.
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        PayTask.sTestAnswerPaid = true;
        click(pay, R.id.ll_pay_ali);
        click(pay, R.id.btn_pay);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof OkDialogBig));
        // The order is marked paid before OK is pressed, so the reload after the dialog sees it
        // paid.
        StubServer.markOrderPaid("o-2", "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_tv_dialog_ok).performClick();
        settle();
        Activity result = open(pay);
        assertEquals("高血压管理服务包", text(result, R.id.tv_payresult_tip));
        click(result, R.id.btn_pay_complete);
        assertEquals("支付完成", text(details, R.id.tv_order_details_zhuangtai));
        assertEquals("支付宝支付", text(details, R.id.tv_order_details_zhifufangshi));
        assertEquals("立即兑换", text(details, R.id.bt_order_details_duihuan));
        assertEquals("未兑换", text(row(orders, R.id.lv, 0), R.id.tv_item_order_type));

        click(details, R.id.bt_order_details_duihuan);
        Activity qr = open(details);
        // The exchange screen draws the QR code as a 400-pixel-wide bitmap.
        assertTrue(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap().getWidth() == 400);
        // the doctor scans it
        StubServer.exchangeOrder("o-2");
        close(qr);
        assertEquals("已兑换", text(details, R.id.tv_exchange_status));
        assertTrue(shown(details, R.id.tv_order_details_duihuantime));
        assertFalse(shown(details, R.id.bt_order_details_duihuan));

        // the orders reload when the details close, and fail while the network is down:
        // a tap where the first row was finds no old row
        laidOutHeight(orders, R.id.lv);
        // The laidOutHeight call before this line lays the list out, so child 0 exists and has a
        // real size.
        View first = ((ListView) orders.findViewById(R.id.lv)).getChildAt(0);
        offline(() -> close(details));
        touch(orders.findViewById(R.id.lv), first.getWidth() / 2f, first.getBottom() / 2f);
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    /** An order the resident placed earlier: status 1 unpaid, 2 paid, 3 timed out. */
    static void order(String phone, String orderId, String packId, String status) {
        synchronized (StubServer.class) {
            // The order copies its doctor and price from the stored pack; a packId missing from
            // the store makes sp null and the call fails. The code appends the id after its first
            // two characters, so o-2 gets a code ending in 2.
            JsonObject sp = byId(StubServer.store(), "servicePackages", "servicePackageId", packId), o = new JsonObject();
            o.addProperty("orderId", orderId);
            o.addProperty("servicePackageId", packId);
            o.addProperty("residentsAppUserId", "res-" + phone);
            o.add("doctorAppUserId", sp.get("doctorAppUserId"));
            o.addProperty("orderCode", "2024060100000" + orderId.substring(2));
            o.add("orderPrice", sp.get("servicePackagePrice"));
            o.addProperty("orderDate", System.currentTimeMillis());
            o.addProperty("orderStatusId", status);
            o.addProperty("exchangeStatusId", "0");
            o.addProperty("ctime", System.currentTimeMillis());
            // The orders array is created on first use, so the first order also works on a store
            // with no orders yet.
            if (!StubServer.store().has("orders")) {
                StubServer.store().add("orders", new JsonArray());
            }
            StubServer.store().getAsJsonArray("orders").add(o);
        }
    }

    /**
     * Scans the rows in order and returns the first one whose title matches. A missing title fails
     * the test with an AssertionError that names it.
     */
    static int indexOf(Activity list, String title) {
        for (int i = 0; i < count(list, R.id.lv); i++) {
            if (title.equals(text(row(list, R.id.lv, i), R.id.tv_item_servicepack_title))) {
                return i;
            }
        }
        throw new AssertionError("no " + title);
    }
}
