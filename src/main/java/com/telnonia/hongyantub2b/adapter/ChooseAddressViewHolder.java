/*
 * Shows one address in the picker: receiver name, phone and full address. A tap on the row root
 * posts a NotifySelectAddress carrying the row position. Whoever receives that event maps the
 * position back to an address.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AddressBean;
import com.telnonia.hongyantub2b.bean.NotifySelectAddress;

import java.util.List;

import org.simple.eventbus.EventBus;

class ChooseAddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private List<AddressBean.DataBeanX .AddressBeen> addresses;
    private TextView receiverNameView;
    private TextView addressView;
    private TextView phoneView;
    private LinearLayout rootLayout;

    public ChooseAddressViewHolder(View itemView, List<AddressBean.DataBeanX .AddressBeen> addresses) {
        super(itemView);
        this.addresses = addresses;

        receiverNameView = itemView.findViewById(R.id.tv_reciver_name);
        addressView = itemView.findViewById(R.id.tv_reciver_address);
        phoneView = itemView.findViewById(R.id.tv_reciver_phone);
        rootLayout = itemView.findViewById(R.id.root_view);

    }

    public void bind(int position) {
        AddressBean.DataBeanX .AddressBeen address = addresses.get(position);
        String name = address.getName();
        // Names longer than 16 characters keep their first 16 plus "...". For example, a
        // 20-character name shows 16 characters and an ellipsis. A null name would throw.
        String finalName = name.length() > 16 ? name.substring(0, 16) + "..." : name;
        String phone = address.getPhone();
        String provinceTxt = address.getProvince_txt();
        String city = address.getCity_txt();
        String county = address.getCounty_txt();
        String detailInfo = address.getAddr();

        receiverNameView.setText(finalName);
        phoneView.setText(phone);
        // The region parts and street detail are joined with no separator.
        addressView.setText(provinceTxt + city + county + detailInfo);

        // The listener and tag are reset on each bind because recycled holders change positions.
        rootLayout.setOnClickListener(this);
        rootLayout.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.root_view:
                // Only the position is posted, so the receiver must index the same list to get the
                // address.
                EventBus.getDefault().post(new NotifySelectAddress(position));
                break;
            default:
                break;
        }

    }
}
