package com.zennetec.sdk.analytics

import android.webkit.WebView
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.responces.AppScopeInfo
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the screen, tab and version context of the session and sends analytics events with that
 * context attached. Events carry the current screen name, type and id under their ScopeKey keys,
 * plus whatever properties the caller passes; the caller's values win over the context.
 */
@Singleton
class AppseeAnalyticsTracker @Inject constructor() {
    private var currentScreenName: String? = null
    private var screenKind: String? = null
    private var screenId: String? = null
    private var tabId: String? = null
    private var versionNumber: String? = null
    private var userType: UserType? = null
    private var isOffline: Boolean? = null
    private var searchType: String? = null

    /**
     * Where the analytics settings and consent requirements come from; the SDK component sets it
     * when it builds the tracker (the repository needs the session, the tracker does not).
     */
    var analyticsRepositoryProvider: javax.inject.Provider<AnalyticsRepository>? = null

    fun repository(): AnalyticsRepository =
        analyticsRepositoryProvider?.get() ?: throw IllegalStateException("AnalyticsRepository is not set")

    /** A redirection action ran: where it leads (its title) and whether the app was offline. */
    fun trackRedirection(
        action: com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel,
        isOffline: Boolean,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        action.redirection?.title?.let { properties[ScopeKey.REDIRECTION_TITLE.key] = it }
        properties[ScopeKey.ACTION_TYPE.key] = getButtonType(action)
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent("Redirection", properties)
    }

    /** The redirection [action] was picked from an overlay of the experience [experienceType]. */
    fun trackActionSelected(
        action: com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel,
        experienceType: String?,
        isOffline: Boolean,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        action.redirection?.title?.let { properties[ScopeKey.REDIRECTION_TITLE.key] = it }
        properties[ScopeKey.ACTION_TYPE.key] = getButtonType(action)
        experienceType?.let { properties[ScopeKey.SCREEN_TYPE.key] = it }
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent("Action Selected", properties)
    }

    /** A parameter screen action the server tagged with a user action id was run. */
    fun trackUserAction(userActionId: String?) {
        trackEvent("User Action", mapOf(ScopeKey.ACTION_LABEL.key to userActionId))
    }

    /**
     * A document (parameter screen) was shown: its title and id, the network status at that moment
     * and how it is presented (screen or modal).
     */
    fun trackDocumentView(title: String?, documentId: String?, networkStatus: Any?, presentationStyle: String?) {
        val properties = LinkedHashMap<String, Any?>()
        title?.let { properties[ScopeKey.SCREEN_NAME.key] = it }
        documentId?.let { properties[ScopeKey.DOCUMENT_ID.key] = it }
        networkStatus?.let { properties[ScopeKey.OFFLINE_MODE.key] = it.toString() }
        presentationStyle?.let { properties[ScopeKey.SCREEN_TYPE.key] = it }
        trackEvent("Document View", properties)
    }

    /** Reports that loading the analytics settings failed. */
    fun trackError() {
        trackEvent(Status.ERROR.value)
    }

    /** Kind of document screen an event comes from. */
    enum class DocumentCategory(val value: String) {
        CALENDAR("Calendar"),
        CHART_TEMPLATE("Chart Template"),
    }

    /** An error a screen showed, with its description. */
    fun trackError(description: String?) {
        trackEvent(Status.ERROR.value, mapOf(ScopeKey.DESCRIPTION.key to description))
    }

    /** The template type of the document screen being shown. */
    fun trackTemplateType(templateType: String?) {
        setScreenKind(templateType)
    }

    /** The title of the document screen being shown. */
    fun trackDocumentTitle(title: String?) {
        setScreenTitle(title)
    }

    /** A list item's redirection action was opened. */
    fun trackItemRedirection(
        action: com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel,
        isOffline: Boolean,
    ) {
        trackRedirection(action, isOffline)
    }

    /** A redirection action led to the screen titled [title]. */
    fun trackActionRedirection(
        action: com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel,
        title: String?,
        isOffline: Boolean,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        (title ?: action.redirection?.title)?.let { properties[ScopeKey.REDIRECTION_TITLE.key] = it }
        properties[ScopeKey.ACTION_TYPE.key] = getButtonType(action)
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent("Redirection", properties)
    }

    /** The user's answer to a function's acceptance prompt on a [category] screen. */
    fun trackFunctionAcceptance(
        functionId: String?,
        functionName: String?,
        acceptance: String?,
        isOffline: Boolean,
        category: DocumentCategory,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        functionId?.let { properties[ScopeKey.FUNCTION_ID.key] = it }
        functionName?.let { properties[ScopeKey.FUNCTION_NAME.key] = it }
        properties["acceptance"] = acceptance
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        properties[ScopeKey.SCREEN_TYPE.key] = category.value
        trackEvent("Acceptance", properties)
    }

    /** A theme variant was picked in the theme settings; reported with the variant's name. */
    fun trackThemeVariantSelected(variantName: String) {
        trackEvent(EventName.THEME_VARIANT_SELECTED.value, mapOf(EventAttribute.VARIANT_NAME.value to variantName))
    }

    fun getCurrentScreenName(): String? = currentScreenName

    fun currentScreenName(): String? = currentScreenName

    /** Remembers the type of the search in progress (as the server names it). */
    fun setSearchType(searchType: String?) {
        this.searchType = searchType
    }

    fun searchType(): String? = searchType

    /** Where the current screen was opened from (the trigger screen's type), e.g. a search. */
    fun initiationScope(): String? = getScreenTrigger()

    /** The type of the current screen, as set by setScreenKind. */
    fun currentScreenType(): String? = screenKind

    fun setCurrentScreenName(screenName: String?) {
        currentScreenName = screenName
    }

    fun setScreenKind(screenKind: String?) {
        this.screenKind = screenKind
    }

    fun setScreenId(screenId: String?) {
        this.screenId = screenId
    }

    fun setTabId(tabId: String?) {
        this.tabId = tabId
    }

    fun setVersionNumber(versionNumber: String?) {
        this.versionNumber = versionNumber
    }

    /** The app version later events are reported with (the same value setVersionNumber sets). */
    fun setAppVersion(version: String) {
        setVersionNumber(version)
    }

    private var apiKey: String? = null
    private var loginType: String? = null
    private var started = false

    /** The analytics key the login type was last set with; null before any login. */
    val analyticsApiKey: String?
        get() = apiKey

    @JvmName("analyticsApiKeyOrNull")
    fun getAnalyticsApiKey(): String? = apiKey

    /** How the user logged in, and the analytics key it is reported under. */
    fun setLoginType(loginType: String, apiKey: String?) {
        this.loginType = loginType
        this.apiKey = apiKey
    }

