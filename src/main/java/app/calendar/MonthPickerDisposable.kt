package app.calendar

import androidx.compose.runtime.DisposableEffectResult
import rw.c

/**
 * [DisposableEffectResult] that disposes the wrapped disposable.
 */
class MonthPickerDisposable(private val disposable: c) : DisposableEffectResult {
    /**
     * Ties the wrapped disposable's lifetime to the effect that returned this result.
     */
    override fun dispose() {
        disposable.dispose()
    }



}
