package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Ties Rx streams to an Android lifecycle.
 */
object LifecycleObservables {

    /**
     * Mirrors [source] until [owner] is destroyed, then completes, so the subscription does not
     * outlive the screen.
     */
    fun <T : Any> bindToLifecycle(owner: LifecycleOwner, source: Observable<T>): Observable<T> =
        source.takeUntil(destroyed(owner))

    /**
     * Emits once when the owner's lifecycle reaches ON_DESTROY, or at once if it already has.
     * Lifecycle observers are added and removed on the main thread.
     */
    private fun destroyed(owner: LifecycleOwner): Observable<Unit> =
        Observable.create<Unit> { emitter ->
            val lifecycle = owner.lifecycle
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                emitter.onNext(Unit)
                return@create
            }
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(Unit)
                }
            }
            lifecycle.addObserver(observer)
            emitter.setDisposable(object : MainThreadDisposable() {
                override fun onDispose() {
                    lifecycle.removeObserver(observer)
                }
            })
        }.subscribeOn(AndroidSchedulers.mainThread())
}
