package com.github.mikephil.charting.highlight;

/** Stand-in for MPAndroidChart 2.2.x (JitPack only, not on Maven Central): which x index of which data set is highlighted. */
public class Highlight {

    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
