/*
 * Binds rows of a draggable address list. Each row shows the receiver's name, phone and a joined
 * address, marks whether the address is the default, and registers taps on its default, edit and
 * delete areas with the base adapter's child-click listener. The view fields are reassigned on
 * every bind, so they only ever point at the most recently bound row.
 */
package com.telnonia.hongyantub2b.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AddressBean;

import java.util.List;

public class TestDragAdapter extends BaseItemDraggableAdapter {

    private TextView descriptionView;
    private TextView receiverNameView;
    private TextView receiverAddressView;
    private TextView receiverPhoneView;
    private LinearLayout editLayout;
    private LinearLayout deleteLayout;
    private LinearLayout defaultLayout;
    private ImageView defaultIcon;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bind(helper, (AddressBean.DataBeanX.AddressBeen) item);
    }

    public TestDragAdapter(List data) {

        super(R.layout.item_address_list, data);

    }

    protected void bind(BaseViewHolder helper, AddressBean.DataBeanX.AddressBeen item) {
        descriptionView = helper.getView(R.id.tv_des);
        receiverNameView = helper.getView(R.id.tv_reciver_name);
        receiverAddressView = helper.getView(R.id.tv_reciver_address);
        receiverPhoneView = helper.getView(R.id.tv_reciver_phone);
        editLayout = helper.getView(R.id.ll_edit);
        deleteLayout = helper.getView(R.id.ll_delete);
        defaultLayout = helper.getView(R.id.ll_default_address);
        defaultIcon = helper.getView(R.id.iv_default);

        String name = item.getName();
        String phone = item.getPhone();
        String provinceTxt = item.getProvince_txt();
        String cityTxt = item.getCity_txt();
        String countyTxt = item.getCounty_txt();
        String addr = item.getAddr();
        // Names longer than 12 characters are cut: a 15-character name shows its first 12
        // characters followed by "...".
        if (name.length() > 12) {
            name = name.substring(0, 12) + "...";
        }
        receiverNameView.setText(App.getInstance().getString(R.string.reciver_name) + name);
        receiverPhoneView.setText(phone);
        // Province, city, county and street are joined with no separator.
        receiverAddressView.setText(provinceTxt + cityTxt + countyTxt + addr);

        int isDefault = item.getIs_default();

        // Glide loads the checked or empty icon by resource id; dontAnimate stops the icon from
        // fading in when a row is rebound.
        com.bumptech.glide.Glide.with(App.getInstance())
                .load(Integer.valueOf(isDefault == 1 ? R.drawable.yes_3x : R.drawable.not_choose_3x)).dontAnimate()
                .into(defaultIcon);

        // A default address reads "默认地址" (default address); any other reads "设为默认" (set as
        // default).
        descriptionView.setText(isDefault == 1 ? "默认地址" : "设为默认");

        helper.addOnClickListener(R.id.ll_default_address);
        helper.addOnClickListener(R.id.ll_edit);
        helper.addOnClickListener(R.id.ll_delete);
    }

}
