// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: draws the slices, hole and centre text of a pie chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.lang.ref.WeakReference;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mValueLinePaint;
    private TextPaint mCenterTextPaint;
    private Paint mEntryLabelsPaint;
    protected WeakReference<Bitmap> mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected Path mDrawCenterTextPathBuffer = new Path();
    protected RectF mDrawHighlightedRectF = new RectF();
    private final Path mPathBuffer = new Path();
    private final RectF mInnerRectBuffer = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() { return mHolePaint; }

    public Paint getPaintTransparentCircle() { return mTransparentCirclePaint; }

    public TextPaint getPaintCenterText() { return mCenterTextPaint; }

    public Paint getPaintEntryLabels() { return mEntryLabelsPaint; }

    @Override
    public void initBuffers() {}

    @Override
    public void drawData(Canvas c) {
        PieData pieData = mChart.getData();
        if (pieData == null) return;
        for (IPieDataSet set : pieData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        if (!dataSet.isAutomaticallyDisableSliceSpacingEnabled()) return dataSet.getSliceSpace();
        float spaceSizeRatio = dataSet.getSliceSpace() / mViewPortHandler.getSmallestContentExtension();
        float minValueRatio = dataSet.getYMin() / mChart.getData().getYValueSum() * 2;
        return spaceSizeRatio > minValueRatio ? 0f : dataSet.getSliceSpace();
    }

    protected float calculateMinimumRadiusForSpacedSlice(MPPointF center, float radius, float angle, float arcStartPointX, float arcStartPointY, float startAngle, float sweepAngle) {
        final float angleMiddle = startAngle + sweepAngle / 2.f;
        float arcEndPointX = center.x + radius * (float) Math.cos((startAngle + sweepAngle) * Utils.FDEG2RAD);
        float arcEndPointY = center.y + radius * (float) Math.sin((startAngle + sweepAngle) * Utils.FDEG2RAD);
        float arcMidPointX = center.x + radius * (float) Math.cos(angleMiddle * Utils.FDEG2RAD);
        float arcMidPointY = center.y + radius * (float) Math.sin(angleMiddle * Utils.FDEG2RAD);
        double basePointsDistance = Math.sqrt(Math.pow(arcEndPointX - arcStartPointX, 2) + Math.pow(arcEndPointY - arcStartPointY, 2));
        float containedTriangleHeight = (float) (basePointsDistance / 2.0 * Math.tan((180.0 - angle) / 2.0 * Utils.DEG2RAD));
        float spacedRadius = radius - containedTriangleHeight;
        spacedRadius -= (float) Math.sqrt(Math.pow(arcMidPointX - (arcEndPointX + arcStartPointX) / 2.f, 2) + Math.pow(arcMidPointY - (arcEndPointY + arcStartPointY) / 2.f, 2));
        return spacedRadius;
    }

    /**
     * Each slice is drawn as a plain wedge from the arc to the centre. Unlike MPAndroidChart, this
     * stub ignores slice spacing and the outward shift of selected slices.
     */
    protected void drawDataSet(Canvas c, IPieDataSet dataSet) {
        float angle = 0;
        float rotationAngle = mChart.getRotationAngle();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        RectF circleBox = mChart.getCircleBox();
        float[] drawAngles = mChart.getDrawAngles();
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j];
            PieEntry e = dataSet.getEntryForIndex(j);
            if (Math.abs(e.getY()) > Utils.FLOAT_EPSILON) {
                mRenderPaint.setColor(dataSet.getColor(j));
                mPathBuffer.reset();
                mPathBuffer.addArc(circleBox, rotationAngle + angle * phaseY, sliceAngle * phaseY);
                mPathBuffer.lineTo(circleBox.centerX(), circleBox.centerY());
                mPathBuffer.close();
                c.drawPath(mPathBuffer, mRenderPaint);
            }
            angle += sliceAngle * phaseX;
        }
    }

    /**
     * Empty here, while MPAndroidChart draws slice values and entry labels.
     */
    @Override
    public void drawValues(Canvas c) {}

    protected void drawEntryLabel(Canvas c, String label, float x, float y) { c.drawText(label, x, y, mEntryLabelsPaint); }

    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        drawCenterText(c);
    }

    /**
     * Only the opaque hole is drawn here. MPAndroidChart also draws the semi-transparent circle
     * around it when that circle's radius exceeds the hole's.
     */
    protected void drawHole(Canvas c) {
        if (mChart.isDrawHoleEnabled()) {
            float radius = mChart.getRadius();
            float holeRadius = radius * (mChart.getHoleRadius() / 100);
            MPPointF center = mChart.getCenterCircleBox();
            if (Color.alpha(mHolePaint.getColor()) > 0) c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        }
    }

    /**
     * The text is drawn as one line with its baseline at the centre. MPAndroidChart wraps it into
     * a box inside the hole and centres it vertically.
     */
    protected void drawCenterText(Canvas c) {
        CharSequence centerText = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && centerText != null) {
            MPPointF center = mChart.getCenterCircleBox();
            mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(centerText.toString(), center.x, center.y, mCenterTextPaint);
        }
    }

    /**
     * Empty, so selected slices get no highlight, unlike MPAndroidChart.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {}

    public void releaseBitmap() {
        if (mBitmapCanvas != null) {
            mBitmapCanvas.setBitmap(null);
            mBitmapCanvas = null;
        }
        if (mDrawBitmap != null) {
            Bitmap drawBitmap = mDrawBitmap.get();
            if (drawBitmap != null) drawBitmap.recycle();
            mDrawBitmap.clear();
            mDrawBitmap = null;
        }
    }
}
