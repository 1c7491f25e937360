/*
 * Drives the Contact Us tab through the launcher activity against the test BookingServer. One case
 * checks that a filled form arrives with its fields decoded and opens the thank-you screen. The
 * other checks that a blank email stops the send.
 */
package com.ralneza.miraclebeautyparlour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import booking.BookingServer;

import org.junit.Test;

import java.util.Map;

/** The Contact Us tab's form. */
public class ContactUsTest extends AppTestBase {

    /**
     * Uses the activity's findViewById, which reaches the tab's fields because the tab's fragment
     * view sits inside the activity's layout.
     */
    private static HomepageActivity openContactUs(String name, String mobile, String email, String description) {
        HomepageActivity home = startApp();
        click(home, R.id.layout_contact_us);
        type(home, R.id.edittext_name, name);
        type(home, R.id.edittext_mobile_number, mobile);
        type(home, R.id.edittext_email, email);
        type(home, R.id.edittext_description, description);
        return home;
    }

    @Test
    public void filledFormReachesTheServerAndOpensThankYou() throws Exception {
        // The '&' and '?' in the description check that encoding keeps the value whole on its way
        // to the server.
        HomepageActivity home = openContactUs("Asha", "9876543210", "asha@example.com", "Bridal package & prices?");
        // The server is shared by the whole class, so this test finds its own request by taking
        // the count beforehand.
        int before = server.requests().size();
        click(home, R.id.text_submit);
        awaitUntil(() -> server.requests().size() > before);
        BookingServer.Request request = server.requests().get(before);
        assertEquals("contact_form.php", request.form());
        assertEquals(Map.of("name", "Asha", "mobile", "9876543210", "email", "asha@example.com",
                "description", "Bridal package & prices?"), request.fields());
        // The thank-you intent comes from a Volley reply, so the test polls the main looper until
        // it appears.
        awaitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        startNext(home, ThankYouMessageActivity.class);
    }

    @Test
    public void emptyEmailIsReportedAndNothingIsSent() {
        // An email of a single space trims to empty and is reported, even though the field itself
        // is not empty.
        HomepageActivity home = openContactUs("Asha", "9876543210", " ", "Timings?");
        int before = server.requests().size();
        assertEquals("Please enter email", submitAlert(home));
        assertEquals(before, server.requests().size());
    }
}
