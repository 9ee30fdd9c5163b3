// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: what a line chart tells its renderers.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {
    LineData getLineData();
    YAxis getAxis(YAxis.AxisDependency dependency);
}
