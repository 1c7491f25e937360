/*
 * Shows the event-type menu and opens the booking form with the "Service" extra set from the
 * tapped layout.
 */
package com.ralneza.miraclebeautyparlour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class EventOrganisationActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_organisation);

    }
    public void gotoBack(View view)
    {
        onBackPressed();
    }
    /**
     * Maps the tapped layout's id to an event name sent as "Service"; the booking form shows its
     * extra-service picker only for "Wedding". A view that matches no id still starts the form,
     * but with no extra.
     */
    public void gotoServiceBooking(View view)
    {
        Intent serviceIntent = new Intent(getApplicationContext(), EventOranisationsBookingActivity.class);
        if (view.getId() == R.id.layout_wedding)
        {
            serviceIntent.putExtra("Service","Wedding");
        }
        else if (view.getId() == R.id.layout_reception)
        {
            serviceIntent.putExtra("Service","Reception");
        }
        else if (view.getId() == R.id.layout_enaggement)
        {
            serviceIntent.putExtra("Service","Engagement");
        }
        else if (view.getId() == R.id.layout_bridal_makeup)
        {
            serviceIntent.putExtra("Service","Bridal Makeup");
        }
        else if (view.getId() == R.id.layout_sangeeth)
        {
            serviceIntent.putExtra("Service","Sangeeth");
        }
        else if (view.getId() == R.id.layout_house_warming)
        {
            serviceIntent.putExtra("Service","House Warming");
        }
        else if (view.getId() == R.id.layout_halfsaree_function)
        {
            serviceIntent.putExtra("Service","Half Saree Function");
        }
        else if (view.getId() == R.id.layout_birthday)
        {
            serviceIntent.putExtra("Service","Birthday");
        }
        else if (view.getId() == R.id.layout_baby_shower)
        {
            serviceIntent.putExtra("Service","Baby Shower");
        }
        else if (view.getId() == R.id.layout_aniversary)
        {
            serviceIntent.putExtra("Service","Anniversary");
        }
        else if (view.getId() == R.id.layout_corporate_event)
        {
            serviceIntent.putExtra("Service","Corporate Event");
        }

        startActivity(serviceIntent);
    }

}
