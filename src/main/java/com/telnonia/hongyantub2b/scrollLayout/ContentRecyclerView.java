package com.telnonia.hongyantub2b.scrollLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView used as the content of a ScrollLayout: the layout drags the sheet only while this
 * list is scrolled to its top.
 */
public class ContentRecyclerView extends RecyclerView {

    public ContentRecyclerView(Context context) {
        super(context);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True when the list shows its first row at the top edge.
     */
    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }
}
