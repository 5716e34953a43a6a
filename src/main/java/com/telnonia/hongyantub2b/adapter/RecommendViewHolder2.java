/*
 * Shows one recommended good with its name and a yuan-prefixed price, and routes taps on the row
 * and on the call icon to one listener.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.RecommendBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.List;

class RecommendViewHolder2 extends RecyclerView.ViewHolder {

    private List<RecommendBean.DataBeanX.InfoBean.DataBean> recommends;

    private OnItemClickListener listener;

    private LinearLayout container;

    private TextView nameView;

    private TextView priceView;

    private ImageView callIcon;


    public RecommendViewHolder2(View itemView, List<RecommendBean.DataBeanX.InfoBean.DataBean> recommends, OnItemClickListener listener) {
        super(itemView);
        this.recommends = recommends;
        this.listener = listener;

        container = itemView.findViewById(R.id.ll_item);
        nameView = itemView.findViewById(R.id.tv_name);
        priceView = itemView.findViewById(R.id.tv_money);
        callIcon = itemView.findViewById(R.id.iv_call);
    }

    public void bind(int position) {
        // The list must hold an entry at this position, since get throws for an index past its
        // end.
        RecommendBean.DataBeanX.InfoBean.DataBean bean = recommends.get(position);
        nameView.setText(bean.getGood_name());
        // The price is shown as the ¥ sign followed by the raw value from the bean, with no number
        // formatting.
        priceView.setText("¥" + bean.getGood_price());
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // Both listeners pass the same position, so the receiver tells a row tap from a call tap
        // only by the view argument.
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
