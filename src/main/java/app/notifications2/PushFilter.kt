/*
 * Decides whether an incoming push is dropped; a true result from either public check means
 * discard. Both checks first test the message's instance id, against the active instance when
 * multi-instance sync is on and against the current instance otherwise. shouldFilterNotification
 * then also drops certain types while impersonating.
 */
package app.notifications2

import app.environment.MultiInstanceSwitchManager
import com.google.firebase.messaging.RemoteMessage
import com.zennetec.mobilesky.utils.InstanceResolver
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.notifications.PushNotification
import javax.inject.Inject
import logging.Logger

class PushFilter @Inject constructor(
    private val serviceNow: EnvironmentManager,
    private val instanceMatchChecker: InstanceResolver,
    private val multiInstanceSwitchManager: MultiInstanceSwitchManager
) {
    private val impersonationFilteredTypes = listOf(
        PushNotification.PushNotificationType.FORCE_LOGOUT,
        PushNotification.PushNotificationType.SCHEDULED_DOWNLOAD,
        PushNotification.PushNotificationType.INCREMENTAL_DOWNLOAD
    )

    private fun shouldFilterInstance(instanceId: String?) =
        if (multiInstanceSwitchManager.syncMultiInstanceEnabled()) {
            !instanceMatchChecker.isActiveInstance(instanceId, true)
        } else {
            // With multi-instance sync off, every message is filtered when isDemoMode is false;
            // the instance id is matched only in demo mode.
            when {
                !serviceNow.isDemoMode ->
                    true.also { Logger.d("Push notification marked as should filter due to user not authorized") }
                else -> !instanceMatchChecker.matchesCurrentInstance(instanceId, true)
            }
        }

    fun shouldFilter(remoteMessage: RemoteMessage): Boolean =
        shouldFilterInstance(remoteMessage.data["instance_id"])

    fun shouldFilterNotification(pushNotification: PushNotification): Boolean {
        if (shouldFilterInstance(pushNotification.instanceId)) return true
        // A null requestQueue counts as not impersonating. For example, a FORCE_LOGOUT for the
        // current instance is dropped only while impersonating.
        return serviceNow.requestQueue?.isImpersonating() == true &&
                pushNotification.type in impersonationFilteredTypes
    }
}
