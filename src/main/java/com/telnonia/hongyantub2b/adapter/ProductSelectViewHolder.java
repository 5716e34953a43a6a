/*
 * Shows one product in an alphabetical picker. A letter header appears on a row only where the
 * first pinyin character changes from the row above. Selected items are drawn in the highlight
 * colour with a visible tick. Taps on the select area go to the OnItemClickListener with the row
 * position, and the caller decides what selection changes.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AddProductBean;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;

import java.util.ArrayList;

class ProductSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ArrayList<AddProductBean> products;
    private OnItemClickListener listener;
    private TextView indexView;
    private TextView nameView;
    private Context context;
    private ImageView selectIcon;
    private LinearLayout selectLayout;

    public ProductSelectViewHolder(View itemView, ArrayList<AddProductBean> products, Context context,
                                   OnItemClickListener listener) {
        super(itemView);
        this.products = products;
        this.listener = listener;
        this.context = context;
        indexView = itemView.findViewById(R.id.tv_index);
        nameView = itemView.findViewById(R.id.tv_name);
        selectIcon = itemView.findViewById(R.id.iv_select);
        selectLayout = itemView.findViewById(R.id.ll_select);
    }

    public void bind(int position) {
        AddProductBean product = products.get(position);
        // Pinyin must be non-empty, or charAt(0) throws.
        String index = "" + product.getPinyin().charAt(0);
        String indexText = null;
        // The first row always shows its letter.
        if (position == 0) {
            indexText = index;
        } else {
            char preChar = products.get(position - 1).getPinyin().charAt(0);
            String preName = "" + preChar;
            // For example, with the pinyin "an", "ba" and "bo", rows 0 and 1 show "a" and "b"
            // while row 2 hides its header. Grouping only works when items with the same first
            // letter sit next to each other.
            if (!TextUtils.equals(preName, index)) {
                indexText = index;
            }
        }

        // The letter text is set either way, and visibility alone decides whether the header
        // shows.
        indexView.setVisibility(indexText == null ? View.GONE : View.VISIBLE);
        indexView.setText(index);
        nameView.setText(product.getName());
        boolean isSelected = product.isSelect();
        // The style follows the bean flag, so a change in selection shows only after this row is
        // bound again.
        setSelectedStyle(isSelected);
        selectLayout.setOnClickListener(this);
        selectLayout.setTag(position);
    }


    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The position comes from the tag set at the last bind.
        listener.onItemClick(v, position);
    }

    /**
     * Colours the name and shows or hides the tick together, so the two always agree.
     */
    private void setSelectedStyle(boolean isSelected) {
        //未选择、选择
        nameView.setTextColor(ContextCompat.getColor(context, isSelected ? R.color.redMain : R.color.black_text));
        selectIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
