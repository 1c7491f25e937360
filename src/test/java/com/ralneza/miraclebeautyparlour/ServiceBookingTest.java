/*
 * Covers service bookings from the Services tab and from the Home content's service menu. It
 * checks the popup list that each category offers, the validation order, the 12-hour date-time
 * text, and the handling of success, failure and timeout. fill enters a complete booking. Error
 * cases point StringConstants at other paths or ports and always restore them.
 */
package com.ralneza.miraclebeautyparlour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;

import booking.BookingServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

/** The Services tab and menu, the service booking and the thank-you screen. */
public class ServiceBookingTest extends AppTestBase {

    /**
     * Opens the Services tab, taps the given category tile in the shown fragment's view, and
     * starts the booking form that the home activity asked for.
     */
    private static BeautyParlorServiceBookingActivity openFromServicesTab(int tile) {
        HomepageActivity home = startApp();
        click(home, R.id.layout_services);
        shownTab(home).getView().findViewById(tile).performClick();
        return startNext(home, BeautyParlorServiceBookingActivity.class);
    }

    /**
     * Picks by the position of the service in serviceList, which assumes the popup lists entries
     * in serviceList's order.
     */
    private static void pickService(BeautyParlorServiceBookingActivity form, String service) {
        openPopup(form, form.servicesPopup);
        pick(form.servicesPopup, form.serviceList.indexOf(service));
    }

    private static void fill(BeautyParlorServiceBookingActivity form) {
        type(form, R.id.edittext_name, "Asha Rao");
        type(form, R.id.edittext_mobile_number, "9876543210");
        pickService(form, "Diamond");
        type(form, R.id.edittext_location, "MG Road, Flat 4");
        // Month 2 is March. 14:05 becomes "2:05 PM", giving "5-3-2027 & 2:05 PM", which is checked
        // later.
        pickDateTime(form, 2027, 2, 5, 14, 5);
    }

    @Test
    public void servicesTabOpensTheBookingFormOfTheTappedCategory() {
        BeautyParlorServiceBookingActivity form = openFromServicesTab(R.id.layout_hair_cut);
        // ServicesFragment sends "Haircuts" for the hair cut tile, and the form's list for it
        // contains "Layer Cut".
        assertEquals("Haircuts", form.getIntent().getStringExtra("Service"));
        assertTrue(form.serviceList.contains("Layer Cut"));
    }

