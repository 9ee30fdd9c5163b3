package app.model

import android.content.Context
import android.content.res.Configuration

/**
 * What the app's starting theme is built from: the application context and whether the device is
 * in night mode when the state is taken.
 */
class ThemeColorsState(val context: Context) {

    val isNightMode: Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    /** The colours for this state: the default theme, in its night or day variant. */
    fun toThemeColors(): ThemeColors = DefaultThemeColors(context)
}
