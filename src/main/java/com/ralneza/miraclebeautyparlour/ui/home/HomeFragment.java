/*
 * Acts as a navigation screen. Six tappable rows each load their own content fragment into a
 * shared frame, and each row shows one matching indicator view while hiding the other five. Clicks
 * go through insertFragment, which replaces the frame's content on the activity's fragment manager
 * and records a back-stack entry, so Back restores earlier content. A back-stack listener then
 * works out the indicators again from whichever fragment the frame holds. This keeps the
 * indicators in step with both clicks and Back. The first home content is loaded only on a fresh
 * start.
 */
package com.ralneza.miraclebeautyparlour.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralneza.miraclebeautyparlour.R;
import com.ralneza.miraclebeautyparlour.ui.GetupFragment;
import com.ralneza.miraclebeautyparlour.ui.gallery.GalleryFragment;
import com.ralneza.miraclebeautyparlour.ui.send.EventsFragment;
import com.ralneza.miraclebeautyparlour.ui.slideshow.ServicesFragment;
import com.ralneza.miraclebeautyparlour.ui.tools.ContactUsFragment;

public class HomeFragment extends Fragment {

    /**
     * Tappable rows, one per section. Each click handler below pairs one row with one content
     * fragment and one indicator.
     */
    LinearLayout layoutHome, layoutGallery, layoutGetup, layoutService, layoutEvent, layoutContactUs;
    /**
     * Indicator views, one per section. After a click exactly one is VISIBLE. After a back-stack
     * change all six are GONE if the frame holds none of the six section fragments.
     */
    View homeView, galleryView, getupView, servicesView, eventsView, contactUsView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_home_fragment, container, false);

        // These IDs must exist in the inflated layout. Otherwise findViewById returns null and the
        // setOnClickListener calls below throw NullPointerException.
        layoutHome = view.findViewById(R.id.layout_home);
        layoutGallery = view.findViewById(R.id.layout_gallery);
        layoutGetup = view.findViewById(R.id.layout_getup);
        layoutService = view.findViewById(R.id.layout_services);
        layoutEvent = view.findViewById(R.id.layout_event);
        layoutContactUs = view.findViewById(R.id.layout_contact_us);

        homeView = view.findViewById(R.id.home_view);
        galleryView = view.findViewById(R.id.gallery_view);
        getupView = view.findViewById(R.id.getup_view);
        servicesView = view.findViewById(R.id.services_view);
        eventsView = view.findViewById(R.id.events_view);
        contactUsView = view.findViewById(R.id.contactus_view);

        // Loads home content at once so the frame is not empty on first display. It is no
        // back-stack entry, and a recreated view gets its content back from the fragment manager.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.frame_layout, new NewHomeFragment()).commit();
        }

        // Back brings earlier content into the frame, so the indicators follow what it shows.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The listener also fires when a click's transaction adds an entry, and it then
                // reaches the same state the click handler already set. If the frame is empty,
                // shown is null, every instanceof test is false, and all indicators become GONE.
                Fragment shown = fragmentManager.findFragmentById(R.id.frame_layout);
                homeView.setVisibility(shown instanceof NewHomeFragment ? View.VISIBLE : View.GONE);
                galleryView.setVisibility(shown instanceof GalleryFragment ? View.VISIBLE : View.GONE);
                getupView.setVisibility(shown instanceof GetupFragment ? View.VISIBLE : View.GONE);
                servicesView.setVisibility(shown instanceof ServicesFragment ? View.VISIBLE : View.GONE);
                eventsView.setVisibility(shown instanceof EventsFragment ? View.VISIBLE : View.GONE);
                contactUsView.setVisibility(shown instanceof ContactUsFragment ? View.VISIBLE : View.GONE);
            }
        });

        // Each handler makes a new fragment instance per click and inserts it. It then sets the
        // indicators at once instead of waiting for the asynchronous commit. Tapping the row that
        // is already shown still pushes a new entry holding a new instance.
        layoutHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewHomeFragment newHomeFragment = new NewHomeFragment();
                insertFragment(newHomeFragment);

                homeView.setVisibility(View.VISIBLE);
                galleryView.setVisibility(View.GONE);
                getupView.setVisibility(View.GONE);
                servicesView.setVisibility(View.GONE);
                eventsView.setVisibility(View.GONE);
                contactUsView.setVisibility(View.GONE);
            }
        });

        // Same steps as the home handler, with galleryView as the only visible indicator.
        layoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryFragment galleryFragment = new GalleryFragment();
                insertFragment(galleryFragment);

                galleryView.setVisibility(View.VISIBLE);
                getupView.setVisibility(View.GONE);
                homeView.setVisibility(View.GONE);
                servicesView.setVisibility(View.GONE);
                eventsView.setVisibility(View.GONE);
                contactUsView.setVisibility(View.GONE);
            }
        });

        layoutGetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetupFragment getupFragment = new GetupFragment();
                insertFragment(getupFragment);
                getupView.setVisibility(View.VISIBLE);
                galleryView.setVisibility(View.GONE);
                homeView.setVisibility(View.GONE);
                servicesView.setVisibility(View.GONE);
                eventsView.setVisibility(View.GONE);
                contactUsView.setVisibility(View.GONE);
            }
        });

        // Same steps, with servicesView as the only visible indicator.
        layoutService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServicesFragment servicesFragment = new ServicesFragment();
                insertFragment(servicesFragment);
                servicesView.setVisibility(View.VISIBLE);
                galleryView.setVisibility(View.GONE);
                getupView.setVisibility(View.GONE);
                homeView.setVisibility(View.GONE);
                eventsView.setVisibility(View.GONE);
                contactUsView.setVisibility(View.GONE);
            }
        });

        layoutEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventsFragment eventsFragment = new EventsFragment();
                insertFragment(eventsFragment);
                eventsView.setVisibility(View.VISIBLE);
                getupView.setVisibility(View.GONE);
                galleryView.setVisibility(View.GONE);
                servicesView.setVisibility(View.GONE);
                homeView.setVisibility(View.GONE);
                contactUsView.setVisibility(View.GONE);
            }
        });

        // This is the last of the six handlers. Adding a section takes a row, an indicator, a
        // handler here and a line in the back-stack listener, or the indicators go stale after
        // Back.
        layoutContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsFragment contactUsFragment = new ContactUsFragment();
                insertFragment(contactUsFragment);
                contactUsView.setVisibility(View.VISIBLE);
                galleryView.setVisibility(View.GONE);
                getupView.setVisibility(View.GONE);
                servicesView.setVisibility(View.GONE);
                eventsView.setVisibility(View.GONE);
                homeView.setVisibility(View.GONE);
            }
        });

        return view;
    }

    /**
     * Swaps whatever the frame holds for the given fragment and records the swap under the name
     * "mainStack", so one Back press undoes exactly one insert. Every entry shares that name.
     */
    private void insertFragment(Fragment fragment) {
        // The activity's manager is used, so the frame_layout container is looked up in the
        // activity's view hierarchy. getActivity() must be non-null, which holds while click
        // handlers run on this fragment's live view.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.addToBackStack("mainStack");
        // commit() is asynchronous. It throws if called after the activity has saved its state.
        fragmentTransaction.commit();
    }
}
