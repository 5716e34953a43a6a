/*
 * Shows one province, city or district name depending on the level stored in element 0 of the
 * shared list. A tap posts the row position on the EventBus.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CityInfoBean;
import com.telnonia.hongyantub2b.bean.NotifySelectPosition;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView cityView;
    private ArrayList<CityInfoBean> cities;

    public CityViewHolder(View itemView, ArrayList<CityInfoBean> cities) {
        super(itemView);
        this.cities = cities;
        cityView = itemView.findViewById(R.id.tv_address);
    }

    public void bind(int position) {
        // The same level switch as CityAdapter.getItemCount, so positions here fall within the
        // count it returned.
        int type = cities.get(0).getAddressType();
        switch (type) {
            case 0:
                String province = cities.get(position).getName();
                cityView.setText(province);
                break;
            case 1:
                int provincePosition = cities.get(0).getProvincePosition();
                // At level 1, position indexes the cities of the province chosen in element 0, not
                // the top-level list.
                String city = cities.get(provincePosition).getCity().get(position).getName();
                cityView.setText(city);
                break;
            case 2:
                int provincePosition2 = cities.get(0).getProvincePosition();
                int cityPosition = cities.get(0).getCityPosition();
                // At level 2, position indexes the districts of the chosen city inside the chosen
                // province.
                String district = cities.get(provincePosition2).getCity().get(cityPosition).getCity().get(position).getName();
                cityView.setText(district);
                break;
        }

        cityView.setOnClickListener(this);
        cityView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Only the index is posted. The receiver must know the current level to tell whether it
        // names a province, a city or a district.
        EventBus.getDefault().post(new NotifySelectPosition(position));
    }

}
