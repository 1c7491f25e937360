/*
 * Shows a fixed set of four images in a grid. When the view is created it inflates a layout, finds
 * the grid inside it, fills a list with four integer IDs in display order and hands that list to
 * an ImageAdapter1 built with the hosting activity.
 */
package com.ralneza.miraclebeautyparlour.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralneza.miraclebeautyparlour.R;
import com.ralneza.miraclebeautyparlour.adapter.ImageAdapter1;

import java.util.ArrayList;
import java.util.List;

public class GetupFragment extends Fragment {

    GridView gridview;
    List<Integer> imageUrls;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_get_up, container, false);
        gridview = view.findViewById(R.id.grid_view);
        // A new list is built on every view creation, so coming back to this screen does not
        // append duplicates to an older list.
        imageUrls = new ArrayList<Integer>();
        imageUrls.add(R.drawable.getups_1);
        imageUrls.add(R.drawable.getups_2);
        imageUrls.add(R.drawable.getups_4);
        imageUrls.add(R.drawable.getup_);


        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        gridview.setAdapter(new ImageAdapter1(getActivity(), imageUrls));

        return view;
    }
}
