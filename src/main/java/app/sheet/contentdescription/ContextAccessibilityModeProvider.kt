/*
 * Reports whether an accessibility service is enabled for the given context, always as a
 * successful Result.
 */
package app.sheet.contentdescription

import accessibility.ConfigurationSource
import android.content.Context
import com.zennetec.sdk.utils.AccessibilityUtils

class ContextAccessibilityModeProvider(
    private val context: Context
) : ConfigurationSource {

    override fun provide(): Result<Boolean> {
        return Result.success(AccessibilityUtils.isAccessibilityServiceEnabled(context))
    }
}
