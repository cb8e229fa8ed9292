/*
 * Shared steps for the home job tests, which drive real activities under Robolectric. startMain
 * and open launch screens through ActivityController and record them in mControllers, and
 * closeScreens tears them all down after every test. Screen switches read the intent a screen last
 * started from its shadow, so open, started and logIn each consume that intent. Taps either idle
 * only the main looper or call settle.
 */
package com.gallazo.resident.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.resident.AppTestBase;
import com.gallazo.resident.R;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.main.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home job tests share: screens kept as controllers (closed after each test), taps, login, pulls. */
abstract class HomeTestSupport extends AppTestBase {

    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @After
    public void closeScreens() {
        // Goes backwards so screens close in reverse launch order. A controller whose activity the
        // app already destroyed throws, and is skipped so the rest still close.
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            try {
                mControllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    ActivityController<MainActivity> startMain() {
        // setup() runs create, start and resume and makes the activity visible; keeping the
        // controller lets closeScreens destroy it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        mControllers.add(c);
        settle();
        return c;
    }

    /** The screen the given one started last, launched for real. */
    ActivityController<Activity> open(Activity from) {
        // Removes the intent from the shadow's queue, so each started screen is read once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        try {
            // A class that is not an Activity fails asSubclass with ClassCastException; an unknown
            // name becomes an AssertionError.
            Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(cls, started).setup();
            mControllers.add(c);
            settle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen the given one started last (taken off the queue). */
    static String started(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started; the short name may begin with a dot when the class lies
        // inside the component's package.
        return started == null ? null : started.getComponent().getShortClassName();
    }

    /** Logs in on the login screen the given one just opened. */
    void logIn(Activity from, String phone) {
        // open takes from's latest started intent, which must be the login screen; the step passes
        // only when waitFor sees that screen finishing.
        Activity login = open(from).get();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertTrue(waitFor(login::isFinishing));
    }

    /** A click that asks no server: only the main looper runs. */
    static void tap(View view) {
        view.performClick();
        // Runs only tasks already posted to the main looper; nothing here waits for a network
        // reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * index counts children of bottom_nav in layout order.
     */
    static void clickTab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(index).performClick();
        settle();
    }

    static Fragment fragment(MainActivity main, Class<? extends Fragment> cls) {
        // First attached fragment that is an instance of cls, subclasses included; null when none
        // is.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Drags a finger over the refresh view: down (dy > 0) refreshes at the top, up loads more at the end. */
    static void pull(View refreshView, float dy) {
        // With height 800 and dy 200 the finger goes down at y 5, moves to 105 and 205 and lifts
        // at 205; with dy -200 it runs 795, 695, 595. Events are 10 ms apart and share down time
        // t.
        long t = SystemClock.uptimeMillis();
        float x = refreshView.getWidth() / 2f;
        float y = dy > 0 ? 5 : refreshView.getHeight() - 5;
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    static List<String> rowTexts(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // Builds each row fresh from the adapter with no convertView, so rows need not be on
            // screen; a row lacking id fails with NullPointerException.
            View row = lv.getAdapter().getView(i, null, lv);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The page has loaded in the screen's WebView, as the browser engine reports it. */
    static WebView pageLoaded(Activity activity) {
        WebView web = (WebView) activity.findViewById(R.id.wv_article_content);
        // Fires onPageFinished by hand on the client the screen set, with the URL last loaded, so
        // the screen's page-loaded handling runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    static void install(String packageName) {
        // Only packageName is filled, which is enough for lookups by that name to find the
        // package.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }
}
