package com.gallazo.resident.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.gallazo.resident.AppTestBase;
import com.gallazo.resident.R;
import com.gallazo.resident.core.main.DrService.DrServiceFragment;
import com.gallazo.resident.core.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the doctor-service job tests share: screens opened for real and closed after each test, the
 * resident logging in on the doctor-service tab, looking at rows, maps, dialogs and the server's store.
 */
public abstract class DrServiceTestBase extends AppTestBase {

    private final List<ActivityController<? extends Activity>> mControllers = new ArrayList<>();

    @After
    public void closeScreens() {
        // destroyed screens leave the shared event bus
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            mControllers.get(i).pause().stop().destroy();
        }
        settle();
        System.clearProperty("resident.lat");
        System.clearProperty("resident.lng");
        System.clearProperty("resident.city");
    }

    /**
     * Runs the main looper until no request of the app is on its way and nothing is queued (at most
     * a few seconds): quicker than the shared base's fixed wait.
     */
    public static void settle() {
        RequestQueue queue = ReflectionHelpers.getField(VolleyManager.getInstance(), "mQueue");
        int quiet = 0;
        for (int i = 0; i < 800 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int[] busy = {0};
            // counts the requests still to be answered, cancelling none
            queue.cancelAll(request -> {
                busy[0] += request.isCanceled() ? 0 : 1;
                return false;
            });
            quiet = busy[0] == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        settle();
        return c.get();
    }

    /** The screen the given one started last, opened for real. */
    Activity open(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, started != null);
        try {
            Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, started).setup();
            mControllers.add(c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen (back): it is destroyed. */
    void close(Activity activity) {
        for (ActivityController<? extends Activity> c : mControllers) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
                mControllers.remove(c);
                settle();
                return;
            }
        }
    }

    /** A resident who registered earlier (like res-2), signed with the doctor when one is given. */
    static void resident(String phone, String doctorAppUserId) {
        synchronized (StubServer.class) {
            JsonObject u = byId(StubServer.store(), "users", "appUserId", "res-2").deepCopy();
            u.addProperty("appUserId", "res-" + phone);
            u.addProperty("mobilePhone", phone);
            u.addProperty("idNumber", "4301041958112" + phone.substring(6));
            u.addProperty("easemobUserName", "r" + phone);
            StubServer.store().getAsJsonArray("users").add(u);
            if (doctorAppUserId != null) {
                contract(phone, "sg-" + phone, doctorAppUserId);
            }
        }
    }

    /** An active contract signed earlier, like sg-1. */
    static void contract(String phone, String signedId, String doctorAppUserId) {
        synchronized (StubServer.class) {
            JsonObject s = byId(StubServer.store(), "signeds", "signedId", "sg-1").deepCopy();
            s.addProperty("signedId", signedId);
            s.addProperty("residentsAppUserId", "res-" + phone);
            s.addProperty("doctorAppUserId", doctorAppUserId);
            s.addProperty("ctime", System.currentTimeMillis());
            StubServer.store().getAsJsonArray("signeds").add(s);
        }
    }

    /** The contract given in resident() ends outside the app (the doctor ends it, or a change of doctor). */
    static void endContract(String phone) {
        synchronized (StubServer.class) {
            contractOf(phone).addProperty("workflowStatusId", "dab88147-6abd-11e7-a274-02004c4f4f50");
        }
    }

    /** The contract given in resident(), else the one the app made. */
    static JsonObject contractOf(String phone) {
        JsonObject given = byId(StubServer.store(), "signeds", "signedId", "sg-" + phone);
        return given != null ? given : byId(StubServer.store(), "signeds", "residentsAppUserId", "res-" + phone);
    }

    static JsonObject byId(JsonObject store, String collection, String key, String id) {
        for (JsonElement e : store.getAsJsonArray(collection)) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's start: the doctor-service tab, then 签约医生 leads a guest to log in. */
    MainActivity loginOnDrTab(String phone) {
        MainActivity main = start(MainActivity.class, null);
        tab(main, 1);
        click(main, R.id.ll_drservice_sign);
        Activity login = open(main);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        return main;
    }

    static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(index).performClick();
        settle();
    }

    static void clickRow(Activity activity, int listId, int position) {
        clickRow(activity.getWindow().getDecorView(), listId, position);
    }

    static void clickRow(View root, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int listId) {
        return count(activity.getWindow().getDecorView(), listId);
    }

    static int count(View root, int listId) {
        return ((AdapterView<?>) root.findViewById(listId)).getAdapter().getCount();
    }

    /** The doctor-service tab's page (the home tab has a list of the same id). */
    static View drTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrServiceFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no doctor-service tab");
    }

    static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    static View row(View root, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** Drags the list area down (dy > 0, refresh) or up (load more) and lets go. */
    static void pull(View root, float dy) {
        View area = root.findViewById(R.id.custom_view);
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200 + dy / 2, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 200 + dy, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
        settle();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Back on the main screen from the screens above it. */
    void backTo(MainActivity main) {
        for (ActivityController<? extends Activity> c : mControllers) {
            if (c.get() == main) {
                c.pause().resume();
            }
        }
        settle();
    }

    static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Opens the time dialog, turns the wheels to the day and half day (0 上午, 1 下午) and confirms. */
    static void pickTime(Activity activity, Calendar day, int halfDay) {
        click(activity, R.id.ll_select_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.lib_np_year)).setValue(day.get(Calendar.YEAR));
        ((NumberPicker) dialog.findViewById(R.id.lib_np_month)).setValue(day.get(Calendar.MONTH) + 1);
        ((NumberPicker) dialog.findViewById(R.id.lib_np_day)).setValue(day.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) dialog.findViewById(R.id.lib_np_half_day)).setValue(halfDay);
        dialog.findViewById(R.id.lib_tv_dialog_right).performClick();
        settle();
    }

    /** The schedule cells of a week: "am" or "pm", "" this week or "_next". */
    static List<String> cells(Activity activity, String half, String week) {
        List<String> out = new ArrayList<>();
        for (String d : new String[]{"one", "two", "three", "four", "five", "six", "seven"}) {
            int id = activity.getResources().getIdentifier("tv_date_" + d + "_" + half + week, "id", activity.getPackageName());
            out.add(text(activity, id));
        }
        return out;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps just above a point of the map (a marker's point is its image's bottom), the map centred on the fix at zoom 14. */
    static void tapMap(Activity activity, double lat, double lng) {
        View map = activity.findViewById(R.id.bmapView);
        double ppd = 256 * map.getResources().getDisplayMetrics().density * Math.pow(2, 14) / 360;
        float x = (float) (map.getWidth() / 2f + (lng - Double.parseDouble(System.getProperty("resident.lng"))) * ppd);
        float y = (float) (map.getHeight() / 2f - (lat - Double.parseDouble(System.getProperty("resident.lat"))) * ppd) - 4;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

}
