// Stand-in for MPAndroidChart 2.x (not on Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart 2.2.x (JitPack only, not on Maven Central): only the members this
 * app calls. A line chart that holds its LineData and draws, in onDraw, the grid, the axis labels,
 * the lines with their fill and circles, and the highlighted point with the marker view. Touching
 * the chart highlights the nearest x index.
 */
public class LineChart extends ViewGroup {

    private LineData mData;
    private String mDescription = "Description";
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth = 1f;
    private boolean mDrawGridBackground = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private MarkerView mMarkerView;
    private Highlight mHighlight;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    // Content area of the last draw, used to map touches back to x indices.
    private float mContentLeft;
    private float mContentRight;
    private float mYMin;
    private float mYMax;
    private float mContentTop;
    private float mContentBottom;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10 * mDensity);
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Replaces the data; any highlight is cleared. */
    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    /** Highlights the entry at xIndex of data set dataSetIndex; an index outside the data clears it. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        if (mData == null || xIndex < 0 || xIndex >= mData.getXValCount()
                || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            mHighlight = null;
        } else {
            mHighlight = new Highlight(xIndex, dataSetIndex);
        }
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    private boolean hasData() {
        return mData != null && mData.getDataSetCount() > 0 && mData.getXValCount() > 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private float xPixel(int xIndex) {
        int count = mData.getXValCount();
        if (count <= 1) {
            return (mContentLeft + mContentRight) / 2f;
        }
        return mContentLeft + xIndex * (mContentRight - mContentLeft) / (count - 1);
    }

    private float yPixel(float val) {
        return mContentBottom - (val - mYMin) / (mYMax - mYMin) * (mContentBottom - mContentTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeRange();
        float textHeight = mTextPaint.getTextSize();
        float yLabelWidth = mAxisLeft.isEnabled() ? mTextPaint.measureText(formatLabel(mYMax)) + mAxisLeft.getXOffset() : 0;
        mContentLeft = getPaddingLeft() + Math.max(yLabelWidth, mTextPaint.measureText(mData.getXVals().get(0)) / 2f);
        mContentRight = getWidth() - getPaddingRight() - mTextPaint.measureText(mData.getXVals().get(mData.getXValCount() - 1)) / 2f;
        mContentTop = getPaddingTop() + textHeight;
        mContentBottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? textHeight * 2 : 0);
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP && mXAxis.isEnabled()) {
            mContentTop += textHeight;
            mContentBottom += textHeight;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContentLeft, mContentTop, mContentRight, mContentBottom, mPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i));
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderWidth * mDensity);
            canvas.drawRect(mContentLeft, mContentTop, mContentRight, mContentBottom, mPaint);
        }
        if (mDescription.length() > 0) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), mTextPaint);
        }
        drawHighlight(canvas);
        drawMarkers(canvas);
    }

    private void computeRange() {
        float min = mData.getYMin();
        float max = mData.getYMax();
        float space = (max - min) * 0.1f;
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinValue() : min - space;
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaxValue() : max + space;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private String formatLabel(float value) {
        return Utils.formatNumber(value, Math.abs(mYMax - mYMin) < 10 ? 1 : 0, false);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int count = mData.getXValCount();
        float widest = 0;
        for (String label : mData.getXVals()) {
            widest = Math.max(widest, mTextPaint.measureText(label));
        }
        float step = count > 1 ? (mContentRight - mContentLeft) / (count - 1) : 1;
        int modulus = Math.max(1, (int) Math.ceil((widest + 4 * mDensity) / step));
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelY = bottom ? mContentBottom + mTextPaint.getTextSize() * 1.5f : mContentTop - mTextPaint.getTextSize() * 0.5f;
        mTextPaint.setColor(mXAxis.getTextColor());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mXAxis.getGridColor());
        mPaint.setStrokeWidth(mXAxis.getGridLineWidth() * mDensity);
        for (int i = 0; i < count; i += modulus) {
            float x = xPixel(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mContentTop, x, mContentBottom, mPaint);
            }
            Paint.Align align = Paint.Align.CENTER;
            if (mXAxis.isAvoidFirstLastClippingEnabled() && count > 1) {
                if (i == 0) {
                    align = Paint.Align.LEFT;
                } else if (i == count - 1) {
                    align = Paint.Align.RIGHT;
                }
            }
            mTextPaint.setTextAlign(align);
            canvas.drawText(mData.getXVals().get(i), x, labelY, mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? mContentBottom : mContentTop;
            canvas.drawLine(mContentLeft, y, mContentRight, y, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        int labels = mAxisLeft.getLabelCount();
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mAxisLeft.getGridColor());
        mPaint.setStrokeWidth(mAxisLeft.getGridLineWidth() * mDensity);
        for (int i = 0; i < labels; i++) {
            float value = mYMin + (mYMax - mYMin) * i / (labels - 1);
            float y = yPixel(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContentLeft, y, mContentRight, y, mPaint);
            }
            canvas.drawText(formatLabel(value), mContentLeft - mAxisLeft.getXOffset(), y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && mYMin < 0 && mYMax > 0) {
            canvas.drawLine(mContentLeft, yPixel(0), mContentRight, yPixel(0), mPaint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContentLeft, mContentTop, mContentLeft, mContentBottom, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        Path line = new Path();
        Path fill = new Path();
        boolean first = true;
        float lastX = 0;
        float lastY = 0;
        float firstX = 0;
        for (Entry e : set.getYVals()) {
            float x = xPixel(e.getXIndex());
            float y = yPixel(e.getVal());
            if (first) {
                line.moveTo(x, y);
                fill.moveTo(x, mContentBottom);
                fill.lineTo(x, y);
                firstX = x;
                first = false;
            } else {
                if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(x, lastY);
                    fill.lineTo(x, lastY);
                }
                line.lineTo(x, y);
                fill.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        if (set.isDrawFilledEnabled()) {
            fill.lineTo(lastX, mContentBottom);
            fill.lineTo(firstX, mContentBottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(line, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float textSize = mTextPaint.getTextSize();
        for (Entry e : set.getYVals()) {
            float x = xPixel(e.getXIndex());
            float y = yPixel(e.getVal());
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * mDensity, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, set.getCircleRadius() * mDensity / 2f, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(set.getValueTextSize() * mDensity);
                canvas.drawText(Utils.formatNumber(e.getVal(), 1, false), x, y - set.getCircleRadius() * mDensity * 1.5f, mTextPaint);
            }
        }
        mTextPaint.setTextSize(textSize);
    }

    private Entry highlightedEntry() {
        if (mHighlight == null || !hasData()) {
            return null;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(mHighlight.getXIndex());
    }

    private void drawHighlight(Canvas canvas) {
        Entry e = highlightedEntry();
        if (e == null) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float[] pos = getMarkerPosition(e, mHighlight);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(mDensity);
        canvas.drawLine(pos[0], mContentTop, pos[0], mContentBottom, mPaint);
        canvas.drawLine(mContentLeft, pos[1], mContentRight, pos[1], mPaint);
    }

    /** Pixel position of entry e on the chart. */
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        return new float[]{xPixel(e.getXIndex()), yPixel(e.getVal())};
    }

    /** Draws the marker view at the highlighted point, filled by refreshContent. */
    protected void drawMarkers(Canvas canvas) {
        Entry e = highlightedEntry();
        if (mMarkerView == null || e == null) {
            return;
        }
        float[] pos = getMarkerPosition(e, mHighlight);
        mMarkerView.refreshContent(e, mHighlight);
        mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
        if (pos[1] - mMarkerView.getHeight() <= 0) {
            mMarkerView.draw(canvas, pos[0], pos[1] + (mMarkerView.getHeight() - pos[1]));
        } else {
            mMarkerView.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && mDragEnabled)) {
            int count = mData.getXValCount();
            float width = mContentRight - mContentLeft;
            int index = count <= 1 || width <= 0 ? 0
                    : Math.round((event.getX() - mContentLeft) / width * (count - 1));
            index = Math.max(0, Math.min(count - 1, index));
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            int dataSet = mHighlight == null ? 0 : mHighlight.getDataSetIndex();
            highlightValue(index, dataSet);
        }
        return true;
    }
}
