package com.zennetec.analytics.internal.layers.detection.base

import android.view.View
import com.zennetec.analytics.internal.utils.SafeRunnable

class TouchHookAttacher internal constructor(
    private val owner: TouchGestureHub,
    private val view: View
) : SafeRunnable() {

    public override fun execute() {
        val viewSet = owner.getAttachedViews()
        if (!viewSet.contains(view)) {
            viewSet.add(view)

            val existingListener = ViewUtils.getTouchListener(view)
            val newListener = DelegatingTouchListener(existingListener, owner)
            view.setOnTouchListener(newListener)
        }
    }
}
