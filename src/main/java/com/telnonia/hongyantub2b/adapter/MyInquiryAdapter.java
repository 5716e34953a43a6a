/*
 * Binds the user's own inquiry rows. A type of 2 labels the row a supply order and names the other
 * side with R.string.procured; any other type labels it a purchase order with R.string.provider.
 * status drives the middle button's text and visibility, the highlighted count line (confirmed
 * partners for status 3, bid count otherwise), the closed icon (status 1), the new mark and left
 * button (status 2). highlightRange colors only the digits of the count. The middle button text is
 * set twice, and the later block wins for statuses 0, 1 and 2.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.MyInquiryBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的询单适配器
 */
public class MyInquiryAdapter extends BaseQuickAdapter<MyInquiryBean.DataBeanX.DataBean.ListBean, BaseViewHolder> {

    private Context context;
    public MyInquiryAdapter(Context context, int layoutResId, List<MyInquiryBean.DataBeanX.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInquiryBean.DataBeanX.DataBean.ListBean item) {
        bindMyInquiry(helper, item);
    }

    protected void bindMyInquiry(BaseViewHolder holder, MyInquiryBean.DataBeanX.DataBean.ListBean item) {
        int buyerType = item.getType();

        String title = buyerType==2?"供应单编号：":"采购单编号：";
        holder.setText(R.id.tv_order_num, title+item.getEnquiry_num());

        int status = item.getStatus();
        List<MyInquiryBean.DataBeanX.DataBean.ListBean.QuoteListBean> listBeans = item.getQuote_list();
        String dealRole = buyerType==2? context.getString(R.string.procured): context.getString(R.string.provider);
        TextView tvTradeStatus = holder.getView(R.id.tv_middle_button);
        SpannableString spannableString;
        if (status == 0){ //取消询单
            tvTradeStatus.setText(context.getString(R.string.close_order));
        }else {
            // Status 3 reads "查看" plus the role name, and every other non-zero status reads
            // "查看报价". Statuses 1 and 2 are overwritten further down.
            tvTradeStatus.setText(status == 3? String.format("查看%s", dealRole) : "查看报价");
        }

        //listBeans.size(): 已确认供应单数量
        if (status == 3){
            // Index 3 skips the three characters of "已确认", and the digit count sets the span
            // length. With 12 entries, characters 3 to 5 of "已确认12家…" turn red.
            spannableString = highlightRange("已确认"+listBeans.size()+"家"+dealRole, 3, String.valueOf(listBeans.size()).length());
        }else if (status==2){
            int bidCount = item.getBaojia_count();
            // "报价：" is three characters, including the full-width colon, so the digits start at
            // index 3. This branch and the one below produce the same text.
            spannableString = highlightRange("报价："+bidCount+"家", 3,  String.valueOf(bidCount).length());
        }else {
            int bidCount = item.getBaojia_count();
            spannableString = highlightRange("报价："+bidCount+"家", 3, String.valueOf(bidCount).length());
        }
        holder.setText(R.id.tv_provider_count, spannableString);
        holder.setText(R.id.tv_order_name, item.getTitle());

        holder.setText(R.id.tv_count, "数量: "+new DecimalFormat("#0.00").format(item.getNumber())+"吨");

        String province = item.getProvice();
        String city = item.getCity();
        // getProvice() must not be null here. When it equals the city, the name is shown once
        // instead of twice.
        if (province.equals(city)){
            holder.setText(R.id.tv_local, province);
        }else {
            holder.setText(R.id.tv_local, province+ " "+city);
        }

        holder.setVisible(R.id.iv_closed, status == 1); //交易结束
        int is_check = item.getIs_check();
        holder.setVisible(R.id.iv_new_inquiry, status==2 && is_check == 0); //有新的询单

        String createTime = item.getCreate_date();
        if (!StringUtils.isEmpty(createTime)) {
            // As in the other adapters, the last eight characters are dropped. A non-empty value
            // shorter than eight characters throws.
            holder.setText(R.id.tv_time, createTime.substring(0, createTime.length()-8));
        } else {
            holder.setText(R.id.tv_time, "");
        }


        holder.setVisible(R.id.tv_left_button, status == 2);

        // This block overrides the text set earlier for statuses 0, 1 and 2. For status 3 and any
        // other value, it only makes the button visible and keeps the earlier text.
        if(status == 0){
            tvTradeStatus.setVisibility(View.VISIBLE);
            tvTradeStatus.setText(context.getString(R.string.close_order));
        }else if (status == 2){
            tvTradeStatus.setVisibility(View.VISIBLE);
            tvTradeStatus.setText(context.getString(R.string.look_price));
        }else if (status == 1){
            if (item.getBaojia_count() > 0){
                tvTradeStatus.setVisibility(View.VISIBLE);
                tvTradeStatus.setText(context.getString(R.string.look_price));
            }else
                tvTradeStatus.setVisibility(View.INVISIBLE);
        }else {
            tvTradeStatus.setVisibility(View.VISIBLE);
        }

        holder.addOnClickListener(R.id.root_view);
        holder.addOnClickListener(R.id.tv_right_button);
        holder.addOnClickListener(R.id.tv_middle_button);
        holder.addOnClickListener(R.id.tv_left_button);
    }

    /**
     * 将从 start 开始的 num 个字符标红
     */
    private SpannableString highlightRange(String value, int start, int num){
        SpannableString spannableString = new SpannableString(value);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. start + num must not exceed the length of value,
        // or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.redMain)),
                start, start + num, 33);
        return spannableString;
    }
}