    /** Adds [by] to the numeric session property [key] (absent counts as 0). */
    fun incrementProperty(key: String, by: Double) {
        sessionProperties[key] = ((sessionProperties[key] as? Number)?.toDouble() ?: 0.0) + by
    }

    /** The user went offline: reported as Go Offline Tapped, and later events carry offline mode. */
    fun trackOfflineModeEntered() {
        isOffline = true
        trackEvent(EventName.GO_OFFLINE_TAPPED.value)
    }

    /** Whether the instance has analytics on; off while no analytics repository is set. */
    fun isAnalyticsEnabled(): Boolean = analyticsRepositoryProvider?.get()?.isAnalyticsEnabled() ?: false

    /** The changes of the stored analytics properties (enabled flag, keys, endpoint, ...). */
    fun observePropertyChanges(): io.reactivex.rxjava3.core.Observable<com.zennetec.sdk.properties.PropertyChangeSet<com.zennetec.sdk.properties.AnalyticsPropertiesRepo.AnalyticsProperty>> =
        io.reactivex.rxjava3.core.Observable.defer { repository().observePropertyChanges() }

    /** The user's consent requirements, read (or fetched) when subscribed. */
    fun observeConsentRequirements(): io.reactivex.rxjava3.core.Observable<com.zennetec.sdk.rest.responces.AppseeConsentRequirements> =
        io.reactivex.rxjava3.core.Observable.defer { repository().getConsentRequirements().toObservable() }

    /** Starts the screen context afresh, as a new session does. */
    fun resetTracking() {
        startSession()
    }

    /** The user turned temporary banners on or off. */
    fun trackTemporaryBannerToggled(enabled: Boolean) {
        trackEvent("Temporary Banner Toggled", mapOf(ScopeKey.VALUE.key to enabled))
    }

    /** Starts tracking once: the first call starts a session, later calls change nothing. */
    fun startAppsee2() {
        if (started) return
        started = true
        startSession()
    }

    fun trackEvent(eventName: String) {
        trackEvent(eventName, emptyMap<String, Any?>())
    }

    /**
     * An action sheet click: the input's label, what was clicked, and for a navigation the
     * redirection type and the applet it opens.
     */
    fun trackEvent(
        eventName: String,
        label: String?,
        clickTarget: String?,
        redirectionType: com.zennetec.sdk.rest.models.general.Redirection.RedirectionType?,
        appletId: String?,
        isOffline: Boolean,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        label?.let { properties[ScopeKey.INPUT_LABEL.key] = it }
        clickTarget?.let { properties[ScopeKey.ACTION_TYPE.key] = it }
        redirectionType?.let { properties[ScopeKey.REDIRECTION_TITLE.key] = it.name }
        appletId?.let { properties[ScopeKey.APPLET_ID.key] = it }
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent(eventName, properties)
    }

    fun trackEvent(eventName: String, properties: Map<String, *>?) {
        val payload = LinkedHashMap<String, Any?>()
        currentScreenName?.let { payload[ScopeKey.SCREEN_NAME.key] = it }
        screenKind?.let { payload[ScopeKey.SCREEN_TYPE.key] = it }
        screenId?.let { payload[ScopeKey.SCREEN_ID.key] = it }
        userType?.let { payload[ScopeKey.USER_TYPE.key] = it.value }
        isOffline?.let { payload[ScopeKey.OFFLINE_MODE.key] = it }
        properties?.let { payload.putAll(it) }
        Timber.d("Analytics event '%s' (tab %s, version %s): %s", eventName, tabId, versionNumber, payload)
    }

    /** A record was acted on (e.g. dialled) from a page, reported under the page's ids. */
    fun trackRecordEvent(pageIds: app.injection.root.TrackingIds, contentType: ContentType) {
        trackEvent("Record Event", mapOf("page_view_id" to pageIds.pageViewId, "content_type" to contentType.value))
    }

    /** The user's answer (acceptance) to a function's acknowledgement prompt. */
    fun trackAcceptance(
        referenceId: String?,
        screenTitle: String,
        acceptance: String,
        pageIds: app.injection.root.TrackingIds,
        contentType: ContentType,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        referenceId?.let { properties["reference_id"] = it }
        properties["screen_title"] = screenTitle
        properties["acceptance"] = acceptance
        properties["page_view_id"] = pageIds.pageViewId
        properties["content_type"] = contentType.value
        trackEvent("Acceptance", properties)
    }

    /**
     * Reports how often each kind of input action ran on a screen before its action was taken,
     * with the action's outcome; each count goes under its action description.
     */
    fun trackActionCounts(
        screenId: String,
        screenName: String?,
        actionId: String,
        isFailed: Boolean,
        errorMessage: String?,
        actionCounts: Map<String, Int>
    ) {
        val properties = LinkedHashMap<String, Any?>()
        properties[ScopeKey.SCREEN_ID.key] = screenId
        screenName?.let { properties[ScopeKey.SCREEN_NAME.key] = it }
        properties[ScopeKey.FUNCTION_ID.key] = actionId
        properties[ScopeKey.RESPONSE.key] = if (isFailed) errorMessage ?: "Failed" else "Success"
        properties.putAll(actionCounts)
        trackEvent("Action Counts", properties)
    }

    /** Makes the document of [metadata] the current screen; null metadata changes nothing. */
    fun trackMetadata(metadata: DocumentMetadata?) {
        setScreenMetadata(metadata)
    }

    /**
     * Takes the scope of the document [documentId] from its [metadata]; nothing changes without a
     * document id or a scope.
     */
    fun loadAppScopeInfo(documentId: String?, metadata: DocumentMetadata?) {
        if (documentId == null) return
        setAppScopeInfo(metadata?.appScopeInfo)
    }

    /** Reports a logout of an instance. */
    fun logLogout() {
        trackEvent("Logout")
    }

    /** Reports [screenName] as viewed. */
    fun logScreen(screenName: ScreenName) {
        trackEvent(screenName.trackingName)
    }

    /** Starts a new analytics session: the screen context of the previous one is dropped. */
    fun startSession() {
        currentScreenName = null
        screenKind = null
        screenId = null
        tabId = null
    }

    /** Sets who uses the app, and whether offline; later events carry both. */
    fun setUserType(userType: UserType, isOffline: Boolean) {
        this.userType = userType
        this.isOffline = isOffline
    }

    /**
     * Makes the opened document the current screen and reports it opened, as the overload by id
     * does, with the given properties added.
     */
    fun trackDocumentOpened(metadata: DocumentMetadata, properties: Map<String, Any?>) {
        setScreenMetadata(metadata)
        trackEvent(
            "Document Opened", mapOf(
                ScopeKey.DOCUMENT_ID.key to metadata.id,
                ScopeKey.SCREEN_TYPE.key to metadata.analyticsScreenType,
                ScopeKey.SCREEN_TYPE_TRIGGER.key to getScreenTrigger()
            ) + properties
        )
    }

