/*
 * Draws an avatar: a filled circle in the theme's background color, with a string centered on it
 * in bold, anti-aliased theme text color. The text size is a percentage of the bounds height, 33
 * by default. The first draw turns the bounds into a cached text size and text position. Every
 * later draw reuses those cached values.
 */
package app.avatar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import app.model.ThemeColors;

public class LetterAvatarDrawable extends Drawable {
  private final String text;

  private final Paint circlePaint;

  private final Paint textPaint;

  private int textPercent;

  private RectF bounds;

  private float textX;

  private float textY;

  public LetterAvatarDrawable(String text, ThemeColors colors) {
    this(text, 33, colors);
  }

  public LetterAvatarDrawable(String text, int textPercent, ThemeColors colors) {
    this.text = text;
    this.textPercent = textPercent;
    this.textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(colors.getTextColor());
    textPaint.setTypeface(Typeface.create("roboto", Typeface.BOLD));
    circlePaint = new Paint();
    circlePaint.setAntiAlias(true);
    circlePaint.setStyle(Paint.Style.FILL);
    circlePaint.setColor(colors.getBackgroundColor());
  }

  private float computeTextSize() {
    // An out-of-range percent is replaced by 33 and kept in the field. With a height of 120 and
    // the default, the size is 39.6 pixels.
    if (textPercent < 0 || textPercent > 100) textPercent = 33;
    return ((float) getBounds().height() * textPercent / 100f);
  }

  private float computeTextX() {
    float textWidth = 0;
    if (text != null) {
      textWidth = textPaint.measureText(text);
    }
    // Null text counts as zero width, so x falls on the horizontal center.
    return getBounds().width() / 2f - textWidth / 2f;
  }

  private float computeTextY() {
    // ascent is negative and descent is positive, so subtracting half their sum centers the glyph
    // box. With ascent -30 and descent 8, the baseline sits 11 pixels below the middle.
    return getBounds().height() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
  }

  private void updateLayout() {
    // The size must be set first, because measureText, ascent and descent all read it.
    float textSize = computeTextSize();
    textPaint.setTextSize(textSize);
    textX = computeTextX();
    textY = computeTextY();
  }

  @Override
  public void draw(Canvas canvas) {
    if (bounds == null) {
      bounds = new RectF(0, 0, getBounds().width(), getBounds().height());
      updateLayout();
    }
    float radius = bounds.width() * 0.5f;
    canvas.drawCircle(radius, radius, radius, circlePaint);
    if (text != null) {
      canvas.drawText(text, textX, textY, textPaint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
    textPaint.setAlpha(alpha);
    circlePaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    textPaint.setColorFilter(colorFilter);
    circlePaint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
