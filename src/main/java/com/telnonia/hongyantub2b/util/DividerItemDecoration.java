/*
 * Draws horizontal dividers in a vertical RecyclerView. getItemOffsets reserves space for each
 * adapter position, and onDraw paints a rectangle into each of those gaps. Both apply the same
 * tests on showFirst, showLast and the item count; changing one without the other leaves blank or
 * misplaced strips. Colour and size come from the constructor or the setters, where each pair of
 * setters does the same thing.
 */
package com.telnonia.hongyantub2b.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表分割线: reserves dividerSize px below each item (not after the last, unless showLast;
 * above the first too when showFirst) and fills that gap with the divider colour.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int dividerSize = 1;
    private boolean showFirst;
    private boolean showLast;

    /**
     * Colour 0 is fully transparent, so a divider built this way reserves space but shows nothing
     * until setColor is called.
     */
    public DividerItemDecoration() {
        paint.setColor(0);
    }

    public DividerItemDecoration(int color, int dividerSize, boolean showFirst, boolean showLast) {
        paint.setColor(color);
        this.dividerSize = dividerSize;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDividerColor(int color) {
        setColor(color);
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setDividerHeight(int dividerHeight) {
        setDividerSize(dividerHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count comes from the state, not the attached children, so the last item is
        // recognised even when other items are off screen.
        int count = state.getItemCount();
        // A view that has no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (showFirst && position == 0) {
            outRect.top = dividerSize;
        }
        // With 5 items and showLast false, positions 0 to 3 get a bottom gap and position 4 gets
        // none.
        if (position < count - 1 || showLast) {
            outRect.bottom = dividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        // Only attached children are drawn, since only they have reserved gaps on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (showFirst && position == 0) {
                // The leading divider sits just above the first item's top margin, in the space
                // set by outRect.top.
                int bottom = child.getTop() - params.topMargin;
                c.drawRect(left, bottom - dividerSize, right, bottom, paint);
            }
            if (position < count - 1 || showLast) {
                // Decoration space lies outside the margins, so the divider starts below the
                // bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + dividerSize, paint);
            }
        }
    }
}
