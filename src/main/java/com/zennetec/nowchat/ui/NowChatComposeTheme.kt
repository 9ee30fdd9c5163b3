/*
 * Reads theme colors and text styles from composition locals, returning null in inspection or
 * preview mode. The colors local has no default and throws without a provider, so the null return
 * lets previews render.
 */
package com.zennetec.nowchat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalInspectionMode
import com.zennetec.nowchat.NowChatThemeColors
import theming.NowTextStyles

object NowChatComposeTheme {
    val colors: State<NowChatThemeColors>?
        @Composable
        get() {
            if (LocalInspectionMode.current) return null
            return LocalNowChatThemeColors.current
        }

    val textStyle: NowTextStyles?
        @Composable
        get() {
            if (LocalInspectionMode.current) return null
            return LocalNowChatTextStyle.current
        }
}
