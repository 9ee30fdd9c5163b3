// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: text measuring and unit helpers.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public abstract class Utils {
    public static final double DEG2RAD = Math.PI / 180.0;
    public static final float FDEG2RAD = (float) (Math.PI / 180.0);
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);
    public static final double DOUBLE_EPSILON = Double.longBitsToDouble(1);

    private static DisplayMetrics metrics;

    /**
     * Only the display metrics are read here. Until init gets a non-null context, dp and pixel
     * conversions return their input unchanged, as in the library, but without its logged error.
     */
    public static void init(Context context) {
        if (context != null) metrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        return metrics == null ? dp : dp * metrics.density;
    }

    public static float convertPixelsToDp(float px) {
        return metrics == null ? px : px / metrics.density;
    }

    /**
     * A null text is measured here as an empty string, giving width 0, while the library hands
     * null straight to Paint.
     */
    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText == null ? "" : demoText);
    }

    /**
     * Null likewise counts as empty here, giving height 0.
     */
    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        String s = demoText == null ? "" : demoText;
        paint.getTextBounds(s, 0, s.length(), r);
        return r.height();
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public static float getLineSpacing(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.ascent - fm.top + fm.bottom;
    }

    /**
     * Returns a new FSize on every call and treats null as empty, whereas the library takes its
     * FSize from a pool.
     */
    public static FSize calcTextSize(Paint paint, String demoText) {
        FSize size = new FSize();
        String s = demoText == null ? "" : demoText;
        Rect r = new Rect();
        paint.getTextBounds(s, 0, s.length(), r);
        size.width = r.width();
        size.height = r.height();
        return size;
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float rectangleWidth, float rectangleHeight, float degrees) {
        return getSizeOfRotatedRectangleByRadians(rectangleWidth, rectangleHeight, degrees * FDEG2RAD);
    }

    public static FSize getSizeOfRotatedRectangleByRadians(float w, float h, float radians) {
        float c = (float) Math.abs(Math.cos(radians));
        float s = (float) Math.abs(Math.sin(radians));
        return new FSize(w * c + h * s, w * s + h * c);
    }

    public static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        final float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        final int pw = 1 - (int) d;
        final float magnitude = (float) Math.pow(10, pw);
        final long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    public static int getDecimals(float number) {
        double i = roundToNextSignificant(number);
        if (Double.isInfinite(i)) return 0;
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }

    public static float getNormalizedAngle(float angle) {
        while (angle < 0.f) angle += 360.f;
        return angle % 360f;
    }

    public static MPPointF getPosition(MPPointF center, float dist, float angle) {
        MPPointF p = new MPPointF();
        p.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        p.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
        return p;
    }

    public static int[] convertIntegers(java.util.List<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) ret[i] = integers.get(i);
        return ret;
    }
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float drawOffsetX = -bounds.left;
        float drawOffsetY = -fm.ascent;
        Paint.Align originalTextAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        if (angleDegrees != 0f) {
            drawOffsetX -= bounds.width() * 0.5f;
            drawOffsetY -= lineHeight * 0.5f;
            float translateX = x;
            float translateY = y;
            if (anchor.x != 0.5f || anchor.y != 0.5f) {
                FSize rotatedSize = getSizeOfRotatedRectangleByDegrees(bounds.width(), lineHeight, angleDegrees);
                translateX -= rotatedSize.width * (anchor.x - 0.5f);
                translateY -= rotatedSize.height * (anchor.y - 0.5f);
            }
            c.save();
            c.translate(translateX, translateY);
            c.rotate(angleDegrees);
            c.drawText(text, drawOffsetX, drawOffsetY, paint);
            c.restore();
        } else {
            if (anchor.x != 0f || anchor.y != 0f) {
                drawOffsetX -= bounds.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }
            c.drawText(text, drawOffsetX + x, drawOffsetY + y, paint);
        }
        paint.setTextAlign(originalTextAlign);
    }
}
