/*
 * Adapts a list of quotation entries to rows inflated from item_quotation. Each
 * QuotationViewHolder gets the parent's context together with the shared list and click listener,
 * and looks up its row by position when bound. A null list is shown as zero rows.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.QuotationListBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter {

    private List<QuotationListBean.DataBeanX.DataBean> quotations;

    private OnItemClickListener listener;

    public QuotationAdapter(List<QuotationListBean.DataBeanX.DataBean> quotations, OnItemClickListener listener) {
        this.quotations = quotations;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation, parent, false);
        // The context is passed on because the holder resolves colours and the no-change text
        // itself.
        return new QuotationViewHolder(view, parent.getContext(), quotations, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuotationViewHolder quotationViewHolder = (QuotationViewHolder) holder;
        quotationViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return quotations == null ? 0 : quotations.size();
    }
}
