// Stand-in for the camera-enhancer SDK's ImageAttacher (com.talreren.dce.zoom), which no registry
// serves: drives an ImageView's image matrix. The image is fitted to the view by the scale type,
// then pinch-zoomed (1x to 3x) and dragged by touch; every change is reported with the image's
// displayed rect and the matrix.
package com.talreren.dce.zoom;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageAttacher {
    private static final float MAX_SCALE = 3.0F;

    /** Told the displayed rect of the image and the image matrix after each change. */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF displayRect, Matrix imageMatrix);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnMatrixChangedListener matrixChangeListener;

    @SuppressLint("ClickableViewAccessibility")
    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float[] values = new float[9];
                        suppMatrix.getValues(values);
                        float current = values[Matrix.MSCALE_X];
                        float factor = Math.max(1.0F / current, Math.min(MAX_SCALE / current, detector.getScaleFactor()));
                        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
        GestureDetector dragDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        suppMatrix.postTranslate(-distanceX, -distanceY);
                        apply();
                        return true;
                    }
                });
        imageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            if (!scaleDetector.isInProgress()) {
                dragDetector.onTouchEvent(event);
            }
            return true;
        });
        imageView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                update();
            }
        });
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** Drops the user's zoom and drag: the image is shown as fitted. */
    public void resetMatrix() {
        suppMatrix.reset();
        apply();
    }

    /** Fits the current image to the view again (after the image or the view size changed). */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, toScaleToFit(scaleType));
        }
        resetMatrix();
    }

    private static Matrix.ScaleToFit toScaleToFit(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case FIT_START:
                return Matrix.ScaleToFit.START;
            case FIT_END:
                return Matrix.ScaleToFit.END;
            case FIT_XY:
                return Matrix.ScaleToFit.FILL;
            default:
                return Matrix.ScaleToFit.CENTER;
        }
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
        Drawable drawable = imageView.getDrawable();
        if (matrixChangeListener != null && drawable != null) {
            RectF displayRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            matrixChangeListener.onMatrixChanged(displayRect, new Matrix(drawMatrix));
        }
    }
}
