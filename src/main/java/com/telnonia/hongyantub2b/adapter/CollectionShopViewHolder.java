/*
 * Binds one collected-shop row and handles its click targets. bind loads the logo, shows a tag for
 * is_self values other than 0, and fills in the name, ranges and s_id text. The row click is
 * enabled only when status and is_verify are both 1; otherwise the default overlay shows and the
 * row stops responding. The picture and delete views always get the position as their tag. onClick
 * uses it to open the logo in PhotoActivity, open the store page in SearchResultActivity, or post
 * NotifyCollectionDel.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.SearchResultActivity;
import com.telnonia.hongyantub2b.bean.CollectionShopBean;
import com.telnonia.hongyantub2b.bean.NotifyCollectionDel;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

class CollectionShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> shops;
    private int mode;
    private ImageView logoView;
    private RelativeLayout itemLayout;
    private LinearLayout picLayout;
    private ImageView defaultView;
    private TextView tagView;
    private TextView nameView;
    private TextView rangeView;
    private TextView localView;
    private TextView delView;
    private boolean editable;
    private Context context;

    public CollectionShopViewHolder(View itemView, List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> beans,
                                    int mMode, Context mContext, boolean isEditable) {
        super(itemView);
        shops = beans;
        mode = mMode;
        editable = isEditable;
        context = mContext;
        logoView = (ImageView) itemView.findViewById(R.id.iv_pic);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        picLayout = (LinearLayout) itemView.findViewById(R.id.rl_pic);
        defaultView = (ImageView) itemView.findViewById(R.id.iv_default);
        tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        nameView = (TextView) itemView.findViewById(R.id.tv_order_name);
        rangeView = (TextView) itemView.findViewById(R.id.tv_content);
        localView = (TextView) itemView.findViewById(R.id.tv_local);
        delView = (TextView) itemView.findViewById(R.id.tv_del);
    }

    public void bind(int position) {
        CollectionShopBean.DataBeanXX.DataBeanX.DataBean bean = shops.get(position);
        // load the logo, with the default drawable while loading and on error
        com.bumptech.glide.Glide.with(context)
                .load(bean.getLogo())
                .placeholder(R.drawable.collection_default_3x)
                .error(R.drawable.collection_default_3x)
                .dontAnimate()
                .into(logoView);
        int status = bean.getIs_self();
        // An is_self of 0 hides the tag, 1 shows the cooperation string, and any other value shows
        // the self_sold string.
        tagView.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        if(status != 0){
            tagView.setText(status == 1 ? context.getResources().getString(R.string.cooperation) :
                    context.getResources().getString(R.string.self_sold));
        }
        nameView.setText(bean.getName());
        rangeView.setText("经营范围：" +bean.getRanges());
        localView.setText("发货地：" + bean.getS_id());
        // The status variable is reused here for the shop status, after its use for is_self above.
        status = bean.getStatus();
        // The overlay is hidden only when status and is_verify are both 1. For example, status 1
        // with is_verify 0 keeps it visible.
        defaultView.setVisibility(status == 1 && bean.getIs_verify() == 1 ? View.GONE : View.VISIBLE);
        LogUtils.debug("status: " + status);
        LogUtils.debug("verify: " + bean.getIs_verify());
        // The visibility just set decides whether the row can be clicked, so the overlay and the
        // row click always agree.
        if(defaultView.getVisibility() == View.GONE){
            itemLayout.setOnClickListener(this);
            itemLayout.setTag(position);
        } else {
            // Holders are recycled, so the listener and tag must be cleared here. Otherwise a row
            // that was bound earlier as active would keep its listener and its old position.
            itemLayout.setOnClickListener(null);
            itemLayout.setClickable(false);
            itemLayout.setTag(null);
        }
        picLayout.setOnClickListener(this);
        picLayout.setTag(position);
        delView.setOnClickListener(this);
        delView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The row view only has a listener while its tag holds a position, so the unboxing here
        // always has a value.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.rl_pic:
                String url = shops.get(position).getLogo();
                // An empty logo URL opens nothing. An empty shop name falls back to app_name as
                // the viewer title.
                if (!StringUtils.isEmpty(url)) {
                    String title = shops.get(position).getName();
                    if (StringUtils.isEmpty(title)) {
                        title = context.getResources().getString(R.string.app_name);
                    }
                    openPhoto(url, title);
                }
                break;
            case R.id.rl_item:
                // The store page address is storePageUrl with s_id appended.
                String uri = ApiUrls.storePageUrl + shops.get(position).getS_id();
                SearchResultActivity.start(context, uri, "Hyt_search_share");
                break;
            case R.id.tv_del:
                // Removal happens wherever NotifyCollectionDel is handled; this only reports mode,
                // position and editable.
                NotifyCollectionDel notification = new NotifyCollectionDel(mode, position, editable);
                EventBus.getDefault().post(notification);
                break;
        }
    }

    /**
     * Opens PhotoActivity in view-only mode with a one-image list at index 0 and the given title.
     */
    private void openPhoto(String imgUrl, String titleName) {
        if (!StringUtils.isEmpty(imgUrl)) {
            ArrayList<ThumbViewInfo> images = new ArrayList<ThumbViewInfo>();
            images.add(new ThumbViewInfo(imgUrl));
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", images);
            intent.putExtra("position", 0);
            intent.putExtra("titleName", titleName);
            intent.putExtra("isOnlyLook", true);
            context.startActivity(intent);
        }
    }
}
