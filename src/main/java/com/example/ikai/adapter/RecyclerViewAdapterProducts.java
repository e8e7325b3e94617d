/*
 * Binds product rows through bindRow, which the news adapter also calls with Shortnew, a Product
 * subclass. bindRow fills in the title, the date and the image. It sets a tap that starts
 * itemScreen with the item's id as the int extra "id", the key the item screens read.
 */
package com.example.ikai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ikai.R;
import com.example.ikai.Utils.ImageLoader;
import com.example.ikai.activity.ProductsItemActivity;
import com.example.ikai.data.models.Product;

import java.util.ArrayList;

/**
 * Rows of products: image, title and date. A tap opens the item in ProductsItemActivity.
 */
public class RecyclerViewAdapterProducts extends LoadingRowAdapter<Product> {

    public RecyclerViewAdapterProducts(ArrayList<Product> itemList, Context context) {
        super(itemList, context, R.layout.item_row_products);
    }

    @Override
    protected void bindItem(View itemView, Product item) {
        bindRow(context, itemView, item, ProductsItemActivity.class);
    }

    /** Binds a row of item_row_products or item_row_news; a tap opens the item in itemScreen. */
    static void bindRow(Context context, View itemView, Product item, Class<?> itemScreen) {
        ((TextView) itemView.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tvDateTime)).setText(item.getDateTime());
        ImageLoader.loadImageWithGlide(context, item.getImageFileUrl(), (ImageView) itemView.findViewById(R.id.imageView));
        // The listener is replaced on each bind, so a recycled row opens the id it now shows. For
        // example, a row bound to product 102 starts the screen with id 102.
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, itemScreen);
            intent.putExtra("id", item.getId());
            context.startActivity(intent);
        });
    }
}
