package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Screen size classes and dp conversion for layouts that differ between phones and tablets, and
 * showing or hiding the soft keyboard.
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

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The month grid needs room: phones in landscape only show the calendar's week row. */
    @JvmStatic
    fun supportsMonthMode(context: Context): Boolean =
        isTablet(context) || !isLandscape(context)

    /** The calendar starts in week mode where the month grid does not fit or the screen is small. */
    @JvmStatic
    fun prefersWeekMode(context: Context): Boolean =
        !supportsMonthMode(context) || isSmallScreen(context)

    /**
     * Large and extra-large screen layouts, as the size buckets of the configuration tell them.
     */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Pixels to scaled pixels, which follow the user's font size setting.
     */
    @JvmStatic
    fun pxToSp(px: Float, resources: Resources): Float = px / resources.displayMetrics.scaledDensity

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Gives the view focus and asks for the keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard of whichever view has focus in the activity; without one, the window's
     * decor view is used.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }
}
