// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a pie (or donut) chart: slice angles, hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import java.util.List;

/**
 * Pie chart view: calcMinMax() fills each slice's sweep angle and the running totals of those
 * angles from the data. calculateOffsets() fits the circle box into the content area, inset by the
 * selection shift. onDraw, marker placement and the angle-to-index lookup all read those shared
 * arrays. Many setters write straight into the PieChartRenderer's paints, so they need init() to
 * have run.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private RectF mCircleBox = new RectF();
    private boolean mDrawEntryLabels = true;
    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole = false;
    private boolean mUsePercentValues = false;
    private boolean mDrawRoundedSlices = false;
    private CharSequence mCenterText = "";
    private MPPointF mCenterTextOffset = MPPointF.getInstance(0, 0);
    protected float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private float mCenterTextRadiusPercent = 100.f;
    protected float mMaxAngle = 360f;
    private float mMinAngleForSlices = 0f;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxis = null;
        mHighlighter = new PieHighlighter(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    public void calculateOffsets() {
        super.calculateOffsets();
        if (mData == null) return;
        float diameter = getDiameter();
        float radius = diameter / 2f;
        MPPointF c = getCenterOffsets();
        IPieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift();
        mCircleBox.set(c.x - radius + shift, c.y - radius + shift, c.x + radius - shift, c.y + radius - shift);
    }

    @Override
    protected void calcMinMax() { calcAngles(); }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        MPPointF center = getCenterCircleBox();
        float r = getRadius();
        float off = r / 10f * 3.6f;
        if (isDrawHoleEnabled()) off = (r - (r / 100f * getHoleRadius())) / 2f;
        r -= off;
        float rotationAngle = getRotationAngle();
        int entryIndex = (int) highlight.getX();
        float offset = mDrawAngles[entryIndex] / 2;
        float x = (float) (r * Math.cos(Math.toRadians((rotationAngle + mAbsoluteAngles[entryIndex] - offset) * mAnimator.getPhaseY())) + center.x);
        float y = (float) (r * Math.sin(Math.toRadians((rotationAngle + mAbsoluteAngles[entryIndex] - offset) * mAnimator.getPhaseY())) + center.y);
        return new float[] {x, y};
    }

    /**
     * Slices here are sized only in proportion to their values, and mMinAngleForSlices is never
     * read, unlike the library, which widens slices below that minimum and shrinks the others to
     * keep the total at mMaxAngle.
     */
    private void calcAngles() {
        int entryCount = mData.getEntryCount();
        if (mDrawAngles.length != entryCount) mDrawAngles = new float[entryCount];
        else for (int i = 0; i < entryCount; i++) mDrawAngles[i] = 0;
        if (mAbsoluteAngles.length != entryCount) mAbsoluteAngles = new float[entryCount];
        else for (int i = 0; i < entryCount; i++) mAbsoluteAngles[i] = 0;
        float yValueSum = mData.getYValueSum();
        List<IPieDataSet> dataSets = mData.getDataSets();
        int cnt = 0;
        for (IPieDataSet set : dataSets) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                float drawAngle = calcAngle(Math.abs(set.getEntryForIndex(j).getY()), yValueSum);
                mDrawAngles[cnt] = drawAngle;
                mAbsoluteAngles[cnt] = cnt == 0 ? drawAngle : mAbsoluteAngles[cnt - 1] + drawAngle;
                cnt++;
            }
        }
    }

    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    public boolean isIndexHighlighted(int index) { return needsHighlight(index); }

    private float calcAngle(float value, float yValueSum) { return yValueSum == 0f ? 0f : value / yValueSum * mMaxAngle; }

    @Deprecated
    @Override
    public com.github.mikephil.charting.components.XAxis getXAxis() { throw new RuntimeException("PieChart has no XAxis"); }

    @Override
    public int getIndexForAngle(float angle) {
        float a = Utils.getNormalizedAngle(angle - getRotationAngle());
        for (int i = 0; i < mAbsoluteAngles.length; i++) if (mAbsoluteAngles[i] > a) return i;
        return -1;
    }

    public int getDataSetIndexForIndex(int xIndex) {
        List<IPieDataSet> dataSets = mData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) if (dataSets.get(i).getEntryForXValue(xIndex, Float.NaN) != null) return i;
        return -1;
    }

    public float[] getDrawAngles() { return mDrawAngles; }

    public float[] getAbsoluteAngles() { return mAbsoluteAngles; }

    public void setHoleColor(int color) { ((PieChartRenderer) mRenderer).getPaintHole().setColor(color); }

    public void setDrawSlicesUnderHole(boolean enable) { mDrawSlicesUnderHole = enable; }

    public boolean isDrawSlicesUnderHoleEnabled() { return mDrawSlicesUnderHole; }

    public void setDrawHoleEnabled(boolean enabled) { this.mDrawHole = enabled; }

    public boolean isDrawHoleEnabled() { return mDrawHole; }

    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }

    public CharSequence getCenterText() { return mCenterText; }

    public void setDrawCenterText(boolean enabled) { this.mDrawCenterText = enabled; }

    public boolean isDrawCenterTextEnabled() { return mDrawCenterText; }

    @Override
    protected float getRequiredLegendOffset() { return mLegendRenderer.getLabelPaint().getTextSize() * 2.f; }

    @Override
    protected float getRequiredBaseOffset() { return 0; }

    @Override
    public float getRadius() {
        if (mCircleBox == null) return 0;
        return Math.min(mCircleBox.width() / 2f, mCircleBox.height() / 2f);
    }

    public RectF getCircleBox() { return mCircleBox; }

    public MPPointF getCenterCircleBox() { return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY()); }

    public void setCenterTextTypeface(Typeface t) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTypeface(t); }

    public void setCenterTextSize(float sizeDp) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp)); }

    public void setCenterTextSizePixels(float sizePixels) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(sizePixels); }

    public void setCenterTextOffset(float x, float y) {
        mCenterTextOffset.x = Utils.convertDpToPixel(x);
        mCenterTextOffset.y = Utils.convertDpToPixel(y);
    }

    public MPPointF getCenterTextOffset() { return MPPointF.getInstance(mCenterTextOffset.x, mCenterTextOffset.y); }

    public void setCenterTextColor(int color) { ((PieChartRenderer) mRenderer).getPaintCenterText().setColor(color); }

    public void setHoleRadius(final float percent) { mHoleRadiusPercent = percent; }

    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setTransparentCircleColor(int color) { ((PieChartRenderer) mRenderer).getPaintTransparentCircle().setColor(color); }

    public void setTransparentCircleRadius(final float percent) { mTransparentCircleRadiusPercent = percent; }

    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }

    public void setTransparentCircleAlpha(int alpha) { ((PieChartRenderer) mRenderer).getPaintTransparentCircle().setAlpha(alpha); }

    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }

    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }

    public void setEntryLabelColor(int color) { ((PieChartRenderer) mRenderer).getPaintEntryLabels().setColor(color); }

    public void setEntryLabelTypeface(Typeface tf) { ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTypeface(tf); }

    public void setEntryLabelTextSize(float size) { ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size)); }

    public void setDrawRoundedSlices(boolean enabled) { mDrawRoundedSlices = enabled; }

    public boolean isDrawRoundedSlicesEnabled() { return mDrawRoundedSlices; }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }

    public void setCenterTextRadiusPercent(float percent) { mCenterTextRadiusPercent = percent; }

    public float getCenterTextRadiusPercent() { return mCenterTextRadiusPercent; }

    public float getMaxAngle() { return mMaxAngle; }

    public void setMaxAngle(float maxangle) {
        if (maxangle > 360) maxangle = 360f;
        if (maxangle < 90) maxangle = 90f;
        this.mMaxAngle = maxangle;
    }

    public float getMinAngleForSlices() { return mMinAngleForSlices; }

    public void setMinAngleForSlices(float minAngle) { mMinAngleForSlices = minAngle; }

    @Override
    protected void onDetachedFromWindow() {
        if (mRenderer instanceof PieChartRenderer) ((PieChartRenderer) mRenderer).releaseBitmap();
        super.onDetachedFromWindow();
    }
}
