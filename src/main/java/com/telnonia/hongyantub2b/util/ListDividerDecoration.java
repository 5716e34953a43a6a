/*
 * Spaces RecyclerView items and paints a solid bar after each visible child. getItemOffsets adds
 * the constructor's padding above or below every item, and onDraw chooses the bar direction from
 * the orientation. The bar colour comes from setColor and its thickness from setDividerSize, which
 * is 0 until set, so nothing shows before then.
 */
package com.telnonia.hongyantub2b.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * VERTICAL lists get horizontal bars under each child; HORIZONTAL lists get vertical bars to
     * the right of each child.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int color;
    private int dividerSize;

    private int orientation;
    private Paint paint;
    private int offset;

    private boolean drawEdges;
    private boolean atBottom;

    public ListDividerDecoration() {
        // Defaults to a vertical list with no gap.
        this(ListDividerDecoration.VERTICAL, 0);
    }

    public ListDividerDecoration(int orientation, int paddingPx) {
        this.orientation = orientation;
        offset = paddingPx;
        paint = new Paint();
    }

    public ListDividerDecoration(int orientation, int paddingPx, boolean bottom, boolean edges) {
        this.orientation = orientation;
        offset = paddingPx;
        this.atBottom = bottom;
        this.drawEdges = edges;
        paint = new Paint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Only one side gets the gap, on every item including the first and last; left and right
        // stay 0.
        if (atBottom) {
            outRect.bottom = offset;
        } else {
            outRect.top = offset;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                  RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == VERTICAL) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    protected void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Bars span the parent's height inside its top and bottom padding.
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child with right 300, right margin 8 and divider size 2 gets a bar from x 308 to
            // 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child ending at y 120 with no bottom margin and size 2 gets a bar from 120 to 122
            // across the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
