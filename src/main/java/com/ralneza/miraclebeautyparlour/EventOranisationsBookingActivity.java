/*
 * Collects an event booking from a form and sends it to the booking server as a GET request. The
 * event type arrives in the "Service" extra, and only "Wedding" shows the extra-service picker.
 * Tapping the date field opens a date dialog and then a time dialog, which together write one text
 * such as "7-3-… & 1:05 PM" into the field. Submit checks the fields in order and calls
 * eventBooking, which shows a progress dialog and queues a tagged Volley request. A success reply
 * opens the thank-you screen, a single timeout triggers one resend, and onDestroy cancels anything
 * still pending.
 */
package com.ralneza.miraclebeautyparlour;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventOranisationsBookingActivity extends AppCompatActivity
{

    EditText et_name, et_mobile_number,et_required_service,et_location,et_date_time;
    TextView tv_submit;
    LinearLayout layoutRequiredService;

    /**
     * Trimmed copies of the form fields, refreshed on every submit and URL-encoded into the
     * request; s_required_services starts empty and stays empty when the picker is hidden.
     */
    String s_name, s_mobile_number,s_location,s_date_time;
    String s_required_services ="";

    DatePickerDialog datePickerDialog;
    Calendar calendar;
    /**
     * Date parts saved from the last pick, so the next date dialog opens on them.
     */
    int year;
    int month;
    int dayOfMonth;
    String s_date;
    ListPopupWindow servicesPopup;
    /**
     * Last picked hour (0 to 23) and minute, used as the starting time of the next time dialog.
     */
    private int hr, min;

    List<String> serviceList = new ArrayList<>();
    String mainService = "";
    RequestQueue requestQueue;
    /**
     * Number of resends after a timeout for the current submit; the submit handler resets it to
     * zero before each new attempt.
     */
    int timeoutResends;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_oranisations_booking);

        initializeViews();

    }

    public void gotoBack(View view)
    {
        onBackPressed();
    }
    /**
     * Binds the views, builds the fixed extra-service list, and wires the service popup, the
     * date-then-time pickers and the submit check.
     */
    public void initializeViews()
    {
        et_name = findViewById(R.id.edittext_name);
        et_mobile_number = findViewById(R.id.edittext_mobile_number);
        et_required_service = findViewById(R.id.edittext_required_service);
        et_location = findViewById(R.id.edittext_location);
        et_date_time = findViewById(R.id.edittext_date_time);

        layoutRequiredService = findViewById(R.id.layout_required_service);
        tv_submit = findViewById(R.id.text_submit);

        // The extra is compared with equals right away, so the starting intent must carry
        // "Service".
        mainService = getIntent().getStringExtra("Service");
        servicesPopup = new ListPopupWindow(this);
        serviceList = new ArrayList<>();
        serviceList.add("Pallaki");
        serviceList.add("Dandiya");
        serviceList.add("Sapthapadi");
        serviceList.add("Mangalasnanam");
        serviceList.add("Mehandi");
        serviceList.add("Welcome Deligates");

        if(mainService.equals("Wedding"))
        {
            layoutRequiredService.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutRequiredService.setVisibility(View.GONE);
        }

        servicesPopup.setAdapter(new ArrayAdapter<>(EventOranisationsBookingActivity.this,
                R.layout.layout_pop_up_row, serviceList));
        servicesPopup.setAnchorView(et_required_service);
        servicesPopup.setModal(true);
        et_required_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                servicesPopup.show();
            }
        });
        servicesPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes serviceList, which is the list the adapter was built from,
                // so the tapped row and the stored text match.
                et_required_service.setText(serviceList.get(position));
                servicesPopup.dismiss();
            }
        });
        et_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing a date does not fill the field; it stores the date parts and opens the
                // time dialog, and only onTimeSet writes the field.
                datePickerDialog = new DatePickerDialog(EventOranisationsBookingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1: dayOfMonth 7 with month
                        // 2 gives "7-3-" followed by the year.
                        s_date = String.valueOf(dayOfMonth) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year);
                        EventOranisationsBookingActivity.this.year = year;
                        EventOranisationsBookingActivity.this.month = month;
                        EventOranisationsBookingActivity.this.dayOfMonth = dayOfMonth;
                        // After the date, ask for the time
                        EventOranisationsBookingActivity.this.createdDialog().show();
                    }
                }, year, month, dayOfMonth);

                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });

                // Stops days before today from being picked; the time is not limited.
                datePickerDialog.getDatePicker().setMinDate(new Date().getTime());

                datePickerDialog.show();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                s_name = et_name.getText().toString().trim();
                s_mobile_number = et_mobile_number.getText().toString().trim();
                s_required_services = et_required_service.getText().toString().trim();
                s_location = et_location.getText().toString().trim();
                s_date_time = et_date_time.getText().toString().trim();
                // Checks name, mobile, location and date-time in that order and reports only the
                // first empty one; the extra service is never checked, so it may go out empty.
                if(!s_name.isEmpty())
                {
                    if(!s_mobile_number.isEmpty())
                    {
                        if(!s_location.isEmpty())
                        {
                            if(!s_date_time.isEmpty())
                            {
                                timeoutResends = 0;
                                eventBooking();
                            }
                            else
                            {
                                showAlertDialog("Please enter date and time");
                            }
                        }
                        else
                        {
                            showAlertDialog("Please enter location");
                        }
                    }
                    else
                    {
                        showAlertDialog("Please enter mobile number");
                    }
                }
                else
                {
                    showAlertDialog("Please enter name");
                }

            }
        });
    }

    /**
     * Builds a 12-hour TimePickerDialog starting at the last picked hr and min, with the callback
     * timePickerListener.
     */
    protected Dialog createdDialog()
    {

        return new TimePickerDialog(this,
                timePickerListener, hr, min, false);
    }

    /**
     * Saves the picked time for the next dialog and writes the combined date and time text.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener()
    {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            hr = selectedHour;
            min = selectedMinute;
            updateTime(hr, min);
        }
    };

    // Shows the picked date and time in 12-hour format
    private void updateTime(int hours, int mins) {
        // Examples: 13:05 becomes "1:05 PM", 0:30 becomes "12:30 AM", 12:00 becomes "12:00 PM",
        // 9:07 becomes "9:07 AM".
        String timeSet = "AM";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;

        } else if (hours == 12)

            timeSet = "PM";
        else
            timeSet = "AM";

        // Pads single-digit minutes, so 5 becomes "05".
        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = String.valueOf(hours) + ':' +
                minutes + " " + timeSet;
        // s_date comes from the earlier date pick; the time dialog only opens from that pick, so
        // s_date is set by the time this runs.
        et_date_time.setText(""+s_date+" & "+aTime);
    }

    /**
     * Shows a message with one "ok" button that closes the dialog.
     */
    public void showAlertDialog(String message)
    {
        AlertDialog.Builder altDialog = new AlertDialog.Builder(EventOranisationsBookingActivity.this);

        altDialog.setMessage(message);

        altDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();

            }
        });

        altDialog.create().show();
    }



    /**
     * Each call, the first and every timeout resend, opens its own progress dialog, which its
     * response or error listener closes. The queue is created once and reused.
     */
    public void eventBooking()
    {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(this);
        }

        // Each value goes through Uri.encode before it joins the constant key parts, so spaces and
        // '&' cannot break the query; a name "A B" becomes "name=A%20B".
        String eventBookingUrl = StringConstants.mainUrl+StringConstants.eventBookingUrl+StringConstants.inputName+Uri.encode(s_name)+StringConstants.inputMobileNumber+
                Uri.encode(s_mobile_number)+StringConstants.inputServiceRequired+Uri.encode(s_required_services) +StringConstants.inputLocation+Uri.encode(s_location)+StringConstants.inputDateTime+
                Uri.encode(s_date_time)+StringConstants.inputeventType+Uri.encode(mainService);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, eventBookingUrl, null, new Response.Listener<JSONObject>()
        {

            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    if(response.has("response"))
                    {
                        // Only a "response" value of "success" moves on. Any other reply, or a
                        // JSON error, just closes the progress dialog and leaves the form open.
                        if(response.getString("response").equals("success"))
                        {
                            Intent intent = new Intent(getApplicationContext(), ThankYouMessageActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }



                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }


            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {

                // Returns the user text for the error type, which may be null for an unmapped
                // type.
                String errorMessage = StringConstants.ErrorMessage(error);


                if (pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                // Resend the booking once after a timeout, and report any other failure
                if("Connection TimeOut! Please check your internet connection.".equals(errorMessage) && timeoutResends++ < 1)

                {
                    eventBooking();

                }
                else
                {
                    showAlertDialog(errorMessage);
                }
            }
        });

        // The tag matches the cancelAll(this) in onDestroy, so only this screen's requests are
        // cancelled.
        jsObjRequest.setTag(this);
        requestQueue.add(jsObjRequest);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // No reply reaches a closed form, and the queue's threads end with it
        if (requestQueue != null)
        {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }




}
