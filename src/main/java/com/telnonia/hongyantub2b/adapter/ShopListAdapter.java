/*
 * Adapts a shop list to rows inflated from item_shop_list. Every ShopListViewHolder receives the
 * parent's context, used for strings, colours and image loading, together with the shared list and
 * the click listener, and reads its shop by position when bound. A null list yields zero rows.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ShopListBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.ArrayList;

public class ShopListAdapter extends RecyclerView.Adapter {

    private ArrayList<ShopListBean.DataBeanX.DataBean.ListBean> shops;

    private OnItemClickListener listener;

    public ShopListAdapter(ArrayList<ShopListBean.DataBeanX.DataBean.ListBean> shops, OnItemClickListener listener) {
        this.shops = shops;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list, parent, false);
        return new ShopListViewHolder(view, parent.getContext(), shops, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopListViewHolder shopListViewHolder = (ShopListViewHolder) holder;
        shopListViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return shops == null ? 0 : shops.size();
    }
}
