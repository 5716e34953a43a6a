/*
 * Lists nearby shops and, when there is at least one, appends a single footer row after them. Shop
 * rows use item_search_shop_result and the footer uses item_none_info_warm, but both are wrapped
 * in NearbyShopViewHolder. Only shop rows are bound, so the footer keeps its inflated content as
 * is. The user's location and the shop list are passed to every holder, which uses them to look up
 * rows and compute distances.
 */
package com.telnonia.hongyantub2b.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NearbyShopsInfoBean;

import java.util.List;

public class NearbyShopAdapter extends RecyclerView.Adapter {

    private List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> shops;

    private LatLng location;

    private Activity activity;

    private int TYPE_FOOTER = 0;

    private int TYPE_ITEM = 1;

    public NearbyShopAdapter(LatLng location, List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> shops, Activity activity) {
        this.location = location;
        this.shops = shops;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.item_search_shop_result, parent, false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.item_none_info_warm, parent, false);
        }
        return new NearbyShopViewHolder(view, location, shops);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            NearbyShopViewHolder nearbyShopViewHolder = (NearbyShopViewHolder) holder;
            nearbyShopViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Three shops give a count of 4: positions 0 to 2 are shops and position 3 is the footer.
        // An empty list gives 0, so the footer never appears on its own.
        return shops.size() == 0 ? 0 : shops.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return shops.size() == position ? TYPE_FOOTER : TYPE_ITEM;
    }
}
