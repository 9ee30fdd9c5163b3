/*
 * Checks an instance URL with a pre-auth request and turns the response into a saved or in-memory
 * EnvironmentModel. verifyEnvironment fills the arguments from an existing model and delegates to
 * verifyAndStoreEnvironment. That method fetches supported clients on the IO scheduler, then runs
 * the allowed-apps, minimum-version and mobile-hop checks on the main thread. It picks which
 * identity fields to keep and saves through the repository. A failed check throws an
 * EnvironmentError, so the Single ends in error and the error logger runs instead of the success
 * logger. storeEnvironment repeats the field choice with fixed values and no network call.
 */
package app.environment

import app.di.factories.AllowedAppsHelper
import app.environments.DemoEnvironmentHelper
import app.environments.EnvironmentLoginFlow
import app.network.VerifyInstanceRestClient
import logging.Logger
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.ui.environments.EnvironmentError
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.auth.environments.AuthEnvironmentType
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.responces.PreAuthResponse
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class EnvironmentVerifier @Inject constructor(
    private val environmentRepository: EnvironmentRepository,
    private val allowedAppsHelper: AllowedAppsHelper,
    private val verifyInstanceRestClient: VerifyInstanceRestClient,
    private val preferences: AppPreferenceManager,
    private val demoEnvironmentHelper: DemoEnvironmentHelper
) {
    /**
     * The helper returns a validity flag and a message. An invalid result throws with that
     * message, which aborts the map step and fails the Single.
     */
    private fun checkAllowedApps(response: PreAuthResponse) {
        val (isValid, message) = allowedAppsHelper.validate(response.allowedMobileApps, response.customProperties);

        if (!isValid) {
          throw EnvironmentError.AllowedAppsError(message)
        }
    }

    /**
     * Fails only when the caller asks for mobile hop and the server has it disabled; a non-hop
     * request passes whatever the server reports.
     */
    private fun checkMobileHop(response: PreAuthResponse, isMobileHop: Boolean) {
        if (isMobileHop && !response.isMobileHopEnabled) {
            throw EnvironmentError.MobileHopError
        }
    }

    /**
     * Fails when the response carries no minimum version or when the login flow cannot support the
     * parsed version.
     */
    private fun checkMinVersion(response: PreAuthResponse) {
        val minVersion = PreAuthResponse.minVersionFrom(response)
        val version = ApiVersion.parse(minVersion)
        if (minVersion == null || !EnvironmentLoginFlow.supportsVersion(version)) {
            throw EnvironmentError.MinVersionError
        }
    }

    /**
     * The setting is written against the model's name, using the model returned by
     * saveEnvironment.
     */
    private fun persistDataMetadataSeparation(environmentModel: EnvironmentModel, isModeEnabled: Boolean) {
        preferences.setDataMetadataSeparationModeEnabled(environmentModel.name, isModeEnabled)
    }

    /**
     * True when the repository returns an entry for url, and false when it returns null.
     */
    fun hasEnvironmentForUrl(url: String): Boolean =
        environmentRepository.getEntryByUrl(url) != null

    fun verifyEnvironment(environmentModel: EnvironmentModel): Single<SaveEnvironmentResult> {

        // Demo environments are still verified, but they are neither saved nor given a stored
        // separation setting.
        val persist = !demoEnvironmentHelper.isDemoEnvironment(environmentModel)

        return verifyAndStoreEnvironment(
            url = environmentModel.url.orEmpty(),
            name = environmentModel.name,
            // A model without a type is a user-added one, as the stored entries default to CUSTOM.
            type = environmentModel.type ?: AuthEnvironmentType.CUSTOM,
            environmentModelContext = environmentModel,
            prefillInstanceUrl = null,
            forceLocalLogin = false,
            forceSsoId = environmentModel.forceSsoId,
            isMobileHop = environmentModel.isMobileHop,
            isReadWriteMode = environmentModel.isReadWriteMode,
            hopTaskNumber = environmentModel.hopTaskNumber,
            persistMetadataSeparation = persist
        )
    }

    /**
     * Verifies the [url] against supported clients.
     * The flow: [Parameter validation] -> [Pre-auth Call] -> [Error check] -> [Persist] -> [Return]
     */
    fun verifyAndStoreEnvironment(
        url: String,
        name: String?,
        type: AuthEnvironmentType,
        environmentModelContext: EnvironmentModel?, // Context for ZTA case where all fields other than validation fields come from stored entity
        prefillInstanceUrl: String?,
        forceLocalLogin: Boolean?,
        forceSsoId: String?,
        isMobileHop: Boolean,
        isReadWriteMode: Boolean,
        hopTaskNumber: String?,
        persistMetadataSeparation: Boolean
    ): Single<SaveEnvironmentResult> =

        verifyInstanceRestClient.getSupportedClients(url).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // All three checks must pass before any field is chosen or saved. Allowed apps is
                // checked first, then version, then hop, so that order decides which error is
                // reported.
                checkAllowedApps(it)
                checkMinVersion(it)
                checkMobileHop(it, isMobileHop)

                val id: String?
                val useForceLocalLog: Boolean
                var updatedForceSsoId: String?
                var emailSysId: String?
                var updatedIsMobileHop = isMobileHop
                var updatedIsReadWriteMode =  isReadWriteMode
                var updatedHopTaskNumber = hopTaskNumber

                if (!prefillInstanceUrl.isNullOrEmpty() && url.contains(prefillInstanceUrl)) {
                    id = null
                    updatedForceSsoId = forceSsoId
                    emailSysId = null
                    useForceLocalLog = forceLocalLogin ?: false
                } else {
                    if (environmentModelContext != null && url.equals(environmentModelContext.url, ignoreCase = true)) {
                        // Same url in ZTA
                        id = environmentModelContext.id
                        // Force local login is on when either the server response or the stored
                        // model asks for it.
                        val hasForceLocalLogin = it.forceLocalLogin || environmentModelContext.isForceLocalLogin
                        useForceLocalLog = hasForceLocalLogin
                        updatedForceSsoId = environmentModelContext.forceSsoId
                        emailSysId = environmentModelContext.emailSysId
                        updatedIsMobileHop = environmentModelContext.isMobileHop
                        updatedIsReadWriteMode = environmentModelContext.isReadWriteMode
                        updatedHopTaskNumber = environmentModelContext.hopTaskNumber
                    } else {
                        // different url in ZTA
                        id = null
                        // A changed URL starts fresh: only the server decides force local login,
                        // and the SSO id and email id are cleared.
                        useForceLocalLog = it.forceLocalLogin
                        updatedForceSsoId = null
                        emailSysId = null

                        if (environmentModelContext != null) {
                            // The old entry is removed before the new entry is saved below.
                            environmentRepository.removeEnvironment(environmentModelContext) // remove the old EnvironmentModel
                        }
                    }
                }

                // Read again from the same response, so the saved minimum version is the one
                // checked above.
                val minVersion = PreAuthResponse.minVersionFrom(it)
                // This single flag controls both saving the entry and writing the separation
                // setting reported by the response.
                val environment = if (persistMetadataSeparation) {
                    val tmpEnvironment = environmentRepository.saveEnvironment(id, name, url, type, minVersion, useForceLocalLog, updatedForceSsoId, emailSysId, updatedIsMobileHop, updatedIsReadWriteMode, updatedHopTaskNumber)
                    persistDataMetadataSeparation(tmpEnvironment, it.isDataMetadataSeparationModeEnabled())
                    tmpEnvironment
                } else {
                    // Build the model without persisting it
                    EnvironmentModel(id, name, url, type, minVersion, useForceLocalLog, updatedForceSsoId, emailSysId, updatedIsMobileHop, isReadWriteMode, hopTaskNumber)
                }

                // Pairs the response with the resulting model as the Single's value.
                SaveEnvironmentResult(it, environment)
            }
            .doOnSuccess(EnvironmentStoredLogger)
            .doOnError(ErrorLogger(Logger.forest))

    /**
     * Stores the environment without performing network calls.
     **/
    fun storeEnvironment(url: String, name: String?, type: AuthEnvironmentType,
                         environmentModelContext: EnvironmentModel?, // Context for ZTA case where all fields other than validation fields come from stored entity
                         prefillInstanceUrl: String?, prefillForceSsoId: String?) {
        // Uses the same three-way field choice as verifyAndStoreEnvironment, but with no server
        // response. Force local login, mobile hop and read-write mode are always false here, and
        // the hop task number is null.
        val id: String?
        val updatedForceSsoId: String?
        val emailSysId: String?

        if (!prefillInstanceUrl.isNullOrEmpty() && url.contains(prefillInstanceUrl)) {
            id = null
            updatedForceSsoId = prefillForceSsoId
            emailSysId = null
        } else {
            if (environmentModelContext != null && url.equals(environmentModelContext.url, ignoreCase = true)) {
                // Same url in ZTA
                id = environmentModelContext.id
                updatedForceSsoId = environmentModelContext.forceSsoId
                emailSysId = environmentModelContext.emailSysId
            } else {
                // different url in ZTA
                id = null
                updatedForceSsoId = null
                emailSysId = null
                if (environmentModelContext != null) {
                    environmentRepository.removeEnvironment(environmentModelContext) // remove the old EnvironmentModel
                }
            }
        }

        // A fixed version string takes the place of a server-reported minimum version.
        val env = environmentRepository.saveEnvironment(id, name, url, type, "17.0.0", false, updatedForceSsoId, emailSysId, false, false, null)
        persistDataMetadataSeparation(env, false) // Metadata separation is disabled

        SaveEnvironmentResult(PreAuthResponse(), env)
    }

    /**
     * Success hook for the verify Single; it only logs and ignores the result.
     */
    private object EnvironmentStoredLogger : Consumer<SaveEnvironmentResult> {
        override fun accept(env: SaveEnvironmentResult) {
            Logger.forest.info("Environment stored")
        }
    }

    /**
     * Logs any error from the chain through the injected logger, including the EnvironmentError
     * checks.
     */
    private class ErrorLogger(private val logTree: Logger) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logTree.error(e)
        }
    }
}
