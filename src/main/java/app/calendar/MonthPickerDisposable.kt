/*
 * Lets a Compose DisposableEffect end an RxJava subscription when the effect leaves composition or
 * its keys change.
 */
package app.calendar

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.rxjava3.disposables.Disposable

/**
 * [DisposableEffectResult] that disposes the wrapped disposable.
 */
class MonthPickerDisposable(private val disposable: Disposable) : DisposableEffectResult {
    override fun dispose() {
        disposable.dispose()
    }



}
