package com.telnonia.hongyantub2b.util;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * A view's position: on screen, or inside the content of the scroll view that holds it (the
 * offset to scroll to).
 */
public class GetViewPositionUtil {

    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * @param onScreen true for screen coordinates, false for the offset within the enclosing
     *                 ScrollView/NestedScrollView content (or the root view when there is none)
     */
    public static GetViewPositionUtil getPosition(View view, boolean onScreen) {
        GetViewPositionUtil position = new GetViewPositionUtil();
        if (onScreen) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            position.left = location[0];
            position.top = location[1];
        } else {
            View current = view;
            int left = 0;
            int top = 0;
            while (current != null) {
                left += current.getLeft();
                top += current.getTop();
                ViewParent parent = current.getParent();
                if (!(parent instanceof View) || parent instanceof ScrollView || parent instanceof NestedScrollView) {
                    break;
                }
                current = (View) parent;
            }
            position.left = left;
            position.top = top;
        }
        position.right = position.left + view.getWidth();
        position.bottom = position.top + view.getHeight();
        return position;
    }
}
