/*
 * Feeds one list that can show provinces, the cities of one province, or the districts of one
 * city. Element 0 of the list carries the level to show and the chosen province and city indexes.
 * Both the count here and the binding in CityViewHolder read that level and walk down the nested
 * getCity() lists.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CityInfoBean;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter {
    private ArrayList<CityInfoBean> cities;

    public CityAdapter(ArrayList<CityInfoBean> cities) {
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview,
                parent, false);
        return new CityViewHolder(itemView, cities);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CityViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The list must hold at least one element, because the level and the selection indexes are
        // read from element 0.
        int type = cities.get(0).getAddressType();//区分显示省市区
        switch (type) {
            case 0:
                count = cities.size();
                break;
            case 1:
                // For example, with level 1 and a provincePosition of 3, the count is the size of
                // cities.get(3).getCity().
                int provincePosition = cities.get(0).getProvincePosition();
                int cityCount = cities.get(provincePosition).getCity().size();
                count = cityCount;
                break;
            case 2:
                int provincePosition2 = cities.get(0).getProvincePosition();
                int cityPosition = cities.get(0).getCityPosition();
                // At level 2 the count is the size of the district list, two steps down: province,
                // then city, then that city's children.
                int districtCount = cities.get(provincePosition2).getCity().get(cityPosition).getCity().size();
                count = districtCount;
                break;
        }
        // Any level other than 0, 1 or 2 leaves the count at 0.
        return count;
    }
}