    /** Reports the current screen as viewed, with its type and id. */
    fun trackScreenView() {
        val screenName = currentScreenName ?: return
        trackEvent(screenName)
    }

    /** Reports that the app was opened from [source], and whether it was offline then. */
    fun trackLaunch(source: LaunchSource, isOffline: Boolean) {
        val properties = LinkedHashMap<String, Any?>()
        properties[ScopeKey.TRIGGER.key] = source.keyString
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent(EventName.APP_LAUNCH.value, properties)
    }

    /** Reports that the popup [popupId] was shown. */
    fun trackPopupViewed(popupId: String, popupName: String?, properties: Map<String, String>) {
        trackEvent(AnalyticsEvents.POPUP_VIEWED.value, popupProperties(popupId, popupName, properties))
    }

    /** Reports an action taken on the popup [popupId]; [properties] name the function it ran. */
    fun trackPopup(popupId: String, popupName: String?, properties: Map<String, String>) {
        trackEvent(AnalyticsEvents.POPUP_ACTION_TAPPED.value, popupProperties(popupId, popupName, properties))
    }

    private var screenTitle: String? = null
    private var tabTitle: String? = null
    private var pageTitle: String? = null
    private var scopeId: String? = null
    private var scopeName: String? = null
    private var previousDocument: DocumentMetadata? = null
    private var currentDocument: DocumentMetadata? = null
    private var instanceSwitchSource: InstanceSwitchSource? = null
    private var screenTrigger: String? = null
    private val sessionProperties = LinkedHashMap<String, Any?>()

    fun getScreenId(): String? = screenId

    fun getScreenName(): String? = currentScreenName

    fun getScreenType(): String? = screenKind

    fun getScopeId(): String? = scopeId

    fun getScopeName(): String? = scopeName

    /** The application is the scope the current screen belongs to. */
    fun getApplicationName(): String? = currentAppName ?: scopeName

    fun getAppletName(): String? = currentScreenName

    fun getAppletType(): String? = screenKind

    /** The type of the screen the current one was opened from. */
    fun getScreenTrigger(): String? = screenTrigger ?: previousDocument?.analyticsScreenType

    fun setScreenName(screenName: String?) {
        currentScreenName = screenName
    }

    fun setScreenType(screenType: String?) {
        screenKind = screenType
    }

    fun setScreenTitle(title: String?) {
        screenTitle = title
        currentScreenName = title
    }

    fun setTabTitle(title: String?) {
        tabTitle = title
    }

    fun setPageTitle(title: String?) {
        pageTitle = title
    }

    fun setInstanceSwitchSource(source: InstanceSwitchSource?) {
        instanceSwitchSource = source
    }

    fun setAppScopeInfo(appScopeInfo: AppScopeInfo?) {
        if (appScopeInfo == null) return
        scopeId = appScopeInfo.scope
        scopeName = appScopeInfo.name
    }

    /** Takes the scope of a screen of [screenType] with [badgeCount] items. */
    fun setAppScopeInfo(appScopeInfo: AppScopeInfo?, screenType: ScreenType, badgeCount: Int) {
        setAppScopeInfo(appScopeInfo)
        screenKind = screenType.value
        sessionProperties[ScopeKey.VALUE.key] = badgeCount
    }

    /** Puts the scope's id and name into [properties] and makes it the current scope. */
    fun addScopeInfo(appScopeInfo: AppScopeInfo?, properties: MutableMap<String, Any>) {
        appScopeInfo ?: return
        setAppScopeInfo(appScopeInfo)
        properties[ScopeKey.SCOPE_ID.key] = appScopeInfo.scope
        properties[ScopeKey.SCOPE_NAME.key] = appScopeInfo.name
    }

    /** Makes the screen of [metadata] the current screen: its name, id, type and scope. */
    fun setScreenMetadata(metadata: DocumentMetadata?) {
        metadata ?: return
        currentScreenName = metadata.name
        screenId = metadata.id
        metadata.analyticsScreenType?.let { screenKind = it }
        setAppScopeInfo(metadata.appScopeInfo)
    }

    fun trackDocumentMetadata(metadata: DocumentMetadata?) {
        setScreenMetadata(metadata)
    }

    fun setCurrentDocument(metadata: DocumentMetadata?) {
        currentDocument = metadata
        setScreenMetadata(metadata)
    }

    fun clearCurrentDocument() {
        currentDocument = null
    }

    fun setPreviousDocument(metadata: DocumentMetadata?) {
        previousDocument = metadata
        screenTrigger = metadata?.analyticsScreenType
    }

    fun getSessionProperties(): Map<String, Any?> = LinkedHashMap(sessionProperties)

    fun updateSessionProperties(properties: Map<String, *>?) {
        properties ?: return
        sessionProperties.putAll(properties)
        scopeId?.let { sessionProperties[ScopeKey.SCOPE_ID.key] = it }
        scopeName?.let { sessionProperties[ScopeKey.SCOPE_NAME.key] = it }
        currentScreenName?.let { sessionProperties[ScopeKey.SCREEN_NAME.key] = it }
        screenKind?.let { sessionProperties[ScopeKey.SCREEN_TYPE.key] = it }
        screenId?.let { sessionProperties[ScopeKey.SCREEN_ID.key] = it }
    }

    /** Forgets the previous screen so the next one is reported without a trigger. */
    fun prepareTracking() {
        previousDocument = null
        screenTrigger = null
    }

    fun logEvent(eventName: String, properties: Map<String, *>?) {
        trackEvent(eventName, properties)
    }

    /** Makes [screenName] the current screen and reports it as viewed. */
    fun trackScreen(screenName: String?) {
        currentScreenName = screenName
        trackScreenView()
    }

    /** Reports the current screen, of [screenType], as viewed online or offline. */
    fun trackScreenView(isOnline: Boolean, screenType: ScreenType) {
        screenKind = screenType.value
        val screenName = currentScreenName ?: return
        trackEvent(screenName, mapOf(ScopeKey.OFFLINE_MODE.key to !isOnline))
    }

    fun trackWebView(webView: WebView?) {
        com.zennetec.analytics.legacy.AnalyticsSdk.trackWebView(webView)
    }

    fun trackButtonTap(buttonName: String?) {
        trackEvent("Button Tap", mapOf(ScopeKey.BUTTON_NAME.key to buttonName))
    }

    fun trackFormOpened(message: String) {
        trackEvent(message)
    }

    fun trackMessage(message: String) {
        trackEvent(message)
    }

    fun trackPhoneCall(isOffline: Boolean, screenType: ScreenType) {
        trackEvent("Phone Call", mapOf(ScopeKey.OFFLINE_MODE.key to isOffline, ScopeKey.SCREEN_TYPE.key to screenType.value))
    }

