package com.zennetec.mobilesky.utils

import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.utils.HashUtils
import app.environment.EnvironmentStatusRepository
import app.environment.MultiInstanceSwitchManager
import javax.inject.Inject
import javax.inject.Provider
import app.logging.Logs
import timber.log.Timber

/**
 * This is a utility class for determining if decisions should be made based on instance id.
 */
class InstanceResolver @Inject constructor(
    private val hashUtils: HashUtils,
    private val instanceIdProvider: Provider<String?>,
    private val environmentStatusRepository: EnvironmentStatusRepository,
    private val instanceSwitchManager: MultiInstanceSwitchManager
) {
    private fun resolveInstanceId(instanceId: String?, assumeOldInstanceIdHash: Boolean): String? {
        // When assumeOldInstanceIdHash is true the id is taken as already hashed; otherwise it is
        // hashed here, so the repository lookups always receive a hash.
        return if (assumeOldInstanceIdHash) instanceId else hashUtils.sha256Base64(instanceId)
    }

    /**
     * Find an environment by instance id or hash of the instance id.
     */
    fun findEnvironment(instanceId: String?, assumeOldInstanceIdHash: Boolean): EnvironmentModel? {
        return resolveInstanceId(instanceId, assumeOldInstanceIdHash)?.let {
            environmentStatusRepository.findEnvironmentByHash(it)
        }
    }

    /**
     * Determine if this instance id is bound to an environment on this device.
     */
    fun hasInstance(instanceId: String?, assumeOldInstanceIdHash: Boolean): Boolean {
        return resolveInstanceId(instanceId, assumeOldInstanceIdHash)?.let {
            environmentStatusRepository.isCurrentEnvironmentByHash(it)
        } ?: false
    }

    /**
     * Determines if this instance we are dealing with is the instance that we are talking about.
     * If syncMultiInstance is enabled, it checks whether the instance is active.
     * Otherwise, it only checks with current environment's InstanceId
     * */
    fun matchesCurrentInstance(instanceId: String?, assumeOldInstanceIdHash: Boolean): Boolean {
      // With multi-instance sync enabled, any logged-in instance matches, not just the current
      // one.
      return if (instanceSwitchManager.syncMultiInstanceEnabled())
        isActiveInstance(instanceId, assumeOldInstanceIdHash)
      else {
        val currentInstanceId = instanceIdProvider.get()
        // Here the flag works the other way round from resolveInstanceId: the current id is hashed
        // to compare against an incoming hash, and is used raw otherwise.
        val hashInstance = if(assumeOldInstanceIdHash) hashUtils.sha256Base64(currentInstanceId)
        else currentInstanceId

        // A null or empty id on either side never matches, even if both are empty. Hex or Base64
        // case differences are ignored.
        val matchesCurrentInstanceId = !instanceId.isNullOrEmpty()
                && !currentInstanceId.isNullOrEmpty()
                && !hashInstance.isNullOrEmpty()
                && hashInstance.equals(instanceId, ignoreCase = true)
        // Every mismatch is sent to the exception log with both ids, so a frequent mismatch
        // produces frequent reports.
        if(!matchesCurrentInstanceId) logMismatch(instanceId, currentInstanceId)
        matchesCurrentInstanceId
      }
    }

    /**
     * Determine if this instance id is bound to an environment we are logged into on this device.
     */
    fun isActiveInstance(instanceId: String?, assumeOldInstanceIdHash: Boolean): Boolean {
      return resolveInstanceId(instanceId, assumeOldInstanceIdHash)?.let {
         environmentStatusRepository.isLoggedInByHash(it)
      } ?: false
    }

    private fun logMismatch(instanceId: String?, currentInstanceId: String?) {
        Timber.d( "Instance Id mismatch!")
        Logs.logException(MismatchException(), "InstanceId: ${instanceId ?: "(null)"}\nCurrent InstanceId: ${currentInstanceId ?: "(null)"}\n")
    }

    /**
     * This exception is never thrown. It only gives the logged mismatch a distinct type for
     * grouping.
     */
    private class MismatchException : Exception()

}
