package com.zennetec.analytics.internal.layers.detection.base

import android.view.MotionEvent
import android.view.View

/**
 * Wrapper listener that allows the gesture detector to observe touch events
 * while preserving the original OnTouchListener behavior
 */
class DelegatingTouchListener internal constructor(
    private val delegate: View.OnTouchListener?,
    private val owner: TouchGestureHub
) : ChainedTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val originalResult = if (this.delegate != null) this.delegate.onTouch(view, event) else false
        this.owner.dispatchTouch(view, event)
        return originalResult
    }
}
