/*
 * Models accessibility as either Inactive or Active, with one flag per feedback kind; Active is a
 * data class, so equal flag sets compare equal.
 */
package com.zennetec.nowchat.utilities

sealed interface AccessibilityStatus {
    data object Inactive : AccessibilityStatus

    data class Active(
        val spokenFeedbackEnabled: Boolean = false,
        val hapticFeedbackEnabled: Boolean = false,
        val audibleFeedbackEnabled: Boolean = false,
        val visualFeedbackEnabled: Boolean = false,
        val brailleFeedbackEnabled: Boolean = false
    ) : AccessibilityStatus {
        val isAccessibilityEnabled
            get() = spokenFeedbackEnabled || hapticFeedbackEnabled || audibleFeedbackEnabled ||
                    visualFeedbackEnabled || brailleFeedbackEnabled

    }
}
