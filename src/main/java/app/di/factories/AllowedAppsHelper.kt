package app.di.factories

import android.content.Context
import com.zennetec.custom_properties.CustomProperties
import javax.inject.Inject

/**
 * Tells whether the instance lets this app sign in: both the instance's list of allowed mobile apps
 * and its custom properties have to allow the app's package.
 */
class AllowedAppsHelper @Inject constructor(private val context: Context) {

    /**
     * Returns whether the app is allowed and, when it is not, the redirect the instance names for a
     * blocked app (null when it names none). A null or empty list allows every app.
     */
    fun validate(allowedMobileApps: List<String>?, customProperties: CustomProperties?): Pair<Boolean, String?> {
        val packageId = context.packageName
        val allowedByInstance = allowedMobileApps.isNullOrEmpty() || allowedMobileApps.contains(packageId)
        val allowedByProperties = customProperties?.isPackageAllowed(packageId) ?: true
        val allowed = allowedByInstance && allowedByProperties
        return Pair(allowed, if (allowed) null else customProperties?.blockedAppRedirect)
    }
}
