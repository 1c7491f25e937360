/*
 * Shows a fixed image gallery in a grid. Each time the view is created it inflates a layout, finds
 * its grid, fills a fresh list of integer IDs in display order and binds the grid to an
 * ImageAdapter built with the hosting activity and that list.
 */
package com.ralneza.miraclebeautyparlour.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralneza.miraclebeautyparlour.R;
import com.ralneza.miraclebeautyparlour.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {

    /**
     * Both fields are set again on every onCreateView and are only used inside it.
     */
    GridView gridview;
    List<Integer> imageUrls;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        gridview = view.findViewById(R.id.grid_view);

        // The grid shows images in the order they are added below, 35 in all. A new image belongs
        // at the point in this sequence where it should appear.
        imageUrls = new ArrayList<Integer>();
        imageUrls.add(R.drawable.gallery1);
        imageUrls.add(R.drawable.gallery2);
        imageUrls.add(R.drawable.gallery3);
        imageUrls.add(R.drawable.gallery4);
        imageUrls.add(R.drawable.gallery5);
        imageUrls.add(R.drawable.gallery6);
        imageUrls.add(R.drawable.gallery7);
        imageUrls.add(R.drawable.gallery8);
        imageUrls.add(R.drawable.gallery9);
        imageUrls.add(R.drawable.gallery10);
        imageUrls.add(R.drawable.gallery11);
        imageUrls.add(R.drawable.gallery12);
        imageUrls.add(R.drawable.gallery13);
        imageUrls.add(R.drawable.gallery14);
        imageUrls.add(R.drawable.gallery15);
        imageUrls.add(R.drawable.gallery16);
        imageUrls.add(R.drawable.gallery_17);
        imageUrls.add(R.drawable.gallery_19);

        // Adding continues into the same list, so these follow directly after the previous entry
        // in the grid.
        imageUrls.add(R.drawable.gallery_20);
        imageUrls.add(R.drawable.gallery_21);
        imageUrls.add(R.drawable.gallery_22);
        imageUrls.add(R.drawable.gallery_23);
        imageUrls.add(R.drawable.gallery_24);
        imageUrls.add(R.drawable.gallery_25);
        imageUrls.add(R.drawable.gallery_26);
        imageUrls.add(R.drawable.gallery_27);
        imageUrls.add(R.drawable.gallery_28);
        imageUrls.add(R.drawable.gallery_29);
        imageUrls.add(R.drawable.gallery_30);
        imageUrls.add(R.drawable.gallery_31);
        imageUrls.add(R.drawable.gallery_32);
        imageUrls.add(R.drawable.gallery_33);
        imageUrls.add(R.drawable.gallery_34);
        imageUrls.add(R.drawable.gallery_35);
        imageUrls.add(R.drawable.gallery_36);



        // This uses ImageAdapter, while GetupFragment uses ImageAdapter1, so the two grids can
        // render their items differently. getActivity() is non-null while onCreateView runs.
        gridview.setAdapter(new ImageAdapter(getActivity(), imageUrls));

        return view;
    }
}
