// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: one thumb's value.
package com.jaygoo.widget;

public class SeekBarState {
    public String indicatorText;
    public float value;
    public boolean isMin;
    public boolean isMax;

    @Override
    public String toString() { return "indicatorText: " + indicatorText + " ,isMin: " + isMin + " ,isMax: " + isMax; }
}
