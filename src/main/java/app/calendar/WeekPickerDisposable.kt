package app.calendar

import androidx.compose.runtime.DisposableEffectResult
import rw.c

/**
 * [DisposableEffectResult] that disposes the wrapped disposable.
 */
class WeekPickerDisposable(private val disposable: c) : DisposableEffectResult {
    /**
     * Releases the wrapped disposable when the effect leaves composition.
     */
    override fun dispose() {
        disposable.dispose()
    }



}