    fun trackCallAction(isTablet: Boolean, objectType: ObjectType) {
        trackEvent("Call Action", mapOf(ScopeKey.SCREEN_TYPE.key to objectType.value, "Tablet" to isTablet))
    }

    fun trackWriteBack(value: String?, action: String?, input: String?, isOnline: Boolean, screenType: ScreenType) {
        trackEvent(
            "Write Back", mapOf(
                ScopeKey.VALUE.key to value,
                ScopeKey.FUNCTION_NAME.key to action,
                ScopeKey.INPUT_NAME.key to input,
                ScopeKey.OFFLINE_MODE.key to !isOnline,
                ScopeKey.SCREEN_TYPE.key to screenType.value
            )
        )
    }

    /** The action [button] was tapped on a [screenType] screen titled [header]. */
    fun trackActionButton(
        screenType: ScreenType,
        button: com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel,
        header: String?,
        isOffline: Boolean
    ) {
        trackAction(button.label, header, button.id, isOffline, screenType)
    }

    fun trackAction(label: String?, header: String?, actionId: String?, isOffline: Boolean, screenType: ScreenType) {
        trackEvent(
            "Action", mapOf(
                ScopeKey.ACTION_LABEL.key to label,
                ScopeKey.DESCRIPTION.key to header,
                ScopeKey.FUNCTION_ID.key to actionId,
                ScopeKey.OFFLINE_MODE.key to isOffline,
                ScopeKey.SCREEN_TYPE.key to screenType.value
            )
        )
    }

    /**
     * A confirmed action of a screen: the action and page element the confirm dialog names, its
     * label, and the screen it was confirmed on.
     */
    fun trackAction(actionId: String?, pageElementId: String?, actionLabel: String?, screenName: String?, screenType: ScreenType) {
        trackEvent(
            "Action", mapOf(
                ScopeKey.FUNCTION_ID.key to actionId,
                ScopeKey.DOCUMENT_ID.key to pageElementId,
                ScopeKey.ACTION_LABEL.key to actionLabel,
                ScopeKey.SCREEN_NAME.key to screenName,
                ScopeKey.SCREEN_TYPE.key to screenType.value
            )
        )
    }

    fun trackAction(source: String?, actionId: String?, recordId: String?, isOffline: Boolean, mode: Mode) {
        trackEvent(
            "Action", mapOf(
                ScopeKey.ATTACHMENT_SOURCE.key to source,
                ScopeKey.FUNCTION_ID.key to actionId,
                ScopeKey.ITEM_ID.key to recordId,
                ScopeKey.OFFLINE_MODE.key to isOffline,
                ScopeKey.SCREEN_TYPE.key to mode.value
            )
        )
    }

    /** The screen's primary (top navigation) action was run. */
    fun trackPrimaryActionEvent(
        screenType: ScreenType,
        actionModel: com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel?,
        documentId: String?,
    ) {
        trackEvent(
            "Primary Action", mapOf(
                ScopeKey.FUNCTION_ID.key to actionModel?.id,
                ScopeKey.FUNCTION_NAME.key to actionModel?.name,
                ScopeKey.ACTION_TYPE.key to actionModel?.type?.toString(),
                ScopeKey.DOCUMENT_ID.key to documentId,
                ScopeKey.SCREEN_TYPE.key to screenType.value
            )
        )
    }

    /** One of the screen's action buttons was tapped. */
    fun trackButtonClick(
        screenType: ScreenType,
        button: com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel?,
        documentId: String?,
        isOffline: Boolean,
    ) {
        trackEvent(
            "Button Click", mapOf(
                ScopeKey.BUTTON_NAME.key to button?.title,
                ScopeKey.FUNCTION_ID.key to button?.actionModel?.id,
                ScopeKey.ACTION_TYPE.key to button?.actionModel?.type?.toString(),
                ScopeKey.DOCUMENT_ID.key to documentId,
                ScopeKey.OFFLINE_MODE.key to isOffline,
                ScopeKey.SCREEN_TYPE.key to screenType.value
            )
        )
    }

    fun trackConfirmation(eventId: String?, documentId: String?, scopeName: String?, isOffline: Boolean, screenType: ScreenType) {
        trackEvent(
            "Confirmation", mapOf(
                ScopeKey.FUNCTION_ID.key to eventId,
                ScopeKey.DOCUMENT_ID.key to documentId,
                ScopeKey.SCOPE_NAME.key to scopeName,
                ScopeKey.OFFLINE_MODE.key to isOffline,
                ScopeKey.SCREEN_TYPE.key to screenType.value
            )
        )
    }

    private fun recordActionProperties(tableName: String?, recordId: String?, target: String?, isOffline: Boolean, type: String) =
        mapOf(
            "Table Name" to tableName,
            ScopeKey.ITEM_ID.key to recordId,
            ScopeKey.FUNCTION_NAME.key to target,
            ScopeKey.OFFLINE_MODE.key to isOffline,
            ScopeKey.SCREEN_TYPE.key to type
        )

    fun trackRecordAction(tableName: String?, recordId: String?, target: String?, isOffline: Boolean, recordType: RecordType) {
        trackEvent("Record Action", recordActionProperties(tableName, recordId, target, isOffline, recordType.value))
    }

    fun trackRecordAction(tableName: String?, recordId: String?, target: String?, isOffline: Boolean, screenType: ScreenType) {
        trackEvent("Record Action", recordActionProperties(tableName, recordId, target, isOffline, screenType.value))
    }

    fun trackScreenValue(screenName: ScreenName, value: Int) {
        trackEvent(screenName.trackingName, mapOf(ScopeKey.VALUE.key to value))
    }

    fun trackScreenCount(screenEvent: ScreenEvent, count: Int) {
        trackEvent(screenEvent.value, mapOf(ScopeKey.VALUE.key to count))
    }

    /** Reports the opening of a tab of [screenType] in the scope [appScopeInfo], with its badge count. */
    fun trackTabOpen(appScopeInfo: AppScopeInfo?, screenType: ScreenType, badgeCount: Int) {
        setAppScopeInfo(appScopeInfo)
        screenKind = screenType.value
        trackEvent("Tab Open", mapOf("Tab Title" to tabTitle, ScopeKey.VALUE.key to badgeCount))
    }

    /** Reports the badge count of the tab shown; a null [screenType] keeps the current screen type. */
    fun trackTabBadge(appScopeInfo: AppScopeInfo?, screenType: ScreenType?, badgeCount: Int) {
        setAppScopeInfo(appScopeInfo)
        screenType?.let { screenKind = it.value }
        trackEvent("Tab Badge", mapOf("Tab Title" to (tabTitle ?: screenTitle), ScopeKey.VALUE.key to badgeCount))
    }

