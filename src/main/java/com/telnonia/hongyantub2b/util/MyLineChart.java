/*
 * LineChart subclass with only the three standard view constructors, so layouts can inflate it by
 * this class name; all chart behaviour comes from LineChart.
 */
package com.telnonia.hongyantub2b.util;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 价格走势折线图: the MPAndroidChart LineChart used in the layouts.
 */
public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
