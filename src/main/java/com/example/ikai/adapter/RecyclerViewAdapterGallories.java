/*
 * Binds the rows of a paged gallery list, where each list entry is itself a list of Gallory items.
 * LoadingRowAdapter supplies the view types and the loading row. bindItem fills the row's three
 * image and title places by index.
 */
package com.example.ikai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
import com.example.ikai.data.models.Gallory;

import java.util.List;

/**
 * Rows of up to three gallery images with their titles; the unused places of a shorter row stay
 * empty.
 */
public class RecyclerViewAdapterGallories extends LoadingRowAdapter<List<Gallory>> {

    /**
     * IMAGES[i] and TITLES[i] are the views of place i, so both arrays must keep the same length
     * and order.
     */
    private static final int[] IMAGES = {R.id.image, R.id.image1, R.id.image2};
    private static final int[] TITLES = {R.id.tvTitle1, R.id.tvTitle2, R.id.tvTitle3};

    public RecyclerViewAdapterGallories(List<List<Gallory>> itemList, Context context) {
        super(itemList, context, R.layout.item_row_gallories);
    }

    @Override
    protected void bindItem(View itemView, List<Gallory> row) {
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = itemView.findViewById(IMAGES[i]);
            TextView title = itemView.findViewById(TITLES[i]);
            // Both branches set every place because rows are recycled. For example, a one-item row
            // reusing a full row's view hides places 1 and 2 and clears their titles. INVISIBLE
            // rather than GONE keeps the empty space, so places line up across rows.
            if (i < row.size()) {
                image.setVisibility(View.VISIBLE);
                title.setText(row.get(i).getTitle());
                ImageLoader.loadImageWithGlide(context, row.get(i).getImageFileUrl(), image);
            } else {
                image.setVisibility(View.INVISIBLE);
                title.setText(null);
            }
        }
    }
}
