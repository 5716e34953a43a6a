package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.2.x (JitPack only, not on Maven Central): the chart's legend; this app only switches it off. */
public class Legend extends ComponentBase {
}
