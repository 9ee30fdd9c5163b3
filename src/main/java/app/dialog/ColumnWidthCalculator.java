/*
 * Converts a column width to pixels and, when a column count is given, may widen it so that many
 * columns share the maximum width reported by DisplayMetricsProvider; toPixels only converts,
 * toPixelsClamped converts and then clamps.
 */
package app.dialog;

import android.content.Context;

import app.providers.DisplayMetricsProvider;
import com.zennetec.sdk.utils.ColorUtils2;

public class ColumnWidthCalculator
{
  private final DisplayMetricsProvider displayMetrics;

  @javax.inject.Inject
  public ColumnWidthCalculator(DisplayMetricsProvider displayMetrics)
  {
    this.displayMetrics = displayMetrics;
  }

  /**
   * Widens only when the pixel width fits into maxWidth more than numberOfColumns times, and never
   * returns less than the input. For example, width 300, maxWidth 1200, margins 20 and 2 columns
   * give 1200/300 = 4 > 2, so max(300, 1200/2 − 20) = 580; with 4 columns, 4 > 4 is false and 300
   * is kept.
   */
  private int clampColumnWidth(int columnWidth, Context context, int numberOfColumns)
  {
    // A count below one skips clamping, which also keeps the later division by numberOfColumns
    // from dividing by zero.
    if (numberOfColumns < 1) {
      return columnWidth;
    }

    final int verticalCardMargins = displayMetrics.getVerticalCardMargins(context);
    final int maxWidth = displayMetrics.getMaxWidth(context);
    if (maxWidth / columnWidth > numberOfColumns) {
      return Math.max(columnWidth, (maxWidth / numberOfColumns) - verticalCardMargins);
    } else {
      // use fixed column size
      return columnWidth;
    }
  }

  int toPixels(Context context, int columnWidth)
  {
    return ColorUtils2.toPixels(context, columnWidth);
  }

  int toPixelsClamped(Context context, int columnWidth, int numberOfColumns)
  {
    final int finalColumnWidth = ColorUtils2.toPixels(context, columnWidth);
    return clampColumnWidth(finalColumnWidth, context, numberOfColumns);
  }
}
