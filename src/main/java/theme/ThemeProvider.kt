/*
 * Hands out the repository's loadingState LiveData as the theme-enabled signal, and wraps the
 * default ThemeColors in a new CustomThemeColorsMapper; it holds no state of its own.
 */
package theme

import androidx.lifecycle.LiveData
import app.model.ThemeColors
import di.session.CustomThemeColorsMapper
import di.session.ThemeRepository

internal class ThemeProvider {

    fun observeThemeEnabled(themeRepository: ThemeRepository): LiveData<Boolean> {
        return themeRepository.loadingState
    }

    fun createThemeColors(defaultThemeColors: ThemeColors): CustomThemeColorsMapper {
        return CustomThemeColorsMapper(defaultThemeColors)
    }

    companion object
}
