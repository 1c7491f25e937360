package com.ralneza.miraclebeautyparlour.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid adapter of the Getup tab: as ImageAdapter, with taller images for the full-length getups.
 */
public class ImageAdapter1 extends ImageAdapter {

    public ImageAdapter1(Context context, List<Integer> imageIds) {
        super(context, imageIds, 220);
    }
}
