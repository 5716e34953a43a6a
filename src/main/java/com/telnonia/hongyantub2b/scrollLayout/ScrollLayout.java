/*
 * Moves its content by scrolling itself vertically, so the sheet's visible height is height +
 * scrollY. Drags change scrollY directly, and releases or the scrollTo methods animate through the
 * Scroller to the exact offset of a state, after which onSettled commits that state. Every scroll
 * change recomputes the progress and height for the listener, and state changes are reported only
 * when a settle finishes.
 */
package com.telnonia.hongyantub2b.scrollLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 底部抽屉: a sheet over the map that sits OPENED (maxOffset px visible), CLOSED (a strip of
 * closedOffset px) or EXIT (hidden). It slides between them by drag or scrollToOpen/scrollToClose/
 * scrollToExit and reports the progress (1 opened, 0 closed, -1 exit), the visible height and each
 * settled state. Touches above the visible part go to the views below.
 */
public class ScrollLayout extends FrameLayout {

    public enum ScrollState {
        OPENED, CLOSED, EXIT
    }

    public interface OnScrollChangedListener {
        void onScroll(float currentY);

        void onHeightChanged(int height);

        void onStateChanged(ScrollState state);
    }

    /**
     * Drives the animated settles; computeScroll reads it once per frame.
     */
    private final Scroller scroller;
    /**
     * The minimum finger travel before a move counts as a drag rather than a tap on the content.
     */
    private final int touchSlop;
    /**
     * Defaults come from the constructor, 300dp for maxOffset and 60dp for closedOffset; at
     * density 3 these are 900 px and 180 px.
     */
    private int maxOffset;
    private int closedOffset;
    /**
     * state changes only when a settle completes, while targetState is where the running animation
     * is heading.
     */
    private ScrollState state = ScrollState.CLOSED;
    private ScrollState targetState = ScrollState.CLOSED;
    private OnScrollChangedListener onScrollChangedListener;
    private float lastY;
    private float downY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        maxOffset = (int) (300 * density);
        closedOffset = (int) (60 * density);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /**
     * Visible height of the sheet when OPENED.
     */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        // Clamps closedOffset so the closed strip is never taller than the open sheet, keeping the
        // progress range maxOffset - closedOffset at zero or above.
        if (closedOffset > maxOffset) {
            closedOffset = maxOffset;
        }
        // Re-pins only an open, idle sheet; a running animation or another state picks up the new
        // value at its next settle.
        if (state == ScrollState.OPENED && scroller.isFinished()) {
            scrollTo(0, scrollYFor(ScrollState.OPENED));
        }
    }

    public ScrollState getCurrentStatus() {
        return state;
    }

    public void scrollToOpen() {
        smoothScrollTo(ScrollState.OPENED);
    }

    public void scrollToClose() {
        smoothScrollTo(ScrollState.CLOSED);
    }

    public void scrollToExit() {
        smoothScrollTo(ScrollState.EXIT);
    }

    private int visibleHeightFor(ScrollState s) {
        switch (s) {
            case OPENED:
                return maxOffset;
            case CLOSED:
                return closedOffset;
            default:
                return 0;
        }
    }

    /**
     * The content is laid out over the whole layout and scrolled down so only the bottom part
     * shows: scrollY = -(height - visible).
     */
    private int scrollYFor(ScrollState s) {
        int height = getHeight();
        // Before layout the height is 0, so the screen height stands in and scrollYFor still
        // yields a usable offset.
        if (height == 0) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        // With a height of 1920 and maxOffset 900, OPENED gives -1020 and EXIT gives -1920, which
        // pushes everything below the bottom edge.
        return -(height - visibleHeightFor(s));
    }

    private int visibleHeight() {
        // For example, 1920 + (-1020) = 900 px showing.
        return getHeight() + getScrollY();
    }

    private void smoothScrollTo(ScrollState s) {
        targetState = s;
        int dy = scrollYFor(s) - getScrollY();
        // Stops any running animation so the new target replaces the old one.
        scroller.abortAnimation();
        if (dy == 0) {
            // Already in place, so the state is committed at once; without this the state and
            // listener would never update.
            onSettled();
            return;
        }
        // Animates the whole distance over 300 ms, whatever its length.
        scroller.startScroll(0, getScrollY(), 0, dy, 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Requests another frame so computeScroll keeps being called until the Scroller
            // finishes.
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                onSettled();
            }
        }
    }

    private void onSettled() {
        // Snaps to the exact offset, since the final frame of a drag or animation may not land on
        // it.
        scrollTo(0, scrollYFor(targetState));
        // The listener hears only real changes, so settling back into the same state reports
        // nothing.
        if (state != targetState) {
            state = targetState;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener == null) {
            return;
        }
        int visible = visibleHeight();
        float progress;
        // With offsets 900 and 180, a visible height of 540 gives (540-180)/720 = 0.5, and 90
        // gives (90-180)/180 = -0.5. 0 gives -1.
        if (visible >= closedOffset) {
            int range = maxOffset - closedOffset;
            progress = range <= 0 ? 0 : (visible - closedOffset) / (float) range;
        } else {
            progress = closedOffset <= 0 ? -1 : (visible - closedOffset) / (float) closedOffset;
        }
        // Clamps to [-1, 1] before reporting, alongside the raw visible height.
        onScrollChangedListener.onScroll(Math.max(-1f, Math.min(1f, progress)));
        onScrollChangedListener.onHeightChanged(visible);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Offsets depend on the height, so an idle sheet is re-pinned after a resize; a running
        // animation is left to its own settle.
        if (scroller.isFinished()) {
            scrollTo(0, scrollYFor(state));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 抽屉上方的空白区域不拦截，交给下面的地图
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < getHeight() - visibleHeight()) {
            // Returning false on the down event means this layout and its children get none of
            // that gesture.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // Each new gesture starts undecided; any drag decision from the last gesture is
                // cleared.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Measured from the down point, not from the last move, so slow movement still
                // crosses the slop.
                if (Math.abs(dy) > touchSlop) {
                    // 打开时只在内容到顶且向下拖时移动抽屉
                    if (state != ScrollState.OPENED || (dy > 0 && !contentCanScrollUp())) {
                        dragging = true;
                        // Restarts the delta from here, so the sheet does not jump by the slop
                        // distance on the first drag move.
                        lastY = ev.getY();
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claims the gesture when no child took the down event, so the following moves
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - lastY);
                lastY = event.getY();
                scroller.abortAnimation();
                // A finger moving down gives a positive dy, which lowers scrollY and so lowers the
                // sheet.
                int y = getScrollY() - dy;
                // Keeps the sheet between fully hidden and fully open while dragging.
                y = Math.max(scrollYFor(ScrollState.EXIT), Math.min(scrollYFor(ScrollState.OPENED), y));
                scrollTo(0, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Releasing or cancelling always animates to a state, so the sheet never rests
                // between states.
                smoothScrollTo(nearestState());
                return true;
        }
        return super.onTouchEvent(event);
    }

    private ScrollState nearestState() {
        int visible = visibleHeight();
        // With offsets 900 and 180, a visible height above 540 opens, above 90 closes, and
        // anything lower exits.
        if (visible > (maxOffset + closedOffset) / 2) {
            return ScrollState.OPENED;
        }
        if (visible > closedOffset / 2) {
            return ScrollState.CLOSED;
        }
        return ScrollState.EXIT;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (canScrollUp(getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches depth-first through nested groups. Only ContentRecyclerView instances count, so any
     * other scrolling view never blocks the drag.
     */
    private boolean canScrollUp(View view) {
        if (view instanceof ContentRecyclerView) {
            return !((ContentRecyclerView) view).isAtTop();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
