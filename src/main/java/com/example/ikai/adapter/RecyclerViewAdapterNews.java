package com.example.ikai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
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
        ((TextView) itemView.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tvDateTime)).setText(item.getDateTime());
        ImageLoader.loadImageWithGlide(context, item.getImageFileUrl(), (ImageView) itemView.findViewById(R.id.imageView));
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, NewsItemActivity.class);
            intent.putExtra("id", item.getId());
            context.startActivity(intent);
        });
    }
}
