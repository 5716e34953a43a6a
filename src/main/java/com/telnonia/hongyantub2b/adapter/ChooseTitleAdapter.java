/*
 * Feeds a list of selectable titles. Each row uses the item_price_trend layout, and the same click
 * listener is passed to every holder. The holder reports taps back through that listener with the
 * row position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ChooseTitleBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.ArrayList;

public class ChooseTitleAdapter extends RecyclerView.Adapter {
    private ArrayList<ChooseTitleBean> titles;
    private OnItemClickListener listener;

    public ChooseTitleAdapter(ArrayList<ChooseTitleBean> titles, OnItemClickListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context because this adapter holds no Context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_trend,
                parent, false);
        return new ChooseTitleViewHolder(view, titles, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChooseTitleViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and yields 0 rows.
        return titles == null ? 0 : titles.size();
    }
}
