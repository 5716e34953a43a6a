/*
 * Binds one second-level classification section: a title and a nested three-column grid. The
 * grid's adapter is built from the third-level san list of that entry.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyBean;
import com.telnonia.hongyantub2b.util.ListDividerDecoration;

import java.util.List;

class SecondClassifyViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView detailView;
    private TextView titleView;
    private List<ClassifyBean.DataBeanX.DataBean.ErBean> subClasses;
    private Context context;

    public SecondClassifyViewHolder(Context mContext, View itemView, List<ClassifyBean.DataBeanX.DataBean.ErBean> mSubClasses) {
        super(itemView);
        context = mContext;
        subClasses = mSubClasses;
        titleView = (TextView) itemView.findViewById(R.id.tv_class);
        detailView = (RecyclerView) itemView.findViewById(R.id.rv_detail_class);
        // The layout manager and the spacing are set once here, not in bind. Each
        // addItemDecoration call adds one more decoration, so doing it on every bind would stack
        // the spacing on recycled holders.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3,
                GridLayoutManager.VERTICAL, false);
        int space = context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        detailView.addItemDecoration(new ListDividerDecoration(0, space, true, true));
        detailView.setLayoutManager(layoutManager);
    }

    public void bind(int position) {
        ClassifyBean.DataBeanX.DataBean.ErBean subBean = subClasses.get(position);
        titleView.setText(subBean.getClass_name());
        // A new ClassifyInnerAdapter is set on every bind, so the grid always shows the san list
        // of the entry at this position.
        ClassifyInnerAdapter adapter = new ClassifyInnerAdapter(subBean.getSan());
        detailView.setAdapter(adapter);
    }
}
