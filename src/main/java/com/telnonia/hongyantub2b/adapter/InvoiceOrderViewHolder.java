/*
 * Shows one order in the invoice picker and handles two kinds of tap. Tapping the select icon, the
 * company name or the order number flips the order's selected flag in the shared list and posts a
 * NotifySelectInvocie. Tapping anywhere else on the row root opens H5Activity on that order's
 * detail page. The selection state lives in the beans themselves, so it survives recycling and the
 * listener can read it from the list.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.H5Activity;
import com.telnonia.hongyantub2b.bean.AskInvoiceInfoBean;
import com.telnonia.hongyantub2b.bean.NotifySelectInvocie;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class InvoiceOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private LinearLayout rootLayout;
    private TextView orderSnView;
    private TextView companyNameView;
    private TextView goodsNameView;
    private TextView goodsPriceView;
    private TextView orderTimeView;
    private ImageView selectIcon;
    private Context context;
    private ArrayList<AskInvoiceInfoBean.DataBeanX
            .DataBean .OrderListBean> orderList;

    public InvoiceOrderViewHolder(Context context,
                                  ArrayList<AskInvoiceInfoBean.DataBeanX
                                          .DataBean .OrderListBean> orderList, View itemView) {
        super(itemView);
        this.context = context;
        this.orderList = orderList;
        rootLayout = itemView.findViewById(R.id.root_view);
        selectIcon = itemView.findViewById(R.id.iv_select);
        orderSnView = itemView.findViewById(R.id.tv_order_sn);
        companyNameView = itemView.findViewById(R.id.tv_company_name);
        goodsNameView = itemView.findViewById(R.id.tv_goods_name);
        goodsPriceView = itemView.findViewById(R.id.tv_goods_price);
        orderTimeView = itemView.findViewById(R.id.tv_order_time);
    }

    public void bind(int position) {
        AskInvoiceInfoBean.DataBeanX
                .DataBean .OrderListBean orderNumber = orderList.get(position);

        // The icon's selected state follows the bean flag set on an earlier click.
        selectIcon.setSelected(orderNumber.isSelect());
        orderSnView.setText(orderNumber.getOrder_sn());
        companyNameView.setText(orderNumber.getStore_name());
        goodsNameView.setText(orderNumber.getGood_name());
        // The currency string from resources is put before the price's toString() text.
        goodsPriceView.setText(context.getString(R.string.rmb) + orderNumber.getPay_price().toString());
        orderTimeView.setText(orderNumber.getCreate_time());

        // All four clickable views carry the same position tag, and onClick tells them apart by
        // view id.
        rootLayout.setOnClickListener(this);
        rootLayout.setTag(position);
        selectIcon.setOnClickListener(this);
        selectIcon.setTag(position);
        orderSnView.setOnClickListener(this);
        orderSnView.setTag(position);
        companyNameView.setOnClickListener(this);
        companyNameView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        AskInvoiceInfoBean.DataBeanX
                .DataBean .OrderListBean orderNumber = orderList.get(position);
        switch (v.getId()) {
            case R.id.iv_select:
            case R.id.tv_company_name:
            case R.id.tv_order_sn:
                // The icon is updated directly with the negated old flag, so the row changes
                // without waiting for a rebind.
                selectIcon.setSelected(!orderNumber.isSelect());
                // The bean is then flipped, so its new value matches the icon state just set.
                orderNumber.setSelect(!orderNumber.isSelect());
                // The event carries no data, so the receiver must walk the list to find which
                // orders are selected.
                EventBus.getDefault().post(new NotifySelectInvocie());
                break;
            case R.id.root_view:
                Intent intent = new Intent(context, H5Activity.class);
                // The detail page address is built by appending the order id as a query value.
                String url = "http://m.shop.example/order_detail.html?id=" + orderNumber.getOrder_id();
                // H5Activity reads the extras "title" and "url".
                intent.putExtra("title", context.getString(R.string.order_detail));
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
