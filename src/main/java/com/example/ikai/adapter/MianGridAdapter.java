/*
 * Shows WContact entries as grid cells. onCreateViewHolder inflates grid_item_main and caches its
 * image and title views in ViewHolder. onBindViewHolder fills those views from the entry at that
 * position and sets a click listener that starts an ACTION_VIEW intent on the entry's urlLink. The
 * list is read by reference, and its size is the cell count.
 */
package com.example.ikai.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
import com.example.ikai.data.models.WContact;

import java.util.List;

/**
 * The home grid of links: each link's image and title. A tap opens its urlLink with ACTION_VIEW,
 * or does nothing when no app opens it.
 */
public class MianGridAdapter extends RecyclerView.Adapter<MianGridAdapter.ViewHolder> {

    private final Context context;
    private final List<WContact> wContacts;

    public MianGridAdapter(Context context, List<WContact> wContacts) {
        this.context = context;
        this.wContacts = wContacts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WContact item = wContacts.get(position);
        holder.title.setText(item.getTitle());
        ImageLoader.loadImageWithGlide(context, item.getImageFileUrl(), holder.image);
        // The listener is set again on every bind, so a recycled cell opens the link of the entry
        // it now shows and not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            try {
                // Uri.parse does not check the link. startActivity throws
                // ActivityNotFoundException when no app handles the intent, and the empty catch
                // keeps that from ending the app.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrlLink())));
            } catch (ActivityNotFoundException e) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return wContacts.size();
    }

    /**
     * Finds the two views once per inflated cell, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
