package config

import android.content.Context
import authconfig.AuthConfiguration
import net.openid.appauth.browser.AnyBrowserMatcher

/**
 * The managed app configuration that an enterprise mobility management console pushes to the
 * device: whether one is present, the instance it names, and the flags it sets for sign-in,
 * multi-instance use and the browser used for authentication.
 */
interface AppConfigManager {
    fun isAvailable(): Boolean

    fun isAuthEnabled(): Boolean

    /** Whether the managed configuration asks for the stored instances to be cleared. */
    fun isClearRequired(): Boolean

    /** Null when the managed configuration does not set the flag. */
    fun isMultiInstanceDisabled(): Boolean?

    fun useExternalBrowser(): Boolean

    /** Whether the app may place calls and send texts; allowed unless the configuration says no. */
    fun isTelephonyAllowed(): Boolean

    fun getInstanceUrl(): String?

    fun getInstanceName(): String?

    fun resetConfig(context: Context)

    fun openAppSettings(context: Context)

    /** The sign-in browser configuration used when no predefined one applies: any browser. */
    val defaultConfig: AuthConfiguration
        get() = AnyBrowserMatcher.INSTANCE

    /** Whether an environment's stored browser setting may pick a predefined configuration. */
    val isCustomConfigEnabled: Boolean
        get() = false
}
