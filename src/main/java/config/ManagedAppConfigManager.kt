package config

import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

/**
 * Reads the managed app configuration (the app restrictions an enterprise mobility management
 * console sets) through the system's RestrictionsManager. Without a console there is no
 * configuration: [isAvailable] is false and every flag keeps its default. The values are read
 * once and kept until [resetConfig], so one screen sees one configuration throughout.
 */
class ManagedAppConfigManager(context: Context) : AppConfigManager {

    private val appContext = context.applicationContext

    private var restrictions: Bundle? = null

    private fun config(): Bundle =
        restrictions ?: readRestrictions().also { restrictions = it }

    private fun readRestrictions(): Bundle {
        val manager = appContext.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
        return manager?.applicationRestrictions ?: Bundle()
    }

    override fun isAvailable(): Boolean = !config().isEmpty

    override fun isAuthEnabled(): Boolean = config().getBoolean(KEY_AUTH_ENABLED, false)

    override fun isClearRequired(): Boolean = config().getBoolean(KEY_CLEAR_INSTANCES, false)

    override fun isMultiInstanceDisabled(): Boolean? =
        config().takeIf { it.containsKey(KEY_DISABLE_MULTI_INSTANCE) }?.getBoolean(KEY_DISABLE_MULTI_INSTANCE)

    override fun useExternalBrowser(): Boolean = config().getBoolean(KEY_USE_EXTERNAL_BROWSER, false)

    override fun isTelephonyAllowed(): Boolean = config().getBoolean(KEY_ALLOW_TELEPHONY, true)

    override fun getInstanceUrl(): String? = config().getString(KEY_INSTANCE_URL)?.takeIf { it.isNotBlank() }

    override fun getInstanceName(): String? = config().getString(KEY_INSTANCE_NAME)?.takeIf { it.isNotBlank() }

    /** Forgets the values read so far; the next call reads the console's current configuration. */
    override fun resetConfig(context: Context) {
        restrictions = null
    }

    /** Opens the system settings page of the app, where a managed configuration is shown. */
    override fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val KEY_INSTANCE_URL = "instance_url"
        const val KEY_INSTANCE_NAME = "instance_name"
        const val KEY_AUTH_ENABLED = "auth_enabled"
        const val KEY_CLEAR_INSTANCES = "clear_instances"
        const val KEY_DISABLE_MULTI_INSTANCE = "disable_multi_instance"
        const val KEY_USE_EXTERNAL_BROWSER = "use_external_browser"
        const val KEY_ALLOW_TELEPHONY = "allow_telephony"
    }
}
