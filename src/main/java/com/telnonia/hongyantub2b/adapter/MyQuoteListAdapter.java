/*
 * Shows a single-layout list of the user's quotes, with order number, title, quantity, region and
 * creation date for each. Whether the item is already quoted (is_baojia) toggles the done badge
 * against the bottom action bar and divider. Taps on the root view and right button are forwarded
 * to the adapter's child-click listener.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.MyQuoteListBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MyQuoteListAdapter extends BaseQuickAdapter<MyQuoteListBean.DataBeanX.DataBean.ListBean, BaseViewHolder> {
    public MyQuoteListAdapter(@LayoutRes int layoutResId, @Nullable List<MyQuoteListBean.DataBeanX.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuoteListBean.DataBeanX.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyQuoteListBean.DataBeanX.DataBean.ListBean item) {

        helper.setText(R.id.tv_order_num, "订单号: " + item.getEnquiry_num());
        helper.setText(R.id.tv_order_name, item.getTitle());
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Quantity is formatted with two decimals, e.g. 8 becomes "8.00吨".
        helper.setText(R.id.tv_count, "数量: " + decimalFormat.format(item.getNumber()) + "吨");
        helper.setText(R.id.tv_local, item.getProvice() + " " + item.getCity());
        RelativeLayout rlBottom = helper.getView(R.id.rl_bottom);
        ImageView ivLine = helper.getView(R.id.iv_line);
        int is_baojia = item.getIs_baojia();
        // A quoted item (1) shows the completed badge and hides the bar and divider; only 0 shows
        // them, so any other value hides all three.
        helper.setVisible(R.id.iv_complete_send_price, is_baojia == 1);
        rlBottom.setVisibility(is_baojia == 0 ? View.VISIBLE : View.GONE);
        ivLine.setVisibility(is_baojia == 0 ? View.VISIBLE : View.GONE);


        //时间格式化
        String create_date = item.getCreate_date();
        // The last 8 characters of the date are cut off, so a non-empty value must be at least 8
        // long; an empty or null-like value clears the field so a recycled row shows no stale
        // date.
        if (!StringUtils.isEmpty(create_date)) {
            helper.setText(R.id.tv_time, create_date.substring(0, create_date.length() - 8));
        } else {
            helper.setText(R.id.tv_time, "");
        }

        helper.addOnClickListener(R.id.tv_right_button);
        helper.addOnClickListener(R.id.root_view);
    }
}
