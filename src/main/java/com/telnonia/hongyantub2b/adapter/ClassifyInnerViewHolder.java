/*
 * Shows one third-level category name. A tap posts a ToClassifyWebBean carrying that category's id
 * and name.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyBean;
import com.telnonia.hongyantub2b.bean.ToClassifyWebBean;

import java.util.List;

import org.simple.eventbus.EventBus;

class ClassifyInnerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView nameView;

    private List<ClassifyBean.DataBeanX.DataBean.ErBean.SanBean> classes;

    public ClassifyInnerViewHolder(View itemView, List<ClassifyBean.DataBeanX.DataBean.ErBean.SanBean> classes) {
        super(itemView);
        this.classes = classes;
        nameView = itemView.findViewById(R.id.tv_class);
    }

    public void bind(int position) {
        ClassifyBean.DataBeanX.DataBean.ErBean.SanBean inner = classes.get(position);
        nameView.setText(inner.getClass_name());
        nameView.setOnClickListener(this);
        // The position tag is refreshed on each bind, so onClick reads the entry this holder
        // currently shows.
        nameView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The id and name are read from the list at click time, so the event reflects the list
        // contents at that moment.
        String webId = classes.get(position).getId();
        String classifyName = classes.get(position).getClass_name();
        EventBus.getDefault().post(new ToClassifyWebBean(webId, classifyName));
    }
}
