/*
 * Returns true on the main looper's thread. Elsewhere it gives the observer an empty disposable,
 * as Rx requires before onError, then an IllegalStateException naming the thread, and returns
 * false.
 */
package app.threading

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

object MainThreadChecker {
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposable.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }
}
