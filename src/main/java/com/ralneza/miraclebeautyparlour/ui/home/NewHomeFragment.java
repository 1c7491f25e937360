/*
 * Inflates the home content and wires its two tiles. One tile starts the service category menu and
 * the other starts the event menu, each with a plain intent that carries no extras. The fragment
 * keeps no state beyond the two view references, which are set again on every onCreateView.
 */
package com.ralneza.miraclebeautyparlour.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralneza.miraclebeautyparlour.BeautyParlorServicesActivity;
import com.ralneza.miraclebeautyparlour.EventOrganisationActivity;
import com.ralneza.miraclebeautyparlour.R;

/**
 * The Home tab's content: one entry to the service category menu and one to the event menu.
 */
public class NewHomeFragment extends Fragment {

    /**
     * These point into the most recently inflated view and are valid only after onCreateView.
     */
    LinearLayout layoutServices, layoutEvents;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager, which adds it to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_new_home_fragment, container, false);

        layoutServices = view.findViewById(R.id.layout_beauty_parlor_services);
        layoutEvents = view.findViewById(R.id.layout_event_organisation);

        layoutServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext() is read when the tap happens, so it is the context of the fragment
                // as it is attached at that moment.
                startActivity(new Intent(getContext(), BeautyParlorServicesActivity.class));
            }
        });

        layoutEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the event menu and not a booking form. The form is reached from there,
                // and when opened this way it shows no required-service choice.
                startActivity(new Intent(getContext(), EventOrganisationActivity.class));
            }
        });

        return view;
    }
}
