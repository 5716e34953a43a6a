/*
 * Binds team rows: each shows the team name with its customer count, a comma-joined list of
 * customer company names, and a selection icon driven by the bean's select flag. Taps on the row,
 * the delete button and the select area go to the adapter's child-click listener.
 */
package com.telnonia.hongyantub2b.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.MyCustomerListBean;

import java.util.List;

public class MyTeamListAdapter extends BaseQuickAdapter<MyCustomerListBean.DataBeanX.DataBean, BaseViewHolder> {
    public MyTeamListAdapter(@LayoutRes int layoutResId, @Nullable List<MyCustomerListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCustomerListBean.DataBeanX.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyCustomerListBean.DataBeanX.DataBean item) {
        String name = item.getName();

        // Cleared first so a recycled row with no customers doesn't keep the previous row's
        // company names.
        helper.setText(R.id.tv_company_name, "");
        ((ImageView) helper.getView(R.id.iv_select)).setSelected(item.isSelect());

        List<MyCustomerListBean.DataBeanX.DataBean.CustomerListBean> customer_list = item.getCustomer_list();
        // customer_list must not be null; a team with two customers shows as "name (2)".
        helper.setText(R.id.tv_name_and_count, name + " (" + customer_list.size() + ")");
        if (customer_list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < customer_list.size(); i++) {
                builder.append(customer_list.get(i).getCompany_name()).append(",");
            }
            String company_names = builder.toString();
            // Each name is followed by a comma, so the final character is dropped; names "A" and
            // "B" build "A,B," and display "A,B".
            helper.setText(R.id.tv_company_name, company_names.substring(0, company_names.length() - 1));
        }

        helper.addOnClickListener(R.id.rl_item);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.rl_select);
    }

}
