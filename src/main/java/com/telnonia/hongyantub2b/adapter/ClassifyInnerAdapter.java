/*
 * Feeds a list of third-level categories. Each row inflates the inner classify layout and is bound
 * by ClassifyInnerViewHolder through this shared list.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyBean;

import java.util.List;

/**
 * Package-private, so only classes in this package can create it.
 */
class ClassifyInnerAdapter extends RecyclerView.Adapter {
    private List<ClassifyBean.DataBeanX.DataBean.ErBean.SanBean> classes;

    public ClassifyInnerAdapter(List<ClassifyBean.DataBeanX.DataBean.ErBean.SanBean> classes) {
        this.classes = classes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_child_inner,
                parent, false);
        return new ClassifyInnerViewHolder(itemView, classes);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyInnerViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so the list must not be null.
        return classes.size() == 0 ? 0 : classes.size();
    }
}
