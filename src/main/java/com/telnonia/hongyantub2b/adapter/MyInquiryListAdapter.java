/*
 * Binds the buyer's inquiry rows: order number, a bid-count sentence with the digits in red,
 * title, quantity in tons, region and trimmed creation time. Status 1 shows the closed icon and
 * hides both buttons. Status 0 with unchecked bids shows the new mark. The right and middle
 * buttons switch between a red "look price" style and a gray "close order" style according to
 * status and bid count. Taps on the root view and the two buttons go to the host as child clicks.
 */
package com.telnonia.hongyantub2b.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.InquiryListBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的询单适配器
 */
public class MyInquiryListAdapter extends BaseQuickAdapter<InquiryListBean.DataBeanX.DataBean.ListBean, BaseViewHolder> {

    private Activity activity;
    public MyInquiryListAdapter(Activity activity, int layoutResId, List<InquiryListBean.DataBeanX.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryListBean.DataBeanX.DataBean.ListBean item) {
        bindInquiryListItem(helper, item);
    }

    protected void bindInquiryListItem(BaseViewHolder holder, InquiryListBean.DataBeanX.DataBean.ListBean item) {
        holder.setText(R.id.tv_order_num, "订单号: "+item.getEnquiry_num());
        String bidCount = String.valueOf(item.getBaojia_count());
        // Index 2 skips "已有", so with 5 bids only the "5" in "已有5家供应商给您报价" turns red.
        SpannableString spannableString = highlightRange("已有"+bidCount+"家供应商给您报价", 2,  bidCount.length());
        holder.setText(R.id.tv_provider_count, spannableString);
        holder.setText(R.id.tv_order_name, item.getTitle());
        holder.setText(R.id.tv_count, "数量: "+new DecimalFormat("#0.00").format(item.getNumber())+"吨");
        holder.setText(R.id.tv_local, item.getProvice()+ " "+item.getCity());

        int status = item.getStatus();
        holder.setVisible(R.id.iv_closed, status == 1); //交易结束
        // The new mark needs both an open inquiry (status 0) and is_check == 0.
        boolean hasNewBid = item.getIs_check() == 0 && status == 0;
        holder.setVisible(R.id.iv_new_inquiry, hasNewBid);

        String createTime = item.getCreate_date();
        if (!StringUtils.isEmpty(createTime)) {
            // Dropping eight characters keeps 11 of a 19-character value. A non-empty value
            // shorter than eight characters throws.
            holder.setText(R.id.tv_time, createTime.substring(0, createTime.length()-8));
        } else {
            holder.setText(R.id.tv_time, "");
        }

        TextView right = holder.getView(R.id.tv_right_button);
        TextView center = holder.getView(R.id.tv_middle_button);
        // Status 0 with zero bids does not match here and falls to the final branch, which shows
        // the gray close-order button.
        if (status == 0 && item.getBaojia_count() > 0){
            right.setVisibility(View.VISIBLE);
            center.setVisibility(View.VISIBLE);
            // The background, color and text are set in both visible branches so that a recycled
            // row does not keep the other branch's style.
            right.setBackgroundResource(R.drawable.shape_stroke_red_14);
            right.setTextColor(ContextCompat.getColor(activity, R.color.redMain));
            right.setText(activity.getString(R.string.look_price));
        }else if (status == 1){
            right.setVisibility(View.GONE);
            center.setVisibility(View.GONE);
        }else {
            center.setVisibility(View.GONE);
            right.setVisibility(View.VISIBLE);
            right.setBackgroundResource(R.drawable.shape_gray_stroke_14);
            right.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
            right.setText(activity.getString(R.string.close_order));
        }

        holder.addOnClickListener(R.id.root_view);
        holder.addOnClickListener(R.id.tv_right_button);
        holder.addOnClickListener(R.id.tv_middle_button);
    }

    /**
     * 将从 start 开始的 num 个字符标红
     */
    private SpannableString highlightRange(String value, int start, int num){
        SpannableString spannableString = new SpannableString(value);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The red range is start to start + num, which
        // must fit within value.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.redMain)),
                start, start + num, 33);
        return spannableString;
    }
}
