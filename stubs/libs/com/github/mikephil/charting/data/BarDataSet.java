// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a bar data set, plain or stacked.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {
    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0.0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    private int mEntryCountStacks = 0;
    private String[] mStackLabels = new String[] {"Stack"};

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        mHighLightColor = Color.rgb(0, 0, 0);
        // Both helpers return early on a null list in this stub, leaving stack size 1 and stack
        // count 0. The library's versions loop over the list without a null check and throw a
        // NullPointerException.
        calcStackSize(yVals);
        calcEntryCountIncludingStacks(yVals);
    }

    @Override
    public DataSet<BarEntry> copy() {
        List<BarEntry> entries = new ArrayList<>();
        for (BarEntry e : mEntries) entries.add(e.copy());
        BarDataSet copied = new BarDataSet(entries, getLabel());
        copy(copied);
        return copied;
    }

    protected void copy(BarDataSet barDataSet) {
        super.copy(barDataSet);
        barDataSet.mStackSize = mStackSize;
        barDataSet.mBarShadowColor = mBarShadowColor;
        barDataSet.mBarBorderWidth = mBarBorderWidth;
        barDataSet.mStackLabels = mStackLabels;
        barDataSet.mHighLightAlpha = mHighLightAlpha;
    }

    private void calcEntryCountIncludingStacks(List<BarEntry> yVals) {
        mEntryCountStacks = 0;
        if (yVals == null) return;
        for (BarEntry e : yVals) {
            float[] vals = e.getYVals();
            if (vals == null) mEntryCountStacks++;
            else mEntryCountStacks += vals.length;
        }
    }

    private void calcStackSize(List<BarEntry> yVals) {
        if (yVals == null) return;
        for (BarEntry e : yVals) {
            float[] vals = e.getYVals();
            if (vals != null && vals.length > mStackSize) mStackSize = vals.length;
        }
    }

    @Override
    protected void calcMinMax(BarEntry e) {
        if (e != null && !Float.isNaN(e.getY())) {
            if (e.getYVals() == null) {
                if (e.getY() < mYMin) mYMin = e.getY();
                if (e.getY() > mYMax) mYMax = e.getY();
            } else {
                if (-e.getNegativeSum() < mYMin) mYMin = -e.getNegativeSum();
                if (e.getPositiveSum() > mYMax) mYMax = e.getPositiveSum();
            }
            calcMinMaxX(e);
        }
    }

    @Override
    public int getStackSize() { return mStackSize; }

    @Override
    public boolean isStacked() { return mStackSize > 1; }

    public int getEntryCountStacks() { return mEntryCountStacks; }

    public void setBarShadowColor(int color) { mBarShadowColor = color; }

    @Override
    public int getBarShadowColor() { return mBarShadowColor; }

    public void setBarBorderWidth(float width) { mBarBorderWidth = width; }

    @Override
    public float getBarBorderWidth() { return mBarBorderWidth; }

    public void setBarBorderColor(int color) { mBarBorderColor = color; }

    @Override
    public int getBarBorderColor() { return mBarBorderColor; }

    public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }

    @Override
    public int getHighLightAlpha() { return mHighLightAlpha; }

    public void setStackLabels(String[] labels) { mStackLabels = labels; }

    @Override
    public String[] getStackLabels() { return mStackLabels; }
}
