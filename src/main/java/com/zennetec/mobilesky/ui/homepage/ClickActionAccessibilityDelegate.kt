/*
 * Adds a click action to a host view's accessibility node, labeled with a string resource, but
 * only while the host has click listeners.
 */
package com.zennetec.mobilesky.ui.homepage

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.res.ResourceIds2

/**
 * Accessibility delegate that adds a labeled click action to hosts with click listeners.
 */
class ClickActionAccessibilityDelegate internal constructor(private val view: View) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Hosts without click listeners keep the default node info, so no click action is
        // announced that would do nothing.
        if (host.hasOnClickListeners()) {
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    view.context.getString(ResourceIds2.button_press)
                )
            )
        }
    }
}
