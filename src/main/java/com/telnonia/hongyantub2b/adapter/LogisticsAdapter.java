/*
 * Lists logistics stops in a RecyclerView and picks one of three row layouts by position: the
 * first entry uses the loading-place layout, the last the final-discharge layout, and any in
 * between the discharge layout. getItemViewType decides the type and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder recomputes the type to cast the holder, then
 * fills in company name and address. The three holder classes find the same two view ids and bind
 * the same way; only their layouts differ.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.Logistics4AndroidBean;

import java.util.ArrayList;

/**
 * 物流adapter
 */

public class LogisticsAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<Logistics4AndroidBean> logistics;
    /**
     * The codes 0, 1 and 2 are what the switches in onCreateViewHolder and onBindViewHolder match
     * as literals, so changing a value here means changing those cases too.
     */
    private int loadingType = 0;
    private int dischargeType = 1;
    private int dischargeLastType = 2;

    public LogisticsAdapter(Context context, ArrayList<Logistics4AndroidBean> logistics) {
        this.context = context;
        this.logistics = logistics;
    }

    @Override
    public int getItemCount() {
        return logistics.size() == 0 ? 0 : logistics.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Position 0 is tested before the last-position check, so a one-entry list shows only a
        // loading row. With three entries, positions 0, 1 and 2 get types 0, 1 and 2; with two
        // entries they get 0 and 2.
        if (position == 0) {
            viewType = loadingType;
        } else if (position == logistics.size() - 1) {
            viewType = dischargeLastType;
        } else {
            viewType = dischargeType;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_dialog_loading_place, parent, false);
                holder = new LoadingPlaceHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_dialog_discharge, parent, false);
                holder = new DischargeHolder(view);
                break;
            // Type 2 falls into default, so any code other than 0 or 1 gets the final-discharge
            // layout.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_dialog_discharge_last, parent, false);
                holder = new DischargeLastHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logistics4AndroidBean bean = logistics.get(position);
        // Recomputing the type from the position picks the same case that chose the holder, so
        // each cast matches the holder class created for that type.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                LoadingPlaceHolder loadingHolder = (LoadingPlaceHolder) holder;
                loadingHolder.bind(bean);
                break;
            case 1:
                DischargeHolder dischargeHolder = (DischargeHolder) holder;
                dischargeHolder.bind(bean);
                break;
            case 2:
                DischargeLastHolder dischargeLastHolder = (DischargeLastHolder) holder;
                dischargeLastHolder.bind(bean);
                break;
        }

    }


    class LoadingPlaceHolder extends RecyclerView.ViewHolder {
        private TextView companyNameView;
        private TextView companyAddressView;

        public LoadingPlaceHolder(View itemView) {
            super(itemView);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_company_name);
            companyAddressView = (TextView) itemView.findViewById(R.id.tv_company_address);
        }

        /**
         * Writes company name and address into the row; DischargeHolder and DischargeLastHolder do
         * the same with their own layouts.
         */
        public void bind(Logistics4AndroidBean bean) {
            companyNameView.setText(bean.getCompanyName());
            companyAddressView.setText(bean.getCompanyAddress());
        }
    }

    class DischargeHolder extends RecyclerView.ViewHolder {
        private TextView companyNameView;
        private TextView companyAddressView;

        public DischargeHolder(View itemView) {
            super(itemView);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_company_name);
            companyAddressView = (TextView) itemView.findViewById(R.id.tv_company_address);
        }

        public void bind(Logistics4AndroidBean bean) {
            companyNameView.setText(bean.getCompanyName());
            companyAddressView.setText(bean.getCompanyAddress());
        }
    }

    class DischargeLastHolder extends RecyclerView.ViewHolder {
        private TextView companyNameView;
        private TextView companyAddressView;

        public DischargeLastHolder(View itemView) {
            super(itemView);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_company_name);
            companyAddressView = (TextView) itemView.findViewById(R.id.tv_company_address);
        }

        public void bind(Logistics4AndroidBean bean) {
            companyNameView.setText(bean.getCompanyName());
            companyAddressView.setText(bean.getCompanyAddress());
        }
    }

}
