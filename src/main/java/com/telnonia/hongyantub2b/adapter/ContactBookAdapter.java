/*
 * Shows a contact list in a RecyclerView and places calls from it. Each row shows a contact's name
 * and phone, and its call icon carries the row position as its tag. The shared click handler reads
 * the tag back to find the contact, then either dials directly or requests the call permission.
 */
package com.telnonia.hongyantub2b.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ContactBookBean;

import java.util.List;

/**
 * 会议通讯录列表: name and phone per row; the call icon dials the number, or asks for CALL_PHONE
 * with the row position as request code (ContactBookActivity dials it once granted).
 */
public class ContactBookAdapter extends RecyclerView.Adapter<ContactBookAdapter.ContactViewHolder> {
    /**
     * Must be an Activity, because onCallClicked casts it to request the permission.
     */
    private Context context;
    private List<ContactBookBean.DataBean.InfoBean> contactInfos;

    public ContactBookAdapter(Context context, List<ContactBookBean.DataBean.InfoBean> contactInfos) {
        this.context = context;
        this.contactInfos = contactInfos;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_contact_book, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactBookBean.DataBean.InfoBean info = contactInfos.get(position);
        holder.nameView.setText(info.getName());
        holder.phoneView.setText(info.getPhone());
        // The tag is reset on every bind because a recycled holder may now show a different
        // position.
        holder.callView.setTag(position);
        holder.callView.setOnClickListener(this::onCallClicked);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return contactInfos == null ? 0 : contactInfos.size();
    }

    private void onCallClicked(View view) {
        // The tag set in onBindViewHolder tells which contact's icon was tapped.
        int position = (int) view.getTag();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 请求码即联系人下标
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, position);
        } else {
            // ACTION_CALL starts the call directly rather than opening the dialer, which is why
            // the permission check comes first.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactInfos.get(position).getPhone())));
        }
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        ImageView callView;

        ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            phoneView = itemView.findViewById(R.id.tv_phone);
            callView = itemView.findViewById(R.id.iv_call);
        }
    }
}
