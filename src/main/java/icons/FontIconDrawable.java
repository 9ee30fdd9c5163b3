/*
 * Paints one text glyph with a single anti-aliased Paint that holds its colour, size, centre
 * alignment, typeface, alpha and colour filter. draw measures the glyph afresh on each call and
 * places it within the bounds the host set, and setters that change the paint invalidate so the
 * host redraws.
 */
package icons;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn from an icon font: one glyph (text) in a colour and size, centred in the bounds.
 */
public class FontIconDrawable extends Drawable {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public FontIconDrawable(String text, int color, float textSize) {
        // A null text becomes empty, so draw can measure and paint without a null check; an empty
        // text draws nothing visible.
        this.text = text != null ? text : "";
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the glyph with this typeface; redraws at once when asked to. */
    public void setTypeface(Typeface typeface, boolean invalidate) {
        paint.setTypeface(typeface);
        if (invalidate) {
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float x = bounds.exactCenterX();
        // getTextBounds gives the glyph box relative to the baseline, so subtracting its centre
        // shifts the baseline until the box sits centred vertically; e.g. a box from -20 to 0 has
        // centre -10, so the baseline lands 10 px below the bounds' centre.
        float y = bounds.exactCenterY() - textBounds.exactCenterY();
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is simply the current bounds, so before setBounds it is 0 by 0 and
        // the drawable has no size of its own.
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }
}
