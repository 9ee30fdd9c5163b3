package accessibility

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import databinding.EditStartLocationBinding

/**
 * Sets up how screen readers read the edit-start-location screen.
 */
class IndoorMapAccessibilityVoiceOver {

    fun bind(binding: EditStartLocationBinding) {
        // The pin only marks the centre of the map, which is what Save picks; it says nothing on
        // its own, so screen readers skip it.
        binding.overlayPin.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // The floor selector is a text view that opens the floor list, so it is announced as a
        // button.
        ViewCompat.setAccessibilityDelegate(binding.tvClickableVelnoRia, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        })
    }
}
