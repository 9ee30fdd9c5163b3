// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: data sets drawn on x/y axes, with a highlight colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import java.util.List;

public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T> implements IBarLineScatterCandleBubbleDataSet<T> {
    protected int mHighLightColor = Color.rgb(255, 187, 115);

    public BarLineScatterCandleBubbleDataSet(List<T> yVals, String label) { super(yVals, label); }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    @Override
    public int getHighLightColor() { return mHighLightColor; }

    protected void copy(BarLineScatterCandleBubbleDataSet<?> dataSet) {
        super.copy(dataSet);
        dataSet.mHighLightColor = mHighLightColor;
    }
}
