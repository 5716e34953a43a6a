/*
 * Binds one nearby shop row and turns taps into EventBus events rather than direct callbacks. bind
 * fills the name, address, phone area and distance, and tags the root, phone and navigation views
 * with the row position; onClick reads that tag back and posts a NotifySearchShopClick carrying
 * the position and which part was tapped.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NearbyShopsInfoBean;
import com.telnonia.hongyantub2b.bean.NotifySearchShopClick;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.simple.eventbus.EventBus;

class NearbyShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> shops;

    private LatLng location;

    private final DecimalFormat distanceFormat;

    private TextView nameView;

    private TextView distanceView;

    private TextView addressView;

    private LinearLayout phoneLayout;

    private LinearLayout navigationLayout;

    private RelativeLayout rootView;

    public NearbyShopViewHolder(View itemView, LatLng location, List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> shops) {
        super(itemView);

        this.location = location;
        this.shops = shops;
        distanceFormat = new DecimalFormat("0.0");

        nameView = itemView.findViewById(R.id.tv_company_name);
        distanceView = itemView.findViewById(R.id.tv_distance);
        addressView = itemView.findViewById(R.id.tv_address);
        phoneLayout = itemView.findViewById(R.id.ll_phone);
        navigationLayout = itemView.findViewById(R.id.ll_navigation);
        rootView = itemView.findViewById(R.id.root_view);

    }

    public void bind(int position) {
        NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean = shops.get(position);
        if (StringUtils.isEmpty(bean.getPhone())) {
            // INVISIBLE rather than GONE, so the row keeps the phone area's space when there is no
            // phone number.
            phoneLayout.setVisibility(View.INVISIBLE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLayout.setOnClickListener(this);
            phoneLayout.setTag(position);
        }

        // A shop whose latitude and longitude are both 0 is treated as having no coordinates and
        // shows no distance.
        if ((bean.getLat() != 0) || (bean.getLng() != 0)) {
            LatLng target = new LatLng(bean.getLat(), bean.getLng());
            double distance = DistanceUtil.getDistance(location, target);
            // DistanceUtil returns metres, so the distance is shown only up to 50 km; for example
            // 1234.5 m becomes 1.2345 km, formatted as "1.2" followed by the kilometre suffix.
            if (distance <= 50000) {
                distanceView.setVisibility(View.VISIBLE);
                String meter = distanceFormat.format(distance / 1000);
                if (meter.startsWith(".")) {
                    meter = "0" + meter;
                }
                distanceView.setText(distanceFormat.format(distance / 1000) + "公里");
            } else {
                distanceView.setVisibility(View.GONE);
            }
        } else {
            distanceView.setVisibility(View.GONE);
        }
        String addr = bean.getAddr();
        String address = bean.getAddress();
        // Prefers address over addr; if both are empty the text view is left unchanged.
        if (!StringUtils.isEmpty(addr) || !StringUtils.isEmpty(address))
            addressView.setText(StringUtils.isEmpty(address) ? addr : address);
        nameView.setText(bean.getName());
        rootView.setOnClickListener(this);
        rootView.setTag(position);
        navigationLayout.setOnClickListener(this);
        navigationLayout.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag was stored by bind, so this is the position the row had when it was last bound.
        int position = (int) v.getTag();
        // Type 0 means the whole row, 1 the phone area and 2 the navigation area, chosen by the id
        // of the clicked view.
        int type = 0;
        if (v.getId() == R.id.ll_phone)
            type = 1;
        else if (v.getId() == R.id.ll_navigation)
            type = 2;
        EventBus.getDefault().post(new NotifySearchShopClick(position, type));
    }
}
