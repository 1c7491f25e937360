/*
 * Presents eleven event types as tappable rows. A tap on any row opens
 * EventOranisationsBookingActivity with a "Service" string extra naming the chosen event. Each
 * row's listener passes the row itself to gotoServiceBooking, which maps the row's view ID to a
 * label through an if-else chain and then starts the activity. The row fields are assigned in
 * onCreateView and read again by the listeners, so the assignment must come before any click.
 */
package com.ralneza.miraclebeautyparlour.ui.send;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralneza.miraclebeautyparlour.EventOranisationsBookingActivity;
import com.ralneza.miraclebeautyparlour.R;

public class EventsFragment extends Fragment {

    /**
     * The ID each row is found by is also the key that gotoServiceBooking matches, so the lookups
     * and the branches must stay in step.
     */
    LinearLayout layoutWedding, layoutReception, layoutEngagement, layoutBridalMakeup, layoutSangeeth, layoutHouseWarming,
            layoutHalfSareeFunction, layoutBirthday, layoutBabyShower, layoutAnniversary, layoutCorporateEvents;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must contain all eleven IDs. A missing one leaves its field null,
        // and the matching setOnClickListener call throws.
        View view = inflater.inflate(R.layout.fragment_send, container, false);

        layoutWedding = view.findViewById(R.id.layout_wedding);
        layoutReception = view.findViewById(R.id.layout_reception);
        layoutEngagement = view.findViewById(R.id.layout_enaggement);
        layoutBridalMakeup = view.findViewById(R.id.layout_bridal_makeup);
        layoutSangeeth = view.findViewById(R.id.layout_sangeeth);
        layoutHouseWarming = view.findViewById(R.id.layout_house_warming);
        layoutHalfSareeFunction = view.findViewById(R.id.layout_halfsaree_function);
        layoutBirthday = view.findViewById(R.id.layout_birthday);
        layoutBabyShower = view.findViewById(R.id.layout_baby_shower);
        layoutAnniversary = view.findViewById(R.id.layout_aniversary);
        layoutCorporateEvents = view.findViewById(R.id.layout_corporate_event);

        // Listeners pass the field rather than v. Both refer to the same row, because the field
        // was assigned from this view just above.
        layoutWedding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutWedding);
            }
        });

        layoutReception.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutReception);
            }
        });

        layoutEngagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutEngagement);
            }
        });

        layoutBridalMakeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutBridalMakeup);
            }
        });

        layoutSangeeth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutSangeeth);
            }
        });

        layoutHouseWarming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutHouseWarming);
            }
        });

        layoutHalfSareeFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutHalfSareeFunction);
            }
        });

        layoutBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutBirthday);
            }
        });

        layoutBabyShower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutBabyShower);
            }
        });

        layoutAnniversary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutAnniversary);
            }
        });

        // This is the last row. Adding an event needs a field, a lookup, a listener and a branch
        // in gotoServiceBooking.
        layoutCorporateEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceBooking(layoutCorporateEvents);
            }
        });

        return view;
    }

    /**
     * Builds an explicit intent for the booking activity and tags it with a display label chosen
     * by the row's ID. The chain compares getId() against each ID in turn and stops at the first
     * match. For example, the row found as layout_birthday matches the eighth test, so the intent
     * carries Service = "Birthday".
     */
    public void gotoServiceBooking(LinearLayout layout) {
        // getContext() is non-null only while the fragment is attached, which holds during these
        // clicks.
        Intent intent = new Intent(getContext(), EventOranisationsBookingActivity.class);
        // The labels are display text and do not come from the IDs. For example,
        // layout_bridal_makeup sends "Bridal Makeup".
        if (layout.getId() == R.id.layout_wedding) {
            intent.putExtra("Service", "Wedding");
        } else if (layout.getId() == R.id.layout_reception) {
            intent.putExtra("Service", "Reception");
        } else if (layout.getId() == R.id.layout_enaggement) {
            intent.putExtra("Service", "Engagement");
        } else if (layout.getId() == R.id.layout_bridal_makeup) {
            intent.putExtra("Service", "Bridal Makeup");
        } else if (layout.getId() == R.id.layout_sangeeth) {
            intent.putExtra("Service", "Sangeeth");
        } else if (layout.getId() == R.id.layout_house_warming) {
            intent.putExtra("Service", "House Warming");
        } else if (layout.getId() == R.id.layout_halfsaree_function) {
            intent.putExtra("Service", "Half Saree Function");
        } else if (layout.getId() == R.id.layout_birthday) {
            intent.putExtra("Service", "Birthday");
        } else if (layout.getId() == R.id.layout_baby_shower) {
            intent.putExtra("Service", "Baby Shower");
        } else if (layout.getId() == R.id.layout_aniversary) {
            intent.putExtra("Service", "Anniversary");
        } else if (layout.getId() == R.id.layout_corporate_event) {
            intent.putExtra("Service", "Corporate Event");
        }
        // A layout whose ID matches no branch still starts the activity, but the intent then
        // carries no Service extra.
        startActivity(intent);
    }
}
