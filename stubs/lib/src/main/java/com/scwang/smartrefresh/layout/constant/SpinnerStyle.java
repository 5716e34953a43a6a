package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): how a header or footer moves with the pull. */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
