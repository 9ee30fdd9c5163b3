/*
 * Ties the lifetime of an RxJava subscription to a Compose DisposableEffect, disposing it when
 * Compose disposes the effect.
 */
package app.calendar

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.rxjava3.disposables.Disposable

/**
 * [DisposableEffectResult] that disposes the wrapped disposable.
 */
class WeekPickerDisposable(private val disposable: Disposable) : DisposableEffectResult {
    override fun dispose() {
        disposable.dispose()
    }



}
