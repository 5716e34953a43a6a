/*
 * Draws one classification row: the class name, plus a selected state shown through icon
 * visibility and colors. A click on an unselected row does not change the selection here; it posts
 * NotifyClassifyParent with the row position on the default EventBus.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.bean.NotifyClassifyParent;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class ClassifyParentViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout rootView;
    private TextView nameView;
    private ImageView selectIcon;
    private ArrayList<ClassifyParentBean> mParents;
    private Context context;
    public ClassifyParentViewHolder(Context mContext, ArrayList<ClassifyParentBean> parents,
                                    View itemView) {
        super(itemView);
        mParents = parents;
        context = mContext;
        rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
        nameView = (TextView) itemView.findViewById(R.id.tv_class);
        selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
    }

    public void bind(final int position) {
        ClassifyParentBean parentBean = mParents.get(position);
        nameView.setText(parentBean.getClassName());
        // This value is captured at bind time, so the click listener sees the state from the last
        // bind. The row must be rebound after the selection changes for the next click to be
        // judged correctly.
        final boolean selected = parentBean.isSelect();
        // INVISIBLE rather than GONE keeps the icon's space, so the name does not shift when the
        // selection changes.
        selectIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        nameView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.bg_gray));
        nameView.setTextColor(ContextCompat.getColor(context, selected ? R.color.redMain : R.color.black_text));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row that is already selected posts nothing.
                if (!selected) {
                    NotifyClassifyParent notification = new NotifyClassifyParent(position);
                    EventBus.getDefault().post(notification);
                }
            }
        });
    }
}
