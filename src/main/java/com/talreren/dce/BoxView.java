/*
 * Draws a dimming mask and a border around a scan region, plus a laser bitmap that sweeps down
 * inside it. The region, given either as fractions or as absolute image coordinates, is clipped to
 * the image rectangle and mapped into view coordinates by a matrix set from outside. The mapped
 * mBoxPosition is shared by the mask drawing and the laser placement. The laser bitmap and its
 * animator are created lazily in onDraw and dropped whenever the region or laser visibility
 * changes.
 */
package com.talreren.dce;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talreren.core.basic_structures.DSRect;

/**
 * A UI class handling the laser animator and mask to indicate the scanning region.
 */
public class BoxView extends View {
    private static final String TAG = BoxView.class.getSimpleName();
    private ValueAnimator valueAnimator;
    private Bitmap laserBitmap;
    private float toY;
    private Matrix mMatrixForBoxUI;
    private boolean isLaserVisible;
    /**
     * Image-space bounds used for clipping and percentage scaling until setImageRect replaces
     * them.
     */
    private RectF mImageRectF = new RectF(0, 0, 1080, 1920);
    /**
     * Holds the scan box in view coordinates once mapScanRegion has run with a matrix.
     */
    final RectF mBoxPosition = new RectF();
    private int maskColor;
    private int borderColor;
    private float strokeWidth;
    private Paint paint;
    private Paint laserPaint;
    private boolean ifNeedToClear;
    private DSRect mScanRegion;
    private boolean isRectVisible;

