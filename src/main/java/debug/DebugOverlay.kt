/*
 * Wraps composable content in a Box that gets a 1 dp red border when the debug preference is on,
 * and no decoration when it is off.
 */
package debug

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.injection.ui.DebugPreferences

/**
 * Shows [content]; with debug mode on, the content's bounds are outlined.
 */
@Composable
fun DebugOverlay(debugPreferences: DebugPreferences, content: @Composable () -> Unit) {
    val modifier = if (debugPreferences.isDebugModeEnabled()) Modifier.border(1.dp, Color.Red) else Modifier
    Box(modifier) {
        content()
    }
}
