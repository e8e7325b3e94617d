/*
 * Holds a list in which each null entry stands for a loading row. getItemViewType picks the view
 * type from the entry. onCreateViewHolder inflates either the subclass's itemLayout or
 * item_loading. onBindViewHolder hands only non-null entries to bindItem. The list is kept by
 * reference, not copied, so changes made through mItemList or by whoever passed it in show once
 * the adapter is notified.
 */
package com.example.ikai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ikai.R;

import java.util.List;

/**
 * Base of the paged list adapters: a null row is the loading row (layout item_loading), any other
 * row is bound by the subclass.
 */
public abstract class LoadingRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    protected final List<T> mItemList;
    protected final Context context;
    private final int itemLayout;

    protected LoadingRowAdapter(List<T> itemList, Context context, int itemLayout) {
        this.mItemList = itemList;
        this.context = context;
        this.itemLayout = itemLayout;
    }

    protected abstract void bindItem(View itemView, T item);

    @Override
    public int getItemViewType(int position) {
        // The type comes from the entry itself, so a null appended after 15 items makes index 15 a
        // loading row.
        return mItemList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_ITEM ? itemLayout : R.layout.item_loading;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // An anonymous ViewHolder is enough here, as each bindItem looks its views up from
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mItemList.get(position);
        // A loading row shows a fixed layout and has nothing to bind.
        if (item != null) {
            bindItem(holder.itemView, item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }
}
