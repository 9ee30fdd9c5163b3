/*
 * Wraps view click and RecyclerView scroll-state listeners as conflated flows. Each flow registers
 * its listener when collection starts and removes it when collection ends, and must be collected
 * on the main thread.
 */
package indoormap.flow

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Extension functions which provide [Flow] APIs for Android SDK listeners
 */

fun View.clicks(): Flow<Unit> = callbackFlow {
    // Fails the flow with IllegalStateException before any listener is attached if collection
    // started off the main thread.
    assertMainThread()
    val listener = View.OnClickListener { trySend(Unit) }
    setOnClickListener(listener)
    awaitClose {
        setOnClickListener(null)
    }
}.conflate()

fun RecyclerView.scrollStateChanges(): Flow<Int> = callbackFlow {
    assertMainThread()
    val listener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Conflation keeps only the newest state for slow collectors.
            trySend(newState)
        }
    }
    addOnScrollListener(listener)
    awaitClose {
        removeOnScrollListener(listener)
    }
}.conflate()

internal fun assertMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was ${Thread.currentThread().name}"
    }
}
