package app.feedback

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Utility class providing helper methods for enhancing accessibility experiences.
 */
class AccessibilityUtils {
    companion object AccessibilityHelper {
        /**
         * Checks if any spoken-feedback accessibility service is enabled.
         */
        private fun hasEnabledService(context: Context?): Boolean {
            // A null context counts as having no spoken-feedback service enabled.
            return context != null && !noServicesEnabled(context)
        }

        /**
         * Adds proper state descriptions and actions to a view for accessibility services.
         * This method centralizes the selection state handling logic.
         * @param info The AccessibilityNodeInfoCompat to modify
         * @param isChecked Whether the item is currently checked/selected
         * @param host The view providing context for string resources
         */
        fun setSelectedState(
            info: AccessibilityNodeInfoCompat,
            isChecked: Boolean,
            host: View
        ) {
            // The state description and the click action label are picked from the same flag, so a
            // checked item reads as selected and offers deselect.
            val stateDescription = if (isChecked) {
                host.resources.getString(StringIds.selectedState)
            } else {
                host.resources.getString(StringIds.notSelectedState)
            }
            info.stateDescription = stateDescription

            val actionLabel = if (isChecked) {
                host.resources.getString(StringIds.deselectAction)
            } else {
                host.resources.getString(StringIds.selectAction)
            }
            // The label replaces the generic click announcement with the select or deselect
            // wording.
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    actionLabel
                )
            )
        }

        fun noServicesEnabled(context: Context): Boolean {
            val a11yManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val a11yServices =
                a11yManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            // A null service list is treated the same as an empty one.
            return a11yServices == null || a11yServices.isEmpty()
        }

        /**
         * Marks non-heading views as not important for accessibility in a ViewGroup and its children.
         */
        fun markNonHeadingsImportant(view: View) {
            // A view that is not a ViewGroup has no children to mark, so nothing changes.
            val viewGroup = view as? ViewGroup ?: return

            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                // Mark non-heading views as not important
                if (!child.isAccessibilityHeading) {
                    ViewCompat.setImportantForAccessibility(
                        child,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
                    )
                }
                // Recursively process child ViewGroups
                if (child is ViewGroup) {
                    // A non-heading ViewGroup is hidden itself and its subtree is still walked, so
                    // headings nested inside it are reached as well.
                    markNonHeadingsImportant(child)
                }
            }
        }

        fun setItemDelegate(binding: RecyclerView) {
            ViewCompat.setAccessibilityDelegate(
                binding,
                /**
                 * Delegate which clears the collection item info of the node,
                 * so it is not treated as part of a list.
                 */
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)

                        // Clearing the collection item info after the default setup keeps screen
                        // readers from announcing list position for this node.
                        info.setCollectionItemInfo(null)
                    }
                }
            )
        }

        /**
         * Requests accessibility focus on a view and sends a view-selected accessibility event.
         */
        fun requestAccessibilityFocus(view: View?) {
            view?.apply {
                // Focus is moved before the selected event is sent, so the event comes from the
                // focused view.
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            }
        }

        /**
         * Sets a view as an accessibility heading and configures its accessibility properties.
         */
        fun setHeading(view: View?, isHeading: Boolean) {
            view?.apply {
                ViewCompat.setAccessibilityHeading(this, isHeading)
                // Set to important for both heading and non-heading values, so the view is never
                // hidden by this call.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

                // Set focusable only when heading is true and screen-reader is enabled
                isFocusableInTouchMode = isHeading && hasEnabledService(context)
            }
        }
    }
}
