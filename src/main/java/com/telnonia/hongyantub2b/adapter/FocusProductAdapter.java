/*
 * Adapts a list of followed products to a RecyclerView, one item_focus_product row each. Each
 * FocusProductHolder gets the adapter's list when it is created and only a position when bound.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.MyFocusProductBean;

import java.util.List;

/**
 * 我关注的产品列表: one FocusProductHolder row per followed product.
 */
public class FocusProductAdapter extends RecyclerView.Adapter<FocusProductHolder> {
    /**
     * The same list object is handed to every holder, so the adapter and its holders all read one
     * list.
     */
    private List<MyFocusProductBean.DataBeanX.DataBean> products;

    public FocusProductAdapter(List<MyFocusProductBean.DataBeanX.DataBean> products) {
        this.products = products;
    }

    @Override
    public FocusProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focus_product, parent, false);
        // The holder receives the whole list and the context here, and onBindViewHolder later
        // passes only a position, so the row data is looked up by index inside the holder.
        return new FocusProductHolder(itemView, parent.getContext(), products);
    }

    @Override
    public void onBindViewHolder(FocusProductHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return products == null ? 0 : products.size();
    }
}
