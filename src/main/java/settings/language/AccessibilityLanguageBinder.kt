/*
 * Makes language radio rows announce as single buttons with a spoken selected or not selected
 * state. setupAccessibility hides the row's children, labels the row with its title, and installs
 * a node-info block that calls applyAccessibilityState. setupCurrentLanguage reuses
 * setupAccessibility on the header's error banner. checkContext returns a failure Result when the
 * profile root has no context.
 */
package settings.language

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.databinding.ParamsHeaderBinding
import app.databinding.ProfileBinding
import app.databinding.RadioItemBinding
import com.zennetec.nowchat.R
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.AccessibilityUtils.setAccessibilityNodeInfo
import results.unitSuccess
import com.zennetec.nowchat.R as AppR

/**
 * Binder for language accessibility in the settings language screen.
 */
internal class AccessibilityLanguageBinder() : LanguageBinder {
    /**
     * The role comes from the Button class's simple name. The click action, labelled with the
     * select string, is offered only while the radio button is unchecked, so an already selected
     * row exposes no click.
     */
    private fun applyAccessibilityState(info: AccessibilityNodeInfoCompat, binding: RadioItemBinding) {
        info.roleDescription = Button::class.simpleName
        if (binding.radioButton.isChecked) {
            info.stateDescription = binding.root.resources.getString(AppR.string.selected)
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        } else {
            info.stateDescription = binding.root.resources.getString(AppR.string.not_selected)
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                    binding.root.resources.getString(R.string.select),
                ),
            )
        }
    }

    override fun checkContext(binding: ProfileBinding): Result<Unit> =
        if (binding.root.context != null) {
            Result.unitSuccess()
        } else {
            Result.failure(Throwable("Missing Context, cannot setup accessibility"))
        }

    override fun setupAccessibility(binding: RadioItemBinding): Result<Unit> {
        binding.root.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null)
        // The radio button leaves the accessibility tree so that only the row, described by its
        // title, is announced.
        binding.radioButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        AccessibilityUtils.hideChildrenFromAccessibility(binding.rootLayout)
        // Without a context, the label and node-info block are skipped, but success is still
        // returned.
        if (binding.root.context != null && binding.root.context.resources != null) {
            binding.rootLayout.contentDescription = binding.titleView.text
            binding.rootLayout.setAccessibilityNodeInfo {
                applyAccessibilityState(info = this, binding = binding)
            }
        }
        return Result.unitSuccess()
    }

    override fun setupCurrentLanguage(binding: ParamsHeaderBinding): Result<Unit> {
        setupAccessibility(binding.errorBanner)
        return Result.unitSuccess()
    }
}
