package ui

import android.content.Context

/**
 * Screen size checks for layouts that differ between phones and tablets.
 */
object DimensionUtils {
    /**
     * A tablet is a screen whose shorter side is at least 600dp, the same cut the sw600dp
     * resource qualifier uses, so the answer does not change on rotation.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600
}
