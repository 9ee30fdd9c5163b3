/*
 * Draws a circular magnifier showing a source bitmap at 1.5x, centred on a focus point.
 * setSourceBitmap stores the bitmap and focus and builds a BitmapShader, then requests a redraw.
 * onDraw fills a white disc and paints the shader in a circle 5 px smaller, and onMeasure keeps
 * the view square so the radius matches both sides.
 */
package com.talreren.dce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;

class MagnifierView extends View {
    BitmapShader shader;
    private Bitmap bitmap;
    private Paint borderPaint;
    private float focusX;
    private float focusY;
    private int radius;
    private Matrix shaderMatrix;
    private final Paint shaderPaint = new Paint();

    public MagnifierView(Context context) {
        super(context);
        this.shaderPaint.setAntiAlias(true);
        this.borderPaint = new Paint();
        this.shaderPaint.setAntiAlias(true);
        this.shaderMatrix = new Matrix();
    }

    public final void setSourceBitmap(Bitmap bitmap2, float f, float f2) {
        Bitmap bitmap3;
        if (Build.VERSION.SDK_INT < 31) {
            // Older versions lack DECAL tiling, so pad the bitmap with a transparent 1 px border.
            if (bitmap2 == null) {
                bitmap3 = null;
            } else {
                // CLAMP repeats edge pixels, so the transparent outer ring makes everything beyond
                // the image render as transparent instead of smeared edges.
                bitmap3 = Bitmap.createBitmap(bitmap2.getWidth() + 2, bitmap2.getHeight() + 2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap3);
                canvas.drawColor(0);
                canvas.drawBitmap(bitmap2, 1.0f, 1.0f, null);
            }
            this.bitmap = bitmap3;
        } else {
            this.bitmap = bitmap2;
        }
        this.focusX = f;
        this.focusY = f2;
        if (this.bitmap != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                this.shader = new BitmapShader(this.bitmap, Shader.TileMode.DECAL, Shader.TileMode.DECAL);
            } else {
                this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }

        } else {
            this.shader = null;
        }
        postInvalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a non-null bitmap has been set.
        if (this.bitmap != null && this.shader != null) {
            this.borderPaint.setStyle(Paint.Style.FILL);
            this.borderPaint.setColor(Color.parseColor("#ffffff"));
            float f = (float) this.radius;
            canvas.drawCircle(f, f, f, this.borderPaint);
            this.shaderMatrix.reset();
            this.shaderMatrix.setScale(1.5f, 1.5f);
            // Scales the bitmap by 1.5 and shifts the focus to the centre. With radius 100 and
            // focus (40,60), the translation is (40,10), so bitmap point (40,60) lands at (60,90)
            // + (40,10) = (100,100).
            this.shaderMatrix.postTranslate((-(this.focusX * 1.5f)) + f, (-(this.focusY * 1.5f)) + f);
            this.shader.setLocalMatrix(this.shaderMatrix);
            this.shaderPaint.setShader(this.shader);
            // The 5 px gap leaves a white ring from the disc above as the border.
            canvas.drawCircle(f, f, (float) (this.radius - 5), this.shaderPaint);
        }
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The smaller measured side becomes both dimensions. For example, 300x200 becomes 200x200
        // with radius 100.
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        this.radius = min / 2;
        setMeasuredDimension(min, min);
    }
}
