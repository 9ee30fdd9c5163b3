/*
 * Moves input focus and accessibility focus to a toolbar's leading control, but only while an
 * accessibility service is running.
 */
package app.ui.components

import android.content.Context
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageButton
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.appcompat.widget.Toolbar
import com.zennetec.sdk.utils.AccessibilityUtils

object ToolbarHelper {
// Moves accessibility focus to the toolbar's first image button, or its first child if there is none.
@JvmStatic
fun focusFirstImageButton(toolbar: Toolbar, context: Context?) {
    if (context == null || !AccessibilityUtils.isAccessibilityServiceEnabled(context)) return

    fun findFirstImageButton(viewGroup: ViewGroup): ImageButton? {
        // Searches direct children only, so an image button nested inside a child group is not
        // found.
        return viewGroup.children
            .filterIsInstance<ImageButton>()
            .firstOrNull()
    }

    val imageButton = findFirstImageButton(toolbar)
    // For an empty toolbar getChildAt(0) returns null, and the safe call below then does nothing.
    val firstView = imageButton ?: toolbar.getChildAt(0)

    // Skips a view that already has focus, so repeated calls do not resend the focus event.
    firstView?.takeIf { !it.isFocused }?.let {
        it.requestFocus()
        it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        // This moves the screen reader's accessibility focus, which is separate from the input
        // focus requested above.
        it.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    }
}
}
