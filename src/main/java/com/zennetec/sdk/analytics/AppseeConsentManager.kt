/*
 * Decides and stores the analytics opt level from consent requirements, whether fetched from the
 * server or returned after the user answers, and publishes each applied requirements object on a
 * stream. ensureConsent refreshes analytics settings, fetches requirements on the io scheduler,
 * applies them to the tracker and reports whether consent still has to be asked. updateUserConsent
 * sends the user's answer, maps the returned tracking consent to an opt level and saves it. While
 * an update runs, its flag makes ensureConsent skip the fetch and emit false. The tracker is taken
 * from its Provider at each use.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent.BASIC_TRACKING
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent.DISABLED
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent.ESSENTIAL_TRACKING
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent.NOTICE
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.Consent.NO_CONSENT_REQUIRED
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.TrackingConsentSource
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements.UsageTrackingStatus
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

public class AppseeConsentManager @javax.inject.Inject constructor(
  private val appseePropertiesRepo: AnalyticsSettingsProvider,
  private val appseeAnalyticsTracker: javax.inject.Provider<AppseeAnalyticsManager>,
  private val analyticsRepository: AnalyticsRepository,
  private val appseeUserPreferences: AppseePreferences,
  private val environment: ServiceNowSession,
  ) {

  /**
   * PublishSubject replays nothing, so subscribers only see requirements applied after they
   * subscribe.
   */
  private val consentRelay: Subject<AppseeConsentRequirements> = PublishSubject.create()
  private val consentRequirements: Observable<AppseeConsentRequirements> = consentRelay
  /**
   * Set for the life of updateUserConsent's subscription or through setConsentUpdateInProgress;
   * while true, trackingConsentFlow emits false without a request.
   */
  private var consentUpdateInProgress = false
  /**
   * Source from the last applied requirements; null until one arrives, which
   * isTrackingSourceNotSystem treats as not SYSTEM.
   */
  private var trackingConsentSource:AppseeConsentRequirements.TrackingConsentSource?=null

  private fun refreshAnalytics() {
    analyticsRepository.markConsentStale()
    analyticsRepository.refreshAnalyticsSettings()
  }

  private fun fetchRequirements(): Single<AppseeConsentRequirements> {
    return analyticsRepository.getConsentRequirements().subscribeOn(Schedulers.io())
  }

  private fun applyConsentRequirements(requirements: AppseeConsentRequirements) {
    val apiVersion = environment.apiVersion
    // True only when the session's API version reports sessions enabled; a null apiVersion gives
    // false.
    val optInReason = apiVersion?.isSessionEnabled == true

    // Branches are tried in order and at most one saves: DISABLED (when usage depends on tracking
    // consent) and BASIC_TRACKING override any saved choice, while the defaults below apply only
    // when nothing is saved yet.
    when {
      requirements.isUsageBYTrackingConsent() && requirements.trackingConsent == DISABLED -> {
        Logger.d("Override tracking consent because requirements say it's disabled")
        appseeAnalyticsTracker.get().saveAnalyticsOptAndSync(OptLevel.DISABLED, optInReason)
      }

      requirements.trackingConsent == BASIC_TRACKING -> {
        appseeAnalyticsTracker.get().saveAnalyticsOptAndSync(OptLevel.BASIC, optInReason)
      }

      !hasSavedOpt() -> when {
        requirements.usageTrackingStatus == UsageTrackingStatus.DISALLOWED -> {
          Logger.d("No analytics consent stored so setting default to opt in based on UsageTrackingStatus")
          appseeAnalyticsTracker.get()
            .saveAnalyticsOptAndSync(OptLevel.DISABLED, optInReason)
        }

        // If neither this nor the DISALLOWED branch matches, nothing is saved and hasSavedOpt
        // stays false.
        requirements.usageTrackingStatus == UsageTrackingStatus.ALLOWED || requirements.trackingConsent == NO_CONSENT_REQUIRED || requirements.trackingConsent == NOTICE -> {
          Logger.d("No analytics consent stored so setting default to opt in based on UsageTrackingStatus or consent requirement")
          appseeAnalyticsTracker.get().saveAnalyticsOptAndSync(OptLevel.FULL, optInReason)
        }
      }
    }
  }

  private fun setTrackingSource(trackingSource: TrackingConsentSource?) {
    this.trackingConsentSource = trackingSource
  }

  private fun trackingConsentFlow(): Single<Boolean> {
    // The flag is read when this method is called, which for ensureConsent is before the settings
    // fetch starts, not at subscription.
    return if (!consentUpdateInProgress) {
      fetchRequirements().map { requirements ->
        val consentNeeded = isTrackingAllowed() && requirements.isUsageBYTrackingConsent() && (requirements.trackingConsent == null || requirements.trackingConsent == NOTICE || requirements.trackingConsent == EXPLICIT_OPT_IN)
        // consentNeeded is computed before this call so isTrackingAllowed judges the opt level
        // stored before this fetch; applying first could save an opt and change hasSavedOpt.
        applyConsentRequirements(requirements)
        setTrackingSource(requirements.trackingConsentSource)
        consentRelay.onNext(requirements)
        consentNeeded
      }.doOnSuccess { _ ->
        appseeAnalyticsTracker.get().onConsentCheckCompleted()
      }
    } else {
      Single.just(false)
    }
  }

  private fun shouldTrack(
    fromSettingsScreen: Boolean, consent: Consent?
  ): Boolean {
    // Example: NOTICE gives true from the settings screen but false elsewhere; a null consent
    // gives true on both paths.
    return if (fromSettingsScreen) {
      consent != Consent.DISABLED
    } else when (consent) {
      Consent.EXPLICIT_OPT_IN, null -> true
      else -> false
    }
  }


  private fun clearConsentUpdateFlag() {
    consentUpdateInProgress = false
  }

  public fun isTrackingAllowed(): Boolean {
    return when {
      !appseePropertiesRepo.isAnalyticsEnabled -> false
      // consumeStrictConsent runs only when essential tracking is off, because || short-circuits,
      // and each call clears the stored value.
      hasSavedOpt() -> {
        appseePropertiesRepo.isEssentialTrackingEnabled() || consumeStrictConsent()
      }

      else -> true
    }
  }

  // Reads the strict consent stored for the current instance and user, then clears it.
  public fun consumeStrictConsent(): Boolean {
    val pair = appseeAnalyticsTracker.get().getInstanceUserPair() ?: return false
    val (instance, userId) = pair
    val strictConsent = appseeUserPreferences.isStrictConsent(instance, userId)
    appseeUserPreferences.clearStrictConsent(instance, userId)
    return strictConsent
  }

  /** Whether a consent update sent by the user is still on its way. */
  public fun isConsentPending(): Boolean = consentUpdateInProgress

  /** Whether the opt level saved for the current instance and user lets analytics run. */
  public fun isConsentGranted(): Boolean =
    appseeAnalyticsTracker.get().getSavedOpt().let { it != OptLevel.NO_OPT && it != OptLevel.DISABLED }

  public fun hasSavedOpt(): Boolean {
    return appseeAnalyticsTracker.get().getSavedOpt() != OptLevel.NO_OPT
  }

  public fun consentText(): String {
    val pair = appseeAnalyticsTracker.get().getInstanceUserPair() ?: Pair("", "")
    return appseeUserPreferences.getConsentRequirements(pair.first, pair.second)?.consentText ?: ""
  }

  public fun consentRequirementsStream(): Observable<AppseeConsentRequirements> = consentRequirements

  /**
   * Returns true unless the tracking consent source is [TrackingConsentSource.SYSTEM].
   */
  public fun isTrackingSourceNotSystem():Boolean{
    return trackingConsentSource!=TrackingConsentSource.SYSTEM
  }

  public fun setConsentUpdateInProgress(inProgress: Boolean) {
    consentUpdateInProgress=inProgress
  }

  /**
   * Fetches the analytics settings, then the consent requirements, applies them and emits whether
   * tracking is allowed while the requirements still call for the user's consent.
   * Emits false without fetching while a consent update is in progress.
   */
  public fun ensureConsent(): Single<Boolean> {
    // The settings fetch must complete first; if it fails, requirements are not fetched and the
    // returned Single fails.
    return analyticsRepository.fetchAnalyticsSettings().andThen(trackingConsentFlow())
  }

  public fun isConsentAllowed(fromSettingsScreen: Boolean): Boolean {
    val pair = appseeAnalyticsTracker.get().getInstanceUserPair() ?: Pair("", "")
    val requirements = appseeUserPreferences.getConsentRequirements(pair.first, pair.second)
    val allowed = shouldTrack(fromSettingsScreen, requirements?.trackingConsent)
    return allowed && appseePropertiesRepo.isAnalyticsEnabled
  }
  /**
   * Sends the user's consent to the server and applies the opt level that follows from the
   * returned tracking consent. This method can change Appsee tracker state.
   */
  public fun updateUserConsent(isUserConsented: Boolean): Single<OptLevel> {
    // isUserConsented is only sent; the saved opt level comes solely from the response's tracking
    // consent. The in-progress flag is set on subscribe and cleared on success, error or disposal.
    return analyticsRepository.updateUserConsent(isUserConsented, null).map { result ->
      Logger.d("Successfully update user consent")
      val requirements = result.result
      // Example: NOTICE saves FULL, EXPLICIT_OPT_IN saves DISABLED, and a missing result saves
      // DISABLED after marking consent stale and refreshing settings.
      val optLevel = when (requirements?.trackingConsent) {
        BASIC_TRACKING -> OptLevel.BASIC
        NOTICE -> OptLevel.FULL
        NO_CONSENT_REQUIRED -> OptLevel.FULL
        EXPLICIT_OPT_IN -> OptLevel.DISABLED
        ESSENTIAL_TRACKING -> OptLevel.ESSENTIAL_TRACKING
        DISABLED, null -> { refreshAnalytics(); OptLevel.DISABLED }
      }
      // Saved with optInReason true whatever the session version, unlike applyConsentRequirements.
      appseeAnalyticsTracker.get().saveAnalyticsOptAndSync(optLevel, true)
      setTrackingSource(requirements?.trackingConsentSource)
      requirements?.apply { consentRelay.onNext(this) }
      optLevel
    }.doOnSubscribe { consentUpdateInProgress = true }
      .doFinally { clearConsentUpdateFlag() }
  }

}
