/*
 * Binds provider quote rows, with three constructor flags fixed per adapter. When showBuyerInfo is
 * set, the row shows quantity, trade and pay type, region and an underlined phone number.
 * Otherwise it shows only a trimmed creation time. hidePriceButton hides the quote-price area and
 * skips registering its click. The order-number line appears only when a number exists. The
 * invited icon follows is_yaoqing, and taps on the call area always go to the host as child
 * clicks.
 */
package com.telnonia.hongyantub2b.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ProviderPriceBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class LookQuoteListAdapter extends BaseQuickAdapter<ProviderPriceBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * 隐藏报价按钮
     */
    private boolean hidePriceButton = false;
    /**
     * 显示采购数量、交易方式、支付方式、地区和电话
     */
    private boolean showBuyerInfo = false;

    private boolean showProviderInfo = false;

    public LookQuoteListAdapter(@LayoutRes int layoutResId, @Nullable List<ProviderPriceBean.DataBeanX.DataBean> data, boolean hidePriceButton, boolean showBuyerInfo, boolean showProviderInfo) {
        super(layoutResId, data);
        this.hidePriceButton = hidePriceButton;
        this.showBuyerInfo = showBuyerInfo;
        this.showProviderInfo = showProviderInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProviderPriceBean.DataBeanX.DataBean item) {
        bindQuote(helper, item);
    }

    protected void bindQuote(BaseViewHolder holder, ProviderPriceBean.DataBeanX.DataBean item) {
        String name = item.getName();
        double amount = item.getNumber();
        DecimalFormat format = new DecimalFormat("#0.00");

        holder.setText(R.id.tv_company_name, name);
        String price =  item.getPrice();
        // The price comes as a string and is parsed with Double.valueOf, so a null or non-numeric
        // value throws. For example, "12.5" is shown as "12.50".
        holder.setText(R.id.tv_price, new DecimalFormat("#######0.00").format(Double.valueOf(price)));
        holder.setText(R.id.tv_contact, "联系人: " + item.getContact());

        String orderNum = item.getQuote_num();
        String enquiry_num = item.getEnquiry_num();

        TextView tvOrderSn = holder.getView(R.id.tv_order_sn);
        // The view is hidden when there is no number, so a recycled row does not keep the previous
        // one.
        if (!StringUtils.isEmpty(orderNum)){
            tvOrderSn.setText("订单号："+orderNum);
            tvOrderSn.setVisibility(View.VISIBLE);
        }else {
            tvOrderSn.setVisibility(View.GONE);
        }

        if (showBuyerInfo) {
            holder.setText(R.id.tv_buy_count, "采购数量："+format.format(amount) + "吨");
            holder.setText(R.id.tv_business_type, "交易方式: " + item.getTrade_type());
            holder.setText(R.id.tv_pay_type, "支付方式： " + item.getPay_type());
            holder.setText(R.id.tv_local, item.getProvice() + " " + item.getCity());

            String tel = item.getTel();
            SpannableString spannableString = new SpannableString(tel);
            spannableString.setSpan(new UnderlineSpan(), 0, tel.length(), 0);
            // The underline comes from the <u> tag parsed by Html.fromHtml.
            holder.setText(R.id.tv_tel,  Html.fromHtml("<u>"+tel+"</u>"));
        }else {
            String createTime = item.getCreate_date();
            // The last three characters are dropped, so a 19-character value keeps 16. When the
            // value is empty, tv_time is not set at all.
            if (!StringUtils.isEmpty(createTime)) {
                holder.setText(R.id.tv_time, createTime.substring(0, createTime.length()-3));
            }
        }

        holder.getView(R.id.rl_quote_price).setVisibility(hidePriceButton?View.GONE:View.VISIBLE);
        int status = item.getIs_yaoqing();
        // Only is_yaoqing == 1 shows the invited icon.
        holder.setVisible(R.id.iv_invited, status==1?true: false);

        // The quote-price click is registered only when the button is visible.
        if (!hidePriceButton)
            holder.addOnClickListener(R.id.tv_quote_price);
        holder.addOnClickListener(R.id.rl_call_provider);
    }

}
