/*
 * Decides which refresh, if any, follows a change in server properties. Callers build Properties
 * snapshots from a server response with buildProperties or from the stored values with
 * fromRepository, wrap the old and new snapshots in a PropertiesChange subclass and pass it to
 * resolveRefresh. resolveRefresh decides only whether the change matters; the kind of action comes
 * from modeFor, which looks at the change subclass and, for user client downloads, at the
 * RefreshTrigger. Every path that skips modeFor yields NONE.
 */
package app.refresh3

import app.refresh3.RefreshPolicy.PropertiesChange.Properties
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.properties.ServerProperties
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.properties.obreLia.ObreLiaEntity

object RefreshPolicy {

    /**
     * Holds the old and new snapshots of one change, either of which may be null; the subclass
     * decides which action modeFor returns.
     */
    sealed class PropertiesChange(
        private val newProperties: Properties?,
        private val oldProperties: Properties?
    ) {

        class AlertChange(
            newProperties: Properties?,
            oldProperties: Properties?
        ) : PropertiesChange(newProperties, oldProperties)

        class UserClientDownloadChange(
            newProperties: Properties?,
            oldProperties: Properties?,
            private val downloadUserClientReason: RefreshTrigger
        ) : PropertiesChange(newProperties, oldProperties) {
            fun getDownloadUserClientReason(): RefreshTrigger =
                downloadUserClientReason
        }

        class DeepChange(newProperties: Properties?, oldProperties: Properties?) :
            PropertiesChange(newProperties, oldProperties)

        fun getNewProperties(): Properties? = newProperties
        fun getOldProperties(): Properties? = oldProperties

        data class Properties(
            private val isInstanceUpgraded: Boolean,
            // Should not be used because its reliability depends on the apiVersion
            private val _metadataEnabled: Boolean?,
            private val minAppVersion: String?,
            private val requireBundleScriptsAvailable: Boolean?,
            private val source: PropertiesSource,
            private val apiVersion: ApiVersion
        ) {
            /**
             * For PROPERTIES_API snapshots the flag is reported only when
             * ObreLiaEntity.checkPropertiesCompatibility accepts this snapshot's
             * requireBundleScriptsAvailable and apiVersion, otherwise null, and a null new flag
             * makes resolveRefresh skip the metadata rule; other sources return the stored flag
             * unchanged.
             */
            fun getMetadataEnabled(): Boolean? {
                return when (source) {
                    PropertiesSource.PROPERTIES_API -> {
                        if (ObreLiaEntity.checkPropertiesCompatibility(
                                requireBundleScriptsAvailable,
                                apiVersion
                            )
                        ) {
                            _metadataEnabled
                        } else {
                            null
                        }
                    }
                    else -> _metadataEnabled
                }
            }

            fun getMinAppVersion(): String? = minAppVersion
            fun getRequireBundleScriptsAvailable(): Boolean? = requireBundleScriptsAvailable
            fun getInstanceUpgraded(): Boolean = isInstanceUpgraded

            enum class PropertiesSource {
                USER_CLIENT_API,
                PROPERTIES_API,
                SHARED_PREFERENCES,
            }
        }
    }

    /**
     * Levels of refresh action resolved from a properties change.
     */
    enum class RefreshAction {
        DEEP_REFRESH,

        ALERT,

        DELAY_DEEP_REFRESH,

        /* Do nothing */
        NONE
    }

    /**
     * Copies fields from the optional sections of a server response, leaving each null when its
     * section is absent; isInstanceUpgraded is always false, so a built snapshot used as the old
     * side never meets the upgrade rule in resolveRefresh.
     */
    @JvmStatic
    fun buildProperties(
        serverProperties: ServerProperties,
        source: Properties.PropertiesSource,
        apiVersion: ApiVersion
    ): Properties {
        var metadataEnabled: Boolean? = null
        var minVersion: String? = null
        var requireBundleScriptsAvailable: Boolean? = null
        serverProperties.obreLia?.let {
            metadataEnabled = it.dataMetadataEnabled
        }
        serverProperties.clientVersionProperties?.androidProperties?.let {
            minVersion = it.minVersion
        }
        serverProperties.instanceProperties?.let {
            requireBundleScriptsAvailable = it.requiredBundleScriptsAvailable
        }
        return Properties(
            isInstanceUpgraded = false,
            _metadataEnabled = metadataEnabled,
            minAppVersion = minVersion,
            requireBundleScriptsAvailable = requireBundleScriptsAvailable,
            source = source,
            apiVersion = apiVersion
        )
    }

