/*
 * Adapts meeting records to a RecyclerView; each row inflates the meeting list item layout and is
 * filled by a MeetingViewHolder that reads from the same list by position.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.MeetingListBean;

import java.util.List;

/**
 * desc   : 会议列表
 */
public class MeetingListAdapter extends RecyclerView.Adapter {

    /**
     * Shared by reference with every holder; binding removes blank entries from each item's
     * keyword list in place.
     */
    private List<MeetingListBean.DataBean.InfoBean> meetings;

    public MeetingListAdapter(List<MeetingListBean.DataBean.InfoBean> meetings) {
        this.meetings = meetings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_meeting_list, viewGroup, false);
        return new MeetingViewHolder(viewGroup.getContext(), view, meetings);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MeetingViewHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return meetings.size() == 0 ? 0 : meetings.size();
    }
}
