// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a pie data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();
    boolean isAutomaticallyDisableSliceSpacingEnabled();
    float getSelectionShift();
    PieDataSet.ValuePosition getXValuePosition();
    PieDataSet.ValuePosition getYValuePosition();
    int getValueLineColor();
    boolean isUsingSliceColorAsValueLineColor();
    float getValueLineWidth();
    float getValueLinePart1OffsetPercentage();
    float getValueLinePart1Length();
    float getValueLinePart2Length();
    boolean isValueLineVariableLength();
    Integer getHighlightColor();
}
