/*
 * Keeps the push notifications shown on a notifications screen and their unread count, and works
 * in one of two modes that isPushEnabled picks on each call. With push enabled, it loads pages,
 * changes read state and deletes through serviceNow.currentSync, then copies the server's answer
 * into the local notification DAO; without it, these actions work on the DAO alone. Loaded items
 * live in requestStates, keyed by request id, and each change to that map ends in
 * updateNotificationsLiveData, which posts the items newest-first. Public methods launch on one
 * coroutine scope and switch dispatchers for IO and for callbacks. Paging needs totalCount, which
 * only the response to a loaded page sets.
 */
package com.zennetec.mobilesky.repository

import android.app.NotificationManager
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.notifications2.NotificationAnalyticsTracker
import app.notifications2.NotificationAnalyticsTracker.NotificationScreenFunction
import app.notifications2.NotificationAnalyticsTracker.NotificationSource
import app.res.AppDispatchers
import app.res.ResourceIds2
import app.environment.MultiInstanceSwitchManager
import com.zennetec.mobilesky.database.app.ActionModelAction
import com.zennetec.mobilesky.database.app.AppDatabase
import com.zennetec.mobilesky.database.app.toEntity
import com.zennetec.mobilesky.deeplink.LinkRoutingFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.utils.CoroutineErrorHandlers
import com.zennetec.sdk.utils.HashUtils
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import logging.Logger

