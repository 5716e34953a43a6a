/*
 * Binds one followed-product row: the name, the latest and previous prices, and a change
 * percentage shown as signed text coloured by its sign. Tapping the row opens
 * ProductDetailActivity for that item's id. bind stores the row's position as the layout's tag,
 * and onClick reads that tag back to look the item up in the list, so bind must run before a click
 * can resolve.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.ProductDetailActivity;
import com.telnonia.hongyantub2b.bean.MyFocusProductBean;
import com.telnonia.hongyantub2b.util.CenteredImageSpan;

import java.util.List;

class FocusProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private LinearLayout itemLayout;
    private TextView nameView;
    private TextView newPriceView;
    private TextView waveView;

    private TextView yesterdayPriceView;

    private Context context;
    private List<MyFocusProductBean.DataBeanX.DataBean> items;

    public FocusProductHolder(View itemView, Context context, List<MyFocusProductBean.DataBeanX.DataBean> items) {

        super(itemView);
        this.context = context;
        this.items = items;

        itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        newPriceView = (TextView) itemView.findViewById(R.id.tv_new_price);

        waveView = (TextView) itemView.findViewById(R.id.tv_wave);
        yesterdayPriceView = (TextView) itemView.findViewById(R.id.tv_yesterday_price);
    }

    /**
     * Example: a percent of "2" becomes the Double 2.0, so the text is "+2.0%" in redMain. "-0.5"
     * gives "-0.5%" in green, and "0" gives the no_wave string in dark grey.
     */
    public void bind(int position) {
        MyFocusProductBean.DataBeanX.DataBean item = items.get(position);
        applyWaveColor(item.getPercent());
        nameView.setText(item.getName());
        newPriceView.setText(String.valueOf(item.getLast_price()));
        yesterdayPriceView.setText(String.valueOf(item.getPrice()));
        itemLayout.setOnClickListener(this);
        // The tag is the position at bind time; onClick casts it back to int to index items.
        itemLayout.setTag(position);
        String result = "";

        // The percent string must parse as a number; this line and applyWaveColor each parse it
        // separately.
        Double percent = Double.valueOf(item.getPercent());
        if (percent == 0) {
            result = context.getString(R.string.no_wave);
        } else {
            if (percent > 0) {
                result = "+" + percent + "%";
            } else {
                result = percent + "%";
            }
        }
        waveView.setText(result);
    }

    /**
     * Picks the colour from the same parsed percent that bind formats (zero grey, negative green,
     * positive red), so the text and its colour agree.
     */
    private void applyWaveColor(String number) {
        double numberCall = Double.valueOf(number);
        if (numberCall == 0) {
            int color = ContextCompat.getColor(context, R.color.textGrey_dark);
            waveView.setTextColor(color);
        } else if (numberCall < 0) {
            int color = ContextCompat.getColor(context, R.color.green);
            waveView.setTextColor(color);
        } else {
            int color = ContextCompat.getColor(context, R.color.redMain);
            waveView.setTextColor(color);
        }

    }


    private SpannableString makeWaveSpan(String text, Double percent) {
        SpannableString spannableString = new SpannableString(text + "XX");
        CenteredImageSpan imageSpan;
        if (percent == 0) {
            imageSpan = new CenteredImageSpan(context, R.drawable.no_wave_3x);
        } else {
            imageSpan = new CenteredImageSpan(context, percent > 0 ?
                    R.drawable.up_wave_3x : R.drawable.down_wave_3x);
        }
        // the icon replaces the two placeholder characters at the end
        spannableString.setSpan(imageSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // Relies on the tag set in bind; the item's id is sent under the "good_id" extra.
        int position = (int) v.getTag();
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("good_id", items.get(position).getId());
        context.startActivity(intent);
    }
}
