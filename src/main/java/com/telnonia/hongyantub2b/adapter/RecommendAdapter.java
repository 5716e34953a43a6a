/*
 * Adapts recommended products to a RecyclerView in either a grid or a vertical list layout, chosen
 * by the grid flag fixed at construction for every row. Each RecommendViewHolder shares the
 * product list and the click listener, which receives the tapped view and row position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.RecommendBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.List;

/**
 * desc   : 推荐产品列表
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    //是否网格显示，true=grid，false=vertical
    private boolean grid;

    /**
     * Shared with every holder by reference; may be null, which getItemCount treats as empty.
     */
    private List<RecommendBean.DataBeanX.InfoBean.DataBean> items;

    private OnItemClickListener listener;

    public RecommendAdapter(boolean grid, List<RecommendBean.DataBeanX.InfoBean.DataBean> items, OnItemClickListener listener) {
        this.grid = grid;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both layouts are bound by the same holder, so each must contain every view id it looks
        // up.
        View view = grid ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_list_grid, viewGroup, false)
                : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_list_vertical, viewGroup, false);
        return new RecommendViewHolder(view, viewGroup.getContext(), items, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((RecommendViewHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        // A null product list shows no rows.
        return items == null ? 0 :items.size();
    }

}
