/*
 * Draws a row of pinLength circles showing PIN progress. Circles before selectedIndex are filled
 * and the rest are outlined, with colors taken cyclically from the colors list. Sizes come from
 * XML attributes or dp defaults, and onMeasure derives the smallest size that fits all circles.
 * triggerError clears the progress, optionally vibrates and plays a shake animation.
 */
package com.zennetec.mobilesky.ui.pin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zennetec.sdk.utils.ColorUtils2;

import app.res.StyleableAttrs;

import v1.AnimResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View that displays the entered PIN and changes according to changes in input.
 */
public class PinView extends View {

    /**
     * Starts with a single black entry. colorAt takes indexes modulo its size, so the list must
     * not be empty when drawing.
     */
    private final List<Integer> colors = new ArrayList<>(Collections.singleton(Color.BLACK));
    private Paint strokePaint;
    private Paint fillPaint;
    private int pinLength = 4;
    private float dotSpacing;
    private float dotSize;
    private float strokeWidth;
    /**
     * Number of leading circles drawn filled. setSelected only accepts values up to pinLength.
     */
    private int selectedIndex;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * With two colors, circle 3 uses colors.get(1), since 3 % 2 is 1.
     */
    private int colorAt(int i) {
        return colors.get(i % colors.size());
    }

    /**
     * Initializes view settings
     *
     * @param context current Context
     * @param attrs   attributes set
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Defaults before any XML override are a 16 dp dot size, 16 dp spacing and a 2 dp stroke,
        // each passed through ColorUtils2.dpToPx.
        dotSize = ColorUtils2.dpToPx(context, 16.0F);
        dotSpacing = ColorUtils2.dpToPx(context, 16.0F);
        strokeWidth = ColorUtils2.dpToPx(context, 2.0F);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.PinView, 0, 0);
            try {
                dotSize = a.getDimension(StyleableAttrs.PinView_dotSize, dotSize);
                dotSpacing = a.getDimension(StyleableAttrs.PinView_dotSpacing, dotSpacing);
                strokeWidth = a.getDimension(StyleableAttrs.PinView_strokeWidth, strokeWidth);
                // Read before setSelected so that its bound check uses the XML length. A missing
                // attribute gives 4.
                pinLength = a.getInteger(StyleableAttrs.PinView_pinLength, 4);
                setSelected(a.getInteger(StyleableAttrs.PinView_selected, 0));
            } finally {
                a.recycle();
            }
        }

        // Created after the attributes are read so the stroke width from XML is used. Colors are
        // set per circle in onDraw.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private int measureDimension(int minDesired, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the smaller of the two values: wanting 128 with at most 100 gives
                // 100, and wanting 80 gives 80.
                if (minDesired >= specSize) {
                    result = specSize;
                } else {
                    result = minDesired;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED: // Fall out
            default:
                result = minDesired;
        }
        return result;
    }

    private float getMinHeight() {
        return getPaddingTop() + getPaddingBottom() + dotSize + strokeWidth * 2;
    }

    private float getMinWidth() {
        // Four dots of 16 px with a 2 px stroke, 16 px spacing and no padding need 4 × 20 + 3 × 16
        // = 128 px.
        return getPaddingLeft() + getPaddingRight() + pinLength * (dotSize + strokeWidth * 2) +
                dotSpacing * (pinLength - 1);
    }

    /**
     * Lets the user know that the previous pin was wrong
     */
    public void triggerError(boolean vibrateForError) {
        // The progress is cleared first. The shake animation runs whether or not vibration is
        // asked for, and vibration is skipped if no Vibrator service is returned.
        selectedIndex = 0;
        invalidate();
        if (vibrateForError) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        Animation shake = AnimationUtils.loadAnimation(getContext(), AnimResources.pinErrorShake);
        startAnimation(shake);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float left = getPaddingLeft();
        final float top = getPaddingTop();


        for (int i = 0; i < pinLength; i++) {
            // Circle centers step by dotSize + dotSpacing + 2 × strokeWidth. With 16, 16 and 2 px
            // and no padding, the centers sit at 10, 46, 82 and 118.
            float x = left + strokeWidth + dotSize / 2 + i * (dotSize + dotSpacing + 2 * strokeWidth);
            float y = top + strokeWidth + dotSize / 2;

            Paint paint;
            // With selectedIndex 2, circles 0 and 1 are filled and circles 2 and 3 are outlined.
            if (i < selectedIndex) {
                paint = fillPaint;
            } else {
                paint = strokePaint;
            }
            paint.setColor(colorAt(i));
            canvas.drawCircle(x, y, dotSize / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minW = (int) getMinWidth();
        int minH = (int) getMinHeight();
        int w = measureDimension(minW, widthMeasureSpec);
        int h = measureDimension(minH, heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    /**
     * Set pin color.
     *
     * @param colors new pin colors.
     */
    public void setColors(int... colors) {
        // Replaces the whole list with the given colors, in order.
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
        invalidate();
    }

    /**
     * Sets count of pin elements.
     *
     * @param pinLength a number of pin elements.
     */
    public void setPinLength(int pinLength) {
        // Calls invalidate only, not requestLayout, and leaves selectedIndex as it is.
        this.pinLength = pinLength;
        invalidate();
    }

    /**
     * Sets which element is selected.
     *
     * @param position selected position.
     */
    public void setSelected(int position) {
        // Positions above pinLength are ignored but still trigger a redraw. A position equal to
        // pinLength fills every circle.
        if (position <= pinLength) {
            this.selectedIndex = position;
        }
        invalidate();
    }
}
