package app.threading

import android.os.Looper
import qw.v
import rw.c

object MainThreadChecker {
    fun checkMainThread(observer: v<*>): Boolean {
        // Off the main looper the observer is handed a disposable first, then gets the error, and
        // false tells the caller to stop.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.a(c.e())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }
}
