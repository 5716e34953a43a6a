/*
 * Feeds a RecyclerView of collected shops. The shop list reference, the collection mode and the
 * editable flag go unchanged into each CollectionShopViewHolder, which reads the list by position
 * and sends mode and editable back in its delete notification.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CollectionShopBean;

import java.util.List;

public class CollectionShopAdapter extends RecyclerView.Adapter {
    private List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> shops;
    private int mode;
    /**
     * The two-argument constructor leaves this false.
     */
    private boolean editable;

    /**
     * Stores the caller's list itself, so adding to it or removing from it changes what the
     * adapter counts and binds.
     */
    public CollectionShopAdapter(List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> shopBeans, int collectionMode) {
        shops = shopBeans;
        mode = collectionMode;
    }

    public CollectionShopAdapter(List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> shopBeans,
                                 int collectionMode, boolean isEditable) {
        shops = shopBeans;
        mode = collectionMode;
        editable = isEditable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_shop, parent, false);
        CollectionShopViewHolder holder = new CollectionShopViewHolder(itemView, shops, mode, parent.getContext(), editable);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectionShopViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // The holders read from this same list, so the count and the binding always agree on size.
        return shops.size();
    }
}
