/*
 * Backs a notification list screen: it turns the repository's notifications result into list rows
 * and empty/error flags, and passes user actions (page load, mark read, dismiss, delete all, open
 * detail) to the repository after checking offline state. Failures and offline refusals go out as
 * localized strings through messages. While a page loads, addLoader and removeLoader append and
 * strip a loader row in notifications, guarded by the loading flag, which the repository source
 * observer also clears whenever a new result arrives. The refreshing and loaderVisible
 * ObservableBooleans are toggled from repository callbacks.
 */
package app.notifications

import android.app.Application
import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.livedata.SingleLiveEvent2
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.res.ResourceIds2
import com.zennetec.mobilesky.repository.PushNotificationItem
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.sdk.EnvironmentManager
import javax.inject.Inject
import javax.inject.Provider
import push.NotificationSettingsRepository

class NotificationListViewModel @Inject constructor(
    application: Application,
    serviceNow: EnvironmentManager,
    private val pushNotificationsRepository: PushNotificationRepository,
    notificationSettingsRepository: NotificationSettingsRepository?,
    private val offlineModeTracker: OfflineModeManager,
    val themeColors: Provider<ThemeColors>,
    private val mainRepository: SessionRepository
) : AndroidViewModel(application) {
    /**
     * Set by addLoader and cleared by removeLoader and by the notifications source observer, so at
     * most one loader row is appended at a time.
     */
    private var loading: Boolean = false
    val notifications = MediatorLiveData<List<ListItem>>()
    /**
     * A failed result maps to false here and to true in errorState, so the two flags never both
     * show for the same result.
     */
    val emptyState: LiveData<Boolean> = pushNotificationsRepository.notificationsLiveData.map { result ->
        result.isEmptyResult()
    }
    val errorState: LiveData<Boolean> = pushNotificationsRepository.notificationsLiveData.map { result ->
        result.isFailure
    }
    /**
     * Emits true when the environment's API version is supported and the tracker reports online,
     * so true means online and supported.
     */
    val offlineState: LiveData<Boolean> = offlineModeTracker.offlineState.map { offlineState ->
        serviceNow.apiVersion.isSupported() && !offlineState
    }
    val loaderVisible = ObservableBoolean(false)
    val refreshing = ObservableBoolean(false)
    private var title: String =
        application.applicationContext.resources.getString(ResourceIds2.notificationSettingsTitle)
    val messages = SingleLiveEvent2<String>()
    private val resources: Resources = application.applicationContext.resources

    val bannerVisible: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        // The update runs only when a settings repository was injected and already holds channel
        // settings; its error callback posts notificationActionError.
        val notificationSettings = notificationSettingsRepository?.channelSettings?.value
        if (null != notificationSettings) {
            notificationSettingsRepository?.updateChannelSettings(title) {
                messages.postValue(
                    resources.getString(
                        ResourceIds2.notificationActionError
                    )
                )
            }
        }

        // Each result replaces the whole list, and a failure maps to an empty list, so an appended
        // loader row disappears too; resetting loading lets the next addLoader append again.
        notifications.addSource(pushNotificationsRepository.notificationsLiveData) { result ->
            loading = false
            val items: List<ListItem> =
                result.getOrDefault(emptyList()).map { notification ->
                    NotificationListItem(
                        notification
                    )
                }
            notifications.postValue(items)
        }
        // Shown only for a restricted session with a badge count above one: a count of 1 hides the
        // banner, 2 shows it.
        bannerVisible.addSource(mainRepository.badgeCount) { pendingCount ->
            if (mainRepository.isRestricted && pendingCount > 1) {
                bannerVisible.postValue(true)
            } else {
                bannerVisible.postValue(false)
            }
        }
    }

    /**
     * Load the next page
     */
    fun load() {
        // When offline this does nothing and posts no message, unlike the other actions; the
        // loader functions are handed to the repository as callbacks and the trailing lambda
        // reports load errors.
        if (!offlineModeTracker.isOffline) pushNotificationsRepository.loadNextPage(
            ::addLoader,
            ::removeLoader
        ) {
            messages.postValue(resources.getString(ResourceIds2.notificationLoadError))
        }
    }

    /**
     * Mark all notifications as read.
     * Note that the "refreshing" state is indicated via an {@link ObservableBoolean}, and does not involve LiveData.
     */
    fun refreshAll() {
        if (offlineModeTracker.isOffline) {
            messages.postValue(resources.getString(ResourceIds2.notificationOfflineError))
            return
        }

        refreshing.set(true)
        // Both the success and failure callbacks clear refreshing.
        pushNotificationsRepository.markAllNotificationsAsRead(
            { refreshing.set(false) },
            {
                refreshing.set(false)
                messages.postValue(resources.getString(ResourceIds2.notificationActionError))
            })
    }

    /**
     * Refresh notifications.
     * Note that the "refreshing" state is indicated via an {@link ObservableBoolean}, and does not involve LiveData.
     */
    fun refresh() {
        if (isOffline) {
            messages.postValue(resources.getString(ResourceIds2.notificationOfflineError))
            return
        }
        refreshing.set(true)
        // The first callback clears refreshing; the second only posts notificationActionError.
        pushNotificationsRepository.deleteAllPushNotifications(
            {
                refreshing.set(false)
            },
            {
                messages.postValue(resources.getString(ResourceIds2.notificationActionError))
            })
    }

    /**
     * Mark a single notification read.
     * Failures are reported via the <code>messages</code>
     * @param requestId
     */
    fun markRead(requestId: String) {
        if (offlineModeTracker.isOffline) {
            messages.postValue(resources.getString(ResourceIds2.notificationOfflineError))
            return
        }
        pushNotificationsRepository.changeNotificationState(
            requestId,
            true
        ) {
            messages.postValue(resources.getString(ResourceIds2.notificationActionError))
        }
    }

    /**
     * Mark a single notification as dismissed.
     * Failures are reported via the <code>messages</code>
     * @param requestId
     */
    fun dismiss(requestId: String) {
        if (offlineModeTracker.isOffline) {
            messages.postValue(resources.getString(ResourceIds2.notificationOfflineError))
            return
        }
        pushNotificationsRepository.deletePushNotification(
            requestId
        ) {
            messages.postValue(resources.getString(ResourceIds2.notificationActionError))
        }
    }

    /**
     * Open the navigation showing the details for the given notification.
     * @param requestId  the notification to open
     * @param fragmentStackManager The fragment stack manager used to show the details
     */
    fun openNavigation(requestId: String, fragmentStackManager: FragmentStackManager?) {
        if (offlineModeTracker.isOffline) {
            messages.postValue(resources.getString(ResourceIds2.notificationOpenOfflineError))
            return
        }
        // openNotificationDetail is called right after markNotificationAsRead returns, not from
        // its callback, so the detail opens whatever the marking outcome.
        pushNotificationsRepository.markNotificationAsRead(
            requestId
        ) {
            messages.postValue(resources.getString(ResourceIds2.notificationActionError))
        }
        pushNotificationsRepository.openNotificationDetail(requestId, fragmentStackManager)
    }

    /**
     * If notifications has no value yet, loading is still set to true but no row is added.
     */
    private fun addLoader() {
        if (loading) return
        loading = true
        // A copy is changed and posted because postValue needs a new list; being asynchronous,
        // value may still show the list from before an earlier post.
        val items: MutableList<ListItem>? =
            notifications.value?.toMutableList()
        if (null != items) {
            items.add(LoaderListItem())
            notifications.postValue(items)
        }
    }

    private fun removeLoader() {
        if (!loading) return
        val items: List<ListItem>? =
            notifications.value
        if (null != items) {
            val filtered: MutableList<ListItem> =
                ArrayList()
            // Keeps only NOTIFICATION rows, so every other row type is dropped, not just the
            // loader.
            for (item in items) {
                if (item.type == ListItem.ItemType.NOTIFICATION) {
                    filtered.add(item)
                }
            }
            notifications.postValue(filtered)
        }
        loading = false
    }

    /**
     * Request a refresh of the push notifications, showing the loader meanwhile
     */
    fun startSync(){
        // This sync uses the separate loaderVisible flag rather than the in-list loader row; the
        // callbacks show it, hide it, and report load errors.
        pushNotificationsRepository.refreshPushNotifications(
            { loaderVisible.set(true) },
            { loaderVisible.set(false) },
            {
                messages.postValue(resources.getString(ResourceIds2.notificationLoadError))
            })
    }
    /**
     * Read from the tracker on each access, so it is never cached.
     */
    val isOffline: Boolean
        get() = offlineModeTracker.isOffline

    // True only for a successful result holding an empty list.
    private fun Result<List<PushNotificationItem>>.isEmptyResult(): Boolean {
        // A null exception means success, so getOrThrow returns the list without throwing; any
        // failure gives false.
        return if (exceptionOrNull() == null) {
            getOrThrow().isEmpty()
        } else false
    }
}
