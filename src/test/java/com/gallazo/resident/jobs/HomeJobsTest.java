/*
 * Runs the main screen as it is launched. The tests cover the bottom tabs, the update check at
 * start and in settings, the double-back exit, the home tab's banners, tiles and pack list, and
 * the article list's paging. Assertions read Robolectric shadows for started intents, dialogs and
 * toasts. Between steps, the tests change StubServer's store or its published version to shape
 * what the next request returns. Paging is driven by pulling the refresh view down to reload and
 * up at the last row to load more. offline runs a pull with the network lost, and
 * loadMoreLostThenAskedAgain holds the shared check that a lost load-more adds nothing while the
 * next one does.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallazo.resident.R;
import com.gallazo.resident.bean.GoDrServiceEvent;
import com.gallazo.resident.bean.HomeNewsBean;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.core.main.DrService.DrServiceFragment;
import com.gallazo.resident.core.main.MainActivity;
import com.gallazo.resident.core.main.My.MyFragment;
import com.gallazo.resident.core.main.homePage.HomePageFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and home jobs (issue 8), run from the launcher as a user would. */
public class HomeJobsTest extends HomeTestSupport {

    /**
     * Ids from the library's title-bar layout: the unread-message dot and the left avatar.
     */
    private static final int DOT = com.zentaria.androiddvllibrary.R.id.lib_v_point;
    private static final int AVATAR = com.zentaria.androiddvllibrary.R.id.lib_sdv_left;

    /**
     * Tabs are the children of bottom_nav in order: 0 home, 1 doctor service, 2 health management,
     * 3 mine.
     */
    private static View tab(Activity main, int i) {
        return ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(i);
    }

    private static int tabColor(Activity main, int i) {
        return ((TextView) tab(main, i).findViewById(com.zentaria.androiddvllibrary.R.id.lib_tv_tab_text)).getCurrentTextColor();
    }

