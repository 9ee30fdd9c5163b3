/*
 * Drives the analytics SDK through AnalyticsFacade and holds mutable session context, such as
 * screens, action, app scope, login type and domain, which callers read back through getters. The
 * init block subscribes to the settings stream on ioScheduler. A change to the enabled flag goes
 * to handleAnalyticsValueUpdate, and a key or auth change otherwise triggers a stop-then-start
 * restart. startAppsee2 is the guarded start path: when analytics is off it stops the facade;
 * otherwise startAppsee sets the pipeline flag, registers the listener, builds StartOptions,
 * starts the facade and then pushes the saved opt, instance user properties and stored app bundle.
 * Opt levels and the app bundle are persisted under the instance id and user sys id pair, so
 * nothing is stored or read when either is missing.
 */
package com.zennetec.sdk.analytics

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.zennetec.analytics.SNAnalytics
import com.zennetec.analytics.SNAnalyticsListener
import com.zennetec.analytics.SNAnalyticsLogLevel
import com.zennetec.analytics.StartOptions
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.properties.AnalyticsPropertiesRepo
import com.zennetec.sdk.properties.AnalyticsPropertiesRepo.AnalyticsProperty
import com.zennetec.sdk.properties.PropertyChangeSet
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.properties.UserRepo
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.responces.AppScopeInfo
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.utils.HashUtils
import com.zennetec.sdk.utils.UrlHelper
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * The constructor's init block subscribes right away, so settings changes are handled from
 * construction on.
 */
