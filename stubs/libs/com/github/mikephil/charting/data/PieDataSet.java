// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a pie data set: slice spacing, selection shift, value lines.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;
import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float mSliceSpace = 0f;
    private boolean mAutomaticallyDisableSliceSpacing;
    private float mShift = 18f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private int mValueLineColor = 0xff000000;
    private boolean mUseValueColorForLine = false;
    private float mValueLineWidth = 1.0f;
    private float mValueLinePart1OffsetPercentage = 75.f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private boolean mValueLineVariableLength = true;
    private Integer mHighlightColor = null;

    public PieDataSet(List<PieEntry> yVals, String label) { super(yVals, label); }

    @Override
    public DataSet<PieEntry> copy() {
        List<PieEntry> entries = new ArrayList<>();
        for (PieEntry e : mEntries) entries.add(e.copy());
        PieDataSet copied = new PieDataSet(entries, getLabel());
        copy(copied);
        return copied;
    }

    @Override
    protected void calcMinMax(PieEntry e) {
        if (e == null) return;
        calcMinMaxY(e);
    }

    public void setSliceSpace(float spaceDp) {
        if (spaceDp > 20) spaceDp = 20f;
        if (spaceDp < 0) spaceDp = 0f;
        mSliceSpace = Utils.convertDpToPixel(spaceDp);
    }

    @Override
    public float getSliceSpace() { return mSliceSpace; }

    public void setAutomaticallyDisableSliceSpacing(boolean enabled) { mAutomaticallyDisableSliceSpacing = enabled; }

    @Override
    public boolean isAutomaticallyDisableSliceSpacingEnabled() { return mAutomaticallyDisableSliceSpacing; }

    public void setSelectionShift(float shift) { mShift = Utils.convertDpToPixel(shift); }

    @Override
    public float getSelectionShift() { return mShift; }

    @Override
    public ValuePosition getXValuePosition() { return mXValuePosition; }

    public void setXValuePosition(ValuePosition xValuePosition) { this.mXValuePosition = xValuePosition; }

    @Override
    public ValuePosition getYValuePosition() { return mYValuePosition; }

    public void setYValuePosition(ValuePosition yValuePosition) { this.mYValuePosition = yValuePosition; }

    @Override
    public int getValueLineColor() { return mValueLineColor; }

    public void setValueLineColor(int valueLineColor) { this.mValueLineColor = valueLineColor; }

    @Override
    public boolean isUsingSliceColorAsValueLineColor() { return mUseValueColorForLine; }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) { this.mUseValueColorForLine = enabled; }

    @Override
    public float getValueLineWidth() { return mValueLineWidth; }

    public void setValueLineWidth(float valueLineWidth) { this.mValueLineWidth = valueLineWidth; }

    @Override
    public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }

    public void setValueLinePart1OffsetPercentage(float value) { this.mValueLinePart1OffsetPercentage = value; }

    @Override
    public float getValueLinePart1Length() { return mValueLinePart1Length; }

    public void setValueLinePart1Length(float value) { this.mValueLinePart1Length = value; }

    @Override
    public float getValueLinePart2Length() { return mValueLinePart2Length; }

    public void setValueLinePart2Length(float value) { this.mValueLinePart2Length = value; }

    @Override
    public boolean isValueLineVariableLength() { return mValueLineVariableLength; }

    public void setValueLineVariableLength(boolean value) { this.mValueLineVariableLength = value; }

    @Override
    public Integer getHighlightColor() { return mHighlightColor; }

    public void setHighlightColor(Integer color) { this.mHighlightColor = color; }

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }
}
