// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: turns values into the text of axis labels and value labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ValueFormatter implements IAxisValueFormatter, IValueFormatter {
    @Override
    @Deprecated
    public String getFormattedValue(float value, AxisBase axis) { return getFormattedValue(value); }

    @Override
    @Deprecated
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) { return getFormattedValue(value); }

    public String getFormattedValue(float value) { return String.valueOf(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }

    public String getBarLabel(BarEntry barEntry) { return getFormattedValue(barEntry.getY()); }

    public String getBarStackedLabel(float value, BarEntry stackedEntry) { return getFormattedValue(value); }

    public String getPointLabel(Entry entry) { return getFormattedValue(entry.getY()); }

    public String getPieLabel(float value, PieEntry pieEntry) { return getFormattedValue(value); }
}
