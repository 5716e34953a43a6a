/*
 * Feeds a list of ClassifyParentBean into a RecyclerView, one row per entry, each inflated from
 * item_product_screen. The adapter hands its own list and click listener to every
 * ClassifyViewHolder it creates, so holders read their rows straight from that shared list and
 * report taps back through the listener by position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter {

    private List<ClassifyParentBean> classifies;

    private OnItemClickListener listener;


    public ClassifyAdapter(List<ClassifyParentBean> classifies, OnItemClickListener listener) {
        this.classifies = classifies;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_screen, parent, false);
        return new ClassifyViewHolder(view, classifies, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassifyViewHolder classifyViewHolder = (ClassifyViewHolder) holder;
        classifyViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return classifies == null ? 0 : classifies.size();
    }
}
