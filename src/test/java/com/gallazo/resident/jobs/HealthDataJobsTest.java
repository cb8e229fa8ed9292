/*
 * Exercises the health tab against the stub server. It covers which screen each hub row opens for
 * a guest and for a logged-in resident, the latest-readings summary, and the entry form's checks
 * and confirm dialog. It also covers the pressure, sugar and oxygen histories and the sleep
 * records with their chart image. Screens are reached by tapping through the UI with the
 * HealthJobs helpers. Chart data is read by reflection from the achartengine view's private
 * fields, and list pages are read after moving each history's ViewPager to page 1. Expected values
 * follow each resident's seed.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gallazo.resident.R;
import com.gallazo.resident.core.main.HealthContrl.HealthControlFragment;
import com.zentaria.androiddvllibrary.widget.HTitleBar;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Health tab jobs on one's health data: the hub, the latest-data summary, entering readings, the
 * pressure / sugar / oxygen histories with their charts, sleep records. Seed: res-1 (13800000001)
 * holds readings and sleep records; res-2 (13800000002, in res-1's family) has two pressure
 * readings and is named in res-1's "家人数据异常" message; res-3 (13800000003) has no data.
 */
public class HealthDataJobsTest extends HealthJobs {

    /**
     * Paired by index with SCREENS, so a row added here needs its screen at the same position
     * there.
     */
    private static final int[] ROWS = {R.id.rl_date_look, R.id.rl_family_data, R.id.rl_look_history,
            R.id.rl_visit_history, R.id.rl_mind_test, R.id.rl_healthy_controler, R.id.rl_health_report};
    private static final String[] SCREENS = {"DateLookActivity", "FamilyDataActivity", "LookDoctorActivity",
            "RandomVisitRecordActivity", "XinLiTestListActivity", "AskAndAnswerActivity", "HealthReportActivity"};

    /**
     * Reduces the main screen's next started intent to a bare class name, for example
     * ".core.login.LoginActivity" gives "LoginActivity", since the greedy pattern removes
     * everything through the last dot. It throws if no activity was started.
     */
    private String nextScreen() {
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void hubSendsGuestsToLoginAndOpensEachRowsScreenOnceLoggedIn() {
        healthTab();
        // The avatar is the left icon of the health fragment's own title bar, so it is reached
        // through that fragment's view.
        View tab = null;
        for (Fragment f : ((FragmentActivity) mMain).getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthControlFragment) {
                tab = f.getView();
            }
        }
        View avatar = ((HTitleBar) tab.findViewById(R.id.title_bar)).getmIvLeft();
        for (int row : ROWS) {
            // As a guest, every row leads to the login screen.
            click(mMain, row);
            assertEquals("LoginActivity", nextScreen());
        }
        click(mMain, R.id.rl_control_bus);
        Intent bus = shadowOf(mMain).getNextStartedActivity();
        // The bus row is not gated by login: even a guest gets a launch carrying from=LookDoctor.
        assertEquals("LookDoctor", bus.getStringExtra("from"));
        avatar.performClick();
        assertEquals("LoginActivity", nextScreen());

        // Logging in through the first row's login screen makes every row open its own screen.
        Activity login = open(mMain, R.id.rl_date_look);
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertTrue(waitFor(login::isFinishing));
        for (int i = 0; i < ROWS.length; i++) {
            click(mMain, ROWS[i]);
            assertEquals(SCREENS[i], nextScreen());
        }
        avatar.performClick();
        // Once logged in, the avatar opens the profile screen instead of login.
        assertEquals("PersonInfoResetActivity", nextScreen());
    }

