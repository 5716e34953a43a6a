/*
 * Draws the items of an ArrayWheelAdapter around currentItem and turns a vertical drag into a
 * change of that index. onTouchEvent adds each finger movement to offset. normalizeOffset then
 * moves every whole item height from offset into currentItem. On release, settle animates offset
 * back to zero and reports currentItem. onDraw places every row from currentItem and offset alone,
 * so these two fields are the only scroll state. setAdapter resets the selection to 0, so
 * setCurrentItem must come after it.
 */
package com.telnonia.hongyantub2b.addressselect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮: shows the items of an ArrayWheelAdapter around the selected one between two divider
 * lines; dragging turns it, and on release it settles on the nearest item and tells its
 * OnOptionSelectListener. Optionally cyclic, with a unit label.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    /**
     * The height fits seven rows, while onDraw paints four rows on each side of the centre. The
     * extra row at each edge slides into view during a drag instead of popping in.
     */
    private static final int VISIBLE_ITEMS = 7;

    /**
     * The centre paint draws the row between the dividers and the outer paint draws the rest. Item
     * height comes from the centre paint's text size, so both paints are resized together.
     */
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ArrayWheelAdapter<?> adapter;
    private OnOptionSelectListener onItemSelectedListener;
    /**
     * Stays within 0..count-1, through the clamp in setCurrentItem and the wrap or stop in
     * normalizeOffset.
     */
    private int currentItem;
    /**
     * Drag offset in px from the current item, positive when dragged down.
     */
    private float offset;
    /**
     * Holds the previous touch Y, so each ACTION_MOVE adds only the movement since the last event.
     */
    private float lastY;
    private boolean cyclic;
    private boolean isOptions;
    /**
     * When true, the label is added only to the centre row; when false, every row gets it.
     */
    private boolean centerLabel = true;
    private String label;
    /**
     * Item height is the text size times this value: 18sp at density 2 is 36px, times 1.6 gives
     * 57.6px per row.
     */
    private float lineSpacingMultiplier = 1.6F;
    private DividerType dividerType = DividerType.FILL;
    /**
     * Kept in a field so a new ACTION_DOWN can cancel a settle that is still running.
     */
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default text size, 18sp converted to pixels for this screen.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(0xFFA8A8A8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(0xFF2A2A2A);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resets the selection to the first item, so a setCurrentItem call made before this one is
        // lost.
        currentItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        // Clamps into range: with 5 items, 9 becomes 4 and -2 becomes 0. An empty adapter gives 0.
        this.currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnOptionSelectListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setIsOptions(boolean options) {
        this.isOptions = options;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(Boolean isCenterLabel) {
        // A null argument counts as true.
        this.centerLabel = isCenterLabel == null || isCenterLabel;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        requestLayout();
        invalidate();
    }

    /**
     * @param size 字号(sp)
     */
    public void setTextSize(float size) {
        // Zero or negative sizes are ignored and the current size is kept.
        if (size > 0) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            paintOuter.setTextSize(px);
            paintCenter.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int textColorOut) {
        // Zero means keep the current colour, so fully transparent black cannot be set through
        // this method.
        if (textColorOut != 0) {
            paintOuter.setColor(textColorOut);
            invalidate();
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        if (textColorCenter != 0) {
            paintCenter.setColor(textColorCenter);
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        if (dividerColor != 0) {
            paintDivider.setColor(dividerColor);
            invalidate();
        }
    }

    public void setDividerType(DividerType dividerType) {
        if (dividerType != null) {
            this.dividerType = dividerType;
            invalidate();
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getItemHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows plus vertical padding. resolveSize lets an exact or at-most height from the
        // parent win, while the width follows the parent's spec.
        int height = (int) (getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // 两条分割线
        float top = centerY - itemHeight / 2;
        // The dividers sit one item height apart, centred on the view, and frame exactly the
        // centre row.
        float bottom = centerY + itemHeight / 2;
        float lineLeft = 0;
        float lineRight = getWidth();
        // WRAP narrows the lines to the selected text's width plus a quarter item height on each
        // side, clamped to the view's edges.
        if (dividerType == DividerType.WRAP && count > 0) {
            float textWidth = paintCenter.measureText(adapter.getItemText(currentItem));
            lineLeft = Math.max(0, centerX - textWidth / 2 - itemHeight / 4);
            lineRight = Math.min(getWidth(), centerX + textWidth / 2 + itemHeight / 4);
        }
        canvas.drawLine(lineLeft, top, lineRight, top, paintDivider);
        canvas.drawLine(lineLeft, bottom, lineRight, bottom, paintDivider);
        // The dividers are drawn even when there are no items.
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Ascent is negative, so this moves the baseline down by half the text's height and
        // centres each glyph row on its y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // 7 / 2 + 1 = 4, so rows -4..4 are drawn, nine in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo keeps negative indices positive: with 5 items, index -2 gives
                // ((-2 % 5) + 5) % 5 = 3.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Row i sits i item heights from the centre, shifted by the drag offset.
            float y = centerY + i * itemHeight + offset;
            // The row within half an item of the centre uses the centre paint. Because
            // normalizeOffset bounds offset to half an item, this is the i = 0 row.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = adapter.getItemText(index);
            if (label != null && (!centerLabel || center)) {
                text = text + label;
            }
            canvas.drawText(text, centerX, y + baselineShift, center ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view takes no touches, so normalizeOffset never runs with a count of
        // zero.
        if (getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Folds whole items into currentItem after every move, so the selection follows
                // the finger before release.
                normalizeOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture settles just like a release, so the wheel never stays between
            // items.
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves whole items from the offset into currentItem, so the offset stays within half an item;
     * a non-cyclic wheel stops at its first and last item.
     */
    private void normalizeOffset() {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        // Dragged down more than half an item: select the previous item and take one item height
        // off. With itemHeight 60 and offset 70, currentItem drops by one and offset becomes 10.
        while (offset > itemHeight / 2) {
            if (!cyclic && currentItem == 0) {
                // A non-cyclic wheel at its first item keeps at most half an item of pull and no
                // further.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            // Same stop at the last item when dragging up.
            if (!cyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
            offset += itemHeight;
        }
    }

    private void settle() {
        // Animates only the drawn position from the current offset to zero over 150 ms.
        // currentItem has already been chosen by normalizeOffset.
        settleAnimator = ValueAnimator.ofFloat(offset, 0);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.start();
        offset = 0;
        if (onItemSelectedListener != null) {
            // Reports the index picked by normalizeOffset right away, without waiting for the
            // animation to finish.
            onItemSelectedListener.onOptionSelect(currentItem);
        }
    }
}