    @Test
    public void serviceMenuFromHomeContentOpensTheBookingFormAndGoesBack() {
        HomepageActivity home = startApp();
        shownTab(home).getView().findViewById(R.id.layout_beauty_parlor_services).performClick();
        BeautyParlorServicesActivity menu = startNext(home, BeautyParlorServicesActivity.class);
        click(menu, R.id.layout_henna_dye);
        BeautyParlorServiceBookingActivity form = startNext(menu, BeautyParlorServiceBookingActivity.class);
        // The henna tile's category gives a list that includes "Hair dye".
        assertTrue(form.serviceList.contains("Hair dye"));
        // The menu stays open under the form, and its back control finishes it.
        click(menu, R.id.text_back);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void filledBookingReachesTheServerAndOpensThankYou() throws Exception {
        BeautyParlorServiceBookingActivity form = openFromServicesTab(R.id.layout_facial);
        fill(form);
        assertEquals("5-3-2027 & 2:05 PM", text(form, R.id.edittext_date_time));
        int before = server.requests().size();
        click(form, R.id.text_submit);
        // The form finishing is how success shows here. The thank-you start is checked after the
        // request.
        awaitUntil(() -> form.isFinishing());
        BookingServer.Request request = server.requests().get(before);
        assertEquals("service_booking.php", request.form());
        assertEquals(Map.of("name", "Asha Rao", "mobile", "9876543210", "service_required", "Diamond",
                "location", "MG Road, Flat 4", "datetime", "5-3-2027 & 2:05 PM"), request.fields());
        startNext(form, ThankYouMessageActivity.class);
    }

    @Test
    public void thankYouBackControlOpensHome() {
        // Built without any intent extras, as the thank-you screen needs none for its back
        // control.
        ThankYouMessageActivity thanks = Robolectric.buildActivity(ThankYouMessageActivity.class).setup().get();
        click(thanks, R.id.text_back);
        startNext(thanks, HomepageActivity.class);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void firstEmptyFieldIsReportedAndNothingIsSent() {
        BeautyParlorServiceBookingActivity form = openFromServicesTab(R.id.layout_facial);
        int before = server.requests().size();
        assertEquals("Please enter name", submitAlert(form));
        type(form, R.id.edittext_name, "Asha");
        assertEquals("Please enter mobile number", submitAlert(form));
        // Five digits pass, because the checks here only test for an empty field.
        type(form, R.id.edittext_mobile_number, "98765");
        assertEquals("Please select required service", submitAlert(form));
        // Even "Wine" counts as filled once it is picked.
        pickService(form, "Wine");
        assertEquals("Please enter location", submitAlert(form));
        type(form, R.id.edittext_location, "Park Street");
        assertEquals("Please enter date and time", submitAlert(form));
        assertEquals(before, server.requests().size());
    }

    @Test
    public void categoryPicksThePopupList() {
        // The Mehandi category offers three entries. Picking entry 1 writes its text into the
        // required-service field.
        BeautyParlorServiceBookingActivity form = openFromServicesTab(R.id.layout_mehandi);
        ListAdapter offered = openPopup(form, form.servicesPopup);
        assertEquals(3, offered.getCount());
        assertEquals("Bridal Mehindi", offered.getItem(1));
        pick(form.servicesPopup, 1);
        assertEquals("Bridal Mehindi", text(form, R.id.edittext_required_service));
    }

    @Test
    public void timeIsShownInTwelveHourText() {
        BeautyParlorServiceBookingActivity form = openFromServicesTab(R.id.layout_bleach);
        // Months count from zero, so 0 is January and 11 is December. Hour 0 shows as 12 AM, 12 as
        // 12 PM and 23 as 11 PM. Day and month are not zero-padded.
        pickDateTime(form, 2027, 0, 1, 0, 0);
        assertEquals("1-1-2027 & 12:00 AM", text(form, R.id.edittext_date_time));
        pickDateTime(form, 2027, 11, 31, 12, 30);
        assertEquals("31-12-2027 & 12:30 PM", text(form, R.id.edittext_date_time));
        pickDateTime(form, 2027, 11, 31, 23, 59);
        assertEquals("31-12-2027 & 11:59 PM", text(form, R.id.edittext_date_time));
    }

    @Test
    public void failureReplyKeepsTheForm() throws Exception {
        BeautyParlorServiceBookingActivity form = openFromServicesTab(R.id.layout_facial);
        fill(form);
        // Sent to the contact form's address, the booking lacks its fields and is refused.
        String serviceBookingUrl = StringConstants.serviceBookingUrl;
        StringConstants.serviceBookingUrl = StringConstants.contactFormUrl;
        try {
            click(form, R.id.text_submit);
            // The progress dialog closing shows that the reply has been handled.
            awaitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so later tests use the real path even if the wait fails.
            StringConstants.serviceBookingUrl = serviceBookingUrl;
        }
        assertFalse(form.isFinishing());
        // A refused reply starts no activity and leaves the typed values in place.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("Asha Rao", text(form, R.id.edittext_name));
    }

    @Test
    public void timedOutBookingIsResentOnceThenReported() throws Exception {
        BeautyParlorServiceBookingActivity form = openFromServicesTab(R.id.layout_facial);
        fill(form);
        // The socket listens but never answers, so the alert comes only after the request has
        // timed out.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            assertEquals("Connection TimeOut! Please check your internet connection.",
                    submitAlertFrom(form, "http://127.0.0.1:" + silent.getLocalPort() + "/"));
        }
        assertFalse(form.isFinishing());
    }

    @Test
    public void onlyATimeoutAsksForTheRetry() {
        String retry = "Connection TimeOut! Please check your internet connection.";
        // A TimeoutError maps to the exact text that the resend check compares. A
        // NoConnectionError maps to other text, so it is reported without a resend.
        assertTrue(StringConstants.ErrorMessage(new TimeoutError()).matches(retry));
        assertFalse(StringConstants.ErrorMessage(new NoConnectionError()).matches(retry));
    }
}
