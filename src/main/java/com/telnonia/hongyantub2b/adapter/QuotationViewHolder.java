/*
 * Shows one quotation row: name, previous price, current price and the percentage change, with
 * colours picked from the sign of the change. The percent string from the bean is parsed with
 * Double.valueOf both in bind and in applyWaveColor, so a value that cannot be parsed stops
 * binding with an exception. Clicks on the whole row and on the follow area go to the same
 * listener with the same position, so the receiver tells them apart by the view it gets.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.QuotationListBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;
import com.telnonia.hongyantub2b.util.CenteredImageSpan;

import java.util.List;

class QuotationViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private LinearLayout container;
    private TextView nameView;
    private TextView priceView;
    private ImageView focusIcon;
    private LinearLayout focusLayout;
    private TextView waveView;
    private TextView lastPriceView;
    private List<QuotationListBean.DataBeanX.DataBean> quotations;
    private OnItemClickListener listener;

    public QuotationViewHolder(View itemView, Context context, List<QuotationListBean.DataBeanX.DataBean> quotations, OnItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.quotations = quotations;
        this.listener = listener;
        container = itemView.findViewById(R.id.ll_item);
        nameView = itemView.findViewById(R.id.tv_name);
        priceView = itemView.findViewById(R.id.tv_new_price);
        waveView = itemView.findViewById(R.id.tv_wave);
        focusIcon = itemView.findViewById(R.id.iv_focus);
        focusLayout = itemView.findViewById(R.id.ll_focus);
        lastPriceView = itemView.findViewById(R.id.tv_yesterday_price);
    }

    public void bind(int position) {
        QuotationListBean.DataBeanX.DataBean bean = quotations.get(position);
        applyWaveColor(bean.getPercent());
        nameView.setText(bean.getName());
        lastPriceView.setText(bean.getLast_price());
        priceView.setText(bean.getPrice() + "-");
        Double myPercent = Double.valueOf(bean.getPercent());
        // Zero shows the no_wave string; a positive value gets a plus sign, e.g. 2.5 becomes
        // "+2.5%", while a negative one keeps its own minus, e.g. -1.3 becomes "-1.3%".
        String wave = myPercent == 0 ? context.getString(R.string.no_wave) : myPercent > 0 ? "+" + myPercent + "%" : myPercent + "%";
        waveView.setText(wave);
        // The follow icon is selected only when is_follow equals 1; any other value shows it
        // unfollowed.
        focusIcon.setSelected(bean.getIs_follow() == 1);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        container.setTag(position);
        focusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    /**
     * A zero change uses dark grey, a fall green and a rise red; the price takes the same colour
     * except at zero, where it is black instead of grey.
     */
    private void applyWaveColor(String percent) {
        int myColor;
        double myPercent = Double.valueOf(percent);
        if (myPercent == 0)
            myColor = ContextCompat.getColor(context, R.color.textGrey_dark);
        else if (myPercent < 0)
            myColor = ContextCompat.getColor(context, R.color.green);
        else
            myColor = ContextCompat.getColor(context, R.color.redMain);
        waveView.setTextColor(myColor);
        int priceColor = myPercent == 0 ? ContextCompat.getColor(context, R.color.black_text) : myColor;
        priceView.setTextColor(priceColor);
    }

    /**
     * Appends two placeholder characters to the text and covers them with a centred image span
     * whose drawable follows the sign of myPercent: no_wave_3x at zero, up_wave_3x above it,
     * down_wave_3x below it.
     */
    private SpannableString createWaveSpan(String by, Double myPercent) {
        SpannableString spannableString = new SpannableString(by + "XX");
        CenteredImageSpan centeredImageSpan = myPercent == 0 ?
                new CenteredImageSpan(context, R.drawable.no_wave_3x) :
                new CenteredImageSpan(context, myPercent > 0 ?
                        R.drawable.up_wave_3x : R.drawable.down_wave_3x);
        spannableString.setSpan(centeredImageSpan, spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
