/*
 * Binds one title's text and selected state, and forwards taps on the text to the shared
 * OnItemClickListener with the row position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ChooseTitleBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.ArrayList;

class ChooseTitleViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    private ArrayList<ChooseTitleBean> titles;
    private OnItemClickListener listener;

    public ChooseTitleViewHolder(View view, ArrayList<ChooseTitleBean> titles,
                                 OnItemClickListener listener) {
        super(view);
        titleView = itemView.findViewById(R.id.tv_content);
        this.titles = titles;
        this.listener = listener;
    }

    public void bind(final int position) {
        ChooseTitleBean title = titles.get(position);
        titleView.setText(title.getTitleName());
        // The view's selected state mirrors the bean flag, so it changes only when the row is
        // bound again.
        titleView.setSelected(title.isSelect());
        // The anonymous listener captures the final position from this bind. A fresh listener is
        // set on each bind, which keeps recycled rows reporting their current index.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

    }
}
