/*
 * Feeds a RecyclerView of collected news items. The list reference, the collection mode and the
 * editable flag go unchanged into each CollectionNewsViewHolder, which reads the list by position
 * and sends mode and editable back in its delete notification.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CollectionNewsBean;

import java.util.List;

public class CollectionNewsAdapter extends RecyclerView.Adapter {

    private List<CollectionNewsBean.DataBean.InfoBean.ListBean> news;
    private int mode;
    /**
     * This stays false unless the three-argument constructor is used.
     */
    private boolean editable;

    public CollectionNewsAdapter(List<CollectionNewsBean.DataBean.InfoBean.ListBean> newsList, int collectionMode) {
        news = newsList;
        mode = collectionMode;
    }

    public CollectionNewsAdapter(List<CollectionNewsBean.DataBean.InfoBean.ListBean> newsList, int collectionMode, boolean isEditable) {
        news = newsList;
        mode = collectionMode;
        editable = isEditable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_news, parent, false);
        // Every holder gets the same news reference, so the list counted in getItemCount is the
        // same list that rows are bound from.
        CollectionNewsViewHolder holder = new CollectionNewsViewHolder(itemView,
                news, mode, parent.getContext(), editable);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectionNewsViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor fails here with a NullPointerException.
        return news.size();
    }
}
