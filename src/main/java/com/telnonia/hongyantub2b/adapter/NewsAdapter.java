/*
 * Shows news entries in a RecyclerView. Each row inflates item_information and becomes a
 * NewsViewHolder, which receives the whole item list and the click listener and binds itself by
 * position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    private List<News4CoatingBean.DataBean.InfoBean.ListBean> items;
    private OnItemClickListener listener;


    public NewsAdapter(List<News4CoatingBean.DataBean.InfoBean.ListBean> items, OnItemClickListener listener) {
        this.items = items;
        this.listener =listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent's context is used both to inflate and for the holder, so the adapter keeps no
        // context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information, parent, false);
        return new NewsViewHolder(view, parent.getContext(), items,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewsViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
