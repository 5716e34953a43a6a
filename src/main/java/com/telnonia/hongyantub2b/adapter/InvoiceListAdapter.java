/*
 * Adapts a list of invoice order records to a RecyclerView: each row inflates the invoice item
 * layout and is filled by an InvoiceViewHolder that reads the same list by position, so the
 * adapter itself only creates views and reports positions.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.InvoiceOrderListBean;

import java.util.ArrayList;

/**
 * desc   : 是否开票适配器
 */
public class InvoiceListAdapter extends RecyclerView.Adapter {

	/**
	 * The same list instance is handed to every view holder, which reads its record by position
	 * when binding and on clicks.
	 */
	private ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> invoices;

	public InvoiceListAdapter(ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> invoices) {
		this.invoices = invoices;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invoice, viewGroup, false);
		// The holder gets the parent's context for colors, strings and starting activities, plus
		// the shared list for later lookups.
		return new InvoiceViewHolder(viewGroup.getContext(), view, invoices);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		((InvoiceViewHolder) viewHolder).bind(i);
	}

	@Override
	public int getItemCount() {
		return invoices.size() == 0 ? 0 : invoices.size();
	}
}
