package com.ralneza.miraclebeautyparlour;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralneza.miraclebeautyparlour.ui.home.HomeFragment;

/**
 * The launcher activity. It holds HomeFragment, whose tabs fill the frame inside its own view.
 */
public class HomepageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);

        // A recreated activity gets its HomeFragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
}
