/*
 * Binds company directory rows: the company name, its main products after the prefix "主营产品：", and
 * the province and city of the delivery address.
 */
package com.telnonia.hongyantub2b.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.YellowPageBean;

import java.util.List;

public class YellowPageAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (YellowPageBean.DataBeanX.DataBean.ListBean) item);
    }

    /**
     * The caller chooses the row layout, which must contain tv_company_name, tv_business and
     * tv_local.
     */
    public YellowPageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, YellowPageBean.DataBeanX.DataBean.ListBean item) {

        helper.setText(R.id.tv_company_name, item.getName());
        helper.setText(R.id.tv_business, "主营产品：" + item.getRanges());
        YellowPageBean.DataBeanX.DataBean.ListBean.DeliverAddressBean deliver_address = item.getDeliver_address();
        // Without a delivery address, tv_local is cleared so a reused row shows no earlier
        // location.
        if (deliver_address != null) {
            // Province and city text are joined with a single space.
            helper.setText(R.id.tv_local, deliver_address.getProvince_txt() + " " + deliver_address.getCity_txt());
        } else {
            helper.setText(R.id.tv_local, "");
        }
    }
}