    fun trackPermissionGranted(choice: PermissionChoice) {
        trackEvent("Permission Granted", mapOf(ScopeKey.VALUE.key to choice.value))
    }

    fun trackPermissionDeclined(choice: PermissionChoice) {
        trackEvent("Permission Declined", mapOf(ScopeKey.VALUE.key to choice.value))
    }

    /** Reports that the document [documentId] was opened, from the screen before it. */
    fun trackDocumentOpened(documentId: String?, metadata: DocumentMetadata?) {
        trackEvent(
            "Document Opened", mapOf(
                ScopeKey.DOCUMENT_ID.key to documentId,
                ScopeKey.SCREEN_TYPE.key to metadata?.analyticsScreenType,
                ScopeKey.SCREEN_TYPE_TRIGGER.key to getScreenTrigger()
            )
        )
    }

    fun trackDocumentViewed(metadata: DocumentMetadata?, attributes: Map<String, *>?) {
        setScreenMetadata(metadata)
        trackEvent("Document Viewed", attributes)
    }

    fun trackUrlOpened(attributes: Map<String, *>?) {
        trackEvent("Url Opened", attributes)
    }

    /** Reports a tap on a carousel item of the section [sectionTitle], and what it opens. */
    fun trackCarouselItemClick(
        analyticsApiKey: String?,
        sectionTitle: String?,
        itemId: String?,
        destinationDocId: String?,
        mediaType: MediaType?
    ) {
        trackEvent(
            "Carousel Item Click", mapOf(
                "Section Title" to sectionTitle,
                ScopeKey.ITEM_ID.key to itemId,
                ScopeKey.DOCUMENT_ID.key to destinationDocId,
                "Media Type" to mediaType?.value,
                "Analytics Key" to analyticsApiKey
            )
        )
    }

    /** Reports an interaction with a field of a screen under [eventName] (an [EventType] value). */
    fun trackFieldEvent(eventName: String, properties: Map<String, *>?) {
        trackEvent(eventName, properties)
    }

    /** The tab [tabName] was picked on the screen [screenName] of the applet launcher [alpModel]. */
    fun trackTabSelected(screenName: String?, tabName: String?, alpModel: com.zennetec.sdk.rest.models.clp.AlpModel?) {
        val properties = LinkedHashMap<String, Any?>()
        screenName?.let { properties[ScopeKey.SCREEN_NAME.key] = it }
        tabName?.let { properties["Tab Title"] = it }
        alpModel?.id?.let { properties[ScopeKey.SCREEN_ID.key] = it }
        trackEvent("Tab Selected", properties)
    }

    /** The user answered a function's acceptance prompt with [acceptanceType], on a screen of [source]. */
    fun trackFunctionAccepted(
        functionId: String?,
        functionName: String?,
        acceptanceType: String?,
        isOffline: Boolean,
        source: Source,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        functionId?.let { properties[ScopeKey.FUNCTION_ID.key] = it }
        functionName?.let { properties[ScopeKey.FUNCTION_NAME.key] = it }
        acceptanceType?.let { properties["acceptance"] = it }
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        properties[ScopeKey.SCREEN_TYPE.key] = source.value
        trackEvent("Function Accepted", properties)
    }

    /** The applet launcher page [alp] was opened from a redirection. */
    fun trackAlpOpened(alp: com.zennetec.sdk.rest.models.clp.AlpModel, isOffline: Boolean) {
        trackAlpEvent("Alp Opened", alp, isOffline)
    }

    /** The applet launcher page [alp] finished loading from the server. */
    fun trackAlpLoaded(alp: com.zennetec.sdk.rest.models.clp.AlpModel, isOffline: Boolean) {
        trackAlpEvent("Alp Loaded", alp, isOffline)
    }

    private fun trackAlpEvent(eventName: String, alp: com.zennetec.sdk.rest.models.clp.AlpModel, isOffline: Boolean) {
        val properties = LinkedHashMap<String, Any?>()
        alp.id?.let { properties[ScopeKey.SCREEN_ID.key] = it }
        alp.title?.let { properties[ScopeKey.SCREEN_NAME.key] = it }
        properties[ScopeKey.SCREEN_TYPE.key] = ScreenType.ALP.value
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent(eventName, properties)
    }

    /** A write-back action of [actionMetadata] finished without an error alert, on the screen [screenName]. */
    fun trackActionCompleted(
        redirection: com.zennetec.sdk.rest.models.general.Redirection?,
        isOffline: Boolean,
        screenName: String?,
        actionMetadata: com.zennetec.sdk.rest.models.actions.ActionMetadataModel?,
    ) {
        val properties = LinkedHashMap<String, Any?>()
        actionMetadata?.id?.let { properties[ScopeKey.FUNCTION_ID.key] = it }
        actionMetadata?.name?.let { properties[ScopeKey.FUNCTION_NAME.key] = it }
        redirection?.title?.let { properties[ScopeKey.REDIRECTION_TITLE.key] = it }
        screenName?.let { properties[ScopeKey.SCREEN_NAME.key] = it }
        properties[ScopeKey.OFFLINE_MODE.key] = isOffline
        trackEvent("Action Completed", properties)
    }

    /** The offline action (go offline / go online) was tapped on a screen of [source]. */
    fun trackOfflineAction(isOffline: Boolean, source: Source) {
        trackEvent(
            "Offline Action Tapped",
            mapOf(ScopeKey.OFFLINE_MODE.key to isOffline, ScopeKey.SCREEN_TYPE.key to source.value)
        )
    }

    private var currentAppName: String? = null
    private var domainIds: String? = null
    private var domainName: String? = null

    /** The app (template) now shown; it is reported as the application name. */
    fun setCurrentAppName(appName: String?) {
        currentAppName = appName
    }

    /** Takes the user's domain; later events carry it. A blank or unchanged domain is ignored. */
    fun updateDomain(user: com.zennetec.sdk.rest.models.general.UserModel?) {
        val newDomainIds = user?.domainIdsLineage
        if (newDomainIds.isNullOrBlank() || newDomainIds == domainIds) return
        domainIds = newDomainIds
        domainName = user?.domainName
        sessionProperties["Domain Id"] = newDomainIds
        domainName?.let { sessionProperties["Domain Name"] = it }
    }

    private fun popupProperties(popupId: String, popupName: String?, properties: Map<String, String>): Map<String, Any?> {
        val payload = LinkedHashMap<String, Any?>()
        payload[ScopeKey.POPUP_ID.key] = popupId
        popupName?.let { payload[ScopeKey.POPUP_NAME.key] = it }
        payload.putAll(properties)
        return payload
    }

