/*
 * Binds each CPhone row by putting its title and number into tvTitle and tvNumber of
 * item_row_phones. The view types and the loading row come from LoadingRowAdapter.
 */
package com.example.ikai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.ikai.R;
import com.example.ikai.data.models.CPhone;

import java.util.ArrayList;

/**
 * Rows of company phones: title and number.
 */
public class RecyclerViewAdapterPhones extends LoadingRowAdapter<CPhone> {

    public RecyclerViewAdapterPhones(ArrayList<CPhone> itemList, Context context) {
        super(itemList, context, R.layout.item_row_phones);
    }

    @Override
    protected void bindItem(View itemView, CPhone item) {
        ((TextView) itemView.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tvNumber)).setText(item.getNumb());
    }
}
