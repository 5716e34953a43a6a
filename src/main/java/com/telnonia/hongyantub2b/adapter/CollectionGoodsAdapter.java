/*
 * Feeds a RecyclerView of collected goods. The goods list, the collection mode and the editable
 * flag go unchanged to each CollectionGoodsViewHolder, which reads the list by position and sends
 * mode and editable back in its delete notification.
 */
package com.telnonia.hongyantub2b.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CollectionGoodsBean;

import java.util.List;

public class CollectionGoodsAdapter extends RecyclerView.Adapter {

    private List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> goods;
    private int mode;
    /**
     * This stays false when the two-argument constructor is used.
     */
    private boolean editable;

    /**
     * Keeps a reference to goodsList rather than a copy, so the item count and the binding follow
     * later changes to that list.
     */
    public CollectionGoodsAdapter(List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> goodsList,
                                  int collectionMode) {
        goods = goodsList;
        mode = collectionMode;
    }

    public CollectionGoodsAdapter(List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> goodsList,
                                  int collectionMode, boolean isEditable) {
        goods = goodsList;
        mode = collectionMode;
        editable = isEditable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_goods, parent, false);
        CollectionGoodsViewHolder holder = new CollectionGoodsViewHolder(itemView, goods, mode, parent.getContext(), editable);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectionGoodsViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // This must match the list the holders read from; they share this same reference.
        return goods.size();
    }
}
