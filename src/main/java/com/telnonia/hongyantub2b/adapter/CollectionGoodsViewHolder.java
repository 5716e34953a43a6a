/*
 * Binds one collected-goods row and handles its three click targets. bind sets the name, with an
 * image tag in front for self-sold goods, loads the picture, builds the price text with sized
 * spans and shows the sold count. It also stores the position as the tag of each clickable view.
 * onClick reads that tag back: the picture opens a view-only PhotoActivity, the row opens the
 * detail page in WebViewActivity, and the delete view posts NotifyCollectionDel on the default
 * EventBus.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.bean.CollectionGoodsBean;
import com.telnonia.hongyantub2b.bean.NotifyCollectionDel;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.CenteredImageSpan;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

class CollectionGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> goods;
    private int mode;
    private Context context;
    private ImageView picView;
    private RelativeLayout itemLayout, picLayout;
    private ImageView defaultView;
    private TextView orderNameView;
    private TextView contentView;
    private TextView delView;
    private TextView countView;
    /**
     * Created on the first bind and then reused for every later bind of this holder.
     */
    private DecimalFormat formatter;
    private boolean editable;

    public CollectionGoodsViewHolder(View itemView,
                                     List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> mGoods,
                                     int mMode, Context mcontext, boolean isEditable) {
        super(itemView);
        goods = mGoods;
        mode = mMode;
        context = mcontext;
        editable = isEditable;
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        picView = (ImageView) itemView.findViewById(R.id.iv_pic);
        picLayout = (RelativeLayout) itemView.findViewById(R.id.rl_pic);
        defaultView = (ImageView) itemView.findViewById(R.id.iv_default);
        orderNameView = (TextView) itemView.findViewById(R.id.tv_order_name);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        delView = (TextView) itemView.findViewById(R.id.tv_del);
        countView = (TextView) itemView.findViewById(R.id.tv_count);
    }

    public void bind(int position) {
        if (formatter == null) {
            // This pattern always gives two decimals and at least one integer digit, so 0.5
            // becomes 0.50.
            formatter = new DecimalFormat("#######0.00");
        }
        CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean bean = goods.get(position);
        // Only an is_self value of 1 gets the self_sold prefix. The first two characters of the
        // combined text are then drawn as the tag image.
        if (bean.getIs_self() == 1) {
            orderNameView.setText(buildSelfTagSpan(context.getString(R.string.self_sold) + bean.getGood_name()));
        } else {
            orderNameView.setText(bean.getGood_name());
        }
        // load the picture, with the default drawable while loading and on error
        com.bumptech.glide.Glide.with(context)
                .load(bean.getImage_url())
                .placeholder(R.drawable.have_no_pic_3x)
                .error(R.drawable.have_no_pic_3x)
                .dontAnimate()
                .into(picView);
        // The cast to double keeps the fraction: a getGood_min_price of 1999 gives 19.99, where
        // integer division would give 19. The slash placed before the attribute value marks where
        // the large price digits end in buildPriceSpan.
        String priceText = context.getString(R.string.rmb) + formatter.format((double) bean.getGood_min_price() / 100) + "/" + bean.getCommon_attr_value();
        SpannableString span = buildPriceSpan(priceText);
        contentView.setText(span);
        countView.setText("已售：" + bean.getSale_num() + bean.getCommon_attr_value());
        int status = bean.getEnable();
        // The default overlay is shown only when enable is 0.
        defaultView.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        picLayout.setOnClickListener(this);
        // onClick reads this position back from the view, so a recycled holder acts on the
        // position from its latest bind.
        picLayout.setTag(position);
        itemLayout.setOnClickListener(this);
        itemLayout.setTag(position);
        delView.setOnClickListener(this);
        delView.setTag(position);
    }

    /**
     * Sizes three ranges: index 0 at dimen_9sp, index 1 up to the first slash at dimen_15sp, and
     * from the slash to the end at dimen_9sp. For a one-character rmb string and the text
     * X19.99/kg, the slash is at 6, so 19.99 is large while X and /kg are small. The rmb string
     * must be one character and contain no slash, because indexOf takes the first slash it finds.
     */
    private SpannableString buildPriceSpan(String priceText) {
        SpannableString span = new SpannableString(priceText);
        int size1 = context.getResources().getDimensionPixelSize(R.dimen.dimen_9sp);
        int size2 = context.getResources().getDimensionPixelSize(R.dimen.dimen_15sp);
        int endPosition = priceText.indexOf("/");
        span.setSpan(new AbsoluteSizeSpan(size1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(size2), 1, endPosition,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(size1), endPosition, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Gives the first two characters of raw the 12sp size and draws the self_business image over
     * them. bind passes text that starts with the self_sold string, so those two characters come
     * from it.
     */
    private SpannableString buildSelfTagSpan(String raw) {
        SpannableString span = new SpannableString(raw);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_12sp);
        span.setSpan(new AbsoluteSizeSpan(textSize), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CenteredImageSpan imgSpan = new CenteredImageSpan(context, R.drawable.self_business_3x);
        span.setSpan(imgSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onClick(View v) {
        // bind gives all three views handled below an Integer tag, which is unboxed here.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.rl_pic:
                String url = goods.get(position).getImage_url();
                // An empty picture URL opens nothing. An empty goods name falls back to app_name
                // as the viewer title.
                if (!StringUtils.isEmpty(url)) {
                    String title = goods.get(position).getGood_name();
                    if (StringUtils.isEmpty(title)) {
                        title = context.getResources().getString(R.string.app_name);
                    }
                    openPhoto(url, title);
                }
                break;
            case R.id.rl_item:
                // The detail page address is goodsDetailPageUrl with s_id appended.
                String uri = ApiUrls.goodsDetailPageUrl + goods.get(position).getS_id();
                String pageTitle = context.getResources().getString(R.string.good_detail);
                WebViewActivity.start(context, pageTitle, uri);
                break;
            case R.id.tv_del:
                // Nothing is removed here; the holder only reports mode, position and editable for
                // a NotifyCollectionDel subscriber to act on.
                NotifyCollectionDel notification = new NotifyCollectionDel(mode, position, editable);
                EventBus.getDefault().post(notification);
                break;
        }
    }

    /**
     * Opens PhotoActivity with a one-image list, starting at index 0, with the given title and
     * isOnlyLook set to true.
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
