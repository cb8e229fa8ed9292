/*
 * Exercises the screens reached from home lists: article and notice detail with keeping and
 * sharing, the favourites list, and the pay screen with its cancelled and paid answers. It also
 * checks PayResult's parsing and XinLiTestDBUtils' query by column value. Tests start
 * MainActivity, navigate with press and tap, then take the next started activity through open.
 * Static switches on WXAPIFactory and PayTask choose whether the pay SDKs answer paid, and the
 * test that sets them resets them in finally. Events is registered on the shared bus only for the
 * article test and is unregistered in finally, so later posts do not reach it.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gallazo.resident.R;
import com.gallazo.resident.core.main.DrService.DrServiceFragment;
import com.gallazo.resident.core.main.HealthContrl.XinLiZiXun.XinLiTestDB;
import com.gallazo.resident.core.main.HealthContrl.XinLiZiXun.XinLiTestDBUtils;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.event.UpdateNoticeEvent;
import com.gallazo.resident.event.UpdateReadCountEvent;
import com.gallazo.resident.thirdSdk.alipay.PayResult;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zentaria.androiddvllibrary.dialog.OkDialogBig;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs behind the lists (issue 8): article and notice detail, favourites, the pay screen; and the rules of PayResult and XinLiTestDBUtils (issue 6). */
public class HomeDetailJobsTest extends HomeTestSupport {

    /** Keeps the events posted on the app's bus. */
    private static class Events {
        /**
         * Holds every received event in arrival order. Checks read index 0, so the list is cleared
         * right before the step whose first event matters.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void readCount(UpdateReadCountEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void notice(UpdateNoticeEvent event) {
            posted.add(event);
        }
    }

    private static void share(int entry) {
        // The share entries live in the latest popup the app showed, so this must follow the tap
        // that opens the share popup.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(entry));
    }

    private static int icon(ImageView view) {
        // Returns the resource id the view's drawable was created from, which lets checks tell the
        // kept icon from the unkept one.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the first article and checks its read-count event, then keeps and unkeeps it after
     * logging in. It next tries each share target with and without the apps installed, and finally
     * opens a community notice from the doctor-service tab.
     */
    @Test
    public void articleDetailKeepsSharesAndShowsNotices() {
        Events events = new Events();
        BusProvider.getBus().register(events);
        try {
            MainActivity main = startMain().get();
            press(main, R.id.ll_shopping_jiankangzhixun);
            Activity list = open(main).get();
            ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
            Activity article = open(list).get();
            TitleBar bar = (TitleBar) article.findViewById(R.id.title_bar);
            assertEquals("健康知识", bar.mTvCenter.getText().toString());
            WebView web = pageLoaded(article);
            assertEquals("http://static.resident-health.example/h5/article/ar-1.html", shadowOf(web).getLastLoadedUrl());
            // Opening row 0 posts a read-count update that carries position 0.
            assertEquals(0, ((UpdateReadCountEvent) events.posted.get(0)).position);

            // keeping needs a login; the detail then reloads for the resident
            tap(bar.mIvRightBefore);
            logIn(article, "13800000001");
            settle();
            pageLoaded(article);
            bar.mIvRightBefore.performClick();
            settle();
            assertEquals("已收藏", toast());
            // The keep icon switches to the pressed drawable when the article is kept, and back to
            // the normal one when it is not.
            assertEquals(R.drawable.ic_store_pressed, icon(bar.mIvRightBefore));
            bar.mIvRightBefore.performClick();
            settle();
            assertEquals("已取消收藏", toast());
            assertEquals(R.drawable.ic_store, icon(bar.mIvRightBefore));

            // The friend and moments entries both need WeChat, so both report the same missing
            // app.
            int[] entries = {R.id.ll_share_pop_haoyou, R.id.ll_share_pop_penyouquan, R.id.ll_share_pop_weibo, R.id.ll_share_pop_qq};
            String[] missing = {"未安装微信", "未安装微信", "未安装新浪微博", "未安装QQ"};
            for (int i = 0; i < entries.length; i++) {
                tap(bar.mIvRight);
                share(entries[i]);
                assertEquals(missing[i], toast());
            }
            // Once the WeChat package is installed, sharing to moments succeeds.
            install("com.tencent.mm");
            tap(bar.mIvRight);
            share(R.id.ll_share_pop_penyouquan);
            assertEquals("分享成功", toast());

            // a community notice from the doctor-service tab
            clickTab(main, 1);
            ListView notices = (ListView) fragment(main, DrServiceFragment.class).getView().findViewById(R.id.lv);
            assertEquals(2, notices.getCount());
            notices.performItemClick(null, 0, 0);
            // The list is cleared after the tap, so the first event checked is one posted while
            // the notice screen starts.
            events.posted.clear();
            Activity notice = open(main).get();
            TitleBar noticeBar = (TitleBar) notice.findViewById(R.id.title_bar);
            assertEquals("社区公告", noticeBar.mTvCenter.getText().toString());
            // Notices have no keep icon.
            assertEquals(View.GONE, noticeBar.mIvRightBefore.getVisibility());
            assertTrue(shadowOf((WebView) notice.findViewById(R.id.wv_article_content)).getLastLoadedUrl().endsWith("an-1.html"));
            assertTrue(events.posted.get(0) instanceof UpdateNoticeEvent);
        } finally {
            BusProvider.getBus().unregister(events);
        }
    }

