/*
 * Lists search suggestion strings and paints the first occurrence of the search keyword in each
 * one red, leaving the rest of the text black.
 */
package com.telnonia.hongyantub2b.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.R;

import java.util.List;

public class SearchResult4InquiryAdapter extends BaseQuickAdapter {
    private Activity activity;
    private String keyword;

    public SearchResult4InquiryAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, String keyword, Activity activity) {
        super(layoutResId, data);
        this.keyword = keyword;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindItem(helper, (String) item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        // indexOf finds only the first match; with no match it returns -1, and highlight then adds
        // no span.
        int start = item.indexOf(keyword);
        TextView textView = helper.getView(R.id.textView);
        // The base colour is set on every bind, so a reused row starts from black.
        textView.setTextColor(activity.getResources().getColor(R.color.black_text));

        textView.setText(highlight(item, start, keyword.length()));
    }

    /**
     * Example: the text "epoxy primer" with keyword "primer" gives start 6 and length 6, so
     * characters 6 up to 12 turn red.
     */
    private SpannableString highlight(String text, int start, int length) {
        SpannableString highLightText = new SpannableString(text);
        if (start != -1) {
            highLightText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.redMain)),
                    start,
                    length + start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highLightText;

    }

}
