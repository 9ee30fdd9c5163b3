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

/**
 * The list is spread into a single CompositionLocalProvider, so every value is in scope for
 * content together.
 */
@Composable
internal fun WithProviders(providers: List<ProvidedValue<out Any>>, content: @Composable () -> Unit) {
    CompositionLocalProvider(*providers.toTypedArray(), content = content)
}

/**
 * With no argument this builds a new NowTextStyles at each call, and that is the instance
 * provided.
 */
@Composable
internal fun textStyleProvider(nowTextStyle: NowTextStyles = NowTextStyles()) = localNowChatTextStyle.provides(nowTextStyle)

/**
 * The State object itself is provided rather than its current value, so readers see later theme
 * changes without this provider being rebuilt.
 */
@Composable
internal fun themeColorsProvider(themeColors: State<NowChatThemeColors>) = localNowChatThemeColors.provides(themeColors)

@Composable
fun longClickMenuManagerProvider(longClickMenuManager: LongClickMenuManager) =
    LongClickMenuManager.localLongClickMenuManagerSupplier.provides(longClickMenuManager)

@Composable
fun picassoProvider(picasso: Picasso) = ComposeImageLoader.localPicassoSupplier.provides(picasso)

@Composable
fun urlUtilProvider(urlUtils: UrlUtils) = ComposeImageLoader.localUrlUtilsSupplier.provides(urlUtils)

@Composable
fun accessibilityStateMonitorProvider(accessibilityStateMonitor: AccessibilityStateMonitor) =
    AccessibilityStateMonitor.localAccessibilitySupplier.provides(accessibilityStateMonitor)
