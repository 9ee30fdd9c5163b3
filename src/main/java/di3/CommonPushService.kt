/*
 * Turns incoming push messages into virtual-agent notifications and forwards token registration
 * calls, all on the IO dispatcher. handlePush reads the instance fields from the message data and
 * returns null unless the type equals the virtual-agent launch value. Otherwise it parses the aps
 * JSON with Moshi to fill the body, title and thread. Each notification gets a random integer id.
 */
package di3

import app.push.PushPayload
import com.google.firebase.messaging.RemoteMessage
import com.zennetec.push.PushAps
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.VirtualAgentNotification

class CommonPushService(
    private val nowPushRegistration: PushRegistration,
    private val randomInt: RandomIntProvider,
    moshi: Moshi
) {
    private val apsAdapter = moshi.adapter(PushAps::class.java)

    interface DefaultPushServiceFactory : PushServiceFactory

    suspend fun deregisterPushToken(firebaseToken: String, pulsePropertyId: String, sysIdentifier: String?) =
        withContext(Dispatchers.IO) {
            nowPushRegistration.deregisterToken(firebaseToken, pulsePropertyId, sysIdentifier)
        }

    suspend fun registerPushToken(firebaseToken: String, pulsePropertyId: String) =
        withContext(Dispatchers.IO) {
            nowPushRegistration.registerToken(firebaseToken, pulsePropertyId)
        }

    suspend fun handlePush(remoteMessage: RemoteMessage): PushPayload? =
        withContext(Dispatchers.IO) {
            // Missing instance fields become empty strings, so they never stop a notification from
            // being built.
            val notiIdentifier = remoteMessage.data[INSTANCE_ID] ?: ""
            val notiInstanceName = remoteMessage.data[INSTANCE_NAME] ?: ""
            if (remoteMessage.data[KEY_TYPE] == VIRTUAL_AGENT_KEY) {
                return@withContext buildEvent(notiIdentifier, notiInstanceName, parseAps(remoteMessage))
            }
            null
        }

    private fun buildEvent(instanceId: String, instanceName: String, pushAps: PushAps?) =
        VirtualAgentNotification(randomInt.get(), instanceId, instanceName, pushAps?.alert?.body ?: "", pushAps?.alert?.title, pushAps?.threadId)

    private fun parseAps(remoteMessage: RemoteMessage) =
        try {
            // Malformed aps JSON is swallowed, so the notification is still built without alert
            // text.
            remoteMessage.data[APS_KEY]?.let { apsAdapter.fromJson(it) }
        } catch (t: Exception) {
            null
        }

    companion object {
        private const val INSTANCE_NAME = "instance_name"
        private const val KEY_TYPE = "type"
        private const val VIRTUAL_AGENT_KEY = "launch_virtual_agent"
        private const val INSTANCE_ID = "instance_id"
        private const val APS_KEY = "aps"
    }
}
