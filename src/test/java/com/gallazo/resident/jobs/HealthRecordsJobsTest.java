/*
 * Drives the resident health-record screens end to end under Robolectric against the StubServer
 * store, and each test first logs in a seeded resident and opens one home tile from mMain. The
 * visit-record test feeds device pictures through the Pictures provider. Pictures reads the static
 * sPictures array on every query, so a test fills that array before the picture selector opens.
 * The other tests cover follow-ups, reports, a psychological test whose answers survive leaving
 * it, and a question thread with a reply. Server answers arrive asynchronously, so checks on
 * toasts or rows after a request go through waitFor, and some tests edit StubServer.store()
 * directly to shape what the next screen loads.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.gallazo.resident.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Health records: doctor-visit records with photos (res-2, 13800000002, none yet), follow-ups,
 * reports and a question with its answer (res-1, 13800000001), psychological tests (res-3,
 * 13800000003, never taken one).
 */
public class HealthRecordsJobsTest extends HealthJobs {

    /**
     * Holds the paths that the Pictures provider lists. It is static because Robolectric builds
     * the provider, and the provider must still see what the test wrote. Until a test fills it,
     * every query returns an empty cursor.
     */
    private static String[] sPictures = {};

    /** The device's media store: lists the pictures a test put on the device. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor offers only the DATA column, which holds a file's path in the media
            // store. The uri, projection, selection, args and order are ignored, so every query
            // returns every path in sPictures in array order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : sPictures) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a real 40x30 JPEG into the app's cache dir and returns its absolute path, so the
     * listed pictures exist and decode. A name used twice overwrites the earlier file.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Follows one visit record from its client prompts through photo picking, a server refusal,
     * removing a photo in the preview, saving, listing, detail and long-press delete. The photo
     * grid counts the add tile as an item, so two picked photos show 3 items and one photo shows
     * 2.
     */
    @Test
    public void visitRecordsAddedWithPhotosOpenedAndDeleted() throws Exception {
        // Both files are written before the selector queries the provider, so it lists exactly
        // these two paths.
        sPictures = new String[]{picture("a.jpg"), picture("b.jpg")};
        // Registers Pictures under the authority "media", the authority of MediaStore URIs, so
        // image-store queries made during the test reach it.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        loggedIn("13800000002", R.id.rl_look_history);
        Activity records = open(mMain, R.id.rl_look_history);
        right(records);
        Activity add = started(records);
        right(add);
        // With nothing filled in, the date prompt comes first; once a date and hospital are given,
        // the next save stops at the missing reason.
        assertEquals("请选择就诊日期", toast());
        pickDate(add, R.id.tv_date, 2024, 5, 20);
        type(add, R.id.et_input_hospital, "岳麓区人民医院");
        right(add);
        assertEquals("请输入就诊病因", toast());
        type(add, R.id.et_input_reason, "感冒发热");

        // the add tile asks for the permissions, then opens the device's pictures
        GridView photos = (GridView) add.findViewById(R.id.gr_photo);
        // While no photo exists, position 0 is the add tile; tapping it only records a permission
        // request, because Robolectric shows no system dialog.
        tapRow(photos, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        // The grant is applied in the shadow package manager and then replayed through
        // onRequestPermissionsResult with PERMISSION_GRANTED for every permission, since
        // Robolectric does not call that callback by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // peekNextStartedActivityForResult leaves the pick intent queued for started(add) and
        // keeps it, because receiveResult needs the same intent to route the selector's answer.
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        Activity selector = started(add);
        tapRow(selector, R.id.gv_image_selector, 1);
        tapRow(selector, R.id.gv_image_selector, 2);
        right(selector);
        assertTrue(selector.isFinishing());
        // Robolectric does not carry results between activities, so the selector's result code and
        // data are handed to the add screen by hand, matched to the peeked request.
        shadowOf(add).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(3, photos.getAdapter().getCount());

        // the photos go up, then the server refuses a hospital of blanks: the photos stay the record's
        type(add, R.id.et_input_hospital, " ");
        right(add);
        // A single blank passes the client-side check and is refused by the server, so its toast
        // appears only after the round trip.
        assertTrue(waitFor(() -> "请输入就诊医院".equals(toast())));
        type(add, R.id.et_input_hospital, "岳麓区人民医院");

        // the preview deletes one of the two
        tapRow(photos, 0);
        Activity preview = started(add);
        // The preview counter reads 1 of 2 because it opens on the first of the two photos.
        assertTrue(screen(preview).contains("1/2"));
        right(preview);
        settle();
        // After the preview deletes a photo, the add screen holds one photo plus the add tile.
        assertEquals(2, photos.getAdapter().getCount());

        right(add);
        assertTrue(waitFor(add::isFinishing));
        assertEquals("添加成功", toast());
        // The first stored record is the one saved above. The last path segment of its first
        // picture URL must name a file under user_ico_image in the stub FTP root, which shows the
        // kept photo was uploaded.
        JsonObject saved = StubServer.store().getAsJsonArray("medicalRecords").get(0).getAsJsonObject();
        String url = saved.getAsJsonArray("pictureList").get(0).getAsJsonObject().get("pictureUrl").getAsString();
        String name = url.substring(url.lastIndexOf('/') + 1);
        assertTrue(new File(StubServer.ftpRoot(), "user_ico_image/" + name).isFile());

        // a second record, without photos
        right(records);
        Activity second = started(records);
        pickDate(second, R.id.tv_date, 2024, 6, 1);
        type(second, R.id.et_input_hospital, "湘雅医院");
        type(second, R.id.et_input_reason, "复查");
        right(second);
        assertTrue(waitFor(second::isFinishing));
        // The list reloads after the second save, so the test waits for both rows before comparing
        // them.
        assertTrue(waitFor(() -> rows(records, R.id.lv).size() == 2));
        // Rows run from the newest visit date down, and each row carries its photo count, 0 for
        // the second record and 1 for the first.
        assertEquals(Arrays.asList("2024-06-01 照片 0 湘雅医院 复查", "2024-05-20 照片 1 岳麓区人民医院 感冒发热"),
                rows(records, R.id.lv));

        // Row 1 is the older record, the only one with a photo.
        tapRow(records, R.id.lv, 1);
        Activity detail = started(records);
        assertTrue(screen(detail).containsAll(Arrays.asList("就诊日期  2024-05-20", "岳麓区人民医院", "感冒发热")));
        tapRow(detail, R.id.gv_jiuzhendetail, 0);
        Intent shown = shadowOf(detail).getNextStartedActivity();
        // The detail grid opens the preview with the stored URL, the same one whose file was
        // checked on the FTP root.
        assertEquals(Arrays.asList(url), shown.getSerializableExtra("previewList"));

        // A long press on row 0, the newest record, followed by confirming, removes it from the
        // list and from the server store, leaving only the record with the photo.
        longPressRow((AdapterView<?>) records.findViewById(R.id.lv), 0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功", toast());
        assertEquals(Arrays.asList("2024-05-20 照片 1 岳麓区人民医院 感冒发热"), rows(records, R.id.lv));
        assertEquals(1, StubServer.store().getAsJsonArray("medicalRecords").size());
    }

    /**
     * Lists a resident's two seeded follow-ups and opens one of them. It then adds a third
     * follow-up by a doctor with a blank position, to check that a recycled row view does not keep
     * the previous doctor's title.
     */
    @Test
    public void followUpsListNewestFirstAndShowTheirReadings() {
        loggedIn("13800000001", R.id.rl_visit_history);
        Activity list = open(mMain, R.id.rl_visit_history);
        List<String> rows = rows(list, R.id.lv);
        assertEquals(2, rows.size());
        // The top row ends with the follow-up date formatted from this epoch-millisecond value,
        // which shows newest-first order.
        assertTrue(rows.get(0), rows.get(0).endsWith("随访日期：" + date(1717171200000L, "yyyy-MM-dd")));
        tapRow(list, R.id.lv, 1);
        Activity detail = started(list);
        // The readings load after the detail opens. The test waits for the blood pressure, and the
        // other fields are filled by the time it appears.
        assertTrue(waitFor(() -> "136/86".equals(text(detail, R.id.tv_signed_suifang_xueya))));
        assertTrue(screen(detail).contains("血压控制尚可，继续目前用药，低盐饮食，每周测量血压三次。"));
        assertEquals("6.4", text(detail, R.id.tv_signed_suifang_kongfu));
        assertEquals("异常", text(detail, R.id.tv_signed_suifang_kongfu_type));
        // Sections this record has no reading for are hidden, not shown empty.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_signed_suifang_canhou).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_signed_suifang_xueyang).getVisibility());

        // a follow-up by a doctor with no title entered: a recycled row shows none
        synchronized (StubServer.class) {
            DrServiceTestBase.byId(StubServer.store(), "users", "appUserId", "doc-2").getAsJsonObject("doctor").addProperty("position", "");
            // The copy gets a new id, doctor doc-2 and an earlier ctime than the seeded records,
            // so it is listed last, at position 2.
            JsonObject f = StubServer.store().getAsJsonArray("followUps").get(0).getAsJsonObject().deepCopy();
            f.addProperty("followUpRecordId", "fu-3");
            f.addProperty("doctorAppUserId", "doc-2");
            f.addProperty("ctime", 1710000000000L);
            StubServer.store().getAsJsonArray("followUps").add(f);
        }
        AdapterView<?> visits = (AdapterView<?>) open(mMain, R.id.rl_visit_history).findViewById(R.id.lv);
        ListAdapter adapter = (ListAdapter) visits.getAdapter();
        assertEquals(3, adapter.getCount());
        // Row 0's view is passed as convertView for row 2, so row 2 is drawn into a view that
        // already showed a doctor title. The first two texts must then be only the name and the
        // hospital, with no stale title between them.
        View recycled = adapter.getView(2, adapter.getView(0, null, visits), visits);
        assertEquals(Arrays.asList("刘芳", "岳麓区人民医院"), texts(recycled).subList(0, 2));
    }

    /**
     * Reports are listed newest first, and opening one loads that report's page URL in the
     * WebView.
     */
    @Test
    public void reportsListNewestFirstAndOpenTheirPage() {
        loggedIn("13800000001", R.id.rl_health_report);
        Activity list = open(mMain, R.id.rl_health_report);
        List<String> rows = rows(list, R.id.lv);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).startsWith("心电图检查报告 检查报告")
                && rows.get(1).startsWith("2024年度健康体检报告 体检报告"));
        tapRow(list, R.id.lv, 1);
        Activity report = started(list);
        assertEquals("https://api.health-records.example/h5/report/hr-1.html",
                shadowOf((WebView) report.findViewById(R.id.wv_heath_report)).getLastLoadedUrl());
    }

