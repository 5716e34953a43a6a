/*
 * Shows a drawable inline in text, centred on the line: getSize stretches the line's metrics to
 * the image height, and draw places the image midway between the line's top and bottom.
 */
package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // center the drawable vertically around the text
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // A 40px image with a 20px font height gives top 15 and bottom 25, so ascent -25 and
            // descent 15 make a 40px line around the text.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;

        }
        // The width is the right bound, which equals the image width when the bounds start at 0.
        return rect.right;
    }
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        // A line with top 0 and bottom 50 and a 40px image gives transY 5.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