class PushNotificationRepository @Inject constructor(
    private val serviceNow: EnvironmentManager,
    appDatabase: AppDatabase,
    private val notificationManager: NotificationManager,
    private val notificationAppseeTracker: NotificationAnalyticsTracker,
    resources: Resources,
    private val pushAppName: String,
    private val documentRepository: DocumentRepository?,
    private var preferenceManager: AppPreferenceManager,
    private val hashUtils: HashUtils,
    private val instanceIdProvider: Provider<String>,
    private val multiInstanceSwitchManager: MultiInstanceSwitchManager,
    private val supportedNotificationTypes: List<String>,
    private val coroutineDispatchers: AppDispatchers,
) {
    /**
     * Both errors are built once from resources at construction, so every later failure reuses the
     * same Throwable instances.
     */
    private val noConnectionError = Throwable(resources.getString(ResourceIds2.noConnectionErrorMessage))
    private val genericError = Throwable(resources.getString(ResourceIds2.genericErrorMessage))
    private val notificationDao = appDatabase.notificationDao()
    /**
     * Holds the loaded notifications by request id. A sorted map orders them by id, so the list
     * shown to the UI is sorted again by sentOn when it is posted.
     */
    private val requestStates = sortedMapOf<String, PushNotificationItem>()
    /**
     * Stays at -1 until a page response arrives, and loadNextPage requests nothing while
     * requestStates.size is not below it. This means no next page loads before a first page has
     * loaded.
     */
    private var totalCount = -1
    private val _notificationsLiveData = MutableLiveData<Result<List<PushNotificationItem>>>(Result.success(emptyList()))
    /**
     * Starts at 0; init then posts the count stored in preferences, so a badge has a value before
     * any server call.
     */
    private val _unreadCountLiveData = MutableLiveData<Int>(0)
    private val _dbUnreadCountLiveData = notificationDao.unreadCount()
    /**
     * SupervisorJob keeps one failed launch from cancelling the other jobs on this scope. Each
     * public entry point launches here.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatchers.computationDispatcher + SupervisorJob() + CoroutineErrorHandlers.getExceptionHandler())

    companion object {
        const val PAGE_SIZE = 8
    }
    val notificationsLiveData: LiveData<Result<List<PushNotificationItem>>>
        get() = _notificationsLiveData

    /**
     * Runs at construction: it posts the cached unread count and starts a background read of the
     * stored notifications.
     */
    init {
        _unreadCountLiveData.postValue(preferenceManager.getPushNotificationsCount())
        coroutineScope.launch {
            loadNotificationsFromDatabase()
        }
    }

    /**
     * The source is chosen each time the property is read. An observer that took it while push was
     * disabled keeps following the DAO count even after push becomes enabled.
     */
    val unreadCountLiveData: LiveData<Int>
        get() = if (isPushEnabled()) _unreadCountLiveData else _dbUnreadCountLiveData

    fun getServiceNow(): EnvironmentManager = serviceNow

    /**
     * Only inserts into the DAO. requestStates and notificationsLiveData stay unchanged until the
     * next load.
     */
    fun handleIncomingNotification(pushNotification: PushNotification) {
        coroutineScope.launch { saveNotificationToDB(PushNotificationWrapper(pushNotification)) }
    }

    /**
     * Reads the current value only. Because the counts are set with postValue, a value posted
     * moments earlier may not be visible yet.
     */
    val unreadCount: Int
        get() = unreadCountLiveData.value ?: 0

    /**
     * Resets everything a load builds up: the map, the paging total, the posted list and both
     * copies of the unread count.
     */
    private fun clearState() {
        requestStates.clear()
        totalCount = -1
        _notificationsLiveData.postValue(Result.success(emptyList()))
        _unreadCountLiveData.postValue(0)
        preferenceManager.setPushNotificationsCount(0)
    }

    private suspend fun saveNotificationToDB(pushNotification: PushNotificationWrapper) {
        withContext(coroutineDispatchers.ioDispatcher) {
            notificationDao.insert(pushNotification.toEntity())
        }
    }

    private suspend fun saveNotificationsToDB(pushNotifications: List<PushNotificationWrapper>) {
        withContext(coroutineDispatchers.ioDispatcher) { notificationDao.insertAll(pushNotifications.map { it.toEntity() }) }
    }

    /**
     * Does the same insert as saveNotificationsToDB, but on the computation dispatcher instead of
     * IO.
     */
    private suspend fun syncNotificationsToDB(notifications: List<PushNotificationWrapper>) {
        withContext(coroutineDispatchers.computationDispatcher) { notificationDao.insertAll(notifications.map { it.toEntity() }) }
    }

    /**
     * Does nothing for an unknown id or when the flag already has the requested value, so nothing
     * is reposted. Otherwise it stores a modified copy instead of mutating the stored item, so an
     * item inside an earlier posted list keeps its old flag.
     */
    private suspend fun setPendingState(requestId: String, isInProgress: Boolean) {
        val stateItem = requestStates[requestId] ?: return
        if (stateItem.isStateChangeInProgress == isInProgress) return
        val updatedState = stateItem.copy()
        updatedState.isStateChangeInProgress = isInProgress
        requestStates[requestId] = updatedState
        updateNotificationsLiveData()
    }

    private fun trackEvent(event: NotificationScreenFunction) {
        notificationAppseeTracker.trackScreenFunctionTap(event)
    }

    private fun trackNotificationScreen(pushNotification: PushNotification) {
        notificationAppseeTracker.trackPushNotificationTapped(pushNotification, NotificationSource.NOTIFICATION_SCREEN)
    }

    private suspend fun updateNotificationsLiveData() {
        withContext(coroutineDispatchers.computationDispatcher) {
            // Sorts by sentOn descending, so the newest notification comes first whatever the key
            // order in requestStates.
            val sortedList = requestStates.values.sortedByDescending { it.pushNotificationWrapper.sentOn }
            _notificationsLiveData.postValue(Result.success(sortedList))
        }
    }

    /**
     * Changes local state only. It sets isRead on the matching items, writes them to the DAO and
     * reposts the list. Ids that are not loaded are skipped.
     */
    private suspend fun updateNotificationsStateInDb(
        requestIds: List<String>,
        state: String,
    ) {
        withContext(coroutineDispatchers.computationDispatcher) {
            // An empty id list stands for all loaded notifications
            val items =
                if (requestIds.isEmpty()) {
                    requestStates.values.toList()
                } else {
                    requestIds.mapNotNull { requestStates[it] }
                }
            // Any state other than "read" marks the item unread. For example, "unread" gives
            // isRead = false.
            items.forEach { it.pushNotificationWrapper.isRead = state == "read" }
            saveNotificationsToDB(items.map { it.pushNotificationWrapper })
            updateNotificationsLiveData()
        }
    }

    /**
     * Shared by single and bulk state changes. In push mode the ids are sent comma-joined, so
     * ["a","b"] becomes "a,b", and local state changes only once a result arrives. Otherwise the
     * DAO is updated directly.
     */
    private suspend fun updateNotificationsState(
        requestIds: List<String>,
        state: String,
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
    ) {
        try {
            when {
                isPushEnabled() ->
                    serviceNow.currentSync?.let { clientService ->
                        withContext(coroutineDispatchers.ioDispatcher) {
                            clientService
                                .changeNotificationsState("Google", pushAppName, requestIds.joinToString(","), state)
                                .await()
                                .result
                                ?.also { handleUpdateNotificationsStateResponse(requestIds, state, it) }
                        }
                    }

                else -> updateNotificationsStateInDb(requestIds, state)
            }
        } catch (e: Exception) {
            // Failures are reported to onError and logged, not thrown, so the caller's later steps
            // still run.
            onError?.invoke(e)
            Logger.e(e)
        } finally {
            // onComplete runs on the main dispatcher after both success and failure.
            withContext(coroutineDispatchers.mainDispatcher) {
                onComplete?.invoke()
            }
        }
    }

    /**
     * Keeps the LiveData and the preference in step, so the next construction starts from the last
     * count the server reported.
     */
    private fun setUnreadPushTypeCount(pushNotificationCount: Int) {
        _unreadCountLiveData.postValue(pushNotificationCount)
        preferenceManager.setPushNotificationsCount(pushNotificationCount)
    }

    /**
     * Toggles one notification between read and unread. shouldSave only decides whether the tap is
     * tracked; the state change happens either way.
     */
    fun changeNotificationState(
        requestId: String,
        shouldSave: Boolean,
        onComplete: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
    ) {
        coroutineScope.launch {
            val stateItem = requestStates[requestId]
            // Skips unknown ids and items with a change already in flight, so repeated taps don't
            // send overlapping requests. onComplete is still called.
            if (stateItem == null || stateItem.isStateChangeInProgress) {
                onComplete?.invoke()
                return@launch
            }
            val pushNotification = requestStates[requestId]?.pushNotificationWrapper ?: return@launch
            // The new state is the opposite of the current one. An unread item becomes "read".
            val newState = if (pushNotification.isRead) "unread" else "read"
            if (shouldSave) {
                val actionType =
                    if (pushNotification.isRead) {
                        NotificationScreenFunction.MarkAsUnread
                    } else {
                        NotificationScreenFunction.MarkAsRead
                    }
                trackEvent(actionType)
            }
            // The pending flag is set before the request and cleared after it, and each step
            // reposts the list so the UI can show progress on that row.
            setPendingState(requestId, true)
            updateNotificationsState(listOf(requestId), newState, onComplete, onError)
            setPendingState(requestId, false)
            // The tray entry is cancelled on the main dispatcher whenever the target state was
            // "read", whether or not the update succeeded.
            withContext(coroutineDispatchers.mainDispatcher) {
                if (newState == "read") {
                    cancelSystemNotification(requestId)
                }
            }
        }
    }

    /**
     * Clears the in-memory state and every DAO row. It does not touch the system tray.
     */
    fun clear() {
        coroutineScope.launch {
            clearState()
            notificationDao.clearAll()
        }
    }

    /**
     * Cancels a tray entry for each loaded id, so it has to run before requestStates is emptied,
     * as deleteAllPushNotifications does.
     */
    private suspend fun clearAllNotificationFromSystemTray() {
        withContext(coroutineDispatchers.mainDispatcher) {
            requestStates.keys
                .forEach { requestId ->
                    cancelSystemNotification(requestId)
                }
        }
    }

    private suspend fun clearAllNotifications() {
        withContext(coroutineDispatchers.ioDispatcher) {
            requestStates.clear()
            notificationDao.clearAll()
        }
    }

    /**
     * A tray entry is addressed by tag = request id and id 0. After cancelling it, the group is
     * checked for a lone leftover entry.
     */
    private fun cancelSystemNotification(requestId: String) {
        notificationManager.cancel(requestId, 0)
        cancelGroupSummaryIfSingle()
    }

    /**
     * The group key is the hash of the instance id when multi-instance is enabled, and "app"
     * otherwise. If the hash is null, nothing more is cancelled in either mode.
     */
    private fun cancelGroupSummaryIfSingle() {
        val activeNotifications = notificationManager.activeNotifications
        if (activeNotifications.isNotEmpty()) {
            val groupKey = hashUtils.sha256Base64(instanceIdProvider.get()) ?: return
            val currentGroupKey = if (multiInstanceSwitchManager.multiInstanceEnabledFlow.value) groupKey else "app"
            val groupNotifications = activeNotifications.filter { it.notification.group == currentGroupKey }
            // If only the summary notification is left in the group, cancel it
            if (groupNotifications.size == 1) {
                // When exactly one group entry is left, it is cancelled only if it matches the
                // expected key: tag = groupKey in multi-instance mode, or id -10000 otherwise.
                if (multiInstanceSwitchManager.multiInstanceEnabledFlow.value) {
                    if (groupNotifications.first().tag != null && groupNotifications.first().tag == groupKey) {
                        notificationManager.cancel(groupKey, 0)
                    }
                } else {
                    if (groupNotifications.first().id == -10000) {
                        notificationManager.cancel(-10000)
                    }
                }
            }
        }
    }

    /**
     * Same guard-and-copy pattern as setPendingState, but for the delete flag.
     */
    private suspend fun setRequestInProgress(
        requestId: String,
        isInProgress: Boolean,
    ) {
        val stateItem = requestStates[requestId] ?: return
        if (stateItem.isDeleteInProgress == isInProgress) return
        val updatedState = stateItem.copy()
        updatedState.isDeleteInProgress = isInProgress
        requestStates[requestId] = updatedState
        updateNotificationsLiveData()
    }

    /**
     * Removes the given ids from both the map and the DAO, then reposts the list. A null list
     * clears everything.
     */
    private suspend fun removeNotificationsFromDb(requestIds: List<String>?) {
        withContext(coroutineDispatchers.computationDispatcher) {
            // A missing id list stands for all notifications
            if (requestIds == null) {
                clearAllNotifications()
            } else {
                removeNotificationsFromDbIo(requestIds)
            }
            updateNotificationsLiveData()
        }
    }

    /**
     * Both the map and the DAO lose the ids. Ids that don't exist are ignored by the map's remove.
     */
    private suspend fun removeNotificationsFromDbIo(requestIds: List<String>) {
        withContext(coroutineDispatchers.ioDispatcher) {
            requestIds.forEach { requestStates.remove(it) }
            notificationDao.deleteByIds(requestIds)
        }
    }

    /**
     * The tray is cleared first while requestStates still holds the ids, then everything is
     * deleted with a null id list.
     */
    fun deleteAllPushNotifications(
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
    ) {
        trackEvent(NotificationScreenFunction.DeleteAll)
        coroutineScope.launch {
            clearAllNotificationFromSystemTray()
            deletePushNotificationsList(null, onComplete, onError)
        }
    }

    /**
     * The tray entry is cancelled before the checks, so it goes even for an unknown id or one
     * whose deletion is already running.
     */
    fun deletePushNotification(
        requestId: String,
        onComplete: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
    ) {
        trackEvent(NotificationScreenFunction.Delete)
        coroutineScope.launch {
            withContext(coroutineDispatchers.mainDispatcher) {
                cancelSystemNotification(requestId)
            }
            val stateItem = requestStates[requestId]
            if (stateItem == null || stateItem.isDeleteInProgress) {
                onComplete?.invoke()
                return@launch
            }
            setRequestInProgress(requestId, true)
            deletePushNotificationsList(listOf(requestId), onComplete, onError)
            setRequestInProgress(requestId, false)
        }
    }

    /**
     * Resolves a redirection action into a destination. Anything that isn't a
     * RedirectionActionModel with a redirection fails with noConnectionError. Metadata is null
     * when there is no documentRepository.
     */
    fun getActionDestination(actionModelAction: ActionModelAction): Single<DestinationScreen> {
        val redirectionModel =
            actionModelAction.actionModel as? RedirectionActionModel
                ?: return Single.error(noConnectionError)
        val redirection = redirectionModel.redirection ?: return Single.error(noConnectionError)
        val metadata = documentRepository?.getDocumentMetadata(redirection.destinationId)
        // The destination is built at call time, because the argument to Single.just is evaluated
        // eagerly. doFinally cancels the related tray entry once the subscription ends or is
        // disposed, but only on this path and not for the early errors.
        return Single
            .just(
                DestinationFactory.fromRedirection(redirection, redirection.getParams(metadata), null, null),
            ).doFinally {
                actionModelAction.pushNotification?.let {
                    cancelSystemNotification(it.mobileRequestId)
                }
            }
    }

    /**
     * A missing property store counts as disabled, which selects the DAO-only mode.
     */
    private fun isPushEnabled(): Boolean = serviceNow.propertyStore?.isPushEnabled() == true

    /**
     * Reads every stored notification and writes the same rows back through syncNotificationsToDB.
     * init ignores the list it returns.
     */
    private suspend fun loadNotificationsFromDatabase(): List<PushNotificationWrapper> =
        withContext(coroutineDispatchers.ioDispatcher) {
            val notifications = notificationDao.getAllPushNotifications().map { it.pushNotification }
            syncNotificationsToDB(notifications)
            notifications
        }

    /**
     * Loads one server page at the given offset, and only in push mode. onComplete runs on the
     * main dispatcher just before the request, and onSuccess runs in finally, so onSuccess also
     * follows a failure.
     */
    private suspend fun loadPushNotifications(
        offset: Int,
        onComplete: (() -> Unit)?,
        onSuccess: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?,
    ) {
        withContext(coroutineDispatchers.ioDispatcher) {
            try {
                if (isPushEnabled()) {
                    serviceNow.currentSync
                        ?.let { clientService ->
                            withContext(coroutineDispatchers.mainDispatcher) {
                                onComplete?.invoke()
                            }
                            handleLoadPushNotificationsResponse(
                                clientService
                                    .getNotificationsList(
                                        "Google",
                                        pushAppName,
                                        supportedNotificationTypes.joinToString(","),
                                        offset,
                                    ).await(),
                                offset == 0,
                            )
                        }
                }
            } catch (e: Exception) {
                withContext(coroutineDispatchers.mainDispatcher) {
                    onError?.invoke(e)
                }
                Logger.e(e)
                // The failure is posted only when nothing is loaded yet, so an error while paging
                // keeps the list already shown. genericError becomes the cause of a new Throwable.
                if (requestStates.isEmpty()) {
                    _notificationsLiveData.postValue(Result.failure(Throwable(genericError)))
                }
            } finally {
                withContext(coroutineDispatchers.mainDispatcher) {
                    onSuccess?.invoke()
                }
            }
        }
    }

    /**
     * With nothing loaded, it only calls onComplete. Otherwise it passes an empty id list, which
     * the local path treats as every loaded item, and then clears their tray entries.
     */
    private fun markAllNotificationsAsReadIfRequired(
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
    ) {
        if (requestStates.isEmpty()) {
            onComplete?.invoke()
            return
        }
        coroutineScope.launch {
            updateNotificationsState(emptyList(), "read", onComplete, onError)
            clearAllNotificationFromSystemTray()
        }
    }

    /**
     * An unknown id returns without calling either callback. A read item completes at once. An
     * unread one goes through the toggle untracked, which makes it "read".
     */
    private fun markNotificationAsReadIfRequired(
        requestId: String,
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
    ) {
        val notificationItem = requestStates[requestId]
        if (notificationItem == null) {
            return
        } else if (notificationItem.pushNotificationWrapper.isRead) {
            onComplete?.invoke()
            return
        }
        changeNotificationState(requestId, false, onComplete, onError)
    }

    fun loadNextPage(
        onComplete: (() -> Unit)?,
        onSuccess: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?,
    ) {
        coroutineScope.launch {
            // Uses the loaded count as the next offset. For example, with totalCount 20 and 8
            // items loaded, the request is made for offset 8. When everything is loaded, it only
            // calls onSuccess.
            if (requestStates.size < totalCount) {
                loadPushNotifications(requestStates.size, onComplete, onSuccess, onError)
            } else {
                withContext(coroutineDispatchers.mainDispatcher) { onSuccess?.invoke() }
            }
        }
    }

    fun markAllNotificationsAsRead(
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
    ) {
        trackEvent(NotificationScreenFunction.MarkAllAsRead)
        // With nothing loaded, it refreshes first and marks all from onSuccess. Because onSuccess
        // also follows a failed load, the map may still be empty then, and only onComplete runs.
        // Load errors are wrapped in an Exception.
        if (requestStates.isEmpty()) {
            refreshPushNotifications(
                onSuccess = {
                    markAllNotificationsAsReadIfRequired(onComplete, onError)
                },
                onError = { error ->
                    onError?.invoke(Exception(error))
                },
            )
        } else {
            markAllNotificationsAsReadIfRequired(
                onComplete,
                onError = onError,
            )
        }
    }

    fun markNotificationAsRead(
        requestId: String,
        onComplete: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
    ) {
        // Refreshes first when nothing is loaded, so the id can be found. A failed refresh ends
        // with onComplete instead of onError.
        if (requestStates.isEmpty()) {
            refreshPushNotifications(
                onSuccess = {
                    markNotificationAsReadIfRequired(requestId, onComplete, onError)
                },
                onError = { error ->
                    onComplete?.invoke()
                },
            )
        } else {
            markNotificationAsReadIfRequired(
                requestId, onComplete,
                onError = onError,
            )
        }
    }

    /**
     * Does nothing without a FragmentStackManager or for an id that isn't loaded. Otherwise it
     * tracks the tap and pushes the notification's destination.
     */
    fun openNotificationDetail(
        requestId: String,
        fragmentStackManager: FragmentStackManager?,
    ) {
        if (fragmentStackManager == null) return
        val stateItem = requestStates[requestId] ?: return
        stateItem.pushNotificationWrapper.data.let { pushNotification ->
            trackNotificationScreen(pushNotification)
            fragmentStackManager.pushScreen(LinkRoutingFragment.createPushDestination(pushNotification))
        }
    }

    fun refreshNotificationsDefault() {
        refreshPushNotifications()
    }

    /**
     * Always loads offset 0, which counts as the first page, so the response replaces the whole
     * map instead of adding to it.
     */
    fun refreshPushNotifications(
        onComplete: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
    ) {
        coroutineScope.launch {
            loadPushNotifications(
                offset = 0,
                onComplete = onComplete,
                onSuccess = onSuccess,
                onError = onError,
            )
        }
    }

    /**
     * Deletes the given ids, or all notifications when requestIds is null, which is sent to the
     * server as an empty list. The returned value comes from the when expression, and callers
     * don't use it. onComplete always runs on the main dispatcher in finally.
     */
    private suspend fun deletePushNotificationsList(
        requestIds: List<String>?,
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
    ): Any? =
        withContext(coroutineDispatchers.ioDispatcher) {
            try {
                when {
                    isPushEnabled() ->
                        serviceNow.currentSync?.let { clientService ->
                            clientService
                                .deleteNotifications(
                                    "Google",
                                    pushAppName,
                                    supportedNotificationTypes.joinToString(","),
                                    requestIds.orEmpty(),
                                ).await()
                                .result
                                ?.also { handleDeleteNotificationsResponse(requestIds, it) }
                        }

                    else -> removeNotificationsFromDb(requestIds)
                }
            } catch (e: Exception) {
                withContext(coroutineDispatchers.mainDispatcher) { onError?.invoke(e) }
                Logger.e(e)
            } finally {
                withContext(coroutineDispatchers.mainDispatcher) {
                    onComplete?.invoke()
                }
            }
        }

    /**
     * The unread count is taken from the response even when success is false. Local removal
     * happens only on success.
     */
    private suspend fun handleDeleteNotificationsResponse(
        requestIds: List<String>?,
        result: NotificationOperationResult,
    ) {
        withContext(coroutineDispatchers.computationDispatcher) {
            setUnreadPushTypeCount(result.unreadPushTypeCount)
            if (result.success) {
                removeNotificationsFromDb(requestIds)
            }
        }
    }

    /**
     * A response without a result changes nothing, including totalCount. The first page clears the
     * map, and items are keyed by mobileRequestId, so a repeated id replaces the earlier entry.
     */
    private suspend fun handleLoadPushNotificationsResponse(
        response: ResultResponse<PushNotificationsList>,
        isFirstPage: Boolean,
    ) {
        withContext(coroutineDispatchers.computationDispatcher) {
            val result = response.result ?: return@withContext
            if (isFirstPage) {
                requestStates.clear()
            }
            result.items?.forEach { notification ->
                requestStates[notification.mobileRequestId] = PushNotificationItem(PushNotificationWrapper(notification))
            }
            // Writes every loaded item to the DAO, not just this page.
            saveNotificationsToDB(requestStates.values.map { it.pushNotificationWrapper })
            // A missing totalSize becomes 0, which stops paging. For example, totalSize 20 with 8
            // items loaded lets loadNextPage request offset 8.
            totalCount = result.totalSize ?: 0
            updateNotificationsLiveData()
        }
    }

    /**
     * Follows the same order as the delete handler: the count always comes from the response, and
     * local read state changes only on success.
     */
    private suspend fun handleUpdateNotificationsStateResponse(
        requestIds: List<String>,
        newState: String,
        resultResponse: NotificationOperationResult,
    ) {
        withContext(coroutineDispatchers.computationDispatcher) {
            setUnreadPushTypeCount(resultResponse.unreadPushTypeCount)
            if (resultResponse.success) {
                updateNotificationsStateInDb(requestIds, newState)
            }
        }
    }

    // The repository's private state and steps, as this package's notification coroutines
    // (saveNotificationCoroutine, pushNotificationWrapperToMapCoroutine,
    // updateNotificationsStateCoroutine) reach them.
    internal fun isPushEnabledFor(): Boolean = isPushEnabled()

    /**
     * Returns the live map itself, so writes through it change this repository directly and stay
     * unposted until updateNotificationsLiveDataFor runs.
     */
    internal fun getRequestStates(): MutableMap<String, PushNotificationItem> = requestStates

    /**
     * Exposes the backing LiveData, so values set through it skip the preference copy that
     * setUnreadPushTypeCount keeps.
     */
    internal fun getUnreadCountLiveDataFor(): MutableLiveData<Int> = _unreadCountLiveData

    internal suspend fun syncNotificationsFor(notifications: List<PushNotificationWrapper>) = syncNotificationsToDB(notifications)

    internal suspend fun saveNotificationFor(pushNotification: PushNotificationWrapper) = saveNotificationToDB(pushNotification)

    internal suspend fun updateNotificationsLiveDataFor() = updateNotificationsLiveData()

    internal fun getPushAppName(): String = pushAppName

    internal fun getSupportedNotificationTypes(): List<String> = supportedNotificationTypes

    /**
     * Applies a state-change result exactly like the push path of updateNotificationsState.
     */
    internal suspend fun handleUpdateResponseFor(
        requestIds: List<String>,
        newState: String,
        resultResponse: NotificationOperationResult,
    ) = handleUpdateNotificationsStateResponse(requestIds, newState, resultResponse)
}