    /**
     * Selects the answer at a 0-based row of the answer list, then presses next.
     */
    private static void answer(Activity test, int position) {
        tapRow(test, R.id.lv_xinlitest_answer, position);
        click(test, R.id.btn_xinlitest_next);
    }

    /**
     * A resident with no earlier test starts the test, leaves after two answers and reopens it.
     * The test resumes on the first unanswered question with the earlier answers kept, and the
     * summed score chooses the result text.
     */
    @Test
    public void psychologicalTestKeepsItsAnswersResumesAndShowsTheResult() {
        loggedIn("13800000003", R.id.rl_mind_test);
        Activity list = open(mMain, R.id.rl_mind_test);
        assertEquals(2, rows(list, R.id.lv).size());
        assertTrue(rows(list, R.id.lv).get(0).startsWith("焦虑自评量表"));
        tapRow(list, R.id.lv, 0);
        Activity detail = started(list);
        // A resident who never took this test sees 0 of 3 answered.
        assertTrue(screen(detail).containsAll(Arrays.asList("共3题", "上次测试0/3", "开始测试")));

        Activity test = open(detail, R.id.tv_xinlitest_detail_next);
        assertEquals("1/3", text(test, R.id.tv_xinlitest_progress));
        // The answer list must have a nonzero height after layout, so its rows are visible to tap.
        assertTrue(laidOutHeight(test, R.id.lv_xinlitest_answer) > 0);
        // Pressing next before choosing an answer is refused with a prompt and does not move on.
        click(test, R.id.btn_xinlitest_next);
        assertEquals("请选择答案", toast());
        answer(test, 1);
        answer(test, 2);
        assertEquals("3/3", text(test, R.id.tv_xinlitest_progress));
        // Leaving on question 3 with two answers stored makes the detail's last-test counter read
        // 2/3 once the screen settles.
        test.finish();
        settle();
        assertEquals("上次测试2/3", text(detail, R.id.tv_xinlitest_shangci));

        // started again: on at the first question left, the earlier answers kept
        Activity resumed = open(detail, R.id.tv_xinlitest_detail_next);
        // On reopening, the test jumps to question 3, the first unanswered one, and the next
        // button reads 提交 because it is the last question.
        assertEquals("3/3", text(resumed, R.id.tv_xinlitest_progress));
        assertEquals("提交", text(resumed, R.id.btn_xinlitest_next));
        // Going back to question 2 and forward again must keep question 2's stored answer.
        click(resumed, R.id.btn_xinlitest_prev);
        assertEquals("我无缘无故地感到害怕", text(resumed, R.id.tv_xinlitest_question));
        click(resumed, R.id.btn_xinlitest_next);
        // Answering the last question submits the whole test.
        answer(resumed, 3);

        // scores 2 + 3 + 4 = 9: the report for 9-12
        assertTrue(waitFor(resumed::isFinishing));
        Activity result = started(resumed);
        assertEquals(Arrays.asList("焦虑自评量表", "中重度焦虑", "您的焦虑程度较高，建议咨询您的家庭医生或心理医生。", "完成"),
                screen(result));
        // Submitting also closes the detail screen. The list row then counts one completed test
        // and offers its result.
        assertTrue(detail.isFinishing());
        List<String> row = Arrays.asList(rows(list, R.id.lv).get(0).split(" "));
        assertTrue(row.toString(), row.contains("1测过") && row.contains("查看结果"));

        // a test withdrawn since the list showed it: its detail fails, and 开始测试 starts nothing
        StubServer.store().getAsJsonArray("examinations").remove(1);
        tapRow(list, R.id.lv, 1);
        Activity withdrawn = started(list);
        assertEquals("获取失败", toast());
        click(withdrawn, R.id.tv_xinlitest_detail_next);
        // After the failed load, no screen is started.
        assertNull(shadowOf(withdrawn).getNextStartedActivity());
    }

