// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the older interface for axis label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
