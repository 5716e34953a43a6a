/*
 * Binds provider rows where selection toggles the visibility of a check icon, and the name line
 * also shows the phone for entries with no id.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ProviderListBean;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.List;

public class AddProviderAdapter extends BaseQuickAdapter {

    private List<ProviderListBean.DataBeanX.DataBean.AndBean> providers;

    public AddProviderAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        providers = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ProviderListBean.DataBeanX.DataBean.AndBean bean = (ProviderListBean.DataBeanX.DataBean.AndBean) item;

        bindProvider(helper, bean);
    }

    protected void bindProvider(BaseViewHolder viewHolder, ProviderListBean.DataBeanX.DataBean.AndBean bean) {


        // Unselected rows set iv_select to GONE, so the icon takes up no space at all.
        viewHolder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);

        String name = bean.getName();
        String id = bean.getId();
        String phone = bean.getPhone();

        // An empty or missing id makes the row show the name, two spaces and the phone.
        viewHolder.setText(R.id.tv_name, StringUtils.isEmpty(id) ? name + "  " + phone : name);
    }
}
