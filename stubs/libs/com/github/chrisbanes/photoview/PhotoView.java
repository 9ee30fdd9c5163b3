// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves:
// an ImageView that keeps a zoom scale between its minimum and maximum.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float mMinScale = 1.0f;
    private float mMidScale = 1.75f;
    private float mMaxScale = 3.0f;
    private float mScale = 1.0f;
    private boolean mZoomable = true;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attr) { this(context, attr, 0); }

    public PhotoView(Context context, AttributeSet attr, int defStyle) { super(context, attr, defStyle); }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX) return;
        super.setScaleType(scaleType);
    }

    public boolean isZoomable() { return mZoomable; }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        if (!zoomable) setScale(mMinScale);
    }

    public float getMinimumScale() { return mMinScale; }

    public float getMediumScale() { return mMidScale; }

    public float getMaximumScale() { return mMaxScale; }

    public void setMinimumScale(float minimumScale) { mMinScale = minimumScale; }

    public void setMediumScale(float mediumScale) { mMidScale = mediumScale; }

    public void setMaximumScale(float maximumScale) { mMaxScale = maximumScale; }

    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        mMinScale = minimumScale;
        mMidScale = mediumScale;
        mMaxScale = maximumScale;
    }

    public float getScale() { return mScale; }

    /**
     * Out-of-range scales are clamped here, unlike PhotoView, which throws
     * IllegalArgumentException; the whole view is scaled rather than the image matrix.
     */
    public void setScale(float scale) {
        mScale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        setScaleX(mScale);
        setScaleY(mScale);
    }

    public void setScale(float scale, boolean animate) { setScale(scale); }
}