    enum class ScopeKey(val key: String) {
        APPLET_NAME("Applet Name"),
        APPLET_TYPE("Applet Type"),
        APPLICATION_NAME("Application Name"),
        ATTACHMENT_BREADCRUMBS("Attachment Breadcrumbs"),
        ATTACHMENT_SOURCE("Attachment Source"),
        ATTACHMENT_UPLOAD_FILE_NAME("Attachment Upload File Name"),
        ATTACHMENT_UPLOAD_IS_REPLACE("Attachment Upload Is Replace"),
        ATTACHMENT_UPLOAD_IS_RETRY("Attachment Upload Is Retry"),
        ATTACHMENT_UPLOAD_REPLACE_FILE_NAME("Attachment Upload Replace File Name"),
        BUTTON_NAME("Button Name"),
        BUTTON_TYPE("Button Type"),
        CABRILLO_ENVIRONMENT_TYPE("Cabrillo Environment Type"),
        CABRILLO_FUNCTION_NAME("Cabrillo Function Name"),
        CABRILLO_URL("Cabrillo Url"),
        CHART_TITLE("Chart Title"),
        CHART_TYPE("Chart Type"),
        DEEP_LINK_TYPE("Deep Link Type"),
        DESCRIPTION("Description"),
        ENFORCE_STEP_SIZE_ENABLED("Enforce Step Size Enabled"),
        FILTER_CATEGORIES_DEFINED("Filter Categories Defined"),
        FILTER_FIELDS_COUNT("Filter Fields Count"),
        FILTER_SORT_NAME("Filter Sort Name"),
        FUNCTION_ID("Function Id"),
        FUNCTION_NAME("Function Name"),
        FUNCTION_TYPE("Function Type"),
        HAS_DEFAULT_VALUE("Has Default Value"),
        INDOOR_POSITIONING("Indoor Positioning"),
        INPUT_ACTION_ATTACHMENT_AMOUNT("Input Action Attachment Amount"),
        INPUT_ATTACHMENT_AMOUNT("Input Attachment Amount"),
        INPUT_FORM_ID("Input Form Id"),
        INPUT_FORM_NAME("Input Form Name"),
        INPUT_FORM_SCREEN_PAGES_AMOUNT("Input Form Screen Pages Amount"),
        INPUT_LABEL("Input Label"),
        INPUT_NAME("Input Name"),
        LAUNCHER_SCREEN_NAME("Launcher Screen Name"),
        LOCATION("Location"),
        LOCATION_PROVIDER("Location Provider"),
        LOCATION_TRACKING_STATUS("Location Tracking Status"),
        LOCATION_TRACKING_TYPE("Location Tracking Type"),
        LOGIN_COUNT("Login Count"),
        MAP_INITIAL_VIEW("Map Initial View"),
        MAP_MRP("Map Mrp"),
        MAP_MRP_RADIUS("Map Mrp Radius"),
        MAP_NUMBER_OF_PINS("Map Number Of Pins"),
        MAP_NUMBER_OF_RECORDS("Map Number Of Records"),
        MAP_POI_MAX_DISTANCE("Map Poi Max Distance"),
        OFFLINE_METHOD("Offline Method"),
        OFFLINE_MODE("Offline Mode"),
        PRELOGIN_LANDING_PAGE("Prelogin Landing Page"),
        REFINE_ACTION("Refine Action"),
        RESPONSE("Response"),
        SAVED_TO_FAILED_FILES("Saved To Failed Files"),
        SCOPE_ID("Scope Id"),
        SCOPE_NAME("Scope Name"),
        SCREEN_ID("Screen Id"),
        SCREEN_ID_TRIGGER("Screen Id Trigger"),
        SCREEN_NAME("Screen Name"),
        SCREEN_NAME_TRIGGER("Screen Name Trigger"),
        SCREEN_TYPE("Screen Type"),
        SCREEN_TYPE_TRIGGER("Screen Type Trigger"),
        SEGMENT_ID("Segment Id"),
        SEGMENT_NAME("Segment Name"),
        SEGMENT_ORDER("Segment Order"),
        SLIDER_TYPE("Slider Type"),
        SWIPE("Swipe"),
        THUMBS_DOWN("Thumbs Down"),
        THUMBS_UP("Thumbs Up"),
        TOTAL_ATTACHMENT_UPLOAD_SIZE("Total Attachment Upload Size"),
        USER_FULL_NAME("User Full Name"),
        USER_ID("User Id"),
        USER_TYPE("User Type"),
        VISUAL_STEPS_ENABLED("Visual Steps Enabled"),
        ACTION_LABEL("Action Label"),
        ACTION_STATE("Action State"),
        ACTION_STATUS("Action Status"),
        ACTION_TYPE("Action Type"),
        APPLET_ID("Applet Id"),
        ATTACHMENT_SOURCE_CAMERA("Camera"),
        CHART_ORIENTATION("Chart Orientation"),
        DEEP_LINK("Deep Link"),
        DOCUMENT_ID("Document Id"),
        FEEDBACK_ACTION("Feedback Action"),
        ITEM_ID("Item Id"),
        LOCAL_NOTIFICATION_TYPE("Local Notification Type"),
        METHOD("Method"),
        NOTIFICATION("Notification"),
        NOTIFICATION_NAME("Notification Name"),
        REDIRECTION_TITLE("Redirection Title"),
        SEARCH_QUERY("Search Query"),
        SEARCH_TYPE("Search Type"),
        POPUP_ID("Popup Id"),
        POPUP_NAME("Popup Name"),
        TRIGGER("Trigger"),
        VALUE("Value"),
        ;

        val value: String get() = key
        val keyString: String get() = key

        fun key(): String = key
    }

    /** The kind of screen an event was reported from. */
    enum class Source(val value: String) {
        ALP("Alp"),
        CHART_TEMPLATE("Chart Template"),
        ;
    }

    enum class ScreenType(val value: String) {
        ALP("Alp"),
        BROWSER("Browser"),
        CALENDAR("Calendar"),
        CALENDAR2("Calendar2"),
        CELLS("Cells"),
        CHART_TEMPLATE("Chart Template"),
        CUSTOM_MAP("Custom Map"),
        INPUT_FROM("Input From"),
        LAUNCHER_SCREEN("Launcher Screen"),
        LIST("List"),
        MAP("Map"),
        RECORD("Record"),
        SEARCH("Search"),
        ;

        fun screenName(): String = value

        fun getAnalyticsName(): String = value

        fun getAsString(): String = value
    }

