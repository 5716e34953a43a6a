/*
 * A FrameLayout around one scrolling content child that turns a downward pull at the child's top
 * into a refresh. onInterceptTouchEvent claims the gesture once the finger has moved down more
 * than the touch slop while the child cannot scroll up. onTouchEvent then starts a refresh on
 * release if the pull exceeded 64dp, and only RefreshDirection.TOP is ever reported. refreshing
 * stays true until the owner calls setRefreshing(false), and while it is true all touches pass
 * through to the child. The spinner is added as a child in the constructor, so canChildScrollUp
 * skips it to find the content.
 */
package com.telnonia.hongyantub2b.widget.refresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新容器: wraps one scrolling child; a downward pull of more than 64dp while the child is at
 * its top starts a refresh (a spinner shows at the top) and calls
 * OnRefreshListener.onRefresh(RefreshDirection.TOP). Does nothing while disabled.
 */
public class SwipyRefreshLayout extends FrameLayout {
    private final ProgressBar progressBar;
    private final int touchSlop;
    /**
     * 64dp in pixels; at density 3 that is 192px.
     */
    private final float triggerDistance;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    public interface OnRefreshListener {
        void onRefresh(RefreshDirection direction);
    }

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
        progressBar = new ProgressBar(context);
        // A 36dp spinner, centred at the top with a top margin of half its size.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = size / 2;
        progressBar.setVisibility(View.GONE);
        addView(progressBar, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            // Only the first colour is used, tinting the indeterminate spinner.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            // Children added after the constructor, such as inflated content, would otherwise draw
            // over the spinner.
            progressBar.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the child can still scroll toward its top, the gesture is left to the child.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move (positive delta) beyond the slop counts; moving up never
                // starts a drag.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
        // child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Consuming DOWN keeps the gesture here when no child took it, so MOVE and UP
                // arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Both a drag and enough distance are needed. With density 3, a release 150px
                // below downY does nothing, while one 200px below passes 192px and starts the
                // refresh.
                if (dragging && event.getY() - downY > triggerDistance) {
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(RefreshDirection.TOP);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }

    /**
     * True when the content child can still scroll towards its top.
     */
    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progressBar) {
                // The first child that is not the spinner is taken as the content; -1 asks whether
                // it can scroll toward its top.
                return child.canScrollVertically(-1);
            }
        }
        // With no content child, pulls are always allowed.
        return false;
    }
}
