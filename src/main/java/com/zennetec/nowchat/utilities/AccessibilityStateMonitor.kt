/*
 * Publishes whether a feedback-giving accessibility service is running, both as a StateFlow and as
 * an Rx Observable. The constructor computes the first state, then registers touch-exploration and
 * accessibility-state listeners that feed the same setAccessibilityState routine. That routine ORs
 * the feedback types of the enabled services into one AccessibilityStatus.Active. It falls back to
 * Inactive when the flag is off, no service is listed or no feedback kind is set. Compose code
 * reaches the monitor through LocalAccessibilitySupplier.
 */
package com.zennetec.nowchat.utilities

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.compositionLocalOf
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx3.asObservable

@NowChatScope
class AccessibilityStateMonitor @Inject constructor(
    private val accessibilityManager: AccessibilityManager
) {

    /**
     * Starts Inactive, and init overwrites it before the constructor returns; assigning a value
     * equal to the current one emits nothing.
     */
    private val _accessibilityState = MutableStateFlow<AccessibilityStatus>(AccessibilityStatus.Inactive)
    val accessibilityStatus : StateFlow<AccessibilityStatus> = _accessibilityState

    // Observable view of the accessibility state
    val accessibilityObservable = accessibilityStatus.asObservable()

    init {
        // The first check counts either general accessibility or touch exploration, while each
        // listener below passes only its own flag.
        setAccessibilityState(accessibilityManager.isEnabled || accessibilityManager.isTouchExplorationEnabled)
        accessibilityManager.addTouchExplorationStateChangeListener {
            NowChatLog.d("onTouchExplorationStateChanged: $it")
            setAccessibilityState(it)
        }
        accessibilityManager.addAccessibilityStateChangeListener {
            NowChatLog.d("onAccessibilityStateChanged: $it")
            setAccessibilityState(it)
        }
    }

    fun isAccessibilityActive() : Boolean {
        val value = _accessibilityState.value
        // True only for an Active status with at least one feedback kind set, and Inactive always
        // gives false.
        return value is AccessibilityStatus.Active &&
                value.isAccessibilityEnabled
    }

    private fun setAccessibilityState(enabled: Boolean) {
        NowChatLog.d("setAccessibilityState: $enabled")
        // The mask requests enabled services offering any of the five feedback kinds.
        val serviceInfoList =
                accessibilityManager.getEnabledAccessibilityServiceList(
                    AccessibilityServiceInfo.FEEDBACK_SPOKEN or AccessibilityServiceInfo.FEEDBACK_HAPTIC or
                            AccessibilityServiceInfo.FEEDBACK_AUDIBLE or AccessibilityServiceInfo.FEEDBACK_VISUAL or
                            AccessibilityServiceInfo.FEEDBACK_BRAILLE
                )
        val state = if (enabled && serviceInfoList.isNotEmpty()) {
            var accessibilityStatus: AccessibilityStatus.Active? =
                    AccessibilityStatus.Active()
            // Folds all services into one status by OR, so a service with FEEDBACK_SPOKEN plus one
            // with FEEDBACK_HAPTIC gives Active with spoken and haptic true.
            serviceInfoList
                    .map {
                        it.feedbackType
                    }
                    .forEach {

                        val spokenFeedback = (it and AccessibilityServiceInfo.FEEDBACK_SPOKEN == AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                        val hapticFeedback = (it and AccessibilityServiceInfo.FEEDBACK_HAPTIC == AccessibilityServiceInfo.FEEDBACK_HAPTIC)
                        val auditoryFeedback = (it and AccessibilityServiceInfo.FEEDBACK_AUDIBLE == AccessibilityServiceInfo.FEEDBACK_AUDIBLE)
                        val visualFeedback = (it and AccessibilityServiceInfo.FEEDBACK_VISUAL == AccessibilityServiceInfo.FEEDBACK_VISUAL)
                        val brailleFeedback = (it and AccessibilityServiceInfo.FEEDBACK_BRAILLE == AccessibilityServiceInfo.FEEDBACK_BRAILLE)

                        // copy takes these by position, so the order must stay spoken, haptic,
                        // audible, visual, braille to match Active.
                        accessibilityStatus = accessibilityStatus!!.copy(
                            accessibilityStatus!!.spokenFeedbackEnabled || spokenFeedback,
                            accessibilityStatus!!.hapticFeedbackEnabled || hapticFeedback,
                            accessibilityStatus!!.audibleFeedbackEnabled || auditoryFeedback,
                            accessibilityStatus!!.visualFeedbackEnabled || visualFeedback,
                            accessibilityStatus!!.brailleFeedbackEnabled || brailleFeedback
                        )
                    }
            // An Active with no flag set becomes Inactive, so collectors never see an empty
            // Active.
            if (accessibilityStatus?.isAccessibilityEnabled != true) {
                    accessibilityStatus = null
                }

            accessibilityStatus ?: AccessibilityStatus.Inactive
        } else {
            AccessibilityStatus.Inactive
        }

        NowChatLog.d("setAccessibilityState: $enabled with status: $state")
        _accessibilityState.value = state
    }

    companion object {
        /**
         * Reading this local without a provider throws, but a provider may still supply null.
         */
        val LocalAccessibilitySupplier = compositionLocalOf<AccessibilityStateMonitor?> {
            throw IllegalStateException("No accessibility manager provided")
        }
    }
}
