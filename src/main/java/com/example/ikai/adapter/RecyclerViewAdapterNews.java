package com.example.ikai.adapter;

import android.content.Context;
import android.view.View;

import com.example.ikai.R;
import com.example.ikai.activity.NewsItemActivity;
import com.example.ikai.data.models.Shortnew;

import java.util.ArrayList;

/**
 * Rows of short news: image, title and date. A tap opens the item in NewsItemActivity.
 */
public class RecyclerViewAdapterNews extends LoadingRowAdapter<Shortnew> {

    public RecyclerViewAdapterNews(ArrayList<Shortnew> itemList, Context context) {
        super(itemList, context, R.layout.item_row_news);
    }

    @Override
    protected void bindItem(View itemView, Shortnew item) {
        RecyclerViewAdapterProducts.bindRow(context, itemView, item, NewsItemActivity.class);
    }
}
