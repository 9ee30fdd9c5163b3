/*
 * Holds two Compose helpers: one invokes a composable lambda in place, the other converts dp to
 * sp.
 */
package app.ui.crossfade

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun composable(composable: @Composable () -> Unit) = composable()


@Composable
fun dpToSp(dp: Dp): TextUnit {
    return LocalDensity.current.run { dp.toSp() }
}
