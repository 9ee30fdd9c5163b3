package com.zennetec.analytics.internal.layers.detection.base

import android.view.MotionEvent
import android.view.View
import com.zennetec.analytics.internal.utils.AnalyticsLogger2
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TouchGestureHub(private val monitor: WindowCallbackHost) {

    protected var listeners: CopyOnWriteArrayList<GestureListener> =
        CopyOnWriteArrayList<GestureListener>()

    /**
     * Weak-keyed registry to prevent reattaching the same view and cleans
     * itself up when views are GC'd
     */
    private val attachedViews: MutableSet<View> =
        Collections.newSetFromMap(WeakHashMap<View, Boolean>())
    private var layoutWatcher: WindowCallbackDelegate

    init {
        layoutWatcher = ViewLayoutWatcher(this, monitor)
        layoutWatcher.start()
    }

    fun getAttachedViews(): MutableSet<View> {
        return attachedViews
    }

    /**
     * Hub-and-spoke fan-out: receives each touch and fans out to all listeners
     * Any listener crash is captured locally to prevent propagating exceptions upward
     */
    fun dispatchTouch(view: View, event: MotionEvent) {
        try {
            val iter = listeners.iterator()
            while (iter.hasNext()) {
                iter.next().onGestureTouch(view, event)
            }
        } catch (e: Exception) {
            AnalyticsLogger2.logError(e, ViewUtils.decodeString(""))
        }
    }

    fun addListener(listener: GestureListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: GestureListener) {
        listeners.remove(listener)
    }

    companion object {
        /**
         * Decodes a string by XOR-ing its characters with two alternating masks, starting from the end
         */
        fun decodeString(obf: Any): String {
            val source = obf as String
            val length = source.length
            val arr = CharArray(length)
            var i = length - 1
            while (i >= 0) {
                val next = i - 1
                arr[i] = (source[i].code xor 0x14).toChar()
                if (next < 0) {
                    break
                }
                i -= 2
                arr[next] = (source[next].code xor 0x5e).toChar()
            }
            return String(arr)
        }
    }
}
