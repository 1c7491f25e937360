/*
 * Shows the service categories as seven tappable tiles. Each tile opens the booking screen with a
 * "Service" extra that names its category. These strings must exactly match the ones
 * BeautyParlorServiceBookingActivity compares against, or that screen's service list is empty.
 */
package com.ralneza.miraclebeautyparlour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class BeautyParlorServicesActivity extends AppCompatActivity {

    LinearLayout layout_mehandi, layout_bleach, layout_facial, layout_makeup, layout_hair_cut, layout_pedicure,layout_henna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_parlor_services);

        initializeViews();
    }

    public void initializeViews() {
        layout_mehandi = findViewById(R.id.layout_mehandi);
        layout_bleach = findViewById(R.id.layout_bleach);
        layout_facial = findViewById(R.id.layout_facial);
        layout_makeup = findViewById(R.id.layout_makeup);
        layout_hair_cut = findViewById(R.id.layout_hair_cut);
        layout_pedicure = findViewById(R.id.layout_pedicure);
        // The henna tile uses the id layout_henna_dye but sends "Henna".
        layout_henna = findViewById(R.id.layout_henna_dye);

        layout_mehandi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so back from the booking screen returns here to
                // pick another category.
                Intent intent = new Intent(getApplicationContext(), BeautyParlorServiceBookingActivity.class);
                intent.putExtra("Service","Mehandi");
                startActivity(intent);
            }
        });

        layout_bleach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BeautyParlorServiceBookingActivity.class);
                intent.putExtra("Service","Bleach");
                startActivity(intent);
            }
        });

        layout_facial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BeautyParlorServiceBookingActivity.class);
                intent.putExtra("Service","Facial");
                startActivity(intent);
            }
        });

        layout_makeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BeautyParlorServiceBookingActivity.class);
                intent.putExtra("Service","Makeup");
                startActivity(intent);
            }
        });

        layout_hair_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BeautyParlorServiceBookingActivity.class);
                // Sends "Haircuts", in the plural, which is the exact key the booking screen
                // checks.
                intent.putExtra("Service","Haircuts");
                startActivity(intent);
            }
        });

        layout_pedicure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BeautyParlorServiceBookingActivity.class);
                intent.putExtra("Service","Pedicure");
                startActivity(intent);
            }
        });

        layout_henna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BeautyParlorServiceBookingActivity.class);
                intent.putExtra("Service","Henna");
                startActivity(intent);
            }
        });
    }

    /**
     * Goes back to the previous screen. Its single View parameter is the form that android:onClick
     * handlers take.
     */
    public void gotoBack(View view) {
        onBackPressed();
    }
}
