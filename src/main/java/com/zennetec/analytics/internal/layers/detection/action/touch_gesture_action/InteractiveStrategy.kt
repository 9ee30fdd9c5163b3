package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.VideoView
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.ALLOW
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureDecision.NONE
import com.zennetec.analytics.internal.layers.detection.base.TouchGestureHub
import com.zennetec.analytics.internal.utils.ViewTags
import com.zennetec.analytics.internal.utils.ViewUtils

internal object InteractiveStrategy : TouchStrategy() {

    private fun matchesInteractive(view: View, checkTags: Boolean): Boolean = when {
        view is Button -> checkTags
        view is ImageButton -> checkTags
        view is EditText -> true
        view is WebView -> true
        view is VideoView -> true
        view is ProgressBar -> true
        view is Checkable -> true
        else -> isInteractiveTagged(view) && checkTags
    }

    private fun isInteractiveTagged(view: View): Boolean =
        ViewUtils.hasTag(ViewTags.INTERACTIVE, view)
                || hasTabLayoutAncestor(view)


    private fun hasInteractiveAncestor(view: View, checkTags: Boolean): Boolean {
        var current: View? = view
        while (current != null) {
            if (matchesInteractive(current, checkTags)) return true
            current = current.parent as? View
        }
        return false
    }

    override fun decide(touchTarget: View, state: GestureState): GestureDecision {
        val hasInteractive = hasInteractiveAncestor(touchTarget, state.isRecursive)
        return if (hasInteractive) ALLOW
        else NONE
    }

    override fun toString(): String = TouchGestureHub.decodeString("")
}
