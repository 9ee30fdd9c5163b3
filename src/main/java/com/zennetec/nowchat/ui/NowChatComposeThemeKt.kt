/*
 * Declares the composition locals for theme colors and text styles. Helpers pick a color string
 * from the current theme colors and parse it into a Compose Color or an Int.
 */
@file:JvmName("NowChatComposeThemeKt")

package com.zennetec.nowchat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import com.zennetec.sdk.utils.ColorUtils2
import com.zennetec.nowchat.NowChatThemeColors
import theming.NowTextStyles

/**
 * With no default, reading this without a provider throws outside inspection mode. Screens must
 * provide it before color or colorInt are used.
 */
val LocalNowChatThemeColors: ProvidableCompositionLocal<State<NowChatThemeColors>> = compositionLocalOf {
    error("No ThemeColorSupplier provided")
}
val LocalNowChatTextStyle: ProvidableCompositionLocal<NowTextStyles> = compositionLocalOf { NowTextStyles() }

/** Retrieves a color from the current theme */
@Composable
fun color(colorRequest: NowChatThemeColors.() -> String): Color {
    // A null from colorInt, as in previews, becomes Color.Unspecified.
    return colorInt(colorRequest)?.let { Color(it) } ?: Color.Unspecified
}

@Composable
fun colorInt(colorRequest: NowChatThemeColors.() -> String): Int? {
    val colors = NowChatComposeTheme.colors
    return if (colors != null) {
        ColorUtils2.parseColor(colorRequest(colors.value), 0)
    } else {
        null // Can be null in preview mode
    }
}
