/*
 * Shows one priced item with its latest price, percentage change and shortened price date,
 * coloring price and change by the sign of the change. Tapping the row reads the position tag set
 * in bind and opens the trend detail screen with that item's id and name.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.TrendDetailActivity;
import com.telnonia.hongyantub2b.bean.PriceTrendBean;

import java.util.List;

/**
 * desc   : 价格走势
 */
class PriceTrendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LinearLayout itemLayout;
    private TextView nameView;
    private TextView priceView;
    private TextView waveView;
    private TextView dateView;
    private Context context;

    private List<PriceTrendBean.DataBeanX.DataBean.SonlistBean> items;

    public PriceTrendViewHolder(View itemView, Context context, List<PriceTrendBean.DataBeanX.DataBean.SonlistBean> items) {
        super(itemView);
        this.items = items;
        this.context = context;

        itemLayout = itemView.findViewById(R.id.ll_item);
        nameView = itemView.findViewById(R.id.tv_name);
        priceView = itemView.findViewById(R.id.tv_new_price);
        waveView = itemView.findViewById(R.id.tv_wave);
        dateView = itemView.findViewById(R.id.tv_date);
    }

    public void bind(final int position) {

        PriceTrendBean.DataBeanX.DataBean.SonlistBean item = items.get(position);

        String percent = item.getPercent();
        // percent must be a parseable number string, because Double.valueOf throws on any other
        // text.
        applyWaveColor(percent);

        String name = item.getName();
        nameView.setText(name);

        String newPrice = item.getMoney();
        priceView.setText(newPrice);

        String wave = item.getPercent();
        // The percent string is shown as given plus a percent sign, e.g. "-1.5" shows -1.5%.
        waveView.setText(wave + "%");

        dateView.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
        String priceTime = item.getPrice_time();
        // Non-empty dates lose their first five characters, so a value shaped YYYY-MM-DD shows as
        // MM-DD; such values must be at least five characters long.
        if (priceTime.length() > 0) {
            String shortTime = priceTime.substring(5, priceTime.length());
            dateView.setText(shortTime);
        } else {
            dateView.setText(priceTime);
        }

        itemLayout.setOnClickListener(this);
        itemLayout.setTag(position);
    }

    /**
     * Zero gives black, a negative change green and a positive one red, applied to both price and
     * change, e.g. "0.00" is black and "-2" green.
     */
    private void applyWaveColor(String percent){
        double v = Double.valueOf(percent);
        int color;
        if (v == 0) {
            color = ContextCompat.getColor(context, R.color.black_text);
            priceView.setTextColor(color);
            waveView.setTextColor(color);
        } else if (v < 0) {
            color = ContextCompat.getColor(context, R.color.green);
            priceView.setTextColor(color);
            waveView.setTextColor(color);
        } else {
            color = ContextCompat.getColor(context, R.color.redMain);
            priceView.setTextColor(color);
            waveView.setTextColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        // Position comes from the tag set in bind.
        int position = (int) v.getTag();

        Intent intent = new Intent(context, TrendDetailActivity.class);
        intent.putExtra("good_id", items.get(position).getId());
        intent.putExtra("good_name", items.get(position).getName());
        context.startActivity(intent);
    }
}
