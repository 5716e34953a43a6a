/*
 * Shows one shop: its name, a status tag, its logo and up to three product pictures, all loaded
 * with Glide using placeholder and error drawables. Because holders are recycled, bind first hides
 * the three picture cards and then reveals only those backed by a product, so a shop with fewer
 * products does not show an earlier shop's pictures. Taps on the row and on each shown picture all
 * reach the same listener with the bound position, told apart by the view passed.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ShopListBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class ShopListViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private RelativeLayout rootView;

    private ImageView shopIcon;

    private TextView nameView;

    private TextView tag1View;

    private TextView tag2View;

    private ImageView pic1View;

    private ImageView pic2View;

    private ImageView pic3View;

    private CardView card1View;

    private CardView card2View;

    private CardView card3View;

    private ArrayList<ShopListBean.DataBeanX.DataBean.ListBean> shops;

    private OnItemClickListener listener;

    public ShopListViewHolder(View itemView, Context context, ArrayList<ShopListBean.DataBeanX.DataBean.ListBean> shops, OnItemClickListener listener) {
        super(itemView);
        // Used for strings and colours, and as the context for Glide requests.
        this.context = context;
        this.shops = shops;
        this.listener = listener;

        rootView = itemView.findViewById(R.id.root_view);
        shopIcon = itemView.findViewById(R.id.iv_shop_icon);
        nameView = itemView.findViewById(R.id.tv_shop_name);
        tag1View = itemView.findViewById(R.id.tv_tag1);
        tag2View = itemView.findViewById(R.id.tv_tag2);
        pic1View = itemView.findViewById(R.id.iv_pic1);
        pic2View = itemView.findViewById(R.id.iv_pic2);
        pic3View = itemView.findViewById(R.id.iv_pic3);
        card1View = itemView.findViewById(R.id.cardView1);
        card2View = itemView.findViewById(R.id.cardView2);
        card3View = itemView.findViewById(R.id.cardView3);
    }

    public void bind(int position) {
        ShopListBean.DataBeanX.DataBean.ListBean bean = shops.get(position);
        // INVISIBLE keeps each card's space in the layout while hiding its content until a product
        // is found for it.
        card1View.setVisibility(View.INVISIBLE);
        card2View.setVisibility(View.INVISIBLE);
        card3View.setVisibility(View.INVISIBLE);
        nameView.setText(bean.getName());
        // is_self takes precedence: a shop with is_self 1 gets the self_sold tag even if is_fee is
        // also 1, and only shops with neither flag get the company_auth tag, which also hides the
        // second tag.
        if (bean.getIs_self() == 1) {
            tag1View.setText(context.getString(R.string.self_sold));
            tag1View.setBackgroundResource(R.drawable.shape_red_stroke_10);
            tag1View.setTextColor(ContextCompat.getColor(context, R.color.redMain));
            tag2View.setVisibility(View.VISIBLE);
        } else if (bean.getIs_fee() == 1) {
            tag1View.setText(context.getString(R.string.cooperation));
            tag1View.setBackgroundResource(R.drawable.shape_yellow_stroke_10);
            tag1View.setTextColor(ContextCompat.getColor(context, R.color.text_yellow));
            tag2View.setVisibility(View.VISIBLE);
        } else {
            tag1View.setText(context.getString(R.string.company_auth));
            tag1View.setBackgroundResource(R.drawable.shape_blue_stroke_10);
            tag1View.setTextColor(ContextCompat.getColor(context, R.color.blue));
            tag2View.setVisibility(View.INVISIBLE);
        }

        String iconUrl = bean.getLogo();
        // dontAnimate skips the fade-in, and placeholder and error both show no_shop_3x, so a
        // loading logo and a failed one look the same.
        com.bumptech.glide.Glide.with(context).load(iconUrl).placeholder(R.drawable.no_shop_3x)
                .error(R.drawable.no_shop_3x)
                .dontAnimate().into(shopIcon);

        List<ShopListBean.DataBeanX.DataBean.ListBean.ProductsBean> products = bean.getProducts();
        // Up to three products are shown in order; for example a list of two fills cards 1 and 2
        // and leaves card 3 hidden, and any entries beyond the third are ignored.
        if (products != null && products.size() >= 1) {
            ShopListBean.DataBeanX.DataBean.ListBean.ProductsBean pos_0 = products.get(0);
            // A null entry leaves its card hidden, but later entries are still checked.
            if (pos_0 != null) {
                String picUrl = pos_0.getGood_image();
                com.bumptech.glide.Glide.with(context).load(picUrl).placeholder(R.drawable.have_no_pic_3x)
                        .error(R.drawable.have_no_pic_3x)
                        .dontAnimate().into(pic1View);
                card1View.setVisibility(View.VISIBLE);
                // The lambda captures the position given to bind.
                pic1View.setOnClickListener(v -> onPic1Click(position, v));
            }
            if (products.size() >= 2) {
                ShopListBean.DataBeanX.DataBean.ListBean.ProductsBean pos_1 = products.get(1);
                if (pos_1 != null) {
                    String picUrl = pos_1.getGood_image();
                    com.bumptech.glide.Glide.with(context).load(picUrl).placeholder(R.drawable.have_no_pic_3x)
                            .error(R.drawable.have_no_pic_3x)
                            .dontAnimate().into(pic2View);
                    card2View.setVisibility(View.VISIBLE);
                    pic2View.setOnClickListener(v -> onPic2Click(position, v));
                }
                if (products.size() >= 3) {
                    ShopListBean.DataBeanX.DataBean.ListBean.ProductsBean pos_2 = products.get(2);
                    if (pos_2 != null) {
                        String picUrl = pos_2.getGood_image();
                        com.bumptech.glide.Glide.with(context).load(picUrl).placeholder(R.drawable.have_no_pic_3x)
                                .error(R.drawable.have_no_pic_3x)
                                .dontAnimate().into(pic3View);
                        card3View.setVisibility(View.VISIBLE);
                        pic3View.setOnClickListener(v -> onPic3Click(position, v));
                    }
                }
            }
        }
        // The row listener is set on every bind, replacing the one from the previous shop this
        // holder showed.
        rootView.setOnClickListener(v -> onRootClick(position, v));
    }

    /**
     * Each picture handler, like onRootClick, just forwards the clicked view and the position to
     * the listener, leaving the receiver to decide from the view which picture was tapped.
     */
    private void onPic1Click(int position, View view) {
        listener.onItemClick(view, position);
    }

    private void onPic2Click(int position, View view) {
        listener.onItemClick(view, position);
    }

    private void onPic3Click(int position, View view) {
        listener.onItemClick(view, position);
    }

    private void onRootClick(int position, View view) {
        listener.onItemClick(view, position);
    }
}
