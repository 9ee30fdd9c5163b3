package app.ui4

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [function] once, on the next global layout of this view.
 */
inline fun View.runOnNextGlobalLayout(crossinline function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                function.invoke()
            }
        }
    )
}
