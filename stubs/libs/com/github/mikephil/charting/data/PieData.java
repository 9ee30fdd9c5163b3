// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the data of a pie chart: one data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.List;

public class PieData extends ChartData<IPieDataSet> {
    public PieData() { super(); }

    public PieData(IPieDataSet dataSet) { super(dataSet); }

    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    /**
     * This stub returns null when no set is held, where the library throws.
     */
    public IPieDataSet getDataSet() { return mDataSets.isEmpty() ? null : mDataSets.get(0); }

    @Override
    public List<IPieDataSet> getDataSets() { return super.getDataSets(); }

    @Override
    public IPieDataSet getDataSetByIndex(int index) { return index == 0 ? getDataSet() : null; }

    @Override
    public IPieDataSet getDataSetByLabel(String label, boolean ignorecase) {
        IPieDataSet set = getDataSet();
        if (set == null) return null;
        return (ignorecase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) ? set : null;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        IPieDataSet set = getDataSet();
        // This stub checks bounds and the null set; the library indexes without checking.
        if (set == null || (int) highlight.getX() >= set.getEntryCount()) return null;
        return set.getEntryForIndex((int) highlight.getX());
    }

    public float getYValueSum() {
        float sum = 0;
        IPieDataSet set = getDataSet();
        if (set == null) return 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        return sum;
    }
}