    /** Events reported by the sdk's own jobs (uploads, offline cache, searches, push). */
    enum class Event(val key: String) {
        CACHE_UPDATED_SUCCESSFULLY("Cache Updated Successfully"),
        FILE_UPLOAD_ERROR("File Upload Error"),
        PHOTO_SEARCH_START("Photo Search Start"),
        PUSH_NOTIFICATIONS("Push Notifications"),
        VOICE_SEARCH_START("Voice Search Start"),
        SYNC_COMPLETE("Sync Complete"),
        GO_ONLINE_TAPPED("Go Online Tapped"),
        SEARCH_PILLS_TAPPED("Search Pills Tapped"),
        GENIUS_RESULT_SOURCES_TAPPED("Genius Result Sources Tapped"),
        ENABLE_BACKGROUND_DOWNLOAD("Enable Background Download"),
        DISABLE_BACKGROUND_DOWNLOAD("Disable Background Download"),
        OFFLINE_CACHE_EXPIRED("Offline Cache Expired"),
        UPDATE_CACHE_TAPPED("Update Cache Tapped"),
        ;

        /** The event's name, as some screens read it. */
        val value: String
            get() = key

        val eventName: String
            get() = key
    }

    /** The action type names analytics reports for the actions a popup runs. */
    object ActionNames {
        /** The action's type name, or null when there is no action. */
        @JvmStatic
        fun typeOf(
            action: com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel?,
        ): String? = action?.type?.name
    }

    /** How the offline cache is fetched when the user taps to get it: a first download or an update. */
    enum class CacheMethod(val value: String) {
        UPDATE("Update"),
        DOWNLOAD("Download"),
    }

    /** How the user went back online. */
    enum class Trigger(val value: String) {
        MANUAL("Manual"),
        REGAIN_SERVICE("Regain Service"),
    }

    /** The outcome of an offline sync. */
    enum class Status(val value: String) {
        SUCCESS("Success"),
        ERROR("Error"),
    }

    /** Property names the offline sync events carry. */
    enum class Param(val value: String) {
        SYNC_STATUS("Sync Status"),
        ONLINE_METHOD("Online Method"),
    }

    /** Property names the search screens add to their events. */
    enum class EventProperty(val value: String) {
        SEARCH_TYPE("Search Type"),
        SEARCH_QUERY("Search Query"),
        RESPONSE_TIME("Response Time"),
        CLICK_POSITION("Click Position"),
        DOCUMENT_ID("Document Id"),
        DOCUMENT_TITLE("Document Title"),
        DATA_SOURCE_NAME("Data Source Name"),
        NOW_ASSIST("Now Assist"),
        GENIUS_TYPE("Genius Type"),
        GENIUS_RESULT_DOCUMENT_ID("Genius Result Document Id"),
        GENIUS_RESULT_TITLE("Genius Result Title"),
        CLICKED_ACTION_LABEL("Clicked Action Label"),
    }

    /** Outcome values of the RESPONSE property. */
    enum class ResponseStatus(val value: String) {
        SUCCESS("Success"),
        FAILURE("Failed"),
    }

    /** Who uses the app, as the session reports it. */
    enum class ContentType(val value: String) {
        RECORD("record"),
    }

    enum class UserType(val value: String) {
        USER("User"),
    }

    /** Events of an impersonation session, from its start to its end. */
    enum class ImpersonationActions(val key: String) {
        START_IMPERSONATION("Start Impersonation"),
        END_IMPERSONATION("End Impersonation"),
    }

    /** Property names of the impersonation events. */
    enum class ImpersonationParam(val key: String) {
        DURATION("Duration"),
    }

    /** Names of the events the screens report. */
    enum class EventName(val value: String) {
        ACTION_INPUT_CLICK("Action Input Click"),
        ACTIVITY_STREAM_RIBBON_ACTION("Activity Stream Ribbon Action"),
        APP_LAUNCH("App Launch"),
        CABRILLO_WEB_TO_NATIVE_FUNCTION("Cabrillo Web To Native Function"),
        DATA_VISUALIZATION_CHART_PREVIEW("Data Visualization Chart Preview"),
        GENIUS_RESULT_CLICK("Genius Result Click"),
        GO_OFFLINE_TAPPED("Go Offline Tapped"),
        MOBILE_WEB_CLOSE("Mobile Web Close"),
        NOW_ASSIST_CONTEXT_MENU_FEEDBACK_BUTTON_TAPPED("Now Assist Context Menu Feedback Button Tapped"),
        NOW_ASSIST_CONTEXT_MENU_REFINE_MENU_TAPPED("Now Assist Context Menu Refine Menu Tapped"),
        OPEN_CHART_APPLET("Open Chart Applet"),
        QUICK_ACTION_TAPPED("Quick Action Tapped"),
        SEARCH_COMPLETE("Search Complete"),
        SEARCH_RESULT_CLICK("Search Result Click"),
        SEARCH_START("Search Start"),
        THEME_VARIANT_SELECTED("Theme Variant Selected"),
        USER_LOGIN("User Login"),
    }

    /** Property names of the data visualization and universal link events. */
    enum class EventAttribute(val value: String) {
        DATA_SOURCE_TYPE("Data Source Type"),
        DATA_VISUALIZATION_SECTION_ORIENTATION("Data Visualization Section Orientation"),
        DATA_VISUALIZATION_TITLE("Data Visualization Title"),
        DATA_VISUALIZATION_TYPE("Data Visualization Type"),
        OFFLINE_MODE("Offline Mode"),
        SCREEN_ID("Screen Id"),
        SCREEN_NAME("Screen Name"),
        ULINK_ORIGINATING_LINK("Ulink Originating Link"),
        ULINK_SCREEN_ID("Ulink Screen Id"),
        ULINK_SCREEN_TYPE("Ulink Screen Type"),
        VARIANT_NAME("Variant Name"),
    }

    /** Whether a notification action opened the app or ran in the background. */
    enum class ActionState(val keyString: String) {
        FOREGROUND("Foreground"),
        BACKGROUND("Background"),
    }

    /** The outcome of a notification action. */
    enum class ActionStatus(val keyString: String) {
        SUCCESS("Success"),
        ERROR("Error"),
    }

    /** What opened the app. */
    enum class LaunchSource(val keyString: String) {
        PUSH_NOTIFICATION("Push Notification"),
    }

    /** The kinds of notification the app posts itself. */
    enum class LocalNotificationType(val keyString: String) {
        CACHE_EXPIRED("Cache Expired"),
    }

    /** What a screen was opened from. */
    enum class ScreenSource(val keyString: String) {
        PUSH_NOTIFICATION("Push Notification"),
    }

