/*
 * Feeds the list of orders that can be picked for an invoice. Each row uses the ask-invoice layout
 * and gets an InvoiceOrderViewHolder that shares this list and the parent's context.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AskInvoiceInfoBean;

import java.util.ArrayList;

public class InvoiceOrderAdapter extends RecyclerView.Adapter {
    private ArrayList<AskInvoiceInfoBean.DataBeanX .DataBean .OrderListBean> orderList;

    public InvoiceOrderAdapter(ArrayList<AskInvoiceInfoBean.DataBeanX
            .DataBean .OrderListBean> orderList) {
        this.orderList = orderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View orderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_invoice,
                parent, false);
        // The holder needs the context for the currency string and for starting the detail screen.
        return new InvoiceOrderViewHolder(parent.getContext(), orderList, orderView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((InvoiceOrderViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so the list must not be null.
        return orderList.size() == 0 ? 0 : orderList.size();
    }
}