    /**
     * Asks a question and sees it listed first. It then opens an older question that already has
     * an answer and replies through the keyboard's done action, checking both the empty-reply
     * prompt and the shown reply.
     */
    @Test
    public void questionsAskedListedAndAnsweredWithAReply() {
        loggedIn("13800000001", R.id.rl_healthy_controler);
        Activity list = open(mMain, R.id.rl_healthy_controler);
        right(list);
        Activity ask = started(list);
        click(ask, R.id.btn_ask);
        assertEquals("请输入提问内容", toast());
        type(ask, R.id.et_ask, "血压高能喝咖啡吗？");
        click(ask, R.id.btn_ask);
        assertTrue(waitFor(ask::isFinishing));
        assertEquals("提交成功", toast());
        assertTrue(waitFor(() -> rows(list, R.id.lv).size() == 2));
        assertTrue(rows(list, R.id.lv).get(0).startsWith("血压高能喝咖啡吗？"));
        // The older seeded question already has one answer.
        assertTrue(rows(list, R.id.lv).get(1).endsWith("1 回答"));

        tapRow(list, R.id.lv, 1);
        Activity question = started(list);
        assertTrue(screen(question).containsAll(Arrays.asList("最近晚上总是睡不好，需要吃药吗？", "1个回答", "答:", "健康管理师")));
        // The ask button opens the reply field, and the reply is sent by IME_ACTION_DONE on that
        // field, first empty and then with text.
        click(question, R.id.btn_ask);
        EditText reply = (EditText) question.findViewById(R.id.et_ask);
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals("请输入回复内容", toast());
        reply.setText("谢谢医生");
        reply.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        List<String> shown = screen(question);
        // The reply appears two entries after the 问: marker in screen order, and the reply field
        // is hidden once it is sent.
        assertEquals("谢谢医生", shown.get(shown.indexOf("问:") + 2));
        assertFalse(reply.isShown());
    }
}
