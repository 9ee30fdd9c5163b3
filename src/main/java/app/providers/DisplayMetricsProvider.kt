package app.providers

import android.content.Context
import com.zennetec.mobilesky.R
import javax.inject.Inject

/**
 * The screen measures that column layouts are fitted to.
 */
class DisplayMetricsProvider @Inject constructor() {

    /** The width of the screen, in pixels. */
    fun getMaxWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The space a card's start and end margins take together, in pixels. */
    fun getVerticalCardMargins(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.vertical_card_margins)
}
