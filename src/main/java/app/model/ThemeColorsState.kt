package app.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennetec.mobilesky.R

/**
 * The default theme colours, in use until the instance's own theme is loaded: the button, title,
 * dialog, status bar and header colours are read from the application's colour resources, every
 * other colour comes from [DefaultThemeColors] (day or night variant).
 */
class ThemeColorsState(private val context: Context) : ThemeColors by DefaultThemeColors(context) {

    private fun color(id: Int): Int = ContextCompat.getColor(context, id)

    override val positiveButtonColor: Int get() = color(R.color.theme_positive_button_color)
    override val titleTextColor: Int get() = color(R.color.theme_title_text_color)
    override val dialogBackgroundColor: Int get() = color(R.color.theme_dialog_background_color)
    override val statusBarColor: Int get() = color(R.color.theme_status_bar_color)
    override val highlightBlue: Int get() = color(R.color.theme_highlight_blue)
    override val highlightGray: Int get() = color(R.color.theme_highlight_gray)
    override val screenHeaderTextColor: Int get() = color(R.color.theme_screen_header_text_color)
    override val negativeButtonColor: Int get() = color(R.color.theme_negative_button_color)
}
