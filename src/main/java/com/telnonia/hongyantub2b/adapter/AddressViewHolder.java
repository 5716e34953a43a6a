/*
 * Shows one saved address and handles its three action areas. Setting the default and deleting are
 * posted on the EventBus for a subscriber elsewhere, while editing opens EditAddressActivity
 * directly. bind() fills the texts and the default icon and label, then stamps each clickable area
 * with the row position. onClick() reads that tag back to find the address in the shared list.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.EditAddressActivity;
import com.telnonia.hongyantub2b.bean.AddressBean;
import com.telnonia.hongyantub2b.bean.NotifyDelAddress;
import com.telnonia.hongyantub2b.bean.NotifySetDefaultAddress;

import java.util.List;

import org.simple.eventbus.EventBus;

class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    /**
     * Shared with the adapter, and indexed both when binding and when a click arrives.
     */
    private List<AddressBean.DataBeanX.AddressBeen> addresses;
    private TextView descriptionView;
    private TextView receiverNameView;
    private TextView receiverAddressView;
    private TextView receiverPhoneView;
    private LinearLayout editLayout;
    private LinearLayout deleteLayout;
    private LinearLayout defaultLayout;
    private ImageView defaultIcon;

    public AddressViewHolder(Context context, View itemView, List<AddressBean.DataBeanX.AddressBeen> addresses) {
        super(itemView);
        this.context = context;
        this.addresses = addresses;
        descriptionView = itemView.findViewById(R.id.tv_des);
        receiverNameView = itemView.findViewById(R.id.tv_reciver_name);
        receiverAddressView = itemView.findViewById(R.id.tv_reciver_address);
        receiverPhoneView = itemView.findViewById(R.id.tv_reciver_phone);
        editLayout = itemView.findViewById(R.id.ll_edit);
        deleteLayout = itemView.findViewById(R.id.ll_delete);
        defaultLayout = itemView.findViewById(R.id.ll_default_address);
        defaultIcon = itemView.findViewById(R.id.iv_default);
    }

    public void bind(int position) {
        AddressBean.DataBeanX.AddressBeen address = addresses.get(position);
        String name = address.getName();
        String phone = address.getPhone();
        String provinceTxt = address.getProvince_txt();
        String city = address.getCity_txt();
        String county = address.getCounty_txt();
        String detailInfo = address.getAddr();
        // Names longer than 12 characters keep their first 12 plus "...". For example, a
        // 15-character name shows 12 characters and an ellipsis. A null name would throw here.
        String finalName = name.length() > 12 ? name.substring(0, 12) + "..." : name;

        receiverNameView.setText(context.getString(R.string.reciver_name) + finalName);
        receiverPhoneView.setText(phone);
        // The province, city, county and street detail are joined with no separator between them.
        receiverAddressView.setText(provinceTxt + city + county + detailInfo);

        // Only the value 1 counts as default. Any other value shows the not-chosen icon and the
        // second label.
        int isDefault = address.getIs_default();
        // Glide loads the drawable resource id, and dontAnimate makes the icon swap with no
        // transition when recycled rows change state.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(isDefault == 1 ? R.drawable.yes_3x :
                R.drawable.not_choose_3x)).dontAnimate().into(defaultIcon);
        descriptionView.setText(isDefault == 1 ? "\u9ed8\u8ba4\u5730\u5740" : "\u8bbe\u4e3a\u9ed8\u8ba4");

        // Listeners and tags are reset on every bind because recycled holders move between
        // positions. Each tag carries the position that onClick uses.
        defaultLayout.setOnClickListener(this);
        defaultLayout.setTag(position);
        editLayout.setOnClickListener(this);
        editLayout.setTag(position);
        deleteLayout.setOnClickListener(this);
        deleteLayout.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the most recent bind.
        int position = (int) v.getTag();
        AddressBean.DataBeanX.AddressBeen address = addresses.get(position);
        String id = address.getId();
        switch (v.getId()) {
            case R.id.ll_default_address:
                int isDefault = address.getIs_default();
                //默认地址不可以更改
                if (isDefault == 0) {
                    // This is reached only when the flag is exactly 0, so a flag of 1 or any other
                    // value posts nothing.
                    EventBus.getDefault().post(new NotifySetDefaultAddress(position));
                }
                break;
            case R.id.ll_edit:
                Intent editIntent = new Intent(context, EditAddressActivity.class);
                // Passing the bean as an extra requires its type to be Serializable or Parcelable.
                // The edit screen reads it under the key "bean".
                editIntent.putExtra("bean", address);
                context.startActivity(editIntent);
                break;
            case R.id.ll_delete:
                // The event carries both the list index and the address id.
                EventBus.getDefault().post(new NotifyDelAddress(position, id));
                break;
            default:
                break;
        }
    }
}
