/*
 * Binds each provider row with only its name and a delete control.
 */
package com.telnonia.hongyantub2b.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ProviderListBean;

import java.util.List;

public class ChooseProvider4TeamAdapter extends BaseQuickAdapter {

    public ChooseProvider4TeamAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ProviderListBean.DataBeanX.DataBean.AndBean bean = (ProviderListBean.DataBeanX.DataBean.AndBean) item;

        bindProvider(helper, bean);
    }

    protected void bindProvider(BaseViewHolder viewHolder, ProviderListBean.DataBeanX.DataBean.AndBean bean) {

        viewHolder.setText(R.id.tv_name, bean.getName());
        // Registering tv_delete sends its taps to the adapter's item child click listener; this
        // adapter does not change the list itself.
        viewHolder.addOnClickListener(R.id.tv_delete);
    }
}
