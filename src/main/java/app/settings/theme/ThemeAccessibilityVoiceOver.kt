package app.settings.theme

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.ThemeSettingsBinding
import app.databinding.VariantItemBinding
import com.zennetec.mobilesky.R
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.AccessibilityUtils.setAccessibilityNodeInfo

/**
 * Accessibility (voice-over) of the theme settings screen: the screen title is announced as a
 * heading.
 */
fun AccessibilityVoiceOver.attach(binding: ThemeSettingsBinding) {
    ViewCompat.setAccessibilityHeading(binding.toolbarLayout.title, true)
}

/**
 * A theme variant row is read as one node named after the variant: the check box is hidden, and the
 * state says whether the variant is the active one; only an inactive variant offers the select
 * click.
 */
fun AccessibilityVoiceOver.attachToItem(binding: VariantItemBinding) {
    binding.checkBox.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    AccessibilityUtils.hideChildrenFromAccessibility(binding.selectButton)
    binding.selectButton.contentDescription = binding.nameText.text
    val resources = binding.root.resources
    binding.selectButton.setAccessibilityNodeInfo {
        roleDescription = Button::class.java.simpleName
        if (binding.checkBox.isChecked) {
            stateDescription = resources.getString(R.string.selected)
            removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        } else {
            stateDescription = resources.getString(R.string.not_selected)
            addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                    resources.getString(R.string.select),
                ),
            )
        }
    }
}
