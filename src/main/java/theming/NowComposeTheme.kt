/*
 * Reads the theme colors and text styles from the nearest composition locals for composable code.
 */
package theming

import androidx.compose.runtime.Composable
import app.model.ThemeColors

object NowComposeTheme {
    val colors: ThemeColors?
        @Composable
        get() = LocalColors.current

    val textStyle: NowTextStyles
        @Composable
        get() = LocalTextStyles.current
}
