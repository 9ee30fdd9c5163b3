// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: builds the legend entries from the data sets.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

public class LegendRenderer extends Renderer {
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Legend mLegend;
    protected List<LegendEntry> computedEntries = new ArrayList<>(16);

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    public Paint getLabelPaint() { return mLegendLabelPaint; }

    public Paint getFormPaint() { return mLegendFormPaint; }

    /**
     * Here each data set gets one entry with its first colour. MPAndroidChart splits pie and
     * multi-colour sets into several entries and then measures the legend.
     */
    public void computeLegend(ChartData<?> data) {
        if (!mLegend.isLegendCustom()) {
            computedEntries.clear();
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<?> dataSet = data.getDataSetByIndex(i);
                List<Integer> clrs = dataSet.getColors();
                computedEntries.add(new LegendEntry(dataSet.getLabel(), dataSet.getForm(), dataSet.getFormSize(), dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), clrs.isEmpty() ? 0 : clrs.get(0)));
            }
            mLegend.setEntries(computedEntries);
        }
    }

    /**
     * Draws nothing, unlike MPAndroidChart.
     */
    public void renderLegend(Canvas c) {}
}
