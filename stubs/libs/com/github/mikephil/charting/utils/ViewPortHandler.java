// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the chart's content area, scale and translation.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX = 0f;
    private float mTransY = 0f;

    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft(), offsetTop = offsetTop(), offsetRight = offsetRight(), offsetBottom = offsetBottom();
        mChartHeight = height;
        mChartWidth = width;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public boolean hasChartDimens() { return mChartHeight > 0 && mChartWidth > 0; }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() { return mContentRect.left; }
    public float offsetRight() { return mChartWidth - mContentRect.right; }
    public float offsetTop() { return mContentRect.top; }
    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }
    public float contentTop() { return mContentRect.top; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public RectF getContentRect() { return mContentRect; }
    public MPPointF getContentCenter() { return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY()); }
    public float getChartHeight() { return mChartHeight; }
    public float getChartWidth() { return mChartWidth; }
    public float getSmallestContentExtension() { return Math.min(mContentRect.width(), mContentRect.height()); }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    /**
     * Only the x and y scale are clamped to their min and max here. The library also limits the
     * translation against the content rect, keeping the content from being dragged past its edges,
     * while here mTransX and mTransY keep whatever newMatrix holds.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        float[] v = new float[9];
        mMatrixTouch.getValues(v);
        mScaleX = Math.min(Math.max(mMinScaleX, v[Matrix.MSCALE_X]), mMaxScaleX);
        mScaleY = Math.min(Math.max(mMinScaleY, v[Matrix.MSCALE_Y]), mMaxScaleY);
        mTransX = v[Matrix.MTRANS_X];
        mTransY = v[Matrix.MTRANS_Y];
        v[Matrix.MSCALE_X] = mScaleX;
        v[Matrix.MSCALE_Y] = mScaleY;
        mMatrixTouch.setValues(v);
        if (invalidate && chart != null) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public Matrix zoom(float scaleX, float scaleY, float x, float y) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postScale(scaleX, scaleY, x, y);
        return save;
    }

    /** A copy of the touch matrix scaled to exactly [scaleX] x [scaleY] (translation dropped). */
    public Matrix setZoom(float scaleX, float scaleY) {
        Matrix save = new Matrix(mMatrixTouch);
        save.setScale(scaleX, scaleY);
        return save;
    }

    public Matrix fitScreen() {
        Matrix save = new Matrix();
        mMinScaleX = 1f;
        mMinScaleY = 1f;
        return save;
    }

    public void centerViewPort(float[] transformedPts, View view) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postTranslate(-(transformedPts[0] - offsetLeft()), -(transformedPts[1] - offsetTop()));
        refresh(save, view, true);
    }

    /**
     * Unlike the library, the min and max scale setters only store the bound and don't reapply it
     * to the current touch matrix. The new bound takes effect on the next refresh.
     */
    public void setMinimumScaleX(float xScale) { mMinScaleX = Math.max(1f, xScale); }
    public void setMaximumScaleX(float xScale) { mMaxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale; }
    public void setMinimumScaleY(float yScale) { mMinScaleY = Math.max(1f, yScale); }
    public void setMaximumScaleY(float yScale) { mMaxScaleY = yScale == 0f ? Float.MAX_VALUE : yScale; }
    public void setMinMaxScaleX(float minScaleX, float maxScaleX) { setMinimumScaleX(minScaleX); setMaximumScaleX(maxScaleX); }

    public float getScaleX() { return mScaleX; }
    public float getScaleY() { return mScaleY; }
    public float getMinScaleX() { return mMinScaleX; }
    public float getMaxScaleX() { return mMaxScaleX; }
    public float getTransX() { return mTransX; }
    public float getTransY() { return mTransY; }

    public boolean isInBoundsX(float x) { return isInBoundsLeft(x) && isInBoundsRight(x); }
    public boolean isInBoundsY(float y) { return isInBoundsTop(y) && isInBoundsBottom(y); }
    public boolean isInBounds(float x, float y) { return isInBoundsX(x) && isInBoundsY(y); }
    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }
    public boolean isInBoundsRight(float x) { x = (float) ((int) (x * 100.f)) / 100.f; return mContentRect.right >= x - 1; }
    public boolean isInBoundsTop(float y) { return mContentRect.top <= y; }
    public boolean isInBoundsBottom(float y) { y = (float) ((int) (y * 100.f)) / 100.f; return mContentRect.bottom >= y; }

    public boolean isFullyZoomedOut() { return isFullyZoomedOutX() && isFullyZoomedOutY(); }
    public boolean isFullyZoomedOutX() { return !(mScaleX > mMinScaleX || mMinScaleX > 1f); }
    public boolean isFullyZoomedOutY() { return !(mScaleY > mMinScaleY || mMinScaleY > 1f); }
    public boolean canZoomOutMoreX() { return mScaleX > mMinScaleX; }
    public boolean canZoomInMoreX() { return mScaleX < mMaxScaleX; }
    public boolean canZoomOutMoreY() { return mScaleY > mMinScaleY; }
    public boolean canZoomInMoreY() { return mScaleY < mMaxScaleY; }
}
