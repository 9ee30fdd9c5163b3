package app.imageannotation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds the spacer lambda in one shared instance so each list item reuses it.
 */
object ComposableSingletons {
    // Horizontal gap item placed in the annotation tools list.
    val spacerLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(16.dp)) }
}
