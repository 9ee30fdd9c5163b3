package theming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import app.model.ThemeColorsLiveData

/**
 * Default is null, so colorOf returns Color.Unspecified outside any theme provider.
 */
internal val LocalColors = compositionLocalOf { createDefaultColors() }

internal val LocalTextStyles = compositionLocalOf { createDefaultTextStyles() }

private fun createDefaultTextStyles() = NowTextStyles()

private fun createDefaultColors(): ThemeColors? = null

@Composable
fun NowThemeFromLiveData(
        themeColorsLiveData: LiveData<out ThemeColors?>,
        content: @Composable() () -> Unit
) {
    // Null until the LiveData emits a value, which also leaves colors unspecified.
    val themeColors: ThemeColors? by themeColorsLiveData.observeAsState()

    CompositionLocalProvider(
            LocalColors provides themeColors,
            content = content
    )
}

/**
 * Same as NowThemeFromLiveData, typed to ThemeColorsLiveData.
 */
@Composable
fun NowTheme(
      themeColorsLiveData: ThemeColorsLiveData,
      content: @Composable() () -> Unit
) {
    val themeColors by themeColorsLiveData.observeAsState()

    CompositionLocalProvider(
            LocalColors provides themeColors,
            content = content
    )
}

/**
 * Returns Color.Unspecified, without calling colorRequest, when no theme colors are provided.
 */
@Composable
fun colorOf(colorRequest: (ThemeColors) -> Int): Color {
    val colors = NowComposeTheme.colors
    return if (colors != null) Color(colorRequest(colors)) else Color.Unspecified
}
