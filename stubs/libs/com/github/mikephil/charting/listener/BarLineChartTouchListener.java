// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: touch handling of x/y charts.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import com.github.mikephil.charting.charts.BarLineChartBase;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    protected Matrix mMatrix;
    private final float mDragTriggerDist;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        this.mMatrix = touchMatrix;
        this.mDragTriggerDist = dragTriggerDistance;
    }

    public Matrix getMatrix() { return mMatrix; }

    /**
     * Both methods are empty here, while MPAndroidChart's versions stop and run fling
     * deceleration.
     */
    public void stopDeceleration() {}

    public void computeScroll() {}
}
