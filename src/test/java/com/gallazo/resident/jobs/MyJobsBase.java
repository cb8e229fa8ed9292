/*
 * Shared steps for the My-tab job tests. They seed accounts by posting JSON to the StubServer as
 * an outside client, read back what the server stored, and drive screens whose HTTP traffic quiet
 * waits out by watching Volley's in-flight request set. Screens launched by screen and myTab go
 * into the static sScreens list, which destroyScreens empties after each test. clearBus first
 * wipes the shared Otto bus so handlers left by earlier classes receive nothing.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.gallazo.resident.AppTestBase;
import com.gallazo.resident.R;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Bus;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.VolleyManager;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the My-tab job tests: residents entered through the server, the My tab, taps that wait
 * for the app's requests to answer.
 */
public abstract class MyJobsBase extends AppTestBase {

    /**
     * userSex values; resident always stores WOMAN, and the edit tests switch to MAN.
     */
    static final String MAN = "d5639310-683f-11e7-a274-02004c4f4f50";
    static final String WOMAN = "eb478d0d-683f-11e7-a274-02004c4f4f50";

    /**
     * Static, so every subclass shares it; destroyScreens destroys its controllers in launch order
     * and empties it after each test.
     */
    private static final List<ActivityController<?>> sScreens = new ArrayList<>();

    /** Screens another test class left undestroyed stay on the static bus; drop them. */
    @Before
    public void clearBus() throws Exception {
        // Reads Otto Bus's private handler and producer maps by reflection on the BusProvider bus
        // and clears them, dropping every registration at once.
        for (String name : new String[]{"handlersByType", "producersByType"}) {
            Field f = Bus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(BusProvider.getBus())).clear();
        }
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : sScreens) {
            c.pause().stop().destroy();
        }
        sScreens.clear();
    }

    /** Posts a JSON body (key, value, ...) to the replacement server as another client would. */
    static JsonObject call(String path, Object... kv) {
        JsonObject body = new JsonObject();
        // Arguments alternate key and value: call("/user/update", "appUserId", "7", "birthDay",
        // 5L) sends {"appUserId":"7","birthDay":5}. Keys must be Strings and the count even, or a
        // cast or index exception follows.
        for (int i = 0; i < kv.length; i += 2) {
            body.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A response.status other than 200 fails with the whole reply as message. That
            // AssertionError is an Error, so the catch below lets it through unwrapped, while I/O
            // and parse failures are wrapped.
            JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.getAsJsonObject("response").get("status").getAsInt());
            return reply;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A resident registered earlier (password 123456) with name, sex and birthday; returns the id. */
    static String resident(String phone, String name, String idNumber) {
        // The code must be generated before register reads it back with lastSmsCode; register's
        // detail.id is the id that the updates then name.
        call("/account/verification/code/2/generate", "clientType", "2", "mobilePhone", phone);
        String id = call("/account/register", "mobilePhone", phone, "verificationCode", StubServer.lastSmsCode(phone),
                "password", "e14fcd72fc01736928c70c08a0328de5").getAsJsonObject("detail").get("id").getAsString();
        call("/user/update", "appUserId", id, "userName", name, "userSex", WOMAN, "birthDay", 631152000000L);
        // A null idNumber sends no idNumber update at all.
        if (idNumber != null) {
            call("/user/update", "appUserId", id, "idNumber", idNumber);
        }
        return id;
    }

    /** The resident signs a contract with the doctor (the doctor-service screens do this). */
    static void sign(String id, String doctor) {
        call("/signed/save", "residentsAppUserId", id, "doctorAppUserId", doctor, "userName", "签约人", "userSex", WOMAN,
                "birthDay", 631152000000L, "streetAddress", "岳麓街道", "detailedAddress", "麓山路1号");
    }

    /** A field of the user as the server keeps it. */
    static String stored(String userId, String key) {
        // Walks the store's users array while holding StubServer's class monitor. A missing key, a
        // JSON null or an unknown userId gives null; numbers come back as text, so 0 reads as "0".
        synchronized (StubServer.class) {
            for (JsonElement e : StubServer.store().getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (userId.equals(u.get("appUserId").getAsString())) {
                    return u.has(key) && !u.get(key).isJsonNull() ? u.get(key).getAsString() : null;
                }
            }
        }
        return null;
    }

    static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Runs the main looper until the app's HTTP requests have all answered (bounded). */
    static void quiet() {
        // Reaches the VolleyManager singleton's mQueue and that RequestQueue's mCurrentRequests
        // set by reflection; the live set is checked on every round.
        Set<?> current;
        try {
            Field queue = VolleyManager.class.getDeclaredField("mQueue");
            queue.setAccessible(true);
            Field requests = RequestQueue.class.getDeclaredField("mCurrentRequests");
            requests.setAccessible(true);
            current = (Set<?>) requests.get(queue.get(VolleyManager.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Wall-clock limit of 8000 ms; when it runs out the method returns without failing, and
        // the test's own assertions catch the late reply.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Each round idles the looper so delivered responses run, checks the set under its own
            // lock, then sleeps 5 ms; an interrupt ends the wait early. A last idle after the loop
            // runs what the final responses posted.
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (current) {
                if (current.isEmpty()) {
                    break;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        quiet();
    }

    /** The screen the activity started last, launched for real. */
    static Activity screen(Activity from) {
        // Launches like HomeTestSupport's open, but registers in the static list and waits with
        // quiet so the new screen's first requests have answered.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        try {
            Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, started).setup();
            sScreens.add(c);
            Activity a = c.get();
            quiet();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity open(Activity from, int id) {
        tap(from, id);
        return screen(from);
    }

    static MainActivity myTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        sScreens.add(c);
        MainActivity main = c.get();
        // Lets the launch requests finish before the fourth child of bottom_nav is clicked.
        quiet();
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(3).performClick();
        quiet();
        return main;
    }

    /** As a guest on the My tab: the header row opens the login screen; log in there. */
    static MainActivity loggedIn(String phone) {
        // Works only while nobody is logged in, since the header row then opens the login screen.
        MainActivity main = myTab();
        Activity login = open(main, R.id.rl_my_personinfo);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        // On failure the last toast becomes the message, showing why login did not finish.
        assertTrue(toast(), login.isFinishing());
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String startedClass(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Consumes the intent like screen does; gives the full class name, or null when nothing
        // was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    static String startedClass(Activity a, int id) {
        tap(a, id);
        return startedClass(a);
    }

    /**
     * Saving is the TitleBar's right-hand area, not a view with its own id.
     */
    static void save(Activity edit) {
        ((TitleBar) edit.findViewById(R.id.title_bar)).mllRight.performClick();
        quiet();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answer(int button) {
        dialog().getButton(button).performClick();
        quiet();
    }

    /** The list's rows as the user sees them, laid out. */
    static List<View> rows(ListView lv) {
        // Measuring and laying out at 1080 by 4000 makes the ListView create child views, but only
        // for rows that fit in 4000 px.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(lv.getChildAt(i));
        }
        return out;
    }

    static Activity openRow(Activity list, ListView lv, int position) {
        // position indexes the laid-out children, so it must be a row that rows() created; the
        // screen the click starts is then launched.
        View row = rows(lv).get(position);
        lv.performItemClick(row, position, lv.getAdapter().getItemId(position));
        quiet();
        return screen(list);
    }
}
