// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends ILineRadarDataSet<Entry> {
    LineDataSet.Mode getMode();
    float getCubicIntensity();
    boolean isDrawCubicEnabled();
    boolean isDrawSteppedEnabled();
    float getCircleRadius();
    float getCircleHoleRadius();
    int getCircleColor(int index);
    int getCircleColorCount();
    boolean isDrawCirclesEnabled();
    int getCircleHoleColor();
    boolean isDrawCircleHoleEnabled();
    DashPathEffect getDashPathEffect();
    boolean isDashedLineEnabled();
}
