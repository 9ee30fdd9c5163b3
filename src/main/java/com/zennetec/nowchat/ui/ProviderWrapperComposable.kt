/*
 * Builds ProvidedValue entries that bind text styles, theme colors, the long-click menu manager,
 * Picasso, UrlUtils and the accessibility monitor to their composition locals. WithProviders
 * spreads a list of such entries into one CompositionLocalProvider so that content can read them.
 */
package com.zennetec.nowchat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.ComposeImageLoader
import com.squareup.picasso.Picasso
import theming.NowTextStyles

@Composable
internal fun WithProviders(providers: List<ProvidedValue<*>>, content: @Composable () -> Unit) {
    // The list is copied to an array for the vararg call. An empty list simply runs content with
    // the surrounding values.
    CompositionLocalProvider(*providers.toTypedArray(), content = content)
}

@Composable
internal fun textStyleProvider(nowTextStyle: NowTextStyles = NowTextStyles()) = LocalNowChatTextStyle.provides(nowTextStyle)

/**
 * The State object itself is provided, not its current value, so readers see later color changes
 * through it.
 */
@Composable
internal fun themeColorsProvider(themeColors: State<NowChatThemeColors>) = LocalNowChatThemeColors.provides(themeColors)

@Composable
fun longClickMenuManagerProvider(longClickMenuManager: LongClickMenuManager) =
    LongClickMenuManager.LocalLongClickMenuManagerSupplier.provides(longClickMenuManager)

@Composable
fun picassoProvider(picasso: Picasso) = ComposeImageLoader.LocalPicassoSupplier.provides(picasso)

@Composable
fun urlUtilProvider(urlUtils: UrlUtils) = ComposeImageLoader.LocalUrlUtilsSupplier.provides(urlUtils)

@Composable
fun accessibilityStateMonitorProvider(accessibilityStateMonitor: AccessibilityStateMonitor) =
    AccessibilityStateMonitor.LocalAccessibilitySupplier.provides(accessibilityStateMonitor)
