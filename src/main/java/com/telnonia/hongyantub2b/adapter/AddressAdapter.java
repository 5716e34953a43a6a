/*
 * Feeds the address-management list. Each row inflates the address item layout, and its holder
 * gets this adapter's context and list. Binding is handed to that holder by position.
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

public class AddressAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AddressBean.DataBeanX.AddressBeen> addresses;

    public AddressAdapter(Context context, List<AddressBean.DataBeanX.AddressBeen> address) {
        this.context = context;
        addresses = address;
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so the list must not be null.
        return addresses.size() == 0 ? 0 : addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_address_list,
                parent, false);
        // The holder keeps the same list reference, so the positions it reads line up with the
        // count reported here.
        return new AddressViewHolder(context, itemView, addresses);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AddressViewHolder) holder).bind(position);
    }


}
