/*
 * Implements push registration against the backend. Registering posts the Firebase token under the
 * push app name. Deregistering removes the installation either with an explicit bearer token or
 * through the shared session. Each network call is an RxJava request awaited inside a coroutine on
 * the IO dispatcher, so callers suspend until it finishes or throws.
 */
package push

import di3.PushRegistration
import app.network.PushNotificationApi
import app.network.StargateApi
import logging.Logger
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.auth.TokenRefresher
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import javax.inject.Inject

class PushRegistrationRepository
@Inject
constructor(
    private val restService: StargateApi,
    private val apiVersion: ApiVersion,
    private val deregisterPushRestService: PushNotificationApi
) : PushRegistration {

    companion object {}

    // Both deregistration paths send this same body, with the Firebase token as deviceId and the
    // platform fixed to Google.
    private fun buildDeactivateBody(deviceId: String?) =
        PostPushNotificationDeactivateBody(
            platform = "Google",
            deviceId = deviceId
        )

    // The return type is inferred from the awaited response, so it follows whatever
    // registerPushInstallation emits.
    override suspend fun registerToken(firebaseToken: String, pushAppName: String) =
        withContext(Dispatchers.IO) {
            Logger.forest.log("Registering Firebase token")
            restService.registerPushInstallation(
                pushAppName,
                PostPushNotificationRegistrationBody(
                    "Google",
                    firebaseToken
                )
            )
                .await()
        }

    override suspend fun deregisterToken(
        firebaseToken: String,
        pushAppName: String,
        authToken: String?
    ) : Unit {
        // The branch is chosen on Main, but each deregistration helper switches to IO for its
        // network call.
        withContext(Dispatchers.Main) {
            // A null or empty auth token takes the shared-session path; only a non-empty token is
            // sent as a bearer value.
            if (authToken?.isNotEmpty() == true) {
                deregisterWithAuthToken(firebaseToken, pushAppName, authToken)
            } else {
                deregisterWithSharedSession(firebaseToken, pushAppName)
            }
        }
    }

    private suspend fun deregisterWithAuthToken(
        firebaseToken: String?,
        pushAppName: String?,
        authToken: String
    ) {
        // Uses the separate PushNotificationApi, passing the token formatted by
        // TokenRefresher.bearerValue along with the app name and body.
        withContext(Dispatchers.IO) {
            deregisterPushRestService
                .removeInstallation(
                    TokenRefresher.bearerValue(authToken),
                    pushAppName,
                    buildDeactivateBody(firebaseToken)
                ).await()
        }
    }

    // Sends no explicit token, only the app name and deactivate body, through the same StargateApi
    // used for registration.
    private suspend fun deregisterWithSharedSession(firebaseToken: String?, pushAppName: String?) {
        withContext(Dispatchers.IO) {
            restService.removePushInstallation(pushAppName, buildDeactivateBody(firebaseToken))
                .await()
        }
    }
}
