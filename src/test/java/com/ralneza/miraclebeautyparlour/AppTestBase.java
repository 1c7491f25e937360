package com.ralneza.miraclebeautyparlour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.fragment.app.Fragment;

import booking.BookingServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Objects;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its launcher does, against the booking server's stand-in, and drives it as a
 * client does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BookingServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BookingServer();
        StringConstants.mainUrl = server.url();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for Volley's replies from its threads. */
    protected static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        awaitUntil(5_000, condition);
    }

    protected static void awaitUntil(int millis, BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; waited < millis && !condition.getAsBoolean(); waited += 10) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static HomepageActivity startApp() {
        HomepageActivity activity = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static Fragment shownTab(HomepageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Starts the activity that the given one last asked for, checking its class. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Taps the required-service field and returns what its popup offers. */
    protected static ListAdapter openPopup(Activity form, ListPopupWindow popup) {
        click(form, R.id.edittext_required_service);
        assertTrue(popup.isShowing());
        return popup.getListView().getAdapter();
    }

    protected static void pick(ListPopupWindow popup, int position) {
        popup.performItemClick(position);
        idle();
    }

    /** Taps the date-time field, then sets and confirms the date picker and the time picker. */
    protected static void pickDateTime(Activity activity, int year, int month, int day, int hour, int minute) {
        click(activity, R.id.edittext_date_time);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(year, month, day);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps submit and returns the message of the alert it shows. */
    protected static String submitAlert(Activity activity) {
        click(activity, R.id.text_submit);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        return shadowOf(alert).getMessage().toString();
    }

    /** Taps submit with the requests sent to the given address and returns the message of the alert that ends it. */
    protected static String submitAlertFrom(Activity form, String mainUrl) throws InterruptedException {
        String given = StringConstants.mainUrl;
        StringConstants.mainUrl = mainUrl;
        try {
            click(form, R.id.text_submit);
            awaitUntil(30_000, () -> {
                AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
                return alert != null && !(alert instanceof ProgressDialog) && alert.isShowing();
            });
        } finally {
            StringConstants.mainUrl = given;
        }
        return Objects.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage(), "");
    }
}