    private static int tabIcon(Activity main, int i) {
        ImageView icon = (ImageView) tab(main, i).findViewById(com.zentaria.androiddvllibrary.R.id.lib_iv_tab_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * A fragment counts as shown only if it is added, not hidden and user-visible. A kept but
     * hidden fragment therefore fails, which tells tab switching apart from removing fragments.
     */
    private static boolean shown(MainActivity main, Class<? extends Fragment> cls) {
        Fragment f = fragment(main, cls);
        return f != null && f.isAdded() && !f.isHidden() && f.getUserVisibleHint();
    }

    private static ViewPager bannerPages(Activity main) {
        // The pager is the first child of the banner view.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    @Test
    public void mainScreenShowsFourTabsAndSwitchesFragments() {
        // The controller is kept so the test can pause and resume the activity later.
        ActivityController<MainActivity> c = startMain();
        MainActivity main = c.get();
        assertEquals("[首页, 医生服务, 健康管理, 我的]", texts(main.findViewById(R.id.bottom_nav)).toString());
        // The selected tab's text is #42a6b9 and the others #4e4e4e, and tab icons switch between
        // pressed and normal drawables.
        assertEquals(Color.parseColor("#42a6b9"), tabColor(main, 0));
        assertEquals(Color.parseColor("#4e4e4e"), tabColor(main, 1));
        assertEquals(R.drawable.bottombar_homepage_pressed, tabIcon(main, 0));
        assertEquals(R.drawable.bottombar_drservice_normal, tabIcon(main, 1));
        assertTrue(shown(main, HomePageFragment.class));

        Fragment home = fragment(main, HomePageFragment.class);
        clickTab(main, 3);
        assertTrue(shown(main, MyFragment.class));
        assertFalse(shown(main, HomePageFragment.class));
        assertEquals(R.drawable.bottombar_my_pressed, tabIcon(main, 3));
        assertEquals(R.drawable.bottombar_homepage_normal, tabIcon(main, 0));
        assertEquals(Color.parseColor("#42a6b9"), tabColor(main, 3));
        assertEquals(Color.parseColor("#4e4e4e"), tabColor(main, 0));
        // the page is kept: the same fragment shows again
        clickTab(main, 0);
        assertTrue(shown(main, HomePageFragment.class));
        assertTrue(home == fragment(main, HomePageFragment.class));
        assertFalse(shown(main, MyFragment.class));

        // a finished booking or signing posts GoDrServiceEvent: the next resume shows the doctor tab
        BusProvider.getBus().post(new GoDrServiceEvent());
        assertTrue(shown(main, HomePageFragment.class));
        c.pause().resume();
        settle();
        assertTrue(shown(main, DrServiceFragment.class));
        assertFalse(shown(main, HomePageFragment.class));
        assertEquals(R.drawable.bottombar_drservice_pressed, tabIcon(main, 1));
    }

    /**
     * Offers a newer version and downloads a file that is not a package. The file is deleted, no
     * installer is started, and the screen finishes when the progress dialog closes. A second run
     * stops the server mid-download and expects the same closing.
     */
    @Test
    public void newerVersionDownloadsAndDeletesAFileNotSignedLikeTheApp() throws Exception {
        StubServer.setLatestVersion("2", "2.0", "not an android package".getBytes());
        MainActivity main = startMain().get();
        AlertDialog dialog = latestAlert();
        assertEquals("发现新版本:2.0", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the progress dialog closes after the download, and its dismissal closes the screen
        assertTrue(waitFor(main::isFinishing));
        // The download folder is created under the external cache dir, but the rejected file is no
        // longer in it.
        File dir = new File(app().getExternalCacheDir(), "resident");
        assertTrue(dir.isDirectory());
        assertFalse(new File(dir, "resident.apk").exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        // the server gone during the download: the progress dialog closes as well
        MainActivity again = startMain().get();
        // The ports are kept so finally restarts the server on the same ones for later tests.
        int port = StubServer.port(), ftpPort = StubServer.ftpPort();
        StubServer.stop();
        try {
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(waitFor(again::isFinishing));
        } finally {
            StubServer.start(port, ftpPort);
        }
    }

    /**
     * Versions compare as numbers. With equal codes, no offer appears at start and settings shows
     * the up-to-date message. Code 10 is offered both from settings and at the next start, even
     * though "10" sorts before "9" as text.
     */
    @Test
    public void updateOfferedOnlyForANumericallyNewerVersion() throws Exception {
        PackageInfo own = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        // The app's own versionCode is set to 9, equal to the published one.
        own.versionCode = 9;
        StubServer.setLatestVersion("9", "1.9", new byte[0]);
        MainActivity main = startMain().get();
        assertNull(latestAlert());
        clickTab(main, 3);
        press(main, R.id.Rl_my_setting);
        Activity setting = open(main).get();
        click(setting, R.id.rl_check_update);
        assertEquals("当前版本已是最新版,无需更新!", shadowOf(latestAlert()).getMessage().toString());

        // "10" is newer than 9 as a number, though not as text
        StubServer.setLatestVersion("10", "2.0", new byte[0]);
        click(setting, R.id.rl_check_update);
        AlertDialog offer = latestAlert();
        assertEquals("发现新版本:2.0", shadowOf(offer).getMessage().toString());
        // A fresh start makes a new offer dialog rather than reusing the one from settings.
        startMain();
        assertNotSame(offer, latestAlert());
        assertEquals("发现新版本:2.0", shadowOf(latestAlert()).getMessage().toString());

        // the download cannot be kept (a file stands where its folder goes): the progress closes with a message
        assertTrue(new File(app().getExternalCacheDir(), "resident").createNewFile());
        // The offer from settings, not the newer one from startMain, is the one accepted, so it is
        // the setting screen that finishes.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "下载失败".equals(toast())));
        assertTrue(setting.isFinishing());
    }

    /**
     * The first back press shows the prompt. After a 2.1 s wait that prompt has expired, so the
     * next press only prompts again, and a third press inside the window exits.
     */
    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = startMain().get();
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // 2100 ms is longer than the two-second window.
        Thread.sleep(2100);
        main.onBackPressed();
        settle();
        assertFalse(main.isFinishing());

        // This press falls within two seconds of the previous one, so it exits.
        main.onBackPressed();
        assertTrue(waitFor(main::isFinishing));
    }

    /**
     * Checks the home tab as a guest first, then after logging in. It ends by growing the pack
     * list past one page and checking paging, a lost load-more, and the unread dot on a new start.
     */
    @Test
    public void homeTabShowsBannersTilesAndPacks() {
        MainActivity main = startMain().get();
        assertEquals(2, bannerPages(main).getAdapter().getCount());
        assertTrue(bannerPages(main).getChildAt(0) instanceof SimpleDraweeView);
        assertEquals(View.GONE, main.findViewById(DOT).getVisibility());
        // the message button shows its icon for a guest too
        ImageView message = (ImageView) ((View) main.findViewById(DOT).getParent()).findViewById(R.id.iv_right);
        laidOutHeight(main, R.id.title_bar);
        assertTrue(message.getHeight() > 0 && message.isShown() && message.getDrawable() != null);

        ListView lv = (ListView) main.findViewById(R.id.lv);
        // Five packs are seeded. A refresh reloads the same five, and a load-more from the last
        // row finds none.
        assertEquals(5, lv.getCount());
        assertEquals("¥80", rowTexts(lv, R.id.tv_item_servicepack_money).get(0));
        View refresh = main.findViewById(R.id.custom_view);
        pull(refresh, 400);
        assertEquals(5, lv.getCount());
        lv.setSelection(4);
        settle();
        pull(refresh, -400);
        assertEquals("已无更多数据", toast());

        // a guest: two tiles open, the others and a pack ask for login
        press(main, R.id.ll_shopping_jiankangzhixun);
        // The health articles and the online shop open for a guest; the pack row and the
        // heart-test tile lead to login.
        assertEquals(".core.main.homePage.HealthAskActivity", started(main));
        press(main, R.id.ll_shopping_online);
        assertEquals("OnlineShop", shadowOf(main).getNextStartedActivity().getStringExtra("from"));
        lv.performItemClick(null, 0, 0);
        assertEquals(".core.login.LoginActivity", started(main));
        press(main, R.id.ll_heart_test);
        assertEquals(".core.login.LoginActivity", started(main));
        // The avatar leads a guest to login, and once logged in the unread-message dot appears.
        press(main, AVATAR);
        logIn(main, "13800000001");
        assertEquals(View.VISIBLE, main.findViewById(DOT).getVisibility());
        assertTrue(message.isShown());

        press(main, AVATAR);
        assertEquals(".core.main.My.PersonInfoResetActivity", started(main));
        press(main, R.id.ll_person_health);
        assertEquals(".core.main.HealthContrl.DateLookActivity", started(main));
        press(main, R.id.ll_heart_test);
        assertEquals(".core.main.HealthContrl.XinLiZiXun.XinLiTestListActivity", started(main));
        press(main, R.id.ll_ask_online);
        assertEquals(".core.main.HealthContrl.AskAndAnswer.AskAndAnswerActivity", started(main));
        press(main, R.id.ll_familydoctor);
        // The family-doctor tile opens with the resident's doctor id.
        assertEquals("dr-1", shadowOf(main).getNextStartedActivity().getStringExtra("doctorid"));
        lv.performItemClick(null, 0, 0);
        Intent pack = shadowOf(main).getNextStartedActivity();
        assertEquals("老年人健康体检服务包", ((ServicePackBeanItem) pack.getSerializableExtra("bean")).servicePackageName);

        // 26 more packs make a second page; a load-more lost on the network asks for it again
        synchronized (StubServer.class) {
            JsonArray packs = StubServer.store().getAsJsonArray("servicePackages");
            for (int i = 0; i < 26; i++) {
                JsonObject p = packs.get(0).getAsJsonObject().deepCopy();
                p.addProperty("servicePackageId", "sp-x" + i);
                packs.add(p);
            }
        }
        lv.setSelection(0);
        settle();
        pull(refresh, 400);
        assertEquals(30, lv.getCount());
        loadMoreLostThenAskedAgain(lv, refresh, 30);

        // the resident's unread messages: the dot on the next start
        assertEquals(View.VISIBLE, startMain().get().findViewById(DOT).getVisibility());
    }

    @Test
    public void bannerOpensItsPage() {
        MainActivity main = startMain().get();
        // Page 1 is the second banner, and its child at index 1 is tapped.
        bannerPages(main).setCurrentItem(1);
        settle();
        tap(bannerPages(main).getChildAt(1));
        Activity page = open(main).get();
        WebView web = (WebView) page.findViewById(R.id.wv_article_content);
        assertEquals("http://static.resident-health.example/h5/banner/bn-2.html", shadowOf(web).getLastLoadedUrl());
        tap(((TitleBar) page.findViewById(R.id.title_bar)).mllBackleft);
        assertTrue(page.isFinishing());
    }

    /** From the last of {@code rows} rows, a load-more lost on the network adds nothing; the next adds a row. */
    private void loadMoreLostThenAskedAgain(ListView lv, View refresh, int rows) {
        // Selecting the last row puts the list at its end, so an upward pull asks for more.
        lv.setSelection(rows - 1);
        settle();
        // The lost request must leave both the rows and the next page unchanged, since the retry
        // adds exactly one row.
        offline(() -> pull(refresh, -400));
        assertEquals(rows, lv.getCount());
        pull(refresh, -400);
        assertEquals(rows + 1, lv.getCount());
    }

    /** The admin site publishes more articles: older copies of the first. */
    private static void publishArticles(int count) {
        synchronized (StubServer.class) {
            JsonArray articles = StubServer.store().getAsJsonArray("articles");
            JsonObject first = articles.get(0).getAsJsonObject();
            for (int i = 0; i < count; i++) {
                JsonObject a = first.deepCopy();
                a.addProperty("articleId", "ar-x" + i);
                a.addProperty("articleTitle", "健康小贴士" + i);
                // releaseDate drops by one for each copy, so copies sort after the first article
                // and copy 7 is the oldest of all.
                a.addProperty("releaseDate", 1700000000000L - i);
                articles.add(a);
            }
        }
    }

    /**
     * 3 seeded articles plus 8 copies gives 11. Page one holds 10, and the load-more brings the
     * 11th, copy 7, after which another load finds nothing. A lost refresh then empties the list,
     * and the next refresh fills it again.
     */
    @Test
    public void articleListPagesAndOpensAnArticle() {
        publishArticles(8);
        MainActivity main = startMain().get();
        press(main, R.id.ll_shopping_jiankangzhixun);
        Activity list = open(main).get();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        assertEquals(10, lv.getCount());
        assertEquals("夏季如何科学控制血压", rowTexts(lv, R.id.tv_item_homepage_news_title).get(0));
        View refresh = list.findViewById(R.id.custom_view);
        // a load-more lost on the network: the next one asks for the same page
        loadMoreLostThenAskedAgain(lv, refresh, 10);
        assertEquals("健康小贴士7", rowTexts(lv, R.id.tv_item_homepage_news_title).get(10));
        lv.setSelection(10);
        settle();
        pull(refresh, -400);
        assertEquals("已无更多数据", toast());
        assertEquals(11, lv.getCount());
        // a refresh lost on the network empties the list, which is told so; the next one fills it
        lv.setSelection(0);
        settle();
        // A refresh lost on the network leaves zero rows instead of the old ones.
        offline(() -> pull(refresh, 400));
        assertEquals(0, lv.getCount());
        pull(refresh, 400);
        assertEquals(10, lv.getCount());

        // Row 1 opens ArticleActivity with its article bean, its position and the origin name
        // HomePageFragment.
        lv.performItemClick(null, 1, 0);
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(".core.main.homePage.ArticleActivity", article.getComponent().getShortClassName());
        assertEquals("糖尿病饮食的五个误区", ((HomeNewsBean) article.getSerializableExtra("HomeNewsBean")).articleTitle);
        assertEquals(1, article.getIntExtra("position", -1));
        assertEquals("HomePageFragment", article.getStringExtra("isFrom"));
    }
}
