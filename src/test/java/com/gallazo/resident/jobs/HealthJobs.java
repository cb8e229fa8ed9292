package com.gallazo.resident.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.gallazo.resident.AppTestBase;
import com.gallazo.resident.R;
import com.gallazo.resident.core.main.MainActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the health tab's screens: MainActivity on the health tab, logging in through a row. */
public abstract class HealthJobs extends AppTestBase {

    protected Activity mMain;

    /** MainActivity (a guest's) with the health tab shown. */
    protected void healthTab() {
        mMain = launch(MainActivity.class, null);
        ((ViewGroup) mMain.findViewById(R.id.bottom_nav)).getChildAt(2).performClick();
        settle();
    }

    /** The health tab, logged in as the phone's resident through the login screen the row opens. */
    protected void loggedIn(String phone, int row) {
        healthTab();
        Activity login = open(mMain, row);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertTrue(waitFor(login::isFinishing));
    }

    /** Taps the view; returns the screen it opened. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        return started(from);
    }

    /** Taps the title bar's right-hand action (its text when that has the listener). */
    protected static void right(Activity activity) {
        TitleBar bar = (TitleBar) activity.findViewById(R.id.title_bar);
        (bar.mTvRight.hasOnClickListeners() ? bar.mTvRight : bar.mllRight).performClick();
        settle();
    }

    /**
     * The screen the given one started last, launched for real, its intent passed through a parcel
     * as the system does (the new screen gets its own copies of the extras).
     */
    protected static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            Class<? extends Activity> cls = Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, copy).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void tapRow(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        settle();
    }

    protected static void tapRow(Activity activity, int listId, int position) {
        tapRow((AdapterView<?>) activity.findViewById(listId), position);
    }

    protected static void longPressRow(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        list.getOnItemLongClickListener().onItemLongClick(list, adapter.getView(position, null, list), position, adapter.getItemId(position));
        settle();
    }

    /** Presses the shown dialog's button (BUTTON_POSITIVE / BUTTON_NEGATIVE). */
    protected static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(button).performClick();
        settle();
    }

    /** Picks the date in the date picker the tap opened and confirms it. */
    protected static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, day);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    protected static void pickTime(Activity activity, int id, int hour, int minute) {
        click(activity, id);
        ((android.app.TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** A seeded time as the device shows it (in the device's time zone). */
    protected static String date(long millis, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every visible text of the list's rows, in order. */
    protected static List<String> rows(Activity activity, int listId) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = ((ListAdapter) list.getAdapter()).getView(i, null, list);
            out.add(String.join(" ", texts(row)));
        }
        return out;
    }
}
