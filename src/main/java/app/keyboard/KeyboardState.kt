/*
 * Exposes the soft keyboard's height as Compose state. It does this by listening to global layout
 * changes on the current view. A disposable effect adds the listener, and each layout pass
 * measures how much of the view the visible window frame leaves uncovered. That height is written
 * into remembered state, so composables reading it recompose when the keyboard opens or closes.
 */
package app.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
fun keyboardAsState(): State<Int> {
    val view = LocalView.current
    // The value starts at 0 and stays 0 until the first layout pass runs. It is remembered, so
    // recomposition keeps the value.
    val keyboardHeight = remember { mutableStateOf(0) }
    // The effect is keyed on the view. If the view changes, the old listener is disposed before
    // one is added to the new view.
    DisposableEffect(view) {
        registerLayoutListener(view, keyboardHeight, this)
    }
    return keyboardHeight
}

private fun registerLayoutListener(
    view: View,
    keyboardHeight: MutableState<Int>,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val listener = ViewTreeObserver.OnGlobalLayoutListener { updateKeyboardHeight(view, keyboardHeight) }
    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    return LayoutListenerDisposable(view, listener)
}

// The keyboard is treated as shown once it covers more than 15% of the view height
private fun updateKeyboardHeight(view: View, keyboardHeight: MutableState<Int>) {
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val screenHeight = view.height
    // This is the part of the view hidden below the visible frame. For example, a view 2000 high
    // with a visible frame 1200 high gives 800.
    val keypadHeight = screenHeight - (rect.bottom - rect.top)
    // With a 2000-high view the cutoff is 300. So 800 is reported as is, while a 100 gap from
    // system bars reports 0.
    if (keypadHeight > screenHeight * 0.15) {
        keyboardHeight.value = keypadHeight
    } else {
        keyboardHeight.value = 0
    }
}
