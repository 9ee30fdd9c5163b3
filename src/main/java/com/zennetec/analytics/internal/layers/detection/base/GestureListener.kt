package com.zennetec.analytics.internal.layers.detection.base

import android.view.MotionEvent
import android.view.View

/**
 * Base implementation for components that react to window touch events
 * Provides default no-op implementations that subclasses can override
 */
open class GestureListener(private val owner: TouchGestureHub) : Startable {

    override fun start() {
        owner.addListener(this)
    }

    open fun onViewAttached(discoveredView: View) {
    }

    open fun onGestureTouch(touchedView: View, event: MotionEvent) {
    }

    override fun stop() {
        owner.removeListener(this)
    }
}
