package app.deeplink

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.zennetec.mobilesky.utils.IntentFactory
import javax.inject.Inject

/**
 * This generates an intent which is used for linking to another app.
 */
class MobileDeepLinkIntentGenerator @Inject constructor(
    private val packageManager: PackageManager,
    private val intentFactory: IntentFactory
) {

    sealed class IntentResult {

        /**
         * Provides an intent for a successful matching generation.
         */
        data class Success(val intent: Intent) : IntentResult()

        /**
         * No app was found that handles the mobile app link.
         */
        object NoAppFound : IntentResult()

        /**
         * An app outside our own packages handles the mobile app link, so this mobile app link is not supported.
         */
        object OwnAppFound : IntentResult()
    }

    /**
     * Converts a deeplink URI into an intent that can be launched by this application.
     *
     * @param uri The deeplink Uri to be converted.
     * @return Returns the result of looking for a filtering app for the mobile app link.
     */
    fun resolveTarget(uri: Uri): IntentResult {
        val intentForMobileAppLink = intentFactory.createViewIntent(uri)
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category,
        // matching what startActivity would resolve.
        val deepLinkFlags = PackageManager.MATCH_DEFAULT_ONLY

        val appList = packageManager.queryIntentActivities(intentForMobileAppLink, deepLinkFlags)
        if (appList.isEmpty()) {
            return IntentResult.NoAppFound
        }

        // The first app whose package is missing or outside the "com.zennetec" prefix.
        val otherApp: ResolveInfo? = appList.firstOrNull { appFound ->
            val targetPackageName = appFound.activityInfo?.applicationInfo?.packageName
            // A handler with no package name counts as outside the prefix, so a single unknown
            // entry turns the result into OwnAppFound.
            !(targetPackageName != null && targetPackageName.startsWith("com.zennetec"))
        }

        // Success only when every resolved handler's package starts with "com.zennetec".
        return if (otherApp == null) {
            IntentResult.Success(intentForMobileAppLink)
        } else {
            IntentResult.OwnAppFound
        }
    }
}
