/*
 * Binds one invoice order row and routes its taps. bind reads the record at a position, maps its
 * numeric status to a label, a card color and an overlay image, then fills company, price, apply
 * time and order number and stores the position as a view tag. onClick reads that tag back and,
 * depending on which view was tapped, opens the invoice detail screen with the record id or a web
 * page screen for the order. A view is tapped only after bind has set its listener, which also
 * sets the tag onClick casts to int.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.H5Activity;
import com.telnonia.hongyantub2b.activity.InvoiceDetailActivity;
import com.telnonia.hongyantub2b.bean.InvoiceOrderListBean;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * desc   : 开票订单
 */
class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	/**
	 * Context of the parent RecyclerView, used for colors, strings and starting activities.
	 */
	private Context context;
	private ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> invoices;
	private RelativeLayout rootLayout;
	private TextView companyNameView;
	private TextView statusView;
	private TextView priceView;
	private TextView timeView;
	private TextView orderNumView;
	private RelativeLayout toOrderLayout;
	private CardView cardView;
	/**
	 * Shown only for expired invoices (status 2), in place of the status text.
	 */
	private ImageView uselessImage;

	public InvoiceViewHolder(Context context, View itemView, ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> invoices) {
		super(itemView);
		this.context = context;
		this.invoices = invoices;

		companyNameView = itemView.findViewById(R.id.tv_company_name);
		statusView = itemView.findViewById(R.id.tv_invoice_status);
		priceView = itemView.findViewById(R.id.tv_invoice_price);
		timeView = itemView.findViewById(R.id.tv_invoice_time);
		orderNumView = itemView.findViewById(R.id.tv_order_num);
		orderNumView = itemView.findViewById(R.id.tv_order_num);
		toOrderLayout = itemView.findViewById(R.id.rl_to_order);
		rootLayout = itemView.findViewById(R.id.root_view);
		cardView = itemView.findViewById(R.id.card_view);
		uselessImage = itemView.findViewById(R.id.iv_useless);
	}

	public void bind(final int position) {

		InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean data = invoices.get(position);
		String companyName = data.getT_company_name();
		companyNameView.setText(companyName);

		int status = data.getStatus();//0=开票中 1=已开票 2=已过期
		String invoiceStatus;
		// Any status other than 0 or 1, not only 2, ends up labelled as expired.
		if (status == 0) {
			invoiceStatus = "开票中";
		} else if (status == 1) {
			invoiceStatus = "已开票";
		} else {
			invoiceStatus = "已过期";
		}
		// Status 2 swaps the status text for the image; the card is red only while invoicing (0),
		// so status 1 gives a light gray card with the text still visible.
		uselessImage.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);
		statusView.setVisibility(status == 2 ? View.INVISIBLE : View.VISIBLE);
		cardView.setCardBackgroundColor(status == 0 ? ContextCompat.getColor(context, R.color.redMain) : ContextCompat.getColor(context, R.color.light_gray));
		statusView.setText(invoiceStatus);

		BigDecimal priceNum = data.getT_pay_price();
		// The price is appended after the currency string using BigDecimal's own text form,
		// keeping whatever scale the value carries.
		priceView.setText(context.getString(R.string.rmb) + priceNum);

		String time = data.getApply_time();
		timeView.setText(time);

		String orderNum = data.getT_order_sn();
		orderNumView.setText(context.getString(R.string.order_num) + orderNum);

		// Expired rows get no detail click; listener and tag are cleared explicitly because
		// holders are reused, so a row previously bound as clickable would otherwise keep its old
		// listener.
		if (status != 2) {
			rootLayout.setOnClickListener(this);
			rootLayout.setTag(position);
		} else {
			rootLayout.setOnClickListener(null);
			rootLayout.setTag(null);
		}

		// The order link stays tappable for every status, including expired rows.
		toOrderLayout.setOnClickListener(this);
		toOrderLayout.setTag(position);
	}

	@Override
	public void onClick(View v) {
		// Both listened views carry the position tag set in bind, so either branch finds its
		// record the same way.
		int position = (int) v.getTag();

		switch (v.getId()) {
			case R.id.root_view:
				Intent intent = new Intent(context, InvoiceDetailActivity.class);
				// The detail screen receives the record's id under the "id" extra.
				intent.putExtra("id", invoices.get(position).getId());
				context.startActivity(intent);
				break;
			case R.id.rl_to_order:
				String t_order_sn = invoices.get(position).getT_order_sn();
				LogUtils.log(t_order_sn);

				Intent intent2 = new Intent(context, H5Activity.class);
				// The page address is formed by appending the raw order number as a query value;
				// the title comes from a string resource.
				String url = "http://m.store.example/order_detail.html?order_sn=" + t_order_sn;
				intent2.putExtra("title", context.getString(R.string.order_detail));
				intent2.putExtra("url", url);
				context.startActivity(intent2);
				break;
		}
	}
}
