package ui.debug.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.injection.ui.DebugPreferences

/**
 * Provides debug mode state for Compose debugging features.
 */
val DebugModeLocal: ProvidableCompositionLocal<Boolean> = compositionLocalOf<Boolean> { false }

/**
 * Composable wrapper that provides debug mode state to the Compose hierarchy.
 */
@Composable
fun ProvideDebugMode(
    debugPreferences: DebugPreferences,
    content: @Composable () -> Unit,
) {
    // The value is read once per composition; a later change in debug preferences only reaches
    // children when this recomposes. Without this provider, children see the default false.
    CompositionLocalProvider(
        DebugModeLocal provides debugPreferences.isDebugModeEnabled(),
        content = content
    )
}
