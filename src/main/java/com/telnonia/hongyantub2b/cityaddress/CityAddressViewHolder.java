/*
 * Shows one address per row and, when the row's text is tapped, posts a NotifyChooseCity event
 * carrying true and that address on the default EventBus. The row position is saved as the text
 * view's tag at bind time, so the one listener can look the address up in the shared list.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NotifyChooseCity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class CityAddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView addressView;
    private ArrayList<String> addresses;

    public CityAddressViewHolder(View itemView, ArrayList<String> addresses) {
        super(itemView);
        this.addresses = addresses;
        addressView = itemView.findViewById(R.id.tv_address);
        addressView.setClickable(true);
    }

    public void bind(int position) {
        addressView.setText(addresses.get(position));
        addressView.setOnClickListener(this);
        // The tag is set again on every bind because a recycled holder may now show a different
        // position; onClick reads this value back.
        addressView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag, so bind must have run before any click.
        int position = (int) view.getTag();
        EventBus.getDefault().post(new NotifyChooseCity(true, addresses.get(position)));
    }

}
