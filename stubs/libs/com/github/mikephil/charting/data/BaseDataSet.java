// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the label, colours and styling of a data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected List<Integer> mColors;
    protected List<Integer> mValueColors;
    protected com.github.mikephil.charting.model.GradientColor mGradientColor = null;
    protected List<com.github.mikephil.charting.model.GradientColor> mGradientColors = null;
    private String mLabel = "DataSet";
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected transient ValueFormatter mValueFormatter;
    protected Typeface mValueTypeface;
    private Legend.LegendForm mForm = Legend.LegendForm.DEFAULT;
    private float mFormSize = Float.NaN;
    private float mFormLineWidth = Float.NaN;
    private DashPathEffect mFormLineDashEffect = null;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected MPPointF mIconsOffset = new MPPointF();
    protected float mValueTextSize = 17f;
    protected boolean mVisible = true;

    public BaseDataSet() {
        mColors = new ArrayList<>();
        mValueColors = new ArrayList<>();
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
    }

    public BaseDataSet(String label) {
        this();
        this.mLabel = label;
    }

    public void notifyDataSetChanged() { calcMinMax(); }

    @Override
    public List<Integer> getColors() { return mColors; }

    public List<Integer> getValueColors() { return mValueColors; }

    @Override
    public int getColor() { return mColors.get(0); }

    @Override
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setColors(List<Integer> colors) { this.mColors = colors; }

    @Override
    public com.github.mikephil.charting.model.GradientColor getGradientColor() { return mGradientColor; }

    @Override
    public List<com.github.mikephil.charting.model.GradientColor> getGradientColors() { return mGradientColors; }

    @Override
    public com.github.mikephil.charting.model.GradientColor getGradientColor(int index) { return mGradientColors.get(index % mGradientColors.size()); }

    public void setGradientColor(int startColor, int endColor) { mGradientColor = new com.github.mikephil.charting.model.GradientColor(startColor, endColor); }

    public void setGradientColors(List<com.github.mikephil.charting.model.GradientColor> gradientColors) { this.mGradientColors = gradientColors; }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) list.add(c);
        this.mColors = list;
    }

    public void addColor(int color) {
        if (mColors == null) mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColor(int color) {
        resetColors();
        mColors.add(color);
    }

    public void setColor(int color, int alpha) {
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setColors(int[] colors, int alpha) {
        resetColors();
        for (int color : colors) addColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void resetColors() {
        if (mColors == null) mColors = new ArrayList<>();
        mColors.clear();
    }

    @Override
    public void setLabel(String label) { mLabel = label; }

    @Override
    public String getLabel() { return mLabel; }

    @Override
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    @Override
    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    @Override
    public void setValueFormatter(ValueFormatter f) { if (f != null) mValueFormatter = f; }

    @Override
    public ValueFormatter getValueFormatter() {
        // While no formatter is set, this stub builds a new DefaultValueFormatter with one decimal
        // on every call, whereas the library returns the one shared default from
        // Utils.getDefaultValueFormatter.
        if (needsFormatter()) return new DefaultValueFormatter(1);
        return mValueFormatter;
    }

    @Override
    public boolean needsFormatter() { return mValueFormatter == null; }

    @Override
    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    @Override
    public void setValueTextColors(List<Integer> colors) { mValueColors = colors; }

    @Override
    public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }

    /**
     * The size is stored as given, while the library's BaseDataSet converts it from dp to pixels
     * with Utils.convertDpToPixel before storing it.
     */
    @Override
    public void setValueTextSize(float size) { mValueTextSize = size; }

    @Override
    public int getValueTextColor() { return mValueColors.get(0); }

    @Override
    public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }

    @Override
    public Typeface getValueTypeface() { return mValueTypeface; }

    @Override
    public float getValueTextSize() { return mValueTextSize; }

    public void setForm(Legend.LegendForm form) { mForm = form; }

    @Override
    public Legend.LegendForm getForm() { return mForm; }

    public void setFormSize(float formSize) { mFormSize = formSize; }

    @Override
    public float getFormSize() { return mFormSize; }

    public void setFormLineWidth(float formLineWidth) { mFormLineWidth = formLineWidth; }

    @Override
    public float getFormLineWidth() { return mFormLineWidth; }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) { mFormLineDashEffect = dashPathEffect; }

    @Override
    public DashPathEffect getFormLineDashEffect() { return mFormLineDashEffect; }

    @Override
    public void setDrawValues(boolean enabled) { this.mDrawValues = enabled; }

    @Override
    public boolean isDrawValuesEnabled() { return mDrawValues; }

    @Override
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }

    @Override
    public boolean isDrawIconsEnabled() { return mDrawIcons; }

    @Override
    public void setIconsOffset(MPPointF offsetDp) { mIconsOffset.x = offsetDp.x; mIconsOffset.y = offsetDp.y; }

    @Override
    public MPPointF getIconsOffset() { return mIconsOffset; }

    @Override
    public void setVisible(boolean visible) { mVisible = visible; }

    @Override
    public boolean isVisible() { return mVisible; }

    @Override
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    @Override
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    @Override
    public int getIndexInEntries(int xIndex) {
        for (int i = 0; i < getEntryCount(); i++) {
            if (xIndex == getEntryForIndex(i).getX()) return i;
        }
        return -1;
    }

    @Override
    public boolean removeFirst() {
        if (getEntryCount() > 0) return removeEntry(getEntryForIndex(0));
        return false;
    }

    @Override
    public boolean removeLast() {
        if (getEntryCount() > 0) return removeEntry(getEntryForIndex(getEntryCount() - 1));
        return false;
    }

    @Override
    public boolean removeEntryByXValue(float xValue) { return removeEntry(getEntryForXValue(xValue, Float.NaN)); }

    @Override
    public boolean removeEntry(int index) { return removeEntry(getEntryForIndex(index)); }

    @Override
    public boolean contains(T e) {
        for (int i = 0; i < getEntryCount(); i++) {
            if (getEntryForIndex(i).equals(e)) return true;
        }
        return false;
    }

    protected void copy(BaseDataSet<?> baseDataSet) {
        baseDataSet.mAxisDependency = mAxisDependency;
        baseDataSet.mColors = mColors;
        baseDataSet.mGradientColor = mGradientColor;
        baseDataSet.mGradientColors = mGradientColors;
        baseDataSet.mDrawIcons = mDrawIcons;
        baseDataSet.mDrawValues = mDrawValues;
        baseDataSet.mForm = mForm;
        baseDataSet.mFormLineDashEffect = mFormLineDashEffect;
        baseDataSet.mFormLineWidth = mFormLineWidth;
        baseDataSet.mFormSize = mFormSize;
        baseDataSet.mHighlightEnabled = mHighlightEnabled;
        baseDataSet.mIconsOffset = mIconsOffset;
        baseDataSet.mValueColors = mValueColors;
        baseDataSet.mValueFormatter = mValueFormatter;
        baseDataSet.mValueTextSize = mValueTextSize;
        baseDataSet.mVisible = mVisible;
    }
}