    /**
     * With a null store every nullable field is null and isInstanceUpgraded is false. Arguments
     * are positional, so the stored current app version fills minAppVersion and the script version
     * flag fills requireBundleScriptsAvailable.
     */
    @JvmStatic
    fun fromRepository(
        serverPropertiesRepo: ServerPropertiesStore?,
        apiVersion: ApiVersion
    ): Properties {
        return Properties(serverPropertiesRepo?.isInstanceUpgraded ?: false,
            serverPropertiesRepo?.dataMetadataEnabled,
            serverPropertiesRepo?.instanceCurrentAppVersion,
            serverPropertiesRepo?.instanceCurrentScriptVersionFound,
            Properties.PropertiesSource.SHARED_PREFERENCES,
            apiVersion)
    }

    /**
     * Rules run in order and the first match wins: an upgraded old instance, then a changed
     * metadata flag, then the bundle scripts pair.
     */
    @JvmStatic
    fun resolveRefresh(reason: PropertiesChange): RefreshAction {
        val oldProps = reason.getOldProperties()
        // Only the old snapshot's upgrade flag counts; an upgraded new snapshot alone triggers
        // nothing here.
        if (oldProps != null && oldProps.getInstanceUpgraded()) {
            return modeFor(reason)
        }
        val newProps = reason.getNewProperties()
        // A null old snapshot counts as different, so any known new flag triggers, while a null
        // new flag never does.
        if (newProps != null &&
            newProps.getMetadataEnabled() != null &&
            oldProps?.getMetadataEnabled() != newProps.getMetadataEnabled()
        ) {
            return modeFor(reason)
        }
        val newRequireBundleScriptsAvailable = newProps?.getRequireBundleScriptsAvailable()
        if (newRequireBundleScriptsAvailable != null) {
            // The first element is true when scripts are not required now, the second only when
            // the old value was explicitly false; a null old value behaves like true. Example: old
            // false, new true gives false to true, so a DeepChange returns DEEP_REFRESH.
            val state = (!newRequireBundleScriptsAvailable) to
                (oldProps?.getRequireBundleScriptsAvailable() == false)
            return when (state) {
                true to true -> RefreshAction.NONE
                true to false -> RefreshAction.NONE
                false to true -> modeFor(reason)
                // Refresh only when both min app versions are known and differ
                false to false -> {
                    // Reached when scripts are required now and the old value was true or unknown.
                    val oldMinVersion = oldProps?.getMinAppVersion()
                    if (oldMinVersion != null) {
                        val newMinVersion = newProps?.getMinAppVersion()
                        if (newMinVersion == null) {
                            RefreshAction.NONE
                        } else if (oldMinVersion != newMinVersion) {
                            modeFor(reason)
                        } else {
                            RefreshAction.NONE
                        }
                    } else {
                        RefreshAction.NONE
                    }
                }
                else -> RefreshAction.NONE
            }
        }
        // No refresh when the new properties don't provide requireBundleScriptsAvailable
        return RefreshAction.NONE
    }

    /**
     * The when is an expression over sealed types, so a new PropertiesChange or RefreshTrigger
     * subclass fails to compile until handled here.
     */
    private fun modeFor(reason: PropertiesChange) =
        when (reason) {
            is PropertiesChange.AlertChange -> RefreshAction.ALERT
           is PropertiesChange.UserClientDownloadChange ->
                when (val reasonTrigger = reason.getDownloadUserClientReason()) {
                    is RefreshTrigger.OfflineSync ->
                        if (reasonTrigger.isOffline) {
                            RefreshAction.DELAY_DEEP_REFRESH
                        } else {
                            RefreshAction.DEEP_REFRESH
                        }
                    RefreshTrigger.DelayedRefresh -> RefreshAction.DELAY_DEEP_REFRESH
                    is RefreshTrigger.AlpRefresh -> RefreshAction.DEEP_REFRESH
                    RefreshTrigger.StartupRefresh -> RefreshAction.DEEP_REFRESH
                    is RefreshTrigger.UpgradeRefresh -> RefreshAction.DEEP_REFRESH
                }
            is PropertiesChange.DeepChange -> RefreshAction.DEEP_REFRESH
        }
}
