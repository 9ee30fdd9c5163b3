package theme

import androidx.lifecycle.LiveData
import app.model.ThemeColors
import session.ColorOption
import session.ThemeColorOption
import di.session.ThemeRepository

internal class ThemeProvider {

    fun observeThemeEnabled(themeRepository: ThemeRepository): LiveData<Boolean> {
        // Theme enablement is taken directly from the repository's loading state.
        return themeRepository.loadingState
    }

    fun createThemeColors(defaultThemeColors: ThemeColors): ColorOption {
        // The default colors are wrapped as the color option.
        return ThemeColorOption(defaultThemeColors)
    }

    companion object
}
