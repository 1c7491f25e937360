/*
 * Collects a booking for one beauty service and sends it to a server. The caller's "Service" extra
 * decides which sub-services fill the popup list. Tapping the date field opens a date picker, then
 * a 12-hour time picker, and their results are written back into that field as "date & time". On
 * submit, the five fields are checked in order and sent as encoded query values in a Volley GET. A
 * "success" reply opens the thank-you screen and closes this one, a timeout is resent once, and
 * other failures show an alert; one lazily created request queue serves all submissions and is
 * stopped when the activity is destroyed.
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

public class BeautyParlorServiceBookingActivity extends AppCompatActivity {

    EditText et_name, et_mobile_number, et_required_service, et_location,et_date_time;
    TextView tv_submit;
    String s_name, s_mobile_number, s_required_services, s_location, s_date_time, s_date;
    ListPopupWindow servicesPopup;
    List<String> serviceList = new ArrayList<>();
    /**
     * Filled from the "Service" intent extra and compared with fixed category names to decide
     * which entries go into serviceList.
     */
    String mainService = "";
    Calendar calendar;
    /**
     * Date last chosen in the date picker, with the month zero-based as Calendar gives it. It
     * starts at today and seeds the picker the next time it opens.
     */
    int month, year,dayOfMonth;
    /**
     * Receives the time from the picker built by createdDialog. It keeps the time in hr/min so the
     * next picker opens there, then formats it into the date-time field.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hr = selectedHour;
            min = selectedMinute;
            updateTime(hr, min);
        }
    };
    DatePickerDialog datePickerDialog;
    /**
     * Hour (0–23) and minute last picked. They are seeded with the current time in
     * initializeViews.
     */
    private int hr, min;
    RequestQueue requestQueue;
    /**
     * Counts timeout resends for the current submission. It is reset to 0 on every submit, so at
     * most one resend follows a tap.
     */
    int timeoutResends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_parlor_service_booking);

        initializeViews();
    }

    public void initializeViews() {
        et_name = findViewById(R.id.edittext_name);
        et_mobile_number = findViewById(R.id.edittext_mobile_number);
        et_required_service = findViewById(R.id.edittext_required_service);
        et_location = findViewById(R.id.edittext_location);
        et_date_time = findViewById(R.id.edittext_date_time);
        tv_submit = findViewById(R.id.text_submit);

        // The value must match one of the names compared below exactly, including case, or the
        // popup list stays empty.
        mainService = getIntent().getStringExtra("Service");

        servicesPopup = new ListPopupWindow(BeautyParlorServiceBookingActivity.this);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hr = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        et_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(BeautyParlorServiceBookingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, final int dayOfMonth) {
                        // The month arrives zero-based, so index 2 is written as 3. The parts are
                        // not zero-padded, so the result looks like 5-3-<year>.
                        s_date = String.valueOf(dayOfMonth) + "-" + String.valueOf((month + 1)) + "-"
                                + String.valueOf(year);
                        // Stored so that reopening the picker starts on the last chosen date
                        // rather than on today.
                        BeautyParlorServiceBookingActivity.this.year = year;
                        BeautyParlorServiceBookingActivity.this.month = month;
                        BeautyParlorServiceBookingActivity.this.dayOfMonth = dayOfMonth;
                        // The time picker opens only after a date is set, so s_date is already
                        // filled when updateTime reads it.
                        createdDialog().show();
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                // The earliest selectable day is the current one, so past dates cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // Each block below adds entries only for its own category name. The names are distinct, so
        // at most one block runs.
        serviceList = new ArrayList<>();
        if (mainService.equals("Mehandi")) {
            serviceList.add("Arabic Mehindi");
            serviceList.add("Bridal Mehindi");
            serviceList.add("Party Mehindi");
        }
        if (mainService.equals("Bleach")) {
            serviceList.add("Fruit bleach");
            serviceList.add("Olive bleach");
            serviceList.add("Gold bleach");
            serviceList.add("Imported bleach");
            serviceList.add("Tyan bleach");
            serviceList.add("Hand bleach & Massage");
            serviceList.add("Wax");
            serviceList.add("Hand wax");
            serviceList.add("Hand & Legs");
            serviceList.add("Underarms");
        }
        if (mainService.equals("Facial")) {
            serviceList.add("Cleanup");
            serviceList.add("Fruit facials");
            serviceList.add("Orrange & Carrot");
            serviceList.add("ShahanaZ (Normal)");
            serviceList.add("Shahanaz (Gold)");
            serviceList.add("Diamond");
            serviceList.add("Diamond (Normal)");
            serviceList.add("Normal Gold"); 
            serviceList.add("Whiting");
            serviceList.add("Music");
            serviceList.add("Aroma");
            serviceList.add("Pul");
            serviceList.add("Kesar");
            serviceList.add("Wine");
            serviceList.add("Galvanic facial");
        }

         if (mainService.equals("Makeup")) {
            serviceList.add("Bridal makeup");
            serviceList.add("Engagement makeup");
            serviceList.add("Mature Makeup");
            serviceList.add("Baby photo Makeup");
         }

         if (mainService.equals("Haircuts")) {
            serviceList.add("Baby Cuts");
            serviceList.add("Baby style cut");
            serviceList.add("Setting");
            serviceList.add("\"U\" Cut");
            serviceList.add("\"V\" Cut");
            serviceList.add("\"__\" (line) Cut");
            serviceList.add("Layer Cut");
            serviceList.add("Step Cut");
            serviceList.add("Feather Cut");
            serviceList.add("Front feather");
         }

         if (mainService.equals("Pedicure")) {
            serviceList.add("Pedicure");
            serviceList.add("Pedicure & Pack");
            serviceList.add("Manicure");
            serviceList.add("Manicure & Pack");
         }

         if (mainService.equals("Henna")) {
            serviceList.add("Henna");
            serviceList.add("Head Massage");
            serviceList.add("Head Massage & Pack");
            serviceList.add("Head Massage & High frequency");
            serviceList.add("Hair dye");
            serviceList.add("Hair Spa");
         }

        // The adapter wraps the same serviceList, so the item listener can use the clicked
        // position as an index into it directly.
        servicesPopup.setAdapter(new ArrayAdapter<>(BeautyParlorServiceBookingActivity.this,
                R.layout.layout_pop_up_row, serviceList));
        servicesPopup.setAnchorView(et_required_service);
        servicesPopup.setModal(true);

        et_required_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicesPopup.show();
            }
        });

        servicesPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_required_service.setText(serviceList.get(position));
                servicesPopup.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s_name = et_name.getText().toString().trim();
                s_mobile_number = et_mobile_number.getText().toString().trim();
                s_required_services = et_required_service.getText().toString().trim();
                s_location = et_location.getText().toString().trim();
                s_date_time = et_date_time.getText().toString().trim();
                // Values are trimmed, so whitespace-only input counts as empty. Fields are checked
                // as name, mobile, service, location, then date/time; the first empty one shows
                // its alert and nothing is sent.
                if (!s_name.isEmpty()) {
                    if (!s_mobile_number.isEmpty()) {
                        if (!s_required_services.isEmpty()) {
                            if (!s_location.isEmpty()) {
                                if (!s_date_time.isEmpty()) {
                                    timeoutResends = 0;
                                    beautyParlorServiceBooking();
                                } else {
                                    showAlertDialog("Please enter date and time");
                                }
                            } else {
                                showAlertDialog("Please enter location");  
                            }
                        } else {
                            showAlertDialog("Please select required service");
                        }
                    } else {
                        showAlertDialog("Please enter mobile number");
                    }
                } else {
                    showAlertDialog("Please enter name");
                }
            }
        });
    }

    protected Dialog createdDialog() {
        // The final false asks for a 12-hour clock with AM/PM. The picker opens at the last picked
        // hr/min.
        return new TimePickerDialog(BeautyParlorServiceBookingActivity.this, timePickerListener, hr, min, false);
    }

    /**
     * Converts a 0–23 hour to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, and 15 becomes 3 PM.
     * Minutes below 10 get a leading zero, so (21, 5) reads 9:05 PM.
     */
    private void updateTime(int hour, int minute) {
        String tMinute, tMarker = "AM";
        int tempHour;
        if (hour > 12) {
            tempHour = hour - 12;
            tMarker = "PM";
        } else if (hour == 0) {
            tempHour = hour + 12;
        } else {
            tempHour = hour;
            if (hour == 12) {
                tMarker = "PM";
            }
        }
        if (minute < 10) {
            tMinute = "0" + minute;
        } else {
            tMinute = String.valueOf(minute);
        }
        String aTime = tempHour + ":" + tMinute + " " + tMarker;
        // Writes text such as "<s_date> & 3:07 PM" into the field. This text is what submit checks
        // and sends as the date-time value.
        et_date_time.setText(s_date + " & " +aTime);
    }

    /**
     * Shows a plain message with one button that closes it. Both validation and network errors use
     * it.
     */
    public void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BeautyParlorServiceBookingActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Goes back to the previous screen the same way the system back action does.
     */
    public void gotoBack(View view) {
        onBackPressed();
    }

    public void beautyParlorServiceBooking() {
        // Shown before the request and dismissed in both listeners, including on the path that
        // resends.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // Concatenates the StringConstants pieces with each user value. Every value passes through
        // Uri.encode so that spaces, "&" and similar characters cannot break the query.
        String beautyParlorServiceBookingUrl = StringConstants.mainUrl + StringConstants.serviceBookingUrl + StringConstants.inputName
                + Uri.encode(s_name) + StringConstants.inputMobileNumber + Uri.encode(s_mobile_number) + StringConstants.inputServiceRequired
                + Uri.encode(s_required_services) + StringConstants.inputLocation
                + Uri.encode(s_location) + StringConstants.inputDateTime + Uri.encode(s_date_time);

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, beautyParlorServiceBookingUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only a "response" key equal to "success" leaves the screen. Any
                            // other reply just closes the progress dialog, with no message.
                            if (response.has("response") && response.getString("response").equals("success")) {
                                Intent intent = new Intent(getApplicationContext(), ThankYouMessageActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The resend check below compares this text word for word, so it depends on the
                // exact message ErrorMessage returns for a timeout.
                String errorMessage = StringConstants.ErrorMessage(error);
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // resend the booking once after a timeout, and report any other failure
                if ("Connection TimeOut! Please check your internet connection.".equals(errorMessage) && timeoutResends++ < 1) {
                    // A fresh call builds a new request and a new progress dialog. timeoutResends
                    // is not reset here: the first timeout passes 0 < 1 and leaves the counter at
                    // 1, so a second timeout fails 1 < 1 and shows the alert.
                    beautyParlorServiceBooking();
                } else {
                    showAlertDialog(errorMessage);
                }
            }
        });

        // One request queue serves every submission of this form, including the resend.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(BeautyParlorServiceBookingActivity.this);
        // The tag lets onDestroy cancel this activity's pending requests with cancelAll(this).
        postRequest.setTag(this);
        requestQueue.add(postRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No reply reaches a closed form, and the queue's threads end with it.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }

}
