// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: draws the lines, circles and highlights of a line chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.lang.ref.WeakReference;

public class LineChartRenderer extends LineRadarRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected WeakReference<Bitmap> mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {}

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible()) drawDataSet(c, set);
        }
    }

    /**
     * The points are always joined with straight segments and nothing is filled below them.
     * MPAndroidChart instead follows the set's mode (cubic, horizontal bezier, stepped) and its
     * fill settings.
     */
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) return;
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            float[] p = new float[] {e.getX(), e.getY() * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(p);
            if (i == 0) path.moveTo(p[0], p[1]);
            else path.lineTo(p[0], p[1]);
        }
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Empty here, while MPAndroidChart draws the values as text when the set enables them.
     */
    @Override
    public void drawValues(Canvas c) {}

    @Override
    public void drawExtras(Canvas c) { drawCircles(c); }

    protected void drawCircles(Canvas c) {
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled()) continue;
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                float[] p = new float[] {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(p);
                if (!mViewPortHandler.isInBounds(p[0], p[1])) continue;
                mRenderPaint.setColor(dataSet.getCircleColor(i % Math.max(1, dataSet.getCircleColorCount())));
                c.drawCircle(p[0], p[1], dataSet.getCircleRadius(), mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
                    c.drawCircle(p[0], p[1], dataSet.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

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
