/*
 * Shows a grid with one image view per drawable resource id, in list order. Both the item and its
 * id are that resource id. A new ImageView is built only when the grid has no view to recycle, and
 * it is sized and cropped once at that point. Every call sets the image for its position.
 * Subclasses choose the row height through the protected constructor.
 */
package com.ralneza.miraclebeautyparlour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid adapter of the Gallery tab: one image view per drawable id, in list order.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> imageIds;
    /**
     * Row height in density-independent pixels, converted to pixels for each newly built view.
     */
    private final int heightDp;

    public ImageAdapter(Context context, List<Integer> imageIds) {
        // Default row height of 110 dp.
        this(context, imageIds, 110);
    }

    /**
     * Protected so a subclass can set its own row height, as ImageAdapter1 does with 220.
     */
    protected ImageAdapter(Context context, List<Integer> imageIds, int heightDp) {
        this.context = context;
        this.imageIds = imageIds;
        this.heightDp = heightDp;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object getItem(int position) {
        return imageIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The drawable id also serves as the item id, so a drawable listed twice gives two equal
        // ids.
        return imageIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // Converts dp to pixels and rounds to the nearest pixel. For example, 110 dp at
            // density 2.0 gives 220 px.
            int height = Math.round(heightDp * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A recycled view already has its size and scale type, so only its image changes
            // below.
            imageView = (ImageView) convertView;
        }
        // This runs on both paths, so a recycled view shows this position's image and not the one
        // it had before.
        imageView.setImageResource(imageIds.get(position));
        return imageView;
    }
}
