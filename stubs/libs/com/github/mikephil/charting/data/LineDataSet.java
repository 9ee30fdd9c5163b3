// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a line data set: mode, circles, dashes.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {
    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = null;
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private float mCubicIntensity = 0.2f;
    private DashPathEffect mDashPathEffect = null;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors = new ArrayList<>();
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public DataSet<Entry> copy() {
        List<Entry> entries = new ArrayList<>();
        for (Entry e : mEntries) entries.add(e.copy());
        LineDataSet copied = new LineDataSet(entries, getLabel());
        copied.mMode = mMode;
        copied.mCircleColors = mCircleColors;
        copied.mCircleHoleRadius = mCircleHoleRadius;
        copied.mCircleRadius = mCircleRadius;
        copied.mCubicIntensity = mCubicIntensity;
        copied.mDashPathEffect = mDashPathEffect;
        copied.mDrawCircleHole = mDrawCircleHole;
        copied.mDrawCircles = mDrawCircleHole;
        copied.mHighLightColor = mHighLightColor;
        return copied;
    }

    @Override
    public Mode getMode() { return mMode; }

    public void setMode(Mode mode) { mMode = mode; }

    public void setCubicIntensity(float intensity) {
        if (intensity > 1f) intensity = 1f;
        if (intensity < 0.05f) intensity = 0.05f;
        mCubicIntensity = intensity;
    }

    @Override
    public float getCubicIntensity() { return mCubicIntensity; }

    /**
     * This stub takes any radius. The library ignores radii below 1 and logs an error.
     */
    public void setCircleRadius(float radius) { mCircleRadius = Utils.convertDpToPixel(radius); }

    @Override
    public float getCircleRadius() { return mCircleRadius; }

    /**
     * This stub takes any hole radius. The library ignores values below 0.5 and logs an error.
     */
    public void setCircleHoleRadius(float holeRadius) { mCircleHoleRadius = Utils.convertDpToPixel(holeRadius); }

    @Override
    public float getCircleHoleRadius() { return mCircleHoleRadius; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() { mDashPathEffect = null; }

    @Override
    public boolean isDashedLineEnabled() { return mDashPathEffect != null; }

    @Override
    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    public void setDrawCircles(boolean enabled) { this.mDrawCircles = enabled; }

    @Override
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    @Override
    public boolean isDrawCubicEnabled() { return mMode == Mode.CUBIC_BEZIER; }

    @Override
    public boolean isDrawSteppedEnabled() { return mMode == Mode.STEPPED; }

    public List<Integer> getCircleColors() { return mCircleColors; }

    @Override
    public int getCircleColor(int index) { return mCircleColors.get(index); }

    @Override
    public int getCircleColorCount() { return mCircleColors.size(); }

    public void setCircleColors(List<Integer> colors) { mCircleColors = colors; }

    public void setCircleColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) list.add(c);
        mCircleColors = list;
    }

    public void setCircleColor(int color) {
        resetCircleColors();
        mCircleColors.add(color);
    }

    public void resetCircleColors() {
        if (mCircleColors == null) mCircleColors = new ArrayList<>();
        mCircleColors.clear();
    }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }

    @Override
    public int getCircleHoleColor() { return mCircleHoleColor; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    @Override
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    public enum Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }
}
