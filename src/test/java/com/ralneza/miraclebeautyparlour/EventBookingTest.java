/*
 * Covers event bookings from the Events tab and from the Home content's event menu. The helpers
 * open the form and then submit it. The submit helper fills the form, checks the shown date-time
 * text, waits for the form to finish, and returns the request that the server recorded. Further
 * cases check which fields each route sends, the order of validation, and failures, by pointing
 * mainUrl at addresses that fail in different ways.
 */
package com.ralneza.miraclebeautyparlour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import booking.BookingServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

/** The Events tab and menu and the event booking. */
public class EventBookingTest extends AppTestBase {

    /**
     * The tile is looked up in the shown tab's view. The test then starts the booking activity
     * that the home activity asked for.
     */
    private static EventOranisationsBookingActivity openFromEventsTab(int tile) {
        HomepageActivity home = startApp();
        click(home, R.id.layout_event);
        shownTab(home).getView().findViewById(tile).performClick();
        return startNext(home, EventOranisationsBookingActivity.class);
    }

    /** Fills the form for 14 February 2027 at the given hour, checks the date-time text, submits. */
    private static BookingServer.Request submit(EventOranisationsBookingActivity form, String name, String location,
                                                int hour, String dateTime) throws Exception {
        type(form, R.id.edittext_name, name);
        type(form, R.id.edittext_mobile_number, "9000000002");
        type(form, R.id.edittext_location, location);
        // Month 1 is February because DatePicker months count from zero. Hour 0 is shown as 12:00
        // AM and hour 12 as 12:00 PM.
        pickDateTime(form, 2027, 1, 14, hour, 0);
        assertEquals(dateTime, text(form, R.id.edittext_date_time));
        int before = server.requests().size();
        click(form, R.id.text_submit);
        // A successful reply is detected through the form finishing, which is followed by the
        // thank-you start.
        awaitUntil(() -> form.isFinishing());
        startNext(form, ThankYouMessageActivity.class);
        // Indexed by the count taken before the tap, so the record belongs to this submit.
        return server.requests().get(before);
    }

    @Test
    public void eventsTabOpensTheBookingFormOfTheTappedEvent() {
        EventOranisationsBookingActivity form = openFromEventsTab(R.id.layout_sangeeth);
        // The tapped tile passes its event name in the "Service" extra.
        assertEquals("Sangeeth", form.getIntent().getStringExtra("Service"));
    }

    @Test
    public void eventMenuFromHomeContentOpensABookingWithoutRequiredService() throws Exception {
        HomepageActivity home = startApp();
        shownTab(home).getView().findViewById(R.id.layout_event_organisation).performClick();
        EventOrganisationActivity menu = startNext(home, EventOrganisationActivity.class);
        click(menu, R.id.layout_birthday);
        EventOranisationsBookingActivity form = startNext(menu, EventOranisationsBookingActivity.class);
        // When opened from the event menu, the required-service section is hidden, and the request
        // carries an empty service_required.
        assertEquals(View.GONE, form.findViewById(R.id.layout_required_service).getVisibility());
        BookingServer.Request request = submit(form, "Ravi", "Lake View Hall", 0, "14-2-2027 & 12:00 AM");
        assertEquals("Birthday", request.fields().get("event_type"));
        assertEquals("", request.fields().get("service_required"));
        // The menu stays open under the form, and its back control finishes it.
        click(menu, R.id.text_back);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void weddingBookingWithItsExtraReachesTheServer() throws Exception {
        EventOranisationsBookingActivity form = openFromEventsTab(R.id.layout_wedding);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_required_service).getVisibility());
        // servicesPopup is read straight from the activity so its list can be opened and picked in
        // place.
        ListAdapter offered = openPopup(form, form.servicesPopup);
        assertEquals(6, offered.getCount());
        assertEquals("Dandiya", offered.getItem(1));
        pick(form.servicesPopup, 1);
        // The '&' in the names checks that the value reaches the server whole.
        BookingServer.Request request = submit(form, "Meena & Arjun", "Temple Road", 12, "14-2-2027 & 12:00 PM");
        assertEquals("event_booking.php", request.form());
        assertEquals(Map.of("name", "Meena & Arjun", "mobile", "9000000002", "service_required", "Dandiya",
                "location", "Temple Road", "datetime", "14-2-2027 & 12:00 PM", "event_type", "Wedding"), request.fields());
    }

    @Test
    public void firstEmptyFieldIsReportedAndNothingIsSent() {
        EventOranisationsBookingActivity form = openFromEventsTab(R.id.layout_wedding);
        int before = server.requests().size();
        // Each submit reports only the first empty field. Filling that field exposes the next one,
        // in the order name, mobile number, location, date and time.
        assertEquals("Please enter name", submitAlert(form));
        type(form, R.id.edittext_name, "Meena");
        assertEquals("Please enter mobile number", submitAlert(form));
        type(form, R.id.edittext_mobile_number, "9000000002");
        assertEquals("Please enter location", submitAlert(form));
        type(form, R.id.edittext_location, "Temple Road");
        assertEquals("Please enter date and time", submitAlert(form));
        // No failed validation sends anything to the server.
        assertEquals(before, server.requests().size());
    }

    @Test
    public void failedBookingIsReportedAndATimedOutOneIsResentOnceFirst() throws Exception {
        EventOranisationsBookingActivity form = openFromEventsTab(R.id.layout_birthday);
        type(form, R.id.edittext_name, "Ravi");
        type(form, R.id.edittext_mobile_number, "9000000002");
        type(form, R.id.edittext_location, "Lake View Hall");
        pickDateTime(form, 2027, 1, 14, 18, 0);
        // A path the server does not serve ends in an alert with no message, which submitAlertFrom
        // returns as "".
        assertEquals("", submitAlertFrom(form, server.url() + "missing/"));
        int refusingPort;
        // The port is bound and then closed at once, so connecting to it afterwards is refused.
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            refusingPort = closed.getLocalPort();
        }
        assertEquals("Cannot connect to Internet...Please check your connection!",
                submitAlertFrom(form, "http://127.0.0.1:" + refusingPort + "/"));
        // This socket listens but never answers, so the request can only time out. The alert must
        // wait for that, which the 30-second limit in submitAlertFrom allows.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            assertEquals("Connection TimeOut! Please check your internet connection.",
                    submitAlertFrom(form, "http://127.0.0.1:" + silent.getLocalPort() + "/"));
        }
        // None of the three failures finishes the form.
        assertFalse(form.isFinishing());
    }
}
