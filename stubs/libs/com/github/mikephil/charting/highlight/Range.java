// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the from/to span of one value in a stacked bar.
package com.github.mikephil.charting.highlight;

public final class Range {
    public float from;
    public float to;

    public Range(float from, float to) { this.from = from; this.to = to; }

    public boolean contains(float value) { return value > from && value <= to; }

    public boolean isLarger(float value) { return value > to; }

    public boolean isSmaller(float value) { return value < from; }
}