    /** Events of the indoor map, location tracking, deep link and document screens. */
    enum class Disabled(val eventName: String) {
        ATTACHMENT_ANNOTATION_APPLIED("Attachment Annotation Applied"),
        CANCEL_DOWNLOAD("Cancel Download"),
        CLICK_RESERVABLE_SPACE("Click Reservable Space"),
        CLOSE_INDOOR_MAPS("Close Indoor Maps"),
        CLOSE_RESERVATION_MAP("Close Reservation Map"),
        DESELECT_SPACE("Deselect Space"),
        END_DIRECTIONS("End Directions"),
        LOCATION_TRACKING_STATUS("Location Tracking Status"),
        LOCATION_TRACKING_TYPE("Location Tracking Type"),
        MAP_ACTION("Map Action"),
        MAP_REFRESH("Map Refresh"),
        MAP_SCREEN_OPEN("Map Screen Open"),
        MOBILE_APP_STORE_AWARE_DEEPLINK("Mobile App Store Aware Deeplink"),
        OPEN_INDOOR_MAP("Open Indoor Map"),
        OPEN_MAP_FOR_RESERVATION("Open Map For Reservation"),
        OPEN_ROUTE_OVERVIEW("Open Route Overview"),
        OPEN_SORTING_DIALOG("Open Sorting Dialog"),
        OPEN_STEP_DIRECTIONS("Open Step Directions"),
        PAGE_NAVIGATION_MENU_OPEN("Page Navigation Menu Open"),
        PARAMETER_SCREEN_ACTION("Parameter Screen Action"),
        SELECT_RESERVABLE_SPACE("Select Reservable Space"),
        SHOW_MORE_TAPPED("Show More Tapped"),
        START_DIRECTIONS("Start Directions"),
        SWITCH_FLOOR("Switch Floor"),
        UNIVERSAL_LINK_SCREEN_OPENED("Universal Link Screen Opened"),
        VIEW_SELECTED_SPACES("View Selected Spaces"),
    }

    /** Events of the taps on the screens' cells. */
    enum class ActionEvent(val value: String) {
        SELECT_ONE_TAP("Select One Tap"),
    }

    /** Events of the notifications, barcode scanning and chart screens. */
    enum class AnalyticsEvent(val keyString: String) {
        ALL_NOTIFICATIONS_DISABLED("All Notifications Disabled"),
        APP_LAUNCH_EXTERNAL("App Launch External"),
        BARCODE_INPUT_TYPE("Barcode Input Type"),
        BARCODE_TYPE("Barcode Type"),
        DATA_VISUALIZATION_CHART_SCREEN_DRILL_DOWN("Data Visualization Chart Screen Drill Down"),
        DATA_VISUALIZATION_CHART_SCREEN_OPEN("Data Visualization Chart Screen Open"),
        INDIVIDUAL_NOTIFICATION_DISABLED("Individual Notification Disabled"),
        LOCAL_NOTIFICATION_TAPPED("Local Notification Tapped"),
        NOTIFICATION_ACTION("Notification Action"),
        NOTIFICATION_SCREEN_FUNCTION_TAP("Notification Screen Function Tap"),
        PUSH_NOTIFICATION_TAPPED("Push Notification Tapped"),
    }

    /** Events of the screens that report through [trackEvent] with their own names. */
    enum class AnalyticsEvents(val value: String) {
        FAVORITE_SCREEN_OPEN("Favorite Screen Open"),
        POPUP_ACTION_TAPPED("Popup Action Tapped"),
        POPUP_VIEWED("Popup Viewed"),
        RE_AUTHENTICATION_ACTION_EXECUTED("Re-Authentication Action Executed"),
        RE_AUTHENTICATION_BUTTON_TAPPED("Re-Authentication Button Tapped"),
        TAP_CHART_PREVIEW("Tap Chart Preview"),
    }

    /** The kind of content of a tapped carousel item. */
    enum class MediaType(val value: String) {
        IMAGE("Image"),
        VIDEO("Video"),
        TEXT("Text"),
    }

    /** The web platform a web screen runs on; its name is the screen name reported for it. */
    enum class WebPlatform(private val platformName: String) {
        UXF("UXF"),
        MESP("MESP"),
        UNKNOWN("Unknown"),
        ;

        fun getName(): String = platformName
    }

    /** The web environment named in the web-to-native function events. */
    enum class EnvironmentName(val value: String) {
        UXF("UXF"),
        LEGACY("Legacy"),
    }

    /** The category a web screen is reported under. */
    enum class ScreenCategory(val label: String) {
        BROWSER("Browser"),
    }

    /** The kind of object a record action ran on. */
    enum class RecordType(val value: String) {
        RECORD("Record"),
    }

    /** The kind of object a call was made from. */
    enum class ObjectType(val value: String) {
        RECORD("Record"),
    }

    /** The screen an action was taken on. */
    enum class Mode(val value: String) {
        RECORD("Record"),
    }

    /** Why the app went offline. */
    enum class OfflineReason(val value: String) {
        MANUAL("Manual"),
        LOST_SERVICE("Lost Service"),
    }

    /** Screens reported with a value of their own. */
    enum class ScreenName(val trackingName: String) {
        LAUNCHER_SCREEN("Launcher Screen"),
        INSTANCE_LIST_SCREEN("Instance List Screen"),
        SETTINGS("Settings"),
    }

    /** Screens reported with a count. */
    enum class ScreenEvent(val value: String) {
        LAUNCHER_SCREEN("Launcher Screen"),
    }

    /** What an instance switch was started from. */
    enum class InstanceSwitchSource(val value: String) {
        NOTIFICATION("Notification"),
        DEEPLINK("Deeplink"),
    }

    /** The answer given to a permission prompt. */
    enum class PermissionChoice(val value: String) {
        ALLOW_INTENT("Allow"),
        DONT_ALLOW("Don't Allow"),
    }

    /** Property names of the url events. */
    enum class Attribute(val key: String) {
        URL_ADDRESS("Url Address"),
    }

    /** The input a click in the action sheet went to. */
    enum class ClickTarget(val targetName: String) {
        COMMENT("Comment"),
        ATTACHMENT("Attachment"),
        NAVIGATION("Navigation"),
    }

    /** Interactions with the fields, segments and dialogs of a screen. */
    enum class EventType(val value: String) {
        FIELD_ACTION("Field Action"),
        SPANNABLE_TAP("Spannable Tap"),
        SELECT_ONE_TAP("Select One Tap"),
        RECORD_SEGMENT_OPEN("Record Segment Open"),
        LIST_SEGMENT_OPEN("List Segment Open"),
        OPEN_FILTERS_DIALOG("Open Filters Dialog"),
        OPEN_SORTING_DIALOG("Open Sorting Dialog"),
        NUMBER_SLIDER_INTERACTION("Number Slider Interaction"),
        NUMBER_SLIDER_TEXT_INTERACTION("Number Slider Text Interaction"),
        SWIPE_ACTION("Swipe Action"),
        ;

        /** The event's name, as some screens read it. */
        val key: String
            get() = value
    }

    companion object {
        /** The button type analytics reports for an action: its action type's name, or "" for none. */
        @JvmStatic
        fun getButtonType(
            action: com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel?,
        ): String = action?.type?.name ?: ""
    }
}
