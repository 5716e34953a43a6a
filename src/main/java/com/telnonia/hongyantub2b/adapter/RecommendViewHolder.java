/*
 * Binds one recommended product: name with an optional tag image, sales count with unit, a price
 * line and a picture loaded with Glide. Prices arrive in cents, are divided by 100, rounded to two
 * places and padded to two decimals, then styled so the part up to the dot is larger. A zero price
 * shows a discuss label instead. Row taps go to the OnItemClickListener with the bound position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.RecommendBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;
import com.telnonia.hongyantub2b.util.CenteredImageSpan;

import java.text.DecimalFormat;
import java.util.List;

/**
 * desc   : 推荐产品
 */
class RecommendViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout rootLayout;
    private TextView nameView;
    private TextView salesView;
    private TextView priceView;
    private ImageView picImage;
    private Context context;

    private List<RecommendBean.DataBeanX.InfoBean.DataBean> items;

    private OnItemClickListener listener;

    public RecommendViewHolder(View itemView, Context context, List<RecommendBean.DataBeanX.InfoBean.DataBean> items, OnItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.items = items;
        this.listener = listener;

        rootLayout = itemView.findViewById(R.id.root_view);
        nameView = itemView.findViewById(R.id.tv_name);
        salesView = itemView.findViewById(R.id.tv_sales_num);
        priceView = itemView.findViewById(R.id.tv_price);
        picImage = itemView.findViewById(R.id.iv_pic);
    }

    public void bind(final int position) {

        RecommendBean.DataBeanX.InfoBean.DataBean info = items.get(position);

        priceView.setText("");
        //不为0时在名称前加标签
        int station_state = info.getDefault_sort();
        // Any non-zero default_sort, not only 1, puts a tag image before the name; 0 shows the
        // plain name.
        if (station_state != 0) {
            nameView.setText(buildTagSpan(info.getGood_name(), station_state));
        } else {
            nameView.setText(info.getGood_name());
        }

        String unit = info.getUnit();
        //销售量
        String sale = String.valueOf(info.getSale());
        // Count, unit and sell-out text are joined directly with no separators.
        salesView.setText(sale + unit + context.getString(R.string.sell_out));

        double minPrice = info.getMin_price();
        if (minPrice == 0) {//价格为0时，返回待议
            priceView.setText(buildPriceSpan(context.getString(R.string.wait_discuss)));
        } else {//不为0时正常显示
            // min_price is taken as cents: 12345 becomes 123.45, while 12300 becomes 123.0 after
            // the round trip and the next line pads it to 123.00.
            String priceStr = String.valueOf(roundToCents(minPrice / 100));
            priceStr = priceStr.indexOf(".") == priceStr.length() - 2 ? priceStr + "0" : priceStr;

            // Currency text, padded price, then unit, all passed through the size styling.
            priceView.setText(buildPriceSpan(context.getString(R.string.rmb) + priceStr + unit));
        }

        String picUrl = info.getGood_image();
        com.bumptech.glide.Glide.with(context).load(picUrl)
                .error(R.drawable.have_no_pic_3x)
                .placeholder(R.drawable.have_no_pic_3x)
                .dontAnimate()
                .into(picImage);

        // The position captured at bind time is reported together with the tapped view.
        rootLayout.setOnClickListener(v -> notifyItemClick(position, v));
    }

    private void notifyItemClick(int position, View view) {
        listener.onItemClick(view, position);
    }

    /**
     * Formats to two fraction digits and parses back, giving a double rounded to cents;
     * DecimalFormat rounds half-even by default.
     */
    private double roundToCents(double value) {
        DecimalFormat format = new DecimalFormat("#0.00");
        return Double.valueOf(format.format(value));
    }

    //价格样式
    private SpannableString buildPriceSpan(String price) {
        // With a dot, characters from index 1 up to and including the dot are enlarged, e.g.
        // "X123.45" has the dot at 4 so "123." is enlarged; text without a dot, such as the
        // discuss label, is enlarged whole.
        int index = price.indexOf(".");
        SpannableString spannableString = new SpannableString(price);
        if (index != -1) {
            AbsoluteSizeSpan dimen_16sp = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dimen_16sp));
            spannableString.setSpan(dimen_16sp, 1, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            AbsoluteSizeSpan dimen_16sp = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dimen_16sp));
            spannableString.setSpan(dimen_16sp, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    //标签加入文字前
    private SpannableString buildTagSpan(String name, int station_state) {
        // The two leading letters are covered by the tag image (span 0 to 2), followed by a space
        // and the name.
        SpannableString spannableString = new SpannableString("AB " + name);
        CenteredImageSpan centeredImageSpan;
        //标签：1合作商，其他自营
        if (station_state == 1){
            centeredImageSpan = new CenteredImageSpan(context, R.drawable.cooperation_3x);
        } else {
            centeredImageSpan = new CenteredImageSpan(context, R.drawable.self_business_round_3x);
        }
        spannableString.setSpan(centeredImageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
