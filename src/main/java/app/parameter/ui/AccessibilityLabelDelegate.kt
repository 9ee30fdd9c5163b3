/*
 * Sets a container's spoken text to a label from the given function followed by the checked state
 * of a button inside it, such as "Notify me true".
 */
package app.parameter.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

internal class AccessibilityLabelDelegate(

    private val booleanViewId: Int,

    private val accessibilityLabel: (Input) -> String,

    private val input: Input,

) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // The host must be a ViewGroup that holds a button with this id, or the cast or the null
        // assertion throws.
        val booleanValue = (host as ViewGroup).findViewById<CompoundButton>(booleanViewId)!!.isChecked

        info.text = ("${accessibilityLabel(input)} $booleanValue")
    }

}
