/*
 * Supplies the Adaptive Auth host with device and app details, an auth token, the current
 * environment, and hooks for tracing, events and forced logout. The token is derived again from
 * the Firebase ID on each getClientInfo call, and the environment comes from a lazily obtained
 * EnvironmentManager only when asked.
 */
package app.res

import adaptiveauth.AdaptiveAuthHost
import android.content.ContentResolver
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.util.Base64
import app.logging.Logs
import authinfo.ClientInfo
import com.zennetec.firebase.FirebaseIdHelper
import com.zennetec.mobilesky.utils.capitalizeFirst
import com.zennetec.sdk.FirebaseTracer
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.mobilesky.R
import com.zennetec.sdk.utils.HashUtils
import javax.inject.Inject
import app.trace.toAttributeMap
import timber.log.Timber

/**
 * Wires Adaptive Auth to the correct places within the app
 */
class AdaptiveAuthProvider @Inject constructor(
    private val firebaseIdHelper: FirebaseIdHelper,
    private val performanceTracker: FirebaseTracer,
    private val contentResolver: ContentResolver,
    private val resources: Resources,
    private val serviceNow: dagger.Lazy<EnvironmentManager>
) : AdaptiveAuthHost {

    /**
     * Hashes "<firebaseId>:adaptiveAuth" with SHA-256 and encodes the 32 bytes as URL-safe Base64
     * without padding or line breaks, giving a 43-character string; the same Firebase ID always
     * yields the same token.
     */
    private fun buildAuthToken(): String {
        val firebaseId: String = firebaseIdHelper.getFirebaseId()
        val seed = "$firebaseId:adaptiveAuth"
        val hash = HashUtils.sha256Bytes(seed)
            ?: throw Exception("Non-null input should never return null")
        return Base64.encodeToString(hash, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    override fun forceLogout() {
        Timber.e("NetworkToken denied - forcing logout")
        // Uses the EnvironmentManager singleton instead of the injected lazy instance, and passes
        // the localized log-out text.
        EnvironmentManager.getInstance().logoutInstance(resources.getString(R.string.log_out))
    }

    override fun startFlow(name: String) {
        performanceTracker.startTrace(name)
    }

    override fun getClientInfo(): ClientInfo {
        return ClientInfo(
            authToken = buildAuthToken(),
            product = "${""}${"whitelabel".capitalizeFirst()}",
            mobileSdkVersion = "20.0.2 (${resources.getInteger(R.integer.app_version_code)})",
            platformOS = "Android",
            osVersion = Build.VERSION.RELEASE,
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            deviceName = getDeviceName(),
            isVCGC = null
        )
    }

    override fun getEnvironmentUrl(): String? {
        val url = serviceNow.get().getEnvironmentId()
        if (url == null) {
            // A null ID is only logged here and is still returned to the caller.
            Logs.log("Adaptive Auth shouldn't call this when an Environment isn't selected - probably a race condition somewhere")
        }
        return url
    }

    override fun trackEvent(name: String, attributes: Map<String, String>) {
        performanceTracker.recordEvent(name, attributes.toAttributeMap())
    }

    fun getDeviceName(): String {
        var name: String? = Settings.Global.getString(contentResolver, "device_name")

        // A missing or empty setting falls back to the model, and an empty model to the localized
        // unknown text, so the result is never null.
        if (name.isNullOrEmpty()) {
            name = Build.MODEL
        }

        // Give up...
        if (name.isNullOrEmpty()) {
            name = resources.getString(R.string.unknown)
        }

        return name
    }
}
