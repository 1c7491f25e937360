/*
 * Contact form tab. On submit it trims the four fields and stops with an alert at the first empty
 * one. Otherwise it sends the values in one Volley GET request whose URL is built from
 * StringConstants pieces. A progress dialog stays up until the reply or the error arrives. A
 * "success" reply opens the thank-you screen. A timeout is resent once before it is reported, and
 * any other error is shown at once. The request queue is created on first use, reused by later
 * sends, and cancelled and stopped in onDestroy.
 */
package com.ralneza.miraclebeautyparlour.ui.tools;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ralneza.miraclebeautyparlour.R;
import com.ralneza.miraclebeautyparlour.StringConstants;
import com.ralneza.miraclebeautyparlour.ThankYouMessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Contact Us tab: a form that is sent to the parlour as a GET request with URL-encoded query
 * values, as the booking forms are.
 */
public class ContactUsFragment extends Fragment {

    EditText et_name, et_mobile_number, et_email, et_description;
    TextView tv_submit;
    /**
     * Filled on each submit tap and read by contactForm, so they must be set before it runs. A
     * resend reuses the same values.
     */
    String s_name, s_mobile_number, s_email, s_description;
    /**
     * Null until the first send, then shared by every later send and resend from this fragment.
     */
    RequestQueue requestQueue;
    /**
     * Counts timeout resends for the current submit. It is reset to 0 on each tap, so every submit
     * gets its own single resend.
     */
    int timeoutResends;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);

        et_name = view.findViewById(R.id.edittext_name);
        et_mobile_number = view.findViewById(R.id.edittext_mobile_number);
        et_email = view.findViewById(R.id.edittext_email);
        et_description = view.findViewById(R.id.edittext_description);
        tv_submit = view.findViewById(R.id.text_submit);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a field of spaces alone counts as empty. The tests rely on an
                // email of " " being reported.
                s_name = et_name.getText().toString().trim();
                s_mobile_number = et_mobile_number.getText().toString().trim();
                s_email = et_email.getText().toString().trim();
                s_description = et_description.getText().toString().trim();
                // Fields are checked in form order, and only the first empty one is reported.
                if (!s_name.isEmpty()) {
                    if (!s_mobile_number.isEmpty()) {
                        if (!s_email.isEmpty()) {
                            if (!s_description.isEmpty()) {
                                // Reset here and not in contactForm, so the resend started from
                                // the error listener does not clear the count.
                                timeoutResends = 0;
                                contactForm();
                            } else {
                                showAlertDialog("Please enter description");
                            }
                        } else {
                            showAlertDialog("Please enter email");
                        }
                    } else {
                        showAlertDialog("Please enter mobile number");
                    }
                } else {
                    showAlertDialog("Please enter name");
                }
            }
        });

        return view;
    }

    public void showAlertDialog(String message) {
        // Uses getActivity(), so it must be called while the fragment is attached. That holds for
        // taps and for replies that onDestroy has not cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    public void contactForm() {
        // A new dialog is made for every send, including the resend. The error listener dismisses
        // the old one before it calls contactForm again.
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // Each value goes through Uri.encode, so '&', '?' and spaces stay inside their own query
        // value. For example, "Bridal package & prices?" arrives as a single description field.
        // The keys come from StringConstants in the order name, mobile, email, description.
        String contactFormUrl = StringConstants.mainUrl + StringConstants.contactFormUrl + StringConstants.inputName
                + Uri.encode(s_name) + StringConstants.inputMobileNumber + Uri.encode(s_mobile_number)
                + StringConstants.inputEmail + Uri.encode(s_email)
                + StringConstants.inputDescription + Uri.encode(s_description);

        // The body is null: all of the data travels in the URL.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, contactFormUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only a "success" reply moves on; any other leaves the form as it was.
                            if (response.has("response") && response.getString("response").equals("success")) {
                                // The fragment's activity stays open behind the thank-you screen.
                                startActivity(new Intent(getActivity(), ThankYouMessageActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the JSON handling whether that handling matched, missed or
                        // threw, so the dialog never stays up after a reply.
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is turned into text by StringConstants.ErrorMessage. The tests
                // show that a TimeoutError gives exactly the string compared below.
                String errorMessage = StringConstants.ErrorMessage(error);
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // resend the message once after a timeout, and report any other failure
                if ("Connection TimeOut! Please check your internet connection.".equals(errorMessage) && timeoutResends++ < 1) {
                    // The post-increment allows one resend. On the first timeout 0 < 1 holds and
                    // the count becomes 1. On a second timeout 1 < 1 fails and the alert is shown.
                    // Each tap therefore sends at most two requests.
                    contactForm();
                } else {
                    showAlertDialog(errorMessage);
                }
            }
        });

        // Created lazily, so a fragment that never submits never starts the queue's threads.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        // Tagged with the fragment so that cancelAll(this) in onDestroy matches every request it
        // sent.
        request.setTag(this);
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No reply reaches a closed form, and the queue's threads end with it.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }
}
