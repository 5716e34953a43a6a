/*
 * Shows a list of AddProductBean rows in a RecyclerView. Each row inflates item_add_product and
 * goes to a ProductSelectViewHolder, which gets the same list, context and click listener and
 * binds itself by adapter position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AddProductBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.ArrayList;

public class AddProductAdapter extends RecyclerView.Adapter {
    private ArrayList<AddProductBean> products;

    private OnItemClickListener listener;
    private Context context;

    public AddProductAdapter(ArrayList<AddProductBean> products, Context context, OnItemClickListener listener) {
        this.products = products;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context and attachToRoot false, so RecyclerView adds the row to
        // parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_product, parent, false);
        return new ProductSelectViewHolder(view, products, context, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ProductSelectViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return products == null ? 0 : products.size();
    }
}
