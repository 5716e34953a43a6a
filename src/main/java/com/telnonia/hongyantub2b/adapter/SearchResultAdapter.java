/*
 * Lists map search results (PoiInfo) in rows inflated from item_search_result with the activity's
 * inflater. Each holder receives the activity and the same results list, and taps are reported by
 * the holders through EventBus rather than through this adapter.
 */
package com.telnonia.hongyantub2b.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.telnonia.hongyantub2b.R;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<PoiInfo> results;

    public SearchResultAdapter(ArrayList<PoiInfo> results, Activity activity) {
        this.results = results;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_search_result, parent, false);
        return new SearchResultViewHolder(view, activity, results);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
        searchResultViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches return the size, so an empty list gives 0; the list must not be null,
        // since size() is called on it directly.
        return results.size() == 0 ? 0 : results.size();
    }
}
