/*
 * Holds the three font families used by the text styles, each built from one font resource. Each
 * resource is loaded asynchronously, so text may first draw in a fallback font until loading
 * finishes.
 */
package theming

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import app.model.FontResources

data class NowFonts(
        val robotoRegular: FontFamily = FontFamily(Font(resId = FontResources.robotoRegular, loadingStrategy = FontLoadingStrategy.Async)),
        val robotoMedium: FontFamily = FontFamily(Font(resId = FontResources.robotoMedium, loadingStrategy = FontLoadingStrategy.Async)),
        val nowMobileIcons: FontFamily = FontFamily(Font(resId = FontResources.nowMobileIcons, loadingStrategy = FontLoadingStrategy.Async)),
)
