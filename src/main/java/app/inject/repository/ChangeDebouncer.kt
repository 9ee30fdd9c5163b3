/*
 * Coalesces rapid change notifications so that only the latest one runs its handler after 1.5
 * seconds with no further submissions. A single subscription to a PublishSubject does the
 * debouncing, and cancelPending discards whatever is waiting by replacing that subscription with a
 * fresh one.
 */
package app.inject.repository

import android.annotation.SuppressLint
import com.zennetec.mobilesky.ui.offline.ErrorLogger
import com.zennetec.mobilesky.utils.DocumentKey
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChangeDebouncer @Inject constructor() {

    companion object

    private val changeSubject: PublishSubject<OnChangeProperties> = PublishSubject.create()

    private var timerDisposable: Disposable? = null

    init {
        subscribeDebounced()
    }

    @SuppressLint("CheckResult")
    private fun subscribeDebounced() {
        // Debounce drops every earlier item whatever its key: submitting A at 0 ms and B at 1000
        // ms runs only B's handler, at 2500 ms, on RxJava's computation scheduler.
        timerDisposable = changeSubject
            .debounce(1500, TimeUnit.MILLISECONDS)
            .subscribe(
                { it.onChangeHandler(it.documentKey, it.changedInputName) },
                { ErrorLogger.accept(it) }
            )
    }

    fun submitChange(
        documentKey: DocumentKey,
        inputName: String?,
        onChangeHandler: (DocumentKey, String?) -> Unit
    ) {
        changeSubject.onNext(OnChangeProperties(documentKey, inputName, onChangeHandler))
    }

    fun cancelPending() {
        timerDisposable?.dispose()
        timerDisposable = null
        subscribeDebounced()
    }

    data class OnChangeProperties(
        val documentKey: DocumentKey,
        val changedInputName: String?,
        val onChangeHandler: (DocumentKey, String?) -> Unit
    )
}
