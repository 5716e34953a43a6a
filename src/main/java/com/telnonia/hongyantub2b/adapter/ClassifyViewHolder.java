/*
 * Shows one classification row, with its name and a selected state taken from the bean so the
 * layout can style the chosen entry, and forwards taps on the name to the listener with the bound
 * position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.List;

class ClassifyViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;

    private List<ClassifyParentBean> classifies;

    private OnItemClickListener listener;

    public ClassifyViewHolder(View itemView, List<ClassifyParentBean> classifies, OnItemClickListener listener) {
        super(itemView);
        this.classifies = classifies;
        this.listener = listener;
        nameView = itemView.findViewById(R.id.tv_class_name);
    }

    public void bind(int position) {
        ClassifyParentBean bean = classifies.get(position);
        nameView.setText(bean.getClassName());
        // Set on every bind because holders are reused; without it a recycled row would keep the
        // previous entry's selection state.
        nameView.setSelected(bean.isSelect());
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }
}
