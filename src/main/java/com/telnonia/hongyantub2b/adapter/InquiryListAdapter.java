/*
 * Binds inquiry rows: title, quantity in tons with two decimals, province and city, and a creation
 * time with its last eight characters dropped.
 */
package com.telnonia.hongyantub2b.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.InquiryListBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class InquiryListAdapter extends BaseQuickAdapter<InquiryListBean.DataBeanX.DataBean.ListBean, BaseViewHolder> {

    public InquiryListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryListBean.DataBeanX.DataBean.ListBean item) {
        bindInquiry(helper, item);
    }

    protected void bindInquiry(BaseViewHolder holder, InquiryListBean.DataBeanX.DataBean.ListBean item){
        holder.setText(R.id.tv_order_name, item.getTitle());
        // "#0.00" always keeps two decimals and at least one integer digit. 3.5 gives "3.50" and
        // 0.125 gives "0.12", because DecimalFormat's default rounding is half-even.
        holder.setText(R.id.tv_count, "数量: "+ new DecimalFormat("#0.00").format(item.getNumber())+"吨");
        // String concatenation turns a null province or city into the text "null".
        holder.setText(R.id.tv_local, item.getProvice()+" "+item.getCity());

        String createTime = item.getCreate_date();
        if (!StringUtils.isEmpty(createTime)) {
            // The last 8 characters are dropped, so a 19-character value keeps 11. A non-empty
            // value shorter than 8 characters throws. When the value is empty, tv_time is
            // cleared.
            holder.setText(R.id.tv_time, createTime.substring(0, createTime.length()-8));
        } else {
            holder.setText(R.id.tv_time, "");
        }
    }

}
