/*
 * Shows seven category tiles, all wired to one listener. The listener passes the tapped tile to
 * gotoServiceBooking, which turns the tile's view id into a category string and starts the booking
 * activity with that string in the "Service" extra. The fields hold views of the current inflated
 * layout only and are not used outside onCreateView.
 */
package com.ralneza.miraclebeautyparlour.ui.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralneza.miraclebeautyparlour.BeautyParlorServiceBookingActivity;
import com.ralneza.miraclebeautyparlour.R;

/**
 * Lists the service categories. Tapping one opens BeautyParlorServiceBookingActivity with that
 * category in the "Service" extra.
 */
public class ServicesFragment extends Fragment {

    /**
     * One field per tile. Each gets its view and the shared listener in onCreateView.
     */
    LinearLayout layoutMehandi, layoutBleach, layoutFacial, layoutMakeup, layoutHairCut, layoutPedicure, layoutHenna;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);

        layoutMehandi = view.findViewById(R.id.layout_mehandi);
        layoutBleach = view.findViewById(R.id.layout_bleach);
        layoutFacial = view.findViewById(R.id.layout_facial);
        layoutMakeup = view.findViewById(R.id.layout_makeup);
        layoutHairCut = view.findViewById(R.id.layout_hair_cut);
        layoutPedicure = view.findViewById(R.id.layout_pedicure);
        layoutHenna = view.findViewById(R.id.layout_henna_dye);

        // The clicked layout's ID alone picks the category.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because this listener is set only on the seven LinearLayouts
                // below.
                gotoServiceBooking((LinearLayout) v);
            }
        };
        // Adding a tile takes a findViewById, a setOnClickListener here and a matching branch in
        // gotoServiceBooking. Without the branch, the tap still opens the booking form but sends
        // no category.
        layoutMehandi.setOnClickListener(listener);
        layoutBleach.setOnClickListener(listener);
        layoutFacial.setOnClickListener(listener);
        layoutMakeup.setOnClickListener(listener);
        layoutHairCut.setOnClickListener(listener);
        layoutPedicure.setOnClickListener(listener);
        layoutHenna.setOnClickListener(listener);

        return view;
    }

    /**
     * Maps the clicked layout's ID to the category that BeautyParlorServiceBookingActivity
     * compares, the same strings that BeautyParlorServicesActivity sends.
     */
    public void gotoServiceBooking(LinearLayout layout) {
        // The intent is built before the category is known, so it is always started, with or
        // without an extra.
        Intent intent = new Intent(getContext(), BeautyParlorServiceBookingActivity.class);
        // Each id maps to a fixed string, and the string need not match the tile's name. For
        // example, layout_hair_cut sends "Haircuts" and layout_henna_dye sends "Henna". The
        // booking tests check these exact values.
        if (layout.getId() == R.id.layout_mehandi) {
            intent.putExtra("Service", "Mehandi");
        } else if (layout.getId() == R.id.layout_bleach) {
            intent.putExtra("Service", "Bleach");
        } else if (layout.getId() == R.id.layout_facial) {
            intent.putExtra("Service", "Facial");
        } else if (layout.getId() == R.id.layout_makeup) {
            intent.putExtra("Service", "Makeup");
        } else if (layout.getId() == R.id.layout_hair_cut) {
            intent.putExtra("Service", "Haircuts");
        } else if (layout.getId() == R.id.layout_pedicure) {
            intent.putExtra("Service", "Pedicure");
        } else if (layout.getId() == R.id.layout_henna_dye) {
            intent.putExtra("Service", "Henna");
        }
        // Starts even when no branch matched. In that case the activity gets no "Service" extra.
        startActivity(intent);
    }
}
