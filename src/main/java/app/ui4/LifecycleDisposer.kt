package app.ui4

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.reactivestreams.Subscription
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 *  Disposes the stored [Disposable] and stops observing the lifecycle once the bound
 *  lifecycle is destroyed or the stream ends.
 */
class LifecycleDisposer private constructor(
    owner: LifecycleOwner
) : LifecycleEventObserver {
    private val lifecycleRef = WeakReference(owner.lifecycle.apply { addObserver(this@LifecycleDisposer) })
    private val disposableRef = AtomicReference<Disposable?>(null)
    private val subscriptionRef = AtomicReference<Subscription?>(null)

    companion object {

        fun <T : Any> bindObservableToFragment(lifecycleOwner: Fragment, stream: Observable<T>): Observable<T> {
            return lifecycleOwner.bindObservableToViewLifecycle(stream)
        }

        fun <T : Any> bindFlowableToFragment(lifecycleOwner: Fragment, stream: Flowable<T>): Flowable<T> {
            return lifecycleOwner.bindFlowableToViewLifecycle(stream)
        }

        fun <T : Any> bindFlowableToLifecycleOwner(
            lifecycleOwner: LifecycleOwner,
            stream: Flowable<T>
        ): Flowable<T> {
            return lifecycleOwner.bindFlowableToLifecycle(stream)
        }

        /**
         * Binds an Observable to the owner's whole lifecycle (an activity's, say): it is disposed
         * when the owner is destroyed.
         */
        fun <T : Any> lifecycleAndroid(lifecycleOwner: LifecycleOwner, stream: Observable<T>): Observable<T> {
            val disposer = LifecycleDisposer(lifecycleOwner)
            return stream.doOnTerminate { disposer.finalize() }
                .doOnDispose { disposer.finalize() }
                .doOnSubscribe { disposer.storeDisposable(it) }
        }

        fun <T : Any> Fragment.bindObservableToViewLifecycle(stream: Observable<T>): Observable<T> {
            // Use the view lifecycle owner if it exists, otherwise the fragment itself.
            val lifecycleOwner: LifecycleOwner = viewLifecycleOwnerLiveData.value ?: this
            val disposer = LifecycleDisposer(lifecycleOwner)
            return stream.doOnTerminate { disposer.finalize() }
                .doOnDispose { disposer.finalize() }
                .doOnSubscribe {
                    disposer.storeDisposable(it)
                }
        }

        fun <T : Any> Fragment.bindFlowableToViewLifecycle(stream: Flowable<T>): Flowable<T> {
            // Use the view lifecycle owner if it exists, otherwise the fragment itself.
            val lifecycleOwner: LifecycleOwner = viewLifecycleOwnerLiveData.value ?: this
            val disposer = LifecycleDisposer(lifecycleOwner)
            return stream
                .doOnTerminate { disposer.finalize() }
                .doOnCancel { disposer.finalize() }
                .doOnSubscribe { disposer.storeDisposable(it) }
        }

        fun <T : Any> LifecycleOwner.bindFlowableToLifecycle(stream: Flowable<T>): Flowable<T> {
            val disposer = LifecycleDisposer(this)
            return stream
                .doOnTerminate { disposer.finalize() }
                .doOnCancel { disposer.finalize() }
                .doOnSubscribe { disposer.storeDisposable(it) }
        }
    }

    private fun storeDisposable(disposable: Disposable) {
        if (lifecycleRef.get() != null) {
            disposableRef.set(disposable)
        }
    }

    private fun storeDisposable(subscription: Subscription) {
        if (lifecycleRef.get() != null) {
            subscriptionRef.set(subscription)
        }
    }

    private fun finalize() {
        // Release reference to disposable and call dispose if it is not disposed yet.
        disposableRef.getAndSet(null)?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        subscriptionRef.getAndSet(null)?.let {
            it.cancel()
        }
        // Remove the observer from a coroutine rather than directly inside the observer callback.
        lifecycleRef.get()?.let { lifecycle ->
            lifecycle.coroutineScope.launch {
                lifecycle.removeObserver(this@LifecycleDisposer)
            }
        }
        lifecycleRef.clear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            finalize()
        }
    }
}
