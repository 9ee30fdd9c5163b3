package com.zennetec.analytics.internal.layers.detection.base

import android.view.View
import com.zennetec.analytics.internal.utils.HandlerUtils

class ViewLayoutWatcher internal constructor(
    private val owner: TouchGestureHub,
    monitor: WindowCallbackHost
) : WindowCallbackDelegate(monitor) {

    public override fun onRootViewAdded(view: View) {
        super.onRootViewAdded(view)
        val observer = view.getViewTreeObserver()
        // Every layout pass hooks any views added to the hierarchy since the last one
        observer.addOnGlobalLayoutListener { attachTouchHooks(view, owner) }
    }

    companion object {
        private fun attachTouchHooks(viewRoot: View, owner: TouchGestureHub) {
            ViewUtils.forEachView(viewRoot) { targetView ->
                val attacher = TouchHookAttacher(owner, targetView)
                HandlerUtils.postToMain(attacher)
            }
        }
    }
}
