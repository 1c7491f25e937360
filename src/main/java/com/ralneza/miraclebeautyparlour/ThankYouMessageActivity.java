/*
 * Thank-you screen shown after a successful booking.
 */
package com.ralneza.miraclebeautyparlour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ThankYouMessageActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you_message);
    }
    /**
     * Opens the home page and closes this screen, so Back does not come back here.
     */
    public void gotoBack(View view)
    {
        Intent intent = new Intent(getApplicationContext(), HomepageActivity.class);
        startActivity(intent);
        finish();
    }
}
