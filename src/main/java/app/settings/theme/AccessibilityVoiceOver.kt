package app.settings.theme

import android.widget.Button
import app.databinding.ProfileBinding
import com.zennetec.sdk.utils.AccessibilityUtils
import javax.inject.Inject
import results.unitSuccess

/**
 * Sets up accessibility for the views of the settings screens.
 */
interface AccessibilityVoiceOver {
    /**
     * Makes each row of the settings preferences screen read as a button.
     */
    fun bind(binding: ProfileBinding): Result<Unit>
}

/**
 * The rows open sub-screens when clicked, so each one is announced as a clickable button.
 */
class SettingsAccessibilityVoiceOver @Inject constructor() : AccessibilityVoiceOver {
    override fun bind(binding: ProfileBinding): Result<Unit> {
        listOf(
            binding.headerLayout, binding.row1Layout, binding.row2Layout, binding.row3Layout,
            binding.row4Layout, binding.row5Layout, binding.row6Layout, binding.row7Layout
        ).forEach { row -> AccessibilityUtils.setClickableRoleDescription(row, Button::class.simpleName) }
        return Result.unitSuccess()
    }
}