    @Test
    public void summaryShowsOwnLatestReadingsAndAFamilyMembersFromTheirMessage() {
        loggedIn("13800000001", R.id.rl_date_look);
        Activity look = open(mMain, R.id.rl_date_look);
        // res-1's newest pressure is out of range, so it carries arrows and the status 异常; the
        // line below it shows the previous reading.
        assertEquals("145↑/92↑", text(look, R.id.tv_pressure));
        assertEquals("上次：128/82", text(look, R.id.tv_previous_pressure));
        assertEquals("异常", text(look, R.id.tv_pressure_type));
        assertEquals("5.6", text(look, R.id.tv_empty_blood_suger));
        assertEquals("8.3↑", text(look, R.id.tv_after_suger));
        assertEquals("97%", text(look, R.id.tv_blood_oxyge));
        assertEquals("上次 ：86分", text(look, R.id.tv_sleep_previous));
        // With readings present, the no-data panel is hidden.
        assertEquals(View.GONE, look.findViewById(R.id.ll_no_data).getVisibility());

        // the message about res-2 opens her summary, and her panels open her own histories
        ((ViewGroup) mMain.findViewById(R.id.bottom_nav)).getChildAt(0).performClick();
        settle();
        mMain.findViewById(R.id.lib_fl_right).performClick();
        Activity messages = started(mMain);
        tapRow(messages, R.id.lv, 0);
        Activity message = started(messages);
        // The first message names res-2.
        assertTrue(screen(message).toString(), screen(message).contains("您的家人张秀兰血压数据异常，请关注。"));
        right(message);
        Activity hers = started(message);
        // The message's right action opens res-2's summary, which loads her newest pressure.
        assertTrue(waitFor(() -> "152↑/96↑".equals(text(hers, R.id.tv_pressure))));
        assertTrue(screen(hers).contains("张秀兰"));
        // No entry link is offered on someone else's data.
        assertFalse(screen(hers).contains("录入"));
        Activity history = open(hers, R.id.rl_pressure);
        ((ViewPager) history.findViewById(R.id.vp_viewPager)).setCurrentItem(1);
        settle();
        // Page 1 of the pager holds the list: res-2's two readings, newest first.
        assertEquals(Arrays.asList("152/96", "132/84"), pressures(rows(history, R.id.lv)));
    }

