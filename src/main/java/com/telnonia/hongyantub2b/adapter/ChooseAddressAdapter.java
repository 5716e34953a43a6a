/*
 * Feeds the address-picker list. Each row inflates the choose-address layout, and a holder sharing
 * this list binds it by position. A picked row is reported by the holder, not by this adapter.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AddressBean;

import java.util.List;

public class ChooseAddressAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AddressBean.DataBeanX .AddressBeen> addresses;

    public ChooseAddressAdapter(Context context, List<AddressBean.DataBeanX .AddressBeen> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so the list must not be null.
        return addresses.size() == 0 ? 0 : addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_address, parent, false);
        // No context is passed on because the holder only sets texts and posts events.
        return new ChooseAddressViewHolder(view, addresses);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChooseAddressViewHolder) holder).bind(position);
    }
}