    public BoxView(Context context) {
        super(context);
        this.initialize(context, null, 0, 0);
    }

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context, attrs, 0, 0);
    }

    public BoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initialize(context, attrs, defStyleAttr, 0);
    }

    public BoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The mask colour is read from the boxViewCornerColor attribute, falling back to resource
     * colours; the stroke width always comes from a dimension resource, whatever the attributes
     * say.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.BoxView,
                defStyleAttr,
                0);

        Resources res = getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint = new Paint();
        strokeWidth = getResources().getDimension(R.dimen.size_qr_box_view_line_width);
        maskColor = typedArray.getColor(R.styleable.BoxView_boxViewCornerColor, res.getColor(R.color.box_view_mask, null));
        borderColor = typedArray.getColor(R.styleable.BoxView_boxViewBorderColor, res.getColor(R.color.dlr_style_border, null));
        typedArray.recycle();
    }

    /**
     * Scales the bitmap to the given width and a fixed height of 25 pixels, without filtering.
     */
    private Bitmap loadImageFromSource(int resId, int width) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resId), width, 25, false);
    }

    /**
     * Percentage regions are multiplied by the image size. For example, 0.1..0.9 on 1080x1920
     * gives (108,192,972,1728). The result is clipped to the image rectangle and then mapped to
     * view space. Without a matrix the box keeps its last value, though a redraw is still
     * requested.
     */
    private void mapScanRegion(DSRect region) {
        if (region != null && mMatrixForBoxUI != null) {
            if (region.measuredInPercentage) {
                mBoxPosition.set(
                        mImageRectF.width() * region.left,
                        mImageRectF.height() * region.top,
                        mImageRectF.width() * region.right,
                        mImageRectF.height() * region.bottom);
                mBoxPosition.intersect(mImageRectF);
            } else {
                mBoxPosition.set(region.left, region.top, region.right, region.bottom);
                // If the region lies wholly outside the image rectangle, RectF.intersect leaves
                // the box unclipped.
                mBoxPosition.intersect(mImageRectF);
            }
            mMatrixForBoxUI.mapRect(mBoxPosition);
        }
        postInvalidate();
    }

    /**
     * Cancels any running animator first so only one updates toY. The sweep lasts 2000 ms and
     * restarts at the top forever.
     */
    private void startLaserAnimation(float start, float end) {
        if (valueAnimator != null && valueAnimator.isStarted()) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(2000);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float toY = (float) valueAnimator1.getAnimatedValue();
            setToY(toY);
        });
        valueAnimator.start();

    }

    /**
     * Makes the next onDraw draw nothing at all; the draw after that is normal again.
     */
    void clear() {
        this.ifNeedToClear = true;
        this.postInvalidate();
    }

    public boolean getScanLaserVisible() {
        return this.isLaserVisible;
    }

    public boolean getScanRegionMaskVisible() {
        return isRectVisible;
    }

    /**
     * Restarts an animator that was cancelled on detach, so the laser resumes when the view
     * returns.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The flag is reset here, so only one frame is left blank.
        if (ifNeedToClear) {
            ifNeedToClear = false;
            return;
        }

        // With no region yet, falls back to the full image through setScanRegion.
        if (mScanRegion == null) {
            this.setScanRegion(null);
        }

        // The mask is four rectangles. Left and right cover only the box's vertical span, while
        // top and bottom span the full width, so the box itself stays clear.
        if (isRectVisible) {
            paint.setColor(maskColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(false);//抗锯齿
            //绘制左部
            canvas.drawRect(0, mBoxPosition.top, mBoxPosition.left, mBoxPosition.bottom, paint);
            //绘制右部
            canvas.drawRect(mBoxPosition.right, mBoxPosition.top, getWidth(), mBoxPosition.bottom, paint);
            //绘制顶部
            canvas.drawRect(0, 0, getWidth(), mBoxPosition.top, paint);
            //绘制底部
            canvas.drawRect(0, mBoxPosition.bottom, getWidth(), getHeight(), paint);

            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRect(mBoxPosition, paint);
        }

        // Built only once the box has width and the laser is on. For example, with top 192 and
        // bottom 1728 it sweeps 192 to 1708. The 20-pixel lift is skipped when bottom minus 20
        // would not be positive.
        if (laserBitmap == null && mBoxPosition.width() > 0 && isLaserVisible) {
            laserBitmap = loadImageFromSource(R.drawable.img_laser, (int) mBoxPosition.width());
            toY = mBoxPosition.top;
            startLaserAnimation(mBoxPosition.top, mBoxPosition.bottom - 20 > 0 ? mBoxPosition.bottom - 20 : mBoxPosition.bottom);
        }

        if (laserBitmap != null) {
            canvas.drawBitmap(laserBitmap, mBoxPosition.left, toY, laserPaint);
        }
    }

    void setImageRect(RectF mImageRectF) {
        this.mImageRectF = mImageRectF;
    }

    /**
     * Copies the matrix and remaps the current region at once, so the box follows layout changes.
     */
    void setMatrixForBoxUI(Matrix matrix) {
        mMatrixForBoxUI = new Matrix(matrix);
        this.mapScanRegion(this.mScanRegion);
    }

    /**
     * Turning the laser off drops the bitmap and stops the animator, so turning it on again
     * rebuilds both in onDraw.
     */
    public void setScanLaserVisible(boolean value) {
        isLaserVisible = value;
        if (!value) {
            laserBitmap = null;
            if (null != valueAnimator && valueAnimator.isStarted()) {
                valueAnimator.cancel();
            }
        }
        this.postInvalidate();
    }

    /**
     * Null means the whole image, expressed as the fractions 0 to 1. The laser bitmap is cleared
     * so it is rebuilt at the new box width.
     */
    void setScanRegion(DSRect region) {
        if (region == null) {
            DSRect free = new DSRect();
            free.left = 0;
            free.right = 1.f;
            free.top = 0;
            free.bottom = 1.f;
            free.measuredInPercentage = true;
            this.mScanRegion = free;
        } else {
            this.mScanRegion = region;
        }
        laserBitmap = null;
        this.mapScanRegion(this.mScanRegion);
    }

    /**
     * Uses invalidate rather than postInvalidate, so it has to be called on the UI thread.
     */
    public void setScanRegionMaskStyle(int borderColor, int maskColor, float strokeWidth) {
        this.maskColor = maskColor;
        this.borderColor = borderColor;
        this.strokeWidth = strokeWidth;
        this.invalidate();
    }

    public void setScanRegionMaskVisible(boolean value) {
        this.isRectVisible = value;
        this.postInvalidate();
    }

    /**
     * Called from the animator's update listener; each new value triggers a redraw at that y.
     */
    public void setToY(float toY) {
        this.toY = toY;
        this.invalidate();
    }
}
