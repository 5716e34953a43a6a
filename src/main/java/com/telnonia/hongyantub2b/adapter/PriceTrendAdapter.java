/*
 * Adapts price trend entries to a RecyclerView using the focus item layout; each
 * PriceTrendViewHolder reads from the same list by position, and the adapter only creates views
 * and reports the count.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.PriceTrendBean;

import java.util.List;

/**
 * desc   : 价格走势
 */
public class PriceTrendAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount treats that as an empty list.
     */
    private List<PriceTrendBean.DataBeanX.DataBean.SonlistBean> items;

    public PriceTrendAdapter(List<PriceTrendBean.DataBeanX.DataBean.SonlistBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_focus, viewGroup, false);
        return new PriceTrendViewHolder(view, viewGroup.getContext(), items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((PriceTrendViewHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }
}