    /**
     * Keeps two articles as one resident, who logs in on the first pass only. It then lists the
     * favourites, opens one, and deletes one by long press after first cancelling.
     */
    @Test
    public void favouritesListOpenAndDelete() {
        MainActivity main = startMain().get();
        press(main, R.id.ll_shopping_jiankangzhixun);
        Activity list = open(main).get();
        ListView articles = (ListView) list.findViewById(R.id.lv);
        for (int i = 0; i < 2; i++) {
            articles.performItemClick(null, i, 0);
            Activity article = open(list).get();
            pageLoaded(article);
            TitleBar bar = (TitleBar) article.findViewById(R.id.title_bar);
            // Only the first article needs the login; the second pass reuses it.
            if (i == 0) {
                tap(bar.mIvRightBefore);
                logIn(article, "13800000002");
                pageLoaded(article);
            }
            bar.mIvRightBefore.performClick();
            settle();
            assertEquals("已收藏", toast());
        }

        clickTab(main, 3);
        press(main, R.id.Rl_my_store);
        Activity store = open(main).get();
        ListView lv = (ListView) store.findViewById(R.id.lv);
        // Favourites list the most recently kept article first: article 1 was kept after article
        // 0.
        assertEquals("[糖尿病饮食的五个误区, 夏季如何科学控制血压]", rowTexts(lv, R.id.tv_title).toString());
        lv.performItemClick(null, 1, 0);
        Activity article = open(store).get();
        // An article opened from favourites shows no keep icon.
        assertEquals(View.GONE, ((TitleBar) article.findViewById(R.id.title_bar)).mIvRightBefore.getVisibility());

        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        assertEquals("你确定要删除该收藏吗？", shadowOf(latestAlert()).getMessage().toString());
        // Cancelling the confirmation keeps both rows.
        tap(latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, lv.getCount());
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming deletes row 0, the later-kept article.
        assertEquals("[夏季如何科学控制血压]", rowTexts(lv, R.id.tv_title).toString());
    }

    /** Logs in from the home tab and buys the first pack: the pay screen. */
    private ActivityController<Activity> buyFirstPack(MainActivity main) {
        ((ListView) main.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Activity details = open(main).get();
        click(details, R.id.btn_buy_right_now);
        return open(details);
    }

    /** The title of the OkDialogBig showing (waits for the pay answer). */
    private static String okDialogTitle() {
        // The pay answer arrives asynchronously, so this waits until an OkDialogBig is the latest
        // dialog and is showing before it reads the title.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof OkDialogBig && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(com.zentaria.androiddvllibrary.R.id.lib_tv_dialog_title)).getText().toString();
    }

    private static void okDialogConfirm() {
        // Taps OK on the latest dialog; callers read okDialogTitle first, so that dialog is the
        // OkDialogBig.
        tap(ShadowDialog.getLatestDialog().findViewById(com.zentaria.androiddvllibrary.R.id.lib_tv_dialog_ok));
    }

    /**
     * Pays as a resident whose answers are unpaid. Each method first reports its missing app. Once
     * both apps are installed, a WeChat cancel leaves the screen without a dialog, while Alipay's
     * 6001 shows the cancelled dialog, and confirming it closes the screen.
     */
    @Test
    public void payScreenWithUnpaidAnswers() {
        MainActivity main = startMain().get();
        press(main, R.id.ll_person_health);
        logIn(main, "13800000001");
        ActivityController<Activity> c = buyFirstPack(main);
        Activity pay = c.get();
        assertEquals("¥80", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());

        // WeChat is selected by default, so the first pay attempt reports WeChat as missing.
        press(pay, R.id.btn_pay);
        assertEquals("未安装微信", toast());
        press(pay, R.id.ll_pay_ali);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.img_check_ali).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.img_check_wechat).getVisibility());
        press(pay, R.id.btn_pay);
        assertEquals("未安装支付宝", toast());
        install("com.tencent.mm");
        install("com.eg.android.AlipayGphone");

