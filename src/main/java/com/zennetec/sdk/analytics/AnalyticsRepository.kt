/*
 * Manages analytics settings and consent requirements for the signed-in user on the current
 * instance. It combines the REST API, the stored analytics properties and the per-user consent
 * preferences. Every settings fetch goes through applyAnalyticsProperties, which saves the
 * properties and records an instance-user key with a time, so fetchAnalyticsSettings can skip
 * repeat fetches within five minutes. getConsentRequirements is the main entry point: it either
 * asks the server to refresh consent, reuses stored requirements younger than seven days, or
 * fetches the settings again and stores their consent part. The consentCheckPending flag lets the
 * consent-update check run only once, until markConsentStale sets it again.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.properties.AnalyticsProperties
import com.zennetec.sdk.properties.UserRepo
import com.zennetec.sdk.rest.bodies.UpdateUserConsentBody
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.utils.TimeSource
import app.network.StargateApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AnalyticsRepository @javax.inject.Inject constructor(
    private val restService: javax.inject.Provider<StargateApi>,
    private val appseePropertiesRepo: AnalyticsSettingsProvider,
    private val appseeUserPreferences: AppseePreferences,
    private val userRepository: UserRepo,
    private val environment: ServiceNowSession,
    private val currentTimeProvider: TimeSource
) {

    
    /**
     * Holds the key from buildCacheKey and the time, in milliseconds, of the last completed
     * property update; it lives in memory only, so a new instance of this class always fetches.
     */
    private var lastFetchedSettings: Pair<String, Long>? = null
    /**
     * Starts true; the first call to isConsentUpdateRequired clears it, and markConsentStale sets
     * it again.
     */
    private var consentCheckPending: Boolean = true

    
    /**
     * Joins the instance and user ids as "instance-user", e.g. "abc-u1"; if either is null or
     * empty it returns null, so no fetch is recorded or skipped.
     */
    private fun buildCacheKey(): String? {
        val userId = userRepository.getUserSysId() ?: ""
        val instanceId = appseePropertiesRepo.getInstanceId()
        return if (!userId.isNullOrEmpty() && !instanceId.isNullOrEmpty()) "$instanceId-$userId" else null
    }

    
    /**
     * Runs only after properties were applied, so a failed fetch leaves the previous entry in
     * place and the next fetch is not skipped.
     */
    private fun recordFetchTime() {
        buildCacheKey()?.let { key -> lastFetchedSettings = Pair(key, currentTimeProvider.now()) }
    }

    
    /**
     * Saves the fetched properties, including null, and records the fetch time only once that
     * update completes.
     */
    private fun applyAnalyticsProperties(analyticsProperties: AnalyticsProperties?): Completable =
        appseePropertiesRepo.getAnalyticsProperties().updateProperties(analyticsProperties)
            .doOnComplete { recordFetchTime() }

    
    /**
     * Sends an opt-out (false) with the stored timestamp and unwraps the result; on success it
     * clears the stored requirements, which also resets the opt level to NO_OPT. The fresh
     * requirements are returned but not stored here.
     */
    private fun refreshConsentRequirements(
        consentSettingsTimeStamp: Long?,
        userId: String,
        instanceId: String
    ): Single<AppseeConsentRequirements> = updateUserConsent(false, consentSettingsTimeStamp)
        .map { it.result ?: throw IllegalStateException("AppseeConsentRequirements is null") }
        .flatMap {
            appseeUserPreferences.clearConsentRequirements(
                instanceId = instanceId,
                userId = userId
            )
            Single.just(it)
        }

    
    /**
     * Works only when the session's API version passes isValidNumberForConfig; the request body
     * also tells the server whether that version is at least WASHINGTON_DC. Errors from the call
     * are logged and passed on.
     */
    fun updateUserConsent(
        isUserConsented: Boolean,
        consentSettingsTimeStamp: Long?
    ): Single<ResultResponse<AppseeConsentRequirements>> {
        if (environment.apiVersion?.isValidNumberForConfig() == true) {
            val updateUserConsentBody = UpdateUserConsentBody(
                isUserOptIn = isUserConsented,
                timestamp = consentSettingsTimeStamp,
                isWashingtonDCAndLater = environment.apiVersion!!.isAtLeast(ApiVersion.WASHINGTON_DC)
            )

            return restService.get().updateUserConsent(updateUserConsentBody)
                .doOnError { timber.log.Timber.e(it, "Unable to update consent requirements") }
        }

        // Without a usable API version the Single fails at once and no request is made.
        return Single.error(Throwable("Failed to updateAnalyticsUserConsent: " + "apiVersion is lower than SD"))
    }

    
    /**
     * Returns true only on the first check after construction or markConsentStale, only for a
     * valid API version, and only when the user is not opted in from the server and the stored opt
     * level is DISABLED. In the other pending cases it clears the stored requirements and returns
     * false.
     */
    fun isConsentUpdateRequired(userId: String, instanceId: String): Boolean {
        var mayNeedConsentRequirementUpdate = false

        // we should only update consent once
        if (consentCheckPending) {
            if (environment.apiVersion?.isValidNumberForConfig() == true) {
                val optLevel = appseeUserPreferences.getOptLevel(
                    instanceId = instanceId, userId = userId
                )
                // Indexes OptLevel by position, which matches each value from 0 to 4; the flag is
                // true for every level except DISABLED, including the NO_OPT default.
                val hasNoOpt = OptLevel.values()[optLevel] != OptLevel.DISABLED

                if (appseeUserPreferences.isOptedInFromServer(
                        instanceId = instanceId, userId = userId
                    ) || hasNoOpt
                ) {
                    appseeUserPreferences.clearConsentRequirements(
                        instanceId = instanceId, userId = userId
                    )
                } else {
                    mayNeedConsentRequirementUpdate = true
                }
            }
        }

        // Cleared even when the API version check fails, so later calls return false until
        // markConsentStale is called.
        consentCheckPending = false
        return mayNeedConsentRequirementUpdate
    }

    
    /**
     * Starts a fire-and-forget fetch on the io scheduler that ignores the five-minute skip; the
     * subscription is not kept and errors are only logged. If getAnalyticsSettings2 returns null,
     * nothing runs.
     */
    fun refreshAnalyticsSettings() {
        timber.log.Timber.i("Fetching analytics settings")
        restService.get().getAnalyticsSettings2(false)
            ?.flatMapCompletable { res -> applyAnalyticsProperties(res.result) }
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { },
                { error ->
                    timber.log.Timber.e(error)
                })
    }

    
    // Skips the request when settings for the same instance and user were fetched in the last five minutes
    fun fetchAnalyticsSettings(): Completable = Completable.defer {
        // Deferred, so the key and the time are read when someone subscribes, not when the
        // Completable is built.
        val cacheKey = buildCacheKey()
        val last = lastFetchedSettings
        // Skips when the last fetch was for the same key and less than 300_000 ms ago: a fetch at
        // 1,000,000 checked at 1,200,000 gives 1,000,000 > 900,000, so the request is skipped.
        if (cacheKey != null && last != null && last.first == cacheKey &&
            last.second > currentTimeProvider.now() - 300_000) {
            timber.log.Timber.i("Already fetched analytics settings for this user in the last 300 seconds; skipping")
            Completable.complete()
        } else {
            timber.log.Timber.i("Fetching analytics settings")
            restService.get().getAnalyticsSettings2(false)
                .flatMapCompletable { res -> applyAnalyticsProperties(res.result) }
        }
    }

    
    /**
     * Thrown when analytics is off, so callers can tell this case apart from real failures.
     */
    class AnalyticsDisabledException : Exception() {
        override val message: String = "Analytics not enabled; no need to fetch consent requirements"
    }

    
    /**
     * Deferred, so each subscription reads the settings and preferences again; exceptions thrown
     * inside reach subscribers as errors.
     */
    fun getConsentRequirements(): Single<AppseeConsentRequirements> =
        Single.defer {
            if (!appseePropertiesRepo.isAnalyticsEnabled) {
                throw AnalyticsDisabledException()
            }

            val userId = userRepository.getUserSysId() ?: ""
            val instanceId = appseePropertiesRepo.getInstanceId()

            // A null user id was turned into "" above, so it also fails here.
            if (userId.isBlank()) {
                throw Throwable("Missing userId, cannot handle consent requirements")
            }

            // With no known instance there is nothing to look up locally, so settings are fetched
            // with true and the instance id in the response keys the stored requirements.
            if (instanceId.isNullOrBlank()) {
                restService.get().getAnalyticsSettings2(true)
                    .map { it.result ?: throw Throwable("Missing analytics properties!") }
                    .flatMap {
                        applyAnalyticsProperties(it).andThen(Single.just(it))
                    }
                    .doOnSuccess {
                        // Throwing inside doOnSuccess turns the success into an error for the
                        // subscriber, after the properties were already applied.
                        val iid = it.instanceId ?: throw Throwable("InstanceId in response is null!")
                        appseeUserPreferences.storeConsentRequirements(
                            instanceId = iid,
                            userId = userId,
                            appseeConsentRequirements = it.consentSettings
                        )
                    }
                    .map {
                        it.consentSettings ?: throw Throwable("Missing analytics properties!")
                    }
            } else {
                // This check may clear the stored requirements, so they are read after it; a
                // cleared entry then leads to a fresh fetch below.
                val shouldUpdateServerConsentRequirements =
                    isConsentUpdateRequired(userId = userId, instanceId = instanceId)
                // The stored requirements' timestamp, or null, sent with the opt-out request.
                val timeStamp = appseeUserPreferences.getConsentRequirements(
                    instanceId = instanceId, userId = userId
                )?.timestamp

                if (shouldUpdateServerConsentRequirements) {
                    refreshConsentRequirements(timeStamp, userId, instanceId)
                } else {
                    val requirement = appseeUserPreferences.getConsentRequirements(
                        instanceId = instanceId, userId = userId
                    )
                    // Cached consent requirements are reused for up to seven days
                    if (requirement != null && requirement.timestamp > currentTimeProvider.now() - 604_800_000) {
                        // Requirements stored on day 0 and read on day 6 are reused; read on day
                        // 8, they are fetched again and stored.
                        Single.just(requirement)
                    } else {
                        // Follows the same path as the missing-instance branch: fetch, apply
                        // properties, store the consent settings and emit them.
                        restService.get().getAnalyticsSettings2(true)
                            .map { it.result ?: throw Throwable("Missing analytics properties!") }
                            .flatMap {
                                applyAnalyticsProperties(it).andThen(Single.just(it))
                            }
                            .doOnSuccess {
                                val iid = it.instanceId ?: throw Throwable("InstanceId in response is null!")
                                appseeUserPreferences.storeConsentRequirements(
                                    instanceId = iid,
                                    userId = userId,
                                    appseeConsentRequirements = it.consentSettings
                                )
                            }
                            .map {
                                it.consentSettings ?: throw Throwable("Missing analytics properties!")
                            }
                    }
                }
            }
        }
            .doOnSuccess { consentRequirements ->
                timber.log.Timber.d(
                    "Consent Requirements - Tracking: %s", "${consentRequirements.trackingConsent}"
                )
            }

    
    /**
     * Whether the user has to see the analytics consent screen: the server asks for an explicit
     * opt-in or a notice.
     */
    fun shouldShowSettings(): Single<Boolean> =
        getConsentRequirements().map {
            it.trackingConsent == AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN ||
                it.trackingConsent == AppseeConsentRequirements.Consent.NOTICE
        }

    /** The consent (policy) text stored for the current user and instance, or "" when none. */
    fun policyText(): String {
        val userId = userRepository.getUserSysId() ?: return ""
        val instanceId = appseePropertiesRepo.getInstanceId() ?: return ""
        return appseeUserPreferences.getConsentRequirements(instanceId = instanceId, userId = userId)
            ?.consentText ?: ""
    }

    /** Whether the instance has analytics on (the stored analytics properties). */
    fun isAnalyticsEnabled(): Boolean = appseePropertiesRepo.isAnalyticsEnabled

    /** The changes of the stored analytics properties. */
    fun observePropertyChanges() = appseePropertiesRepo.getPropertiesStream()

    /**
     * Does the same as markConsentStale.
     */
    fun invalidateConsentCache() {
        markConsentStale()
    }

    
    /**
     * Re-arms the consent check, so the next getConsentRequirements may ask the server again.
     */
    fun markConsentStale() {
        consentCheckPending = true
    }

    companion object
}
