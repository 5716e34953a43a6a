/*
 * Extends QuickIndexBar by forwarding each touched letter to one optional listener. The bar's own
 * touch handling stays in the superclass, and this class only hooks onLetterTouched.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.content.Context;
import android.util.AttributeSet;

import com.telnonia.hongyantub2b.util.QuickIndexBar;

/**
 * 城市列表右侧字母栏: the QuickIndexBar letters, reporting each letter slid over to an
 * OnSlidingTouchListener.
 */
public class EdgeLabelView extends QuickIndexBar {
    private OnSlidingTouchListener onSlidingTouchListener;

    public interface OnSlidingTouchListener {
        void onSlidingTouch(String letter);
    }

    public EdgeLabelView(Context context) {
        super(context);
    }

    public EdgeLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdgeLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps a single listener: a later call replaces it, and passing null turns forwarding off.
     */
    public void setOnSlidingTouchListener(OnSlidingTouchListener listener) {
        this.onSlidingTouchListener = listener;
    }

    @Override
    protected void onLetterTouched(String letter) {
        // The superclass handling runs first, then the listener hears the same letter; with no
        // listener set, nothing is forwarded.
        super.onLetterTouched(letter);
        if (onSlidingTouchListener != null) {
            onSlidingTouchListener.onSlidingTouch(letter);
        }
    }
}
