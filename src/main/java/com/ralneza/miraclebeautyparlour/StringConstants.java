/*
 * Holds the booking server's base URL, script names and query-key pieces joined into request URLs,
 * and turns Volley errors into user text.
 */
package com.ralneza.miraclebeautyparlour;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class StringConstants
{
    public static String mainUrl = "http://booking.example/clients/salon/api/";
    /**
     * Script names end in '?' and every input key after inputName starts with '&', so joining
     * base, script and key/value pairs in order gives a valid query string.
     */
    public static String eventBookingUrl = "event_booking.php?";
    public static String contactFormUrl = "contact_form.php?";
    public static String serviceBookingUrl = "service_booking.php?";


    public static String inputName = "name=";
    public static String inputMobileNumber = "&mobile=";
    public static String inputServiceRequired = "&service_required=";
    public static String inputLocation = "&location=";
    public static String inputDateTime = "&datetime=";
    public static String inputEmail = "&email=";
    public static String inputDescription = "&description=";
    public static String inputeventType = "&event_type=";


    /**
     * The first matching instanceof branch decides the message. Any other VolleyError type returns
     * null. The booking screen compares the timeout text exactly to decide its resend, so changing
     * that text changes the retry.
     */
    public static String ErrorMessage(VolleyError volleyError)
    {
        String message = null;
        if (volleyError instanceof NetworkError)
        {
            message = "Cannot connect to Internet...Please check your connection!";
        }
        else if (volleyError instanceof ServerError)
        {
            message = "The server could not be found. Please try again after some time!!";
        }
        else if (volleyError instanceof AuthFailureError)
        {
            message = "Cannot connect to Internet...Please check your connection!";
        }
        else if (volleyError instanceof ParseError)
        {
            message = "Parsing error! Please try again after some time!!";
        }
        else if (volleyError instanceof NoConnectionError)
        {
            message = "Cannot connect to Internet...Please check your connection!";
        }
        else if (volleyError instanceof TimeoutError)
        {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        return message;
    }

}
