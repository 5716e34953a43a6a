/*
 * Shows a list of address strings in a RecyclerView, inflating an item_address row for each entry.
 * Every holder gets the same list, and binding is passed to the holder by position. The holder
 * then posts the tapped address on the event bus.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;

import java.util.ArrayList;

public class CityAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's list and the adapter's list are the same object.
     */
    private ArrayList<String> addresses;

    /**
     * Keeps the given list as is; holders created later read from this same list.
     */
    public CityAddressAdapter(final ArrayList<String> addresses) {
        this.addresses = addresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address, parent, false);
        return new CityAddressViewHolder(v, this.addresses);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CityAddressViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list gives zero rows.
        return addresses.size() == 0 ? 0 : addresses.size();
    }

}
