/*
 * Adapts recommended goods to rows inflated from item_recommend_list, handing each
 * RecommendViewHolder2 the shared list and the click listener. Holders look up their bean by
 * position at bind time, so the list passed here is the one the rows read; a null list is reported
 * as zero rows.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.RecommendBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.List;

public class RecommendAdapter2 extends RecyclerView.Adapter {

    private List<RecommendBean.DataBeanX.InfoBean.DataBean> recommends;

    private OnItemClickListener listener;

    public RecommendAdapter2(List<RecommendBean.DataBeanX.InfoBean.DataBean> recommends, OnItemClickListener listener) {
        this.recommends = recommends;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_list, parent, false);
        return new RecommendViewHolder2(view, recommends, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder2 recommendViewHolder2 = (RecommendViewHolder2) holder;
        recommendViewHolder2.bind(position);
    }

    @Override
    public int getItemCount() {
        return recommends == null ? 0 : recommends.size();
    }
}
