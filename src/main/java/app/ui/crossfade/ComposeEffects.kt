package app.ui.crossfade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State

// Restarts the effect only when the current values of the two states change.
@Composable
fun LaunchedEffectAvoidRecomposition(
    state: State<*>,
    state1: State<*>,
    effect: suspend () -> Unit
) {
    // A change of either value cancels the running effect before relaunching it.
    LaunchedEffect(state.value, state1.value) {
        effect()
    }
}

// Restarts the effect only when the state's value changes and passes it the latest value.
@Composable fun  <VALUE_TYPE> LaunchedEffectAvoidRecomposition(
    state: State<VALUE_TYPE>,
    effect: suspend (VALUE_TYPE) -> Unit
) {
    LaunchedEffect(state.value) {
        // Reads the state again when the coroutine starts.
        effect(state.value)
    }
}