        // WeChat answers cancelled: the screen stays, with no dialog
        press(pay, R.id.ll_pay_wechat);
        click(pay, R.id.btn_pay);
        // The request sent to the WeChat SDK carries the fixed package value "Sign=WXPay".
        assertEquals("Sign=WXPay", ((PayReq) WXAPIFactory.sLastReq).packageValue);
        // Handing the started intent back through newIntent returns control to the pay screen with
        // the SDK's answer.
        c.newIntent(shadowOf(pay).getNextStartedActivity());
        settle();
        // A cancelled WeChat answer shows no OkDialogBig and keeps the screen open.
        assertFalse(ShadowDialog.getLatestDialog() instanceof OkDialogBig);
        assertFalse(pay.isFinishing());

        // Alipay answers 6001
        press(pay, R.id.ll_pay_ali);
        press(pay, R.id.btn_pay);
        assertEquals("您已取消支付！", okDialogTitle());
        okDialogConfirm();
        assertTrue(pay.isFinishing());
    }

    /**
     * Both SDK switches answer paid, so each method ends in the success dialog and then a pay
     * result screen whose icon matches the method.
     */
    @Test
    public void paidAnswersOpenThePayResult() {
        install("com.tencent.mm");
        install("com.eg.android.AlipayGphone");
        MainActivity main = startMain().get();
        press(main, R.id.ll_person_health);
        logIn(main, "13800000002");
        WXAPIFactory.sTestAnswerPaid = true;
        PayTask.sTestAnswerPaid = true;
        try {
            ActivityController<Activity> c = buyFirstPack(main);
            Activity pay = c.get();
            click(pay, R.id.btn_pay);
            // The order is marked paid on the server before the answer is delivered, so any status
            // check the screen makes finds it paid.
            StubServer.markOrderPaid(pay.getIntent().getStringExtra("orderId"), "2");
            c.newIntent(shadowOf(pay).getNextStartedActivity());
            settle();
            assertEquals("支付成功！", okDialogTitle());
            okDialogConfirm();
            Activity result = open(pay).get();
            assertEquals("老年人健康体检服务包", ((TextView) result.findViewById(R.id.tv_payresult_tip)).getText().toString());
            assertEquals(R.drawable.ic_pay_wechat, shadowOf(result.findViewById(R.id.img_pay_type).getBackground()).getCreatedFromResId());

            // A second purchase from the same main screen, this time with Alipay.
            pay = buyFirstPack(main).get();
            press(pay, R.id.ll_pay_ali);
            press(pay, R.id.btn_pay);
                assertEquals("支付成功！", okDialogTitle());
            okDialogConfirm();
            result = open(pay).get();
            assertEquals(R.drawable.ic_pay_ali, shadowOf(result.findViewById(R.id.img_pay_type).getBackground()).getCreatedFromResId());
        } finally {
            // The switches are reset even when an assertion fails, so later tests get unpaid
            // answers.
            WXAPIFactory.sTestAnswerPaid = false;
            PayTask.sTestAnswerPaid = false;
        }
    }

    @Test
    public void payResultReadsAlipaysAnswer() {
        // The answer is a list of key={value} fields separated by ';'. The braces are stripped,
        // and the quotes and ';' inside result are kept as they are.
        PayResult paid = new PayResult("resultStatus={9000};memo={处理成功};result={out_trade_no=\"1\";total_amount=\"80.00\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"1\";total_amount=\"80.00\"", paid.getResult());
        // Field order does not matter, and an empty {} result gives an empty string.
        PayResult cancelled = new PayResult("memo={用户中途取消};resultStatus={6001};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
        // A status missing from the answer stays null.
        assertNull(new PayResult("").getResultStatus());
    }

    @Test
    public void xinLiTestRowsQueriedByColumnValue() {
        // Saves two rows for res-1, one for res-2, and one whose id contains quotes.
        for (String user : new String[]{"res-1", "res-1", "res-2", "x' OR '1'='1"}) {
            XinLiTestDB row = new XinLiTestDB();
            row.appuserid = user;
            row.examinationQuestionId = "q-" + user;
            row.score = 2.5f;
            XinLiTestDBUtils.save(row);
        }
        // Only the two res-1 rows match, and each keeps the question id and score it was saved
        // with.
        List<XinLiTestDB> rows = XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", "res-1");
        assertEquals(2, rows.size());
        assertEquals("q-res-1", rows.get(0).examinationQuestionId);
        assertEquals(2.5f, rows.get(1).score, 0f);
        // An id containing quotes matches only its own row, so the value is compared as data, not
        // read as part of the query.
        assertEquals(1, XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", "x' OR '1'='1").size());
        // An id that was never saved gives an empty list.
        assertEquals(0, XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", "res-3").size());
    }
}
