/*
 * Builds the accessibility state and content descriptions for a param input row from its current
 * views. bindAccessibility applies both to the row container, along with an edit-field role and a
 * click action that depends on focus. Each builder reads the views at the moment it runs, so the
 * text reflects focus and visibility at that time.
 */
package com.zennetec.mobilesky.ui.params

import android.content.res.Resources
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isVisible
import com.zennetec.mobilesky.R.string as StringIds
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.utils.AccessibilityUtils
import app.databinding.ParamFieldBindingBase
import javax.inject.Inject
import java.util.StringJoiner

class ParamAccessibilityDelegate @Inject constructor(
    private val resources: Resources
) {

    /**
     * A focused field reads "required, open" when mandatory and "open" otherwise. An unfocused
     * field reads "required" when mandatory and an empty string otherwise.
     */
    fun buildStateDescription(inputEditText: EditText, isMandatory: Boolean): String {
        return if (inputEditText.hasFocus()) {
            if (isMandatory) {
                "${resources.getString(StringIds.a11y_required)}, ${resources.getString(StringIds.a11y_open)}"
            } else resources.getString(StringIds.a11y_open)
        } else {
            if (isMandatory) {
                resources.getString(StringIds.a11y_required)
            } else ""
        }
    }

    fun buildContentDescription(
        placeholderTextView: TextView,
        valueEditTextView: EditText,
        helperTextView: TextView
    ): String {
        // Only non-empty parts are joined with ", ". For example, placeholder "Name", value "Ann"
        // and a hidden helper give "Name, Ann", and all parts empty give "".
        val joiner = StringJoiner(", ")
        if (placeholderTextView.text.isNotEmpty()) {
            joiner.add(placeholderTextView.text)
        }
        if (!valueEditTextView.text.isNullOrEmpty()) {
            joiner.add(valueEditTextView.text)
        }
        // Helper text counts only while the helper view is visible, so hidden helper text is not
        // read.
        if (helperTextView.isVisible && helperTextView.text.isNotEmpty()) {
            joiner.add(helperTextView.text)
        }

        return joiner.toString()
    }

    fun bindAccessibility(binding: ParamFieldBindingBase, isMandatory: Boolean) {
        with(AccessibilityUtils) {
            binding.paramTextInlineContainer.setAccessibilityNodeInfo {
                // Announces the row by the EditText class's simple name.
                roleDescription = EditText::class.java.simpleName

                binding.valueEditText.let {
                    if (it.hasFocus()) {
                        // Remove click action when the EditText has focus
                        removeAction(AccessibilityActionCompat.ACTION_CLICK)
                    } else {
                        // Click is offered only while the field lacks focus, so a focused field
                        // exposes no click action.
                        addAction(AccessibilityActionCompat.ACTION_CLICK)
                    }
                }
                stateDescription = buildStateDescription(
                    inputEditText = binding.valueEditText,
                    isMandatory = isMandatory
                )
                contentDescription = buildContentDescription(
                    placeholderTextView = binding.placeholderTextView,
                    valueEditTextView = binding.valueEditText,
                    helperTextView = binding.helperTextView
                )
            }
        }
    }
}
