/*
 * Maps a cross-instance signal, either a deep link or a push notification, to an
 * InstanceSwitchAction. resolve dispatches on the CrossInstanceData subtype. Each branch looks up
 * a stored environment model through EnvironmentRepository and returns a non-switch result when
 * data or the model is missing. Otherwise it consults EnvironmentManager's startup state to pick
 * the final action. No state is kept between calls.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core

import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.rest.models.notifications.PushNotification
import javax.inject.Inject
/**
 * Responsible for converting external data signals (deep link, push notification) into an InstanceSwitchAction.
 */
class InstanceSwitchResolver @Inject constructor(
    private val serviceNow: EnvironmentManager,
    private val environmentRepository: EnvironmentRepository
) {
    fun resolve(crossInstanceData: CrossInstanceData): InstanceSwitchAction {
        // With no else branch, this compiles only while these two cases cover every
        // CrossInstanceData subtype, so a new subtype must be handled here.
        return when (crossInstanceData) {
            is CrossInstanceData.DeepLinkData -> resolveDeepLink(crossInstanceData)
            is CrossInstanceData.PushNotificationData -> resolvePushNotification(crossInstanceData)
        }
    }

    private fun resolveDeepLink(data: CrossInstanceData.DeepLinkData): InstanceSwitchAction {
        // Inside run, name, url, forceSsoId and isForceLocalLogin come from the matched model; a
        // null lookup falls through to NoInstanceSwitch.
        return environmentRepository.getEnvironmentModelByUrl(data.instanceUrl)?.run {
            if (serviceNow.isStartupComplete()) {
                InstanceSwitchAction.OfflineError(data.instanceNickname)
            } else {
                InstanceSwitchAction.DeepLinkSwitch(
                    data.instanceId,
                    data.instanceNickname,
                    InstanceSwitchReason.DeepLink(
                        name, url, forceSsoId, isForceLocalLogin, this@run, data.intentList
                    )
                )
            }
        } ?: InstanceSwitchAction.NoInstanceSwitch
    }

    private fun resolvePushNotification(data: CrossInstanceData.PushNotificationData): InstanceSwitchAction {
        // A null notification returns before any repository lookup is made.
        val pushNotification = data.pushNotification ?: return InstanceSwitchAction.MissingNotification
        // Unlike deep links, the match uses the notification's instance id, and a miss yields
        // UnknownEnvironment rather than NoInstanceSwitch.
        val model = environmentRepository.findByInstanceId(pushNotification.instanceId)
            ?: return InstanceSwitchAction.UnknownEnvironment

        return if (serviceNow.isStartupComplete()) {
            InstanceSwitchAction.OfflineError(data.instanceNickname)
        } else {
            InstanceSwitchAction.PushNotificationSwitch(
                data.instanceNickname,
                pushNotification,
                InstanceSwitchReason.Notification(model, false, data.intentList)
            )
        }
    }

    /**
     * Represents the action to take when resolving cross instance data.
     * The result is either an instance switch that can be performed, represented as a
     * [InstanceSwitchAction.SwitchBase], or a terminal state that cannot be fulfilled
     * [InstanceSwitchAction.TerminalSwitchResult].
     * [InstanceSwitchAction.NoInstanceSwitch] is returned when no environment matches a deep link.
     */
    sealed interface InstanceSwitchAction {
        /**
         * Base for switches that can be performed: the nickname is exposed, while instanceId stays
         * private to this class.
         */
        sealed class SwitchBase(
            private val instanceId: String,
            val instanceNickname: String
        ) : InstanceSwitchAction

        // Terminal switch results
        sealed interface TerminalSwitchResult : InstanceSwitchAction
        class DeepLinkSwitch(
            instanceId: String,
            instanceNickname: String,
            val instanceSwitchReason: InstanceSwitchReason.DeepLink
        ) : SwitchBase(instanceId, instanceNickname)
        /**
         * The instance id given to the base is read from the notification, not passed separately.
         */
        class PushNotificationSwitch(
            instanceNickname: String,
            private val pushNotification: PushNotification,
            val instanceSwitchReason: InstanceSwitchReason.Notification
        ) : SwitchBase(pushNotification.instanceId, instanceNickname)
        object NoInstanceSwitch : TerminalSwitchResult
        object MissingNotification : InstanceSwitchAction
        object UnknownEnvironment : TerminalSwitchResult
        /**
         * A data class, so two errors with the same nickname compare equal; the other results are
         * singletons.
         */
        data class OfflineError(val instanceNickname: String) : TerminalSwitchResult
    }
}
