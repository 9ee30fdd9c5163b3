// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: touch handling of pie charts.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.charts.PieRadarChartBase;

public class PieRadarChartTouchListener extends ChartTouchListener<PieRadarChartBase<?>> {
    public PieRadarChartTouchListener(PieRadarChartBase<?> chart) { super(chart); }

    public void stopDeceleration() {}

    public void computeScroll() {}
}