    /**
     * Keeps each row's leading systolic/diastolic pair, for example "152/96 …" gives "152/96"; a
     * row that does not start that way is kept whole.
     */
    private static List<String> pressures(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            out.add(row.replaceAll("^(\\d+/\\d+).*", "$1"));
        }
        return out;
    }

    @Test
    public void enteringReadingsChecksTheFormAsksToConfirmAndReloadsTheSummary() {
        // res-3 has no data, so the no-data panel shows, and its link opens the entry form.
        loggedIn("13800000003", R.id.rl_date_look);
        Activity look = open(mMain, R.id.rl_date_look);
        assertEquals(View.VISIBLE, look.findViewById(R.id.ll_no_data).getVisibility());
        Activity input = open(look, R.id.tv_turn_data_input);

        right(input);
        // Each save attempt stops at the first gap, in this order: date, incomplete pressure,
        // after-meal time, fasting time, oxygen time.
        assertEquals("请选择记录日期", toast());
        pickDate(input, R.id.ll_out_date, 2024, 6, 10);
        type(input, R.id.et_systolic_pressure, "150");
        right(input);
        // Systolic alone is not enough; diastolic, heart rate and the test time complete the
        // pressure.
        assertEquals("请补全血压信息", toast());
        type(input, R.id.et_diastolic_pressure, "95");
        type(input, R.id.et_heart_rate, "88");
        pickTime(input, R.id.tv_test_time, 8, 30);
        type(input, R.id.et_after_blood_suger, "9.1");
        right(input);
        assertEquals("请选择餐后血糖实测时间", toast());
        pickTime(input, R.id.tv_after_test_time, 12, 0);
        type(input, R.id.et_emmpty_blood_suger, "5.2");
        right(input);
        assertEquals("请选择空腹血糖实测时间", toast());
        pickTime(input, R.id.tv_empty_test_time, 7, 0);
        type(input, R.id.et_blood_oxygen, "93");
        right(input);
        assertEquals("请选择血氧量实测时间", toast());
        pickTime(input, R.id.tv_blood_oxygen_test_time, 9, 0);
        // The picked time shows zero-padded as HH:mm.
        assertEquals("09:00", text(input, R.id.tv_blood_oxygen_test_time));

        right(input);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the confirm dialog keeps the form open; only the positive button saves.
        assertFalse(input.isFinishing());
        right(input);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(input::isFinishing));
        assertEquals("保存成功", toast());
        // The summary reloads by itself after the save. Readings out of range get ↑ or ↓ (93%
        // oxygen is low), while fasting 5.2 has no arrow.
        assertTrue(waitFor(() -> "150↑/95↑".equals(text(look, R.id.tv_pressure))));
        assertEquals(View.GONE, look.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals("5.2", text(look, R.id.tv_empty_blood_suger));
        assertEquals("9.1↑", text(look, R.id.tv_after_suger));
        assertEquals("93%↓", text(look, R.id.tv_blood_oxyge));

        // a second reading, entered from the title bar: the summary's latest and previous
        right(look);
        Activity again = started(look);
        pickDate(again, R.id.ll_out_date, 2024, 6, 11);
        type(again, R.id.et_systolic_pressure, "128");
        type(again, R.id.et_diastolic_pressure, "80");
        type(again, R.id.et_heart_rate, "70");
        pickTime(again, R.id.tv_test_time, 8, 0);
        right(again);
        press(DialogInterface.BUTTON_POSITIVE);
        // After a second, newer reading, the summary shows it as the latest and the first as 上次;
        // 128/80 is in range, so the status is 正常.
        assertTrue(waitFor(() -> "128/80".equals(text(look, R.id.tv_pressure))));
        assertEquals("上次：150/95", text(look, R.id.tv_previous_pressure));
        assertEquals("正常", text(look, R.id.tv_pressure_type));
    }

    /** The chart drawn: its series (x, y) and its x labels. */
    private static Object chart(Activity history, int chartId, String field) throws Exception {
        // Takes the GraphicalView that is the holder's first child and reads the named private
        // field by reflection. The field name must exist in the library's class, or
        // getDeclaredField throws.
        LinearLayout holder = (LinearLayout) history.findViewById(chartId);
        GraphicalView view = (GraphicalView) holder.getChildAt(0);
        Field f = GraphicalView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(view);
    }

    /**
     * Collects the y values in order and asserts point i sits at x = i + 0.5; for example, the
     * third point must be at 2.5.
     */
    private static List<Double> ys(XYSeries series) {
        List<Double> out = new ArrayList<>();
        for (int i = 0; i < series.getItemCount(); i++) {
            assertEquals(i + 0.5, series.getX(i), 0);
            out.add(series.getY(i));
        }
        return out;
    }

    @Test
    public void pressureHistoryChartsTheReadingsWithACardEachAndListsThem() throws Exception {
        loggedIn("13800000001", R.id.rl_date_look);
        Activity look = open(mMain, R.id.rl_date_look);
        Activity history = open(look, R.id.rl_pressure);

        // newest first: two device readings, then two from follow-ups
        XYMultipleSeriesDataset data = (XYMultipleSeriesDataset) chart(history, R.id.ll_pressure, "mDataset");
        // Three series per reading: systolic, diastolic and heart rate, each newest first.
        assertEquals(3, data.getSeriesCount());
        assertEquals(Arrays.asList(145.0, 128.0, 126.0, 136.0), ys(data.getSeriesAt(0)));
        assertEquals(Arrays.asList(92.0, 82.0, 80.0, 86.0), ys(data.getSeriesAt(1)));
        assertEquals(Arrays.asList(80.0, 72.0, 70.0, 76.0), ys(data.getSeriesAt(2)));
        XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) chart(history, R.id.ll_pressure, "mRenderer");
        // X labels are formatted with the same helper and zone as the device, so label 0 is the
        // newest reading's day and label 3 the oldest's.
        assertEquals(date(1717503000000L, "M/d"), renderer.getXTextLabel(0));
        assertEquals(date(1716134400000L, "M/d"), renderer.getXTextLabel(3));

        // the reading's card under the chart: systolic/diastolic, its status and range
        List<String> card = screen(history);
        // The card under the chart shows the newest reading with its status and the reference
        // ranges.
        assertTrue(card.toString(), card.contains("145/92"));
        assertTrue(card.contains("异常"));
        assertTrue(card.contains("正常参考范围：收缩压90-139，舒张压60-89，心率60-100"));

        ((ViewPager) history.findViewById(R.id.vp_viewPager)).setCurrentItem(1);
        settle();
        // The list page holds the same four readings in the same order as the chart.
        assertEquals(Arrays.asList("145/92", "128/82", "126/80", "136/86"), pressures(rows(history, R.id.lv)));
    }

    @Test
    public void sugarAndOxygenHistoriesChartAndListTheReadings() throws Exception {
        loggedIn("13800000001", R.id.rl_date_look);
        Activity look = open(mMain, R.id.rl_date_look);

        Activity fasting = open(look, R.id.rl_empty_blood_suger);
        assertTrue(screen(fasting).contains("空腹血糖数据"));
        // The fasting history draws into ll_blood_suger with two readings, and its list page has
        // the same two rows.
        XYMultipleSeriesDataset data = (XYMultipleSeriesDataset) chart(fasting, R.id.ll_blood_suger, "mDataset");
        assertEquals(Arrays.asList(5.6, 6.4), ys(data.getSeriesAt(0)));
        assertTrue(screen(fasting).contains("正常参考范围：空腹3.9-6.1"));
        ((ViewPager) fasting.findViewById(R.id.vp_viewPager)).setCurrentItem(1);
        settle();
        assertEquals(2, rows(fasting, R.id.lv).size());

        Activity after = open(look, R.id.rl_after_suger);
        assertTrue(screen(after).contains("餐后血糖数据"));
        // The after-meal history reuses the same chart holder id and has a single reading.
        data = (XYMultipleSeriesDataset) chart(after, R.id.ll_blood_suger, "mDataset");
        assertEquals(Arrays.asList(8.3), ys(data.getSeriesAt(0)));

        Activity oxygen = open(look, R.id.rl_blood_oxyge);
        // The oxygen chart's two values appear in the same order as the list rows' leading
        // percentages.
        data = (XYMultipleSeriesDataset) chart(oxygen, R.id.ll_blood_oxygen, "mDataset");
        assertEquals(Arrays.asList(97.0, 98.0), ys(data.getSeriesAt(0)));
        ((ViewPager) oxygen.findViewById(R.id.vp_viewPager)).setCurrentItem(1);
        settle();
        List<String> rows = rows(oxygen, R.id.lv);
        assertTrue(rows.toString(), rows.get(0).startsWith("97%") && rows.get(1).startsWith("98%"));
    }

    @Test
    public void sleepRecordsListNewestFirstAndOpenTheNightsChart() throws Exception {
        loggedIn("13800000001", R.id.rl_date_look);
        Activity look = open(mMain, R.id.rl_date_look);
        Activity sleep = open(look, R.id.rl_sleep);
        List<String> rows = rows(sleep, R.id.lv);
        assertEquals(2, rows.size());
        // Newest first: row 0 is the night with 3 apneas and 72, and row 1 is the night with
        // normal breathing and 86.
        assertTrue(rows.get(0), rows.get(0).contains("呼吸暂停3次") && rows.get(0).contains("72"));
        assertTrue(rows.get(1), rows.get(1).contains("呼吸正常") && rows.get(1).contains("86"));
        tapRow(sleep, R.id.lv, 1);
        Activity night = started(sleep);
        // Tapping the older night loads that record's chart URL, sl-1, into the WebView.
        String chart = shadowOf((WebView) night.findViewById(R.id.wv_shuimian)).getLastLoadedUrl();
        assertEquals("http://static.health.example/sleep/sl-1.png", chart);
        // served as a picture drawn from that night's record
        byte[] png = served(chart), other = served(chart.replace("sl-1", "sl-2"));
        assertNotNull(ImageIO.read(new ByteArrayInputStream(png)));
        assertFalse(Arrays.equals(png, other));
    }

    private static byte[] served(String url) throws Exception {
        // Keeps only the URL's path and fetches it from the stub server's base URL, so the host
        // written in the app's URL is never contacted. The whole body is read and the stream
        // closed.
        try (InputStream in = new URL(StubServer.baseUrl() + new URL(url).getPath()).openStream()) {
            return in.readAllBytes();
        }
    }
}
