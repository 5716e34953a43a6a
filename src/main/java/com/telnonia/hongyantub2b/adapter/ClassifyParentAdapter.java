/*
 * Feeds a RecyclerView of top-level classification rows from a list of ClassifyParentBean. Each
 * row holder gets the same list reference plus its own position, so changes made to that list in
 * place are seen by both the count and the binding.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;

import java.util.ArrayList;

public class ClassifyParentAdapter extends RecyclerView.Adapter {
    private ArrayList<ClassifyParentBean> mParents;

    public ClassifyParentAdapter(ArrayList<ClassifyParentBean> parents) {
        mParents = parents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classify_parent, parent, false);
        // Holders read mParents by position when they bind, so the adapter and every holder must
        // share this one list instance.
        ClassifyParentViewHolder holder = new ClassifyParentViewHolder(parent.getContext(), mParents, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyParentViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        int size = mParents.size() == 0 ? 0 : mParents.size();
        return size;
    }
}