abstract class AppseeAnalyticsManager(
    private val localeRepository: LanguageResolver,
    private val appseePropertiesRepo: AnalyticsSettingsProvider,
    private val appseeConsentRepository: AnalyticsRepository,
    private val wrapper: AnalyticsFacade,
    private val appseePreferences: AppseePreferences,
    private val consentHelper: AppseeConsentManager,
    private val userRepository: UserRepo,
    val serviceNow: EnvironmentManager,
    private val authService: ServiceNowAuthTokenProvider,
    private val urlUtils: UrlHelper,
    private val analyticsPropertiesRepo: AnalyticsPropertiesRepo,
    private val hashUtils: HashUtils,
    private val appScopeInfoProvider: javax.inject.Provider<ServiceNowSession>,
    private val serverPropertiesRepo: ServerPropertiesStore,
    private val ioScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val launchAnalyticsEventStaging: AnalyticsEventQueue2,
) {
    private var appScope: String? = null
    private var appName: String? = null
    private var actionId: String? = null
    private var actionName: String? = null
    /**
     * This is set only by setCurrentScreen and is separate from currentScreenName, which
     * trackScreen and updateCurrentScreen maintain.
     */
    private var currentScreen: String? = null
    /**
     * It holds either appType alone or "appType loginType" from setLoginType, or the bundle that
     * triggerBundleWarm reads back from preferences on start.
     */
    private var loginType: String? = null
    private var userIdentifier: String? = null
    private var currentScreenName: String? = null
    /**
     * It is written only by updateCurrentScreen, which shifts the old current name here before
     * storing the new one.
     */
    private var previousScreenName: String? = null
    private var userToken: String? = null
    private var analyticsVersion: String? = null
    private var currentAppName: String? = null
    private var tabId: String? = null
    private var versionNumber: String? = null
    /**
     * domainName and domainIds cache the current user's domain. A null domainIds means it is not
     * known yet, so getStartOptions reads it from the user repository, and a non-impersonation
     * instance switch sets both back to null.
     */
    private var domainName: String? = null
    private var domainIds: String? = null

    /**
     * The listener is built on first use with the enabled flag and currentAppName of that moment.
     * Later values reach it only through setEnabled and setCurrentAppName, which is why
     * setCurrentAppName forwards to it.
     */
    private val analyticsListener by lazy { AppseeSNAnalyticsListener(appseePropertiesRepo.isAnalyticsEnabled, currentAppName) }

    init {
        appseePropertiesRepo.getPropertiesStream().observeOn(ioScheduler).subscribe(
            Consumer<PropertyChangeSet<AnalyticsProperty>> {
                // One change set can touch several properties, so these flags only record which
                // kinds of change occurred.
                var enabledChanged = false
                var keyChanged = false
                it.getChanged().forEach { property ->
                    when (property.name) {
                        "ANALYTICS_IS_ENABLED" -> enabledChanged = true
                        "ANALYTICS_API_KEY",
                        "ANALYTICS_API_AUTH",
                        -> keyChanged = true
                    }
                }
                when {
                    // when takes the first true branch, so an enabled change wins. If the flag and
                    // the key change in the same set, only handleAnalyticsValueUpdate runs, and it
                    // restarts through startAppsee2 when enabled.
                    enabledChanged -> handleAnalyticsValueUpdate()
                    keyChanged -> handleApiKeyUpdate()
                }
            },
            timber.log.Timber.Forest::e,
        )
    }

    private fun handleAnalyticsValueUpdate() {
        val enabled = appseePropertiesRepo.isAnalyticsEnabled
        // The listener's flag is updated before the stop or start below, so
        // onSNAnalyticsSessionStarted checks the new value.
        getAppseeListener().setEnabled(enabled)
        timber.log.Timber.d("Appsee handleUpdatedAnalyticsValue: %s", enabled)
        if (!enabled) {
            stopAppsee()
        } else {
            timber.log.Timber.d("Attempting to start appsee from updated analytics value")
            startAppsee2()
        }
    }

    /**
     * Gives subclasses the same queue instance that saveAnalyticsOptAndSync flushes when a server
     * opt arrives.
     */
    protected fun getEventQueue(): AnalyticsEventQueue2 = launchAnalyticsEventStaging

    /**
     * This is a full restart. stopAppsee detaches the listener and stops the facade, then
     * startAppsee2 re-reads key, endpoint and account. Both key changes and updateDomain use it.
     */
    private fun handleApiKeyUpdate() {
        stopAppsee()
        startAppsee2()
    }

    private fun getAppseeListener(): AppseeSNAnalyticsListener = analyticsListener

    private fun startAppsee() {
        val endpointUrl = appseePropertiesRepo.getInstanceUrl()
        val accountId = appseePropertiesRepo.getAccountId()
        val appseeApiKey = appseePropertiesRepo.getAppseeKey()
        // All three values must be non-empty. For example, an endpoint and account with an empty
        // key gives false, and the result switches the facade's legacy pipeline.
        val isGlobalAuth = !endpointUrl.isNullOrEmpty() && !accountId.isNullOrEmpty() && !appseeApiKey.isNullOrEmpty()
        wrapper.setLegacyPipelineEnabled(isGlobalAuth)
        // The listener is set on the facade before startAnalytics is called, so it is in place for
        // a session-start callback.
        registerAnalyticsListener()
        timber.log.Timber.d("Starting Appsee")
        setCriticalLogLevel()
        // The API key goes into StartOptions, while startAnalytics itself gets only the endpoint
        // and account.
        val options = getStartOptions(appseeApiKey)
        wrapper.startAnalytics(endpointUrl, accountId, options)
        // These run only after startAnalytics. applyInitialOpt pushes the stored opt, or NO_OPT
        // when instance or user is unknown.
        applyInitialOpt()
        setInstanceProperties()
        triggerBundleWarm()
    }

    private fun triggerBundleWarm() {
        // Without both ids there is no key for the stored bundle, so loginType keeps its value. A
        // null stored bundle also leaves it unchanged.
        val instanceUserPair = getInstanceUserPair() ?: return
        appseePreferences.getAppBundle(instanceUserPair.first, instanceUserPair.second)?.let {
            loginType = it
        }
    }

    private fun getStartOptions(endpoint: String?): StartOptions {
        val userSysId = userRepository.getUserSysId()
        // A missing user sys id is hashed as an empty string instead of being skipped, so a hash
        // value is always passed.
        val hashedUserSysId = hashUtils.sha256Hex(userSysId.orEmpty())
        val subscriptionId = analyticsPropertiesRepo.getSendTo()
        val transient = analyticsPropertiesRepo.getApplicationSysId()
        // The value passed as sessionToken is the environment URL, or null when there is no
        // environment.
        val sessionToken = serviceNow.getEnvironment()?.getUrl()
        val normalizedHost = urlUtils.normalizeHost(serviceNow.getEnvironmentId())
        val instanceName = serverPropertiesRepo.getInstanceName()
        val instanceId = appseePropertiesRepo.getInstanceId()
        // This finds the JSESSIONID cookie in the environment's cookie store. A null at any step,
        // or no such cookie, gives null.
        val jSessionId = serviceNow.getEnvironment()?.getCookieStore()?.getCookies()?.find { it.name == "JSESSIONID" }?.value
        // Only read the domain from the current user if it is not known yet
        if (domainIds == null) {
            // The current user is fetched twice. If the user or its lineage is null, domainIds
            // stays null and the next start tries again.
            domainIds = userRepository.getCurrentUser()?.domainIdsLineage
            domainName = userRepository.getCurrentUser()?.domainName
        }
        timber.log.Timber.d("Starting Appsee with domain name: $domainName, and domain id: $domainIds")
        // The arguments are positional and must follow StartOptions' constructor order. The nulls
        // take the second and fourth places.
        return StartOptions(
            endpoint,
            null,
            hashedUserSysId,
            null,
            domainIds,
            domainName,
            authService,
            sessionToken,
            normalizedHost,
            subscriptionId,
            transient,
            instanceName,
            instanceId,
            jSessionId,
        )
    }

    /**
     * This pair is the key for all per-user preferences. It is null when either id is null or
     * empty; for example, instance "abc" with no user sys id gives null.
     */
    fun getInstanceUserPair(): Pair<String, String>? {
        val instanceId = appseePropertiesRepo.getInstanceId()
        val userId = userRepository.getUserSysId().orEmpty()
        if (userId.isEmpty() || instanceId.isNullOrEmpty()) return null
        return Pair(instanceId, userId)
    }

    val isAnalyticsEnabled: Boolean get() = appseePropertiesRepo.isAnalyticsEnabled

    private val deviceLocale: String? get() = localeRepository.deviceLanguageName()

    fun getCurrentScreen(): String? = currentScreen

    fun getPropertiesFlow(): Observable<PropertyChangeSet<AnalyticsProperty>> =
        appseePropertiesRepo.getPropertiesStream()

    /**
     * Start is allowed only when analytics is on, consent is not pending and consent is granted.
     * onConsentCheckCompleted uses this gate.
     */
    fun canStartAppsee() = isAnalyticsEnabled && !consentHelper.isConsentPending() && consentHelper.isConsentGranted()

    fun getInstanceLocale() = localeRepository.uiFacingValueFor(userRepository.getInstanceSessionLanguageCode())

    fun getUrlUtils() = urlUtils

    fun getAppseeWrapper() = wrapper

    fun updateDomain(user: UserModel?) {
        val newDomainIds = user?.domainIdsLineage
        // A null user, a blank lineage or an unchanged lineage is a no-op, so the SDK restarts
        // only on a real domain change.
        if (newDomainIds.isNullOrBlank() || newDomainIds == domainIds) return
        domainIds = newDomainIds
        // domainName is replaced even if the new user has none.
        domainName = user?.domainName
        // The restart sends the new domain. Because domainIds is now non-null, getStartOptions
        // will not overwrite it from the repository.
        handleApiKeyUpdate()
    }

    fun incrementProperty(propertyName: String, incrementBy: Double) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) return
        wrapper.incrementUserProperty(propertyName, incrementBy)
    }

    fun attachWebView(webView: WebView) {
        if (!appseePropertiesRepo.isAnalyticsEnabled) return
        wrapper.installJavascriptInterface(webView)
    }

    fun isAnalyticsOn() = appseePropertiesRepo.isAnalyticsEnabled

    fun isServerEnabled() = serverPropertiesRepo.isSidebarEnabled

    fun loadAppScopeInfo(documentId: String?, documentMetadata: DocumentMetadata? = null) {
        if (documentId == null) return
        // Scope from the session provider wins, and document metadata is used only when that is
        // null. If both are null, setAppScopeInfo keeps the previous scope.
        val appScopeInfo = appScopeInfoProvider.get().getAppScopeInfo(documentId)
            ?: documentMetadata?.appScopeInfo // Fallback: scope from the document metadata
        setAppScopeInfo(appScopeInfo)
    }

    fun trackScreen(screenType: String) {
        updateCurrentScreen(screenType)
    }

    /**
     * Resets Appsee when the instance is switched, except for impersonation sessions.
     * */
    fun onInstanceSwitched(instanceSwitchReason: InstanceSwitchReason) {
        // Skip resetting Appsee for impersonation sessions
        val isImpersonating = when (instanceSwitchReason) {
            is InstanceSwitchReason.Impersonation -> true
            is InstanceSwitchReason.InstanceSelected -> instanceSwitchReason.isImpersonating()
            else -> false
        }
        // This branch covers every switch reason except impersonation. It includes
        // InstanceSelected when its isImpersonating() is false.
        if (!isImpersonating) {
            app.logging.Logs.log("Resetting Appsee")
            analyticsPropertiesRepo.clearPreferences()
            // stopAPM only clears the listener; the facade is reset below rather than stopped.
            stopAPM()
            // Clearing the cached domain makes the next getStartOptions read the new user's
            // domain.
            domainName = null
            domainIds = null
            wrapper.resetAnalytics()
            appseeConsentRepository.invalidateConsentCache()
        } else {
            timber.log.Timber.d("Impersonating - skip resetting Appsee")
        }
    }

    fun saveAnalyticsOpt(opt: OptLevel) {
        saveAnalyticsOptAndSync(opt, false)
    }

    fun saveAnalyticsOptAndSync(opt: OptLevel, isOptFromServer: Boolean) {
        val instanceUserPair = getInstanceUserPair()
        // Opt and source are stored only when both ids are known, but setTrackingLevel below is
        // applied either way.
        if (instanceUserPair != null) {
            appseePreferences.storeOptLevel(instanceUserPair.first, instanceUserPair.second, opt)
            appseePreferences.storeOptFromServer(instanceUserPair.first, instanceUserPair.second, isOptFromServer)
        } else {
            app.logging.Logs.log("Unable to save analytics opt due to missing instanceId or userId")
        }
        wrapper.setTrackingLevel(opt)

        // Only a server-provided opt flushes the launch queue. The queue then sends or drops its
        // buffered events by the current enabled flag and stops queuing.
        if (isOptFromServer) {
            val isAnalyticsEnabled = appseePropertiesRepo.isAnalyticsEnabled
            timber.log.Timber.d("Flushing AppSee Queue with $isAnalyticsEnabled")
            launchAnalyticsEventStaging.onAnalyticsStateChanged(isAnalyticsEnabled)
        }

    }

    fun setActionId(actionId: String?) {
        this.actionId = actionId
    }

    fun setActionInfo(actionModel: ActionModel?) {
        if (actionModel == null) return
        actionId = actionModel.id
        actionName = actionModel.name
    }

    fun getConsentRequirements(): Single<AppseeConsentRequirements> =
        appseeConsentRepository.getConsentRequirements()

    fun setActionName(actionName: String?) {
        this.actionName = actionName
    }

    fun getActionId() = actionId

    fun setLoginType(loginType: String, appType: String) {
        // An empty loginType yields appType alone. For example, ("", "agent") gives "agent" and
        // ("sso", "agent") gives "agent sso".
        this.loginType = if (loginType.isEmpty()) appType else "$appType $loginType"
        // It is stored as the app bundle that triggerBundleWarm restores on the next start, but
        // only when both ids are known.
        val instanceAndPair = getInstanceUserPair()
        if (instanceAndPair != null) {
            appseePreferences.storeAppBundle(instanceAndPair.first, instanceAndPair.second, this.loginType!!)
        }
    }

    fun getActionName() = actionName

    fun setAppScopeInfo(appScopeInfo: AppScopeInfo?) {
        // Null leaves the previous scope and name in place; clearAppScopeInfo is the way to empty
        // them.
        if (appScopeInfo == null) return
        this.appScope = appScopeInfo.scope
        this.appName = appScopeInfo.name
    }

    fun clearAppScopeInfo() {
        appScope = null
        appName = null
    }

    fun getLoginType() = loginType

    fun addScopeProperties(appScopeInfo: AppScopeInfo?, analyticsProperties: MutableMap<String, Any>) {
        // It also overwrites the stored scope, so the manager's scope follows the last event that
        // carried one. Null info adds no keys.
        appScopeInfo?.let {
            setAppScopeInfo(appScopeInfo)
            analyticsProperties[AppseeAnalyticsTracker.ScopeKey.SCOPE_ID.keyString] = appScopeInfo.scope
            analyticsProperties[AppseeAnalyticsTracker.ScopeKey.SCOPE_NAME.keyString] = appScopeInfo.name
        }
    }

    fun getUserType(): String {
        return if (userRepository.isUserExt()) UserType.EXTERNAL.getKeyString() else UserType.INTERNAL.getKeyString()
    }

    private fun getAppLanguage(): String = localeRepository.analyticsValue()

    fun getAppLocale(): String = localeRepository.currentUiValue()

    private fun setCriticalLogLevel() {
        wrapper.setLogLevel(SNAnalyticsLogLevel.Critical)
    }

    private fun getInstanceLanguage() = localeRepository.analyticsValueFor(userRepository.getInstanceSessionLanguageCode())

    fun setCurrentAppName(appName: String?) {
        // Null is ignored, so the last name persists. The name is also sent to the listener, which
        // opens a screen with it when a session starts.
        if (appName == null) return
        this.currentAppName = appName
        getAppseeListener().setCurrentAppName(appName)
    }

    fun getCurrentAppName() = currentAppName

    fun setUserIdentifier(userIdentifier: String?) {
        this.userIdentifier = userIdentifier
    }

    /**
     * Returns the analytics opt saved for the current instance and user
     */
    fun getSavedOpt(): OptLevel {
        val instanceUserPair = getInstanceUserPair()
        return if (instanceUserPair != null) {
            // The stored number is an index into OptLevel.values(), so it must lie between 0 and
            // the number of levels minus one; for example, 0 maps to the first declared level.
            OptLevel.values()[appseePreferences.getOptLevel(instanceUserPair.first, instanceUserPair.second)]
        } else {
            app.logging.Logs.log("Unable to fetch analytics opt due to missing instanceId or userId")
            // When no key is available, NO_OPT is returned without touching storage.
            OptLevel.NO_OPT
        }
    }

    fun setUserToken(userToken: String?) {
        this.userToken = userToken
    }

    fun getAnalyticsApiKey(): String {
        return appseePropertiesRepo.getAppseeKey().orEmpty()
    }

    fun setAnalyticsVersion(version: String?) {
        this.analyticsVersion = version
    }

    fun getAnalyticsVersion() = analyticsVersion

    fun updateCurrentScreen(value: String?) {
        previousScreenName = currentScreenName
        currentScreenName = value
    }

    fun getCurrentScreenName() = currentScreenName

    fun getPreviousScreenName() = previousScreenName

    fun getAppseePropertiesRepository() = appseePropertiesRepo

    fun setVersionNumber(version: String?) {
        this.versionNumber = version
    }

    fun getVersionNumber() = versionNumber

    fun getConsentHelper() = consentHelper

    /**
     * Called when a consent check has applied its requirements: analytics starts once it may run.
     */
    fun onConsentCheckCompleted() {
        if (canStartAppsee()) startAppsee2()
    }

    /**
     * startAppsee calls this after startAnalytics so the facade begins with the stored opt for
     * this instance and user.
     */
    fun applyInitialOpt() {
        val savedOpt = getSavedOpt()
        timber.log.Timber.d("Setting initial Appsee analytics opt: $savedOpt")
        wrapper.setTrackingLevel(savedOpt)
    }


    val consentRequirementsFlow get() = consentHelper.consentRequirementsStream()

    fun setCurrentScreen(currentScreen: String?) {
        this.currentScreen = currentScreen
    }

    fun getUserIdentifier(): String? {
        return userIdentifier
    }

    private fun registerAnalyticsListener() = wrapper.setListener(getAppseeListener())

    fun getAppScope(): String? {
        return appScope
    }

    fun setTabId(tabId: String?) {
        // A null tabId is ignored, keeping the previous tab.
        tabId?.let {
            this.tabId = it
        }
    }

    fun getTabId() = tabId

    fun getAppName(): String? {
        return appName
    }

    /**
     * This runs on each start. versionNumber is whatever setVersionNumber last stored, and may be
     * null.
     */
    private fun setInstanceProperties() {
        wrapper.setUserProperty(
            InstanceInfoKey.INSTANCE_ID.getKeyString(),
            appseePropertiesRepo.getInstanceId(),
        )
        // The instance name here is the normalized environment host, not serverPropertiesRepo's
        // instance name that StartOptions gets.
        wrapper.setUserProperty(
            InstanceInfoKey.INSTANCE_NAME.getKeyString(),
            urlUtils.normalizeHost(serviceNow.getEnvironmentId()),
        )
        wrapper.setUserProperty(InstanceInfoKey.VERSION_NUMBER.getKeyString(), versionNumber)
        wrapper.setUserProperty(UserAppInfoKey.USER_TYPE.getKeyString(), getUserType())
        wrapper.setUserProperty(InstanceInfoKey.INSTANCE_LANGUAGE.getKeyString(), getInstanceLanguage())
        wrapper.setUserProperty(InstanceInfoKey.APP_LANGUAGE.getKeyString(), getAppLanguage())
        wrapper.setUserProperty(InstanceInfoKey.DEVICE_LANGUAGE.getKeyString(), deviceLocale)
    }

    fun getUserToken(): String? {
        return userToken
    }

    /**
     * This is the guarded start path. When analytics is off it actively stops the facade instead
     * of only returning, so a disabled state also ends a running session.
     */
    fun startAppsee2() {
        if (!isAnalyticsOn()) {
            timber.log.Timber.d("Call to startAppsee() ignored due to disabled analytics")
            stopAppsee()
            return
        }
        startAppsee()
    }

    private fun stopAppsee() {
        stopAPM()
        wrapper.stopAnalytics()
    }


    /**
     * This only detaches the listener; stopAppsee adds stopAnalytics on top of it.
     */
    private fun stopAPM() {
        wrapper.clearListener()
    }

    /**
     * The key strings are the values getUserType returns for the User Type property.
     */
    enum class UserType(private val keyString: String) {
        INTERNAL("internal"),
        EXTERNAL("external"),
        ;

        fun getKeyString(): String = keyString
    }

    /**
     * These strings are the user property names that setInstanceProperties sets.
     */
    enum class InstanceInfoKey(private val keyString: String) {
        INSTANCE_NAME("Instance Name"),
        INSTANCE_ID("Instance Id"),
        INSTANCE_LANGUAGE("Instance Language"),
        APP_LANGUAGE("App Language"),
        DEVICE_LANGUAGE("Device Language"),
        VERSION_NUMBER("Version Number"),
        ;

        fun getKeyString(): String = keyString
    }

    enum class UserAppInfoKey(private val keyString: String) {
        USER_TYPE("User Type"),
        APPLICATION_BUNDLE("App Bundle"),
        ;

        fun getKeyString(): String = keyString
    }

    /**
     * The manager registers this on the facade when starting. Its flag and app name are mutable
     * copies that the manager keeps updated.
     */
    class AppseeSNAnalyticsListener(
        private var isSNAnalyticsEnable: Boolean,
        private var currentAppName: String?,
    ) : SNAnalyticsListener {

        fun setCurrentAppName(currentAppName: String) {
            this.currentAppName = currentAppName
        }

        fun setEnabled(enabled: Boolean) {
            this.isSNAnalyticsEnable = enabled
        }

        override fun onSNAnalyticsSessionStarted(sessionId: String) {
            // A screen named after the current app opens only when enabled and the name is
            // non-empty.
            if (isSNAnalyticsEnable) {
                if (!currentAppName.isNullOrEmpty()) {
                    SNAnalytics.startScreen(currentAppName.orEmpty())
                }
            }
        }

        override fun onSNAnalyticsSessionEnded(sessionId: String) {
            // No action needed when a session ends
        }

        override fun onSNAnalyticsScreenDetected(
            screenName: String?,
            activityWeakRef: WeakReference<Activity>?,
            fragmentWeakRef: WeakReference<Fragment>?,
        ): String? {
            // It returns null for every detected screen.
            return null
        }
    }
}
