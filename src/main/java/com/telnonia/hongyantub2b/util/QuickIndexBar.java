/*
 * Draws a column of 27 index labels (A to Z, then "#"), each centred in a cell of equal height,
 * and turns touches on the column into letter picks. onTouchEvent maps the finger's y to a cell
 * index. Only when that index changes does it show the letter in the optional dialog TextView and
 * pass it through onLetterTouched to the listener. Lifting or cancelling hides the dialog and
 * resets touchIndex. onDraw and onTouchEvent both size cells with getCellHeight, so drawn cells
 * and touched cells line up.
 */
package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 快速索引栏: draws the letters A–Z and # in a column; touching or sliding over it reports each
 * newly touched letter to the listener and shows it in the dialog TextView until the finger lifts.
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held, so the first DOWN after a lift reports a letter even if it
     * equals the last one picked.
     */
    private int touchIndex = -1;
    private TextView dialog;
    private OnLetterUpdateListener onLetterUpdateListener;

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels, so the label size follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setDialog(TextView dialog) {
        this.dialog = dialog;
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.onLetterUpdateListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getCellHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Baseline that centres the glyphs vertically in cell i: cell centre minus half of
            // (ascent + descent), where ascent is negative. Example: cellHeight 20, i = 2, ascent
            // -11, descent 3 gives y = 40 + 10 + 4 = 54.
            float y = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero. Example: height 540 with no padding gives cells
                // of 20, and y = 65 gives index 3 ("D"). A y less than one cell above the top
                // truncates to 0 ("A"). Anything further out is dropped by the range check below.
                int index = (int) (event.getY() / getCellHeight());
                // Repeated MOVE events inside the same cell are ignored, so the listener hears
                // each letter once per entry into it.
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (dialog != null) {
                        dialog.setText(LETTERS[index]);
                        dialog.setVisibility(View.VISIBLE);
                    }
                    onLetterTouched(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                if (dialog != null) {
                    dialog.setVisibility(View.GONE);
                }
                break;
        }
        // Every action is consumed, so this view keeps receiving the MOVE and UP events of a
        // gesture it began.
        return true;
    }

    /**
     * Hands the touched letter to the listener.
     */
    protected void onLetterTouched(String letter) {
        // Without a listener the pick only updates the dialog.
        if (onLetterUpdateListener != null) {
            onLetterUpdateListener.onLetterUpdate(letter);
        }
    }

    private float getCellHeight() {
        // Usable height split evenly over the 27 labels. Example: height 560 with 10px padding top
        // and bottom gives 540 / 27 = 20px per cell.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }
}
