/*
 * Feeds the second-level category list. Each row inflates the child classify layout and gets a
 * SecondClassifyViewHolder with the parent's context and this list. Binding is handed to that
 * holder by position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyBean;

import java.util.List;

public class ClassifyChildAdapter extends RecyclerView.Adapter {

    private List<ClassifyBean.DataBeanX.DataBean.ErBean> classes;


    public ClassifyChildAdapter(List<ClassifyBean.DataBeanX.DataBean.ErBean> classes) {
        this.classes = classes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_child,
                parent, false);
        // The context is taken from the parent, since this adapter holds none of its own.
        return new SecondClassifyViewHolder(parent.getContext(), childView, classes);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SecondClassifyViewHolder) holder).bind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so the list must not be null.
        return classes.size() == 0 ? 0 : classes.size();
    }
}
