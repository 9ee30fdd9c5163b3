package app.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Screen size classes and dp conversion for layouts that differ between phones and tablets.
 */
object DimensionUtils {
    private const val TABLET_MIN_WIDTH_DP = 600
    private const val SMALL_SCREEN_MAX_WIDTH_DP = 360

    /** [dp] in whole pixels for the density of [resources]. */
    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics))

    /** A tablet: the shorter screen side is at least 600dp, whatever the orientation. */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    /** A narrow phone, where charts get fewer axis labels. */
    @JvmStatic
    fun isSmallScreen(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp < SMALL_SCREEN_MAX_WIDTH_DP

    /** The current window is at least tablet wide (a tablet, or a large phone in landscape). */
    @JvmStatic
    fun isWideLayout(context: Context): Boolean =
        context.resources.configuration.screenWidthDp >= TABLET_MIN_WIDTH_DP
}
