/*
 * Shows one search result's name and address and, when its row is tapped, posts a
 * NotifySearchResultClick with the row position on the default EventBus. The position is stored as
 * the row's tag in bind and read back in onClick, so the event carries the position from the last
 * bind.
 */
package com.telnonia.hongyantub2b.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NotifySearchResultClick;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView nameView;

    private TextView addressView;

    private Activity activity;

    private ArrayList<PoiInfo> results;

    private LinearLayout itemLayout;

    public SearchResultViewHolder(View itemView, Activity activity, ArrayList<PoiInfo> results) {
        super(itemView);
        this.results = results;
        this.activity = activity;

        addressView = itemView.findViewById(R.id.tv_addrss);
        nameView = itemView.findViewById(R.id.tv_companty_name);
        itemLayout = itemView.findViewById(R.id.ll_search_info);
    }

    public void bind(int position) {
        PoiInfo info = results.get(position);
        String address = info.address;
        String name = info.name;
        nameView.setText(name);
        addressView.setText(address);
        itemLayout.setOnClickListener(this);
        itemLayout.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The cast relies on bind having already set an Integer tag on this view.
        int position = (int) v.getTag();
        EventBus.getDefault().post(new NotifySearchResultClick(position));
    }
}
