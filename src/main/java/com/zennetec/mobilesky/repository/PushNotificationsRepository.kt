/*
 * Small action and callback classes that work on a PushNotificationsRepository's shared
 * requestStates map, its notificationDao, and its live-data and system-notification helpers. The
 * update loop copies each targeted item and sets its read flag from owner. It stores the copy back
 * in the map and saves it, then refreshes live data once. Deletion edits the map and refreshes
 * live data before the database is changed. The callback wrappers only forward to optional
 * lambdas.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper
import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.responces.ResultResponse

class PushNotificationsRepository {
    /**
     * Forwards success to an optional lambda, so a null callback makes onSuccess do nothing.
     */
    class UpdateNotificationsStateCallback(
        private val callback: (() -> Unit)?
    ) {
        fun onSuccess() {
            callback?.invoke()
        }
    }

    class UpdateNotificationsStateLoop(
        private val notificationIds: List<String>,
        private val repository: PushNotificationsRepository,
        private val owner: String
    ) {
        /**
         * Live data is refreshed once, after every targeted item has been stored and saved, rather
         * than once per item.
         */
        suspend fun updateNotificationsState() {
            val requestStates = repository.requestStates

            // An empty id list means every known notification is updated
            when {
                notificationIds.isEmpty() -> {
                    requestStates.entries.forEach { (key, value) ->
                        updateMapAndSaveToDb(owner, repository, key, value)
                    }
                }
                else -> {
                    for (key in this.notificationIds) {
                        // An id missing from requestStates gives null, which updateMapAndSaveToDb
                        // skips without saving anything.
                        val value = requestStates[key]
                        updateMapAndSaveToDb(owner, repository, key, value)
                    }
                }
            }

            repository.updateNotificationsLiveDataFor()
        }

        private suspend fun updateMapAndSaveToDb(
            owner: String,
            repository: PushNotificationsRepository,
            key: String,
            item: PushNotificationItem?,
        ) {
            // The flag is set on a deep copy that then replaces the map entry, so the previously
            // stored object is not changed in place. A null item ends the call here.
            val item = item?.deepCopy() ?: return
            // Any owner other than exactly "read" marks the item unread; for example, "unread"
            // gives isRead = false.
            item.pushNotificationWrapper.isRead = owner == "read"
            repository.requestStates[key] = item

            repository.saveNotificationFor(wrapper = item.pushNotificationWrapper)
        }
    }

    class ChangeNotificationStateAction(
        private val action: String,
        private val repository: PushNotificationsRepository,
        private val requestId: String
    ) {
        operator fun invoke() {
            // Only the "read" action cancels the system notification, and any other action string
            // does nothing.
            if (action == "read") {
                repository.cancelSystemNotificationFor(requestId = requestId)
            }
        }
    }

    class DeleteNotificationsAction(
        private val list: List<String>?,
        private val repository: PushNotificationsRepository
    ) {
        suspend operator fun invoke() {
            // A null or empty list clears everything: in-memory state is reset and all rows are
            // deleted. It returns before the live-data refresh used by the partial path.
            if (list.isNullOrEmpty()) {
                repository.resetStateFor()
                repository.notificationDao.deleteAll()
                return
            }

            // Ids not present in the map are ignored by remove, and the database deletion for the
            // listed ids still runs after the refresh.
            val map = repository.requestStates
            this.list.forEach { key ->
                map.remove(key)
            }
            repository.updateNotificationsLiveDataFor()
            repository.removeNotificationsFromDbIoFor(list)
        }
    }

    class DeleteNotificationsFromDbAction(
        private val list: List<String>,
        private val repository: PushNotificationsRepository
    ) {
        suspend operator fun invoke() {
            val notificationDao = repository.notificationDao
            // Deletes one row per id in list order, so an empty list issues no deletes.
            for (id in this.list) {
                notificationDao.deleteById(id)
            }
        }
    }

    class DeletePushNotificationAction(
        private val repository: PushNotificationsRepository,
        private val id: String
    ) {
        operator fun invoke() {
            repository.cancelSystemNotificationFor(requestId = id)
        }
    }

    class DeletePushNotificationsListErrorAction(
        private val callback: ((Exception) -> Unit)?,
        private val exception: Exception
    ) {
        /**
         * Passes the stored exception to the optional error callback, and with no callback the
         * error is dropped.
         */
        operator fun invoke() {
            callback?.invoke(exception)
        }
    }

    class DeletePushNotificationsListCallback(
        private val callback: (() -> Unit)?
    ) {
        operator fun invoke() {
            callback?.invoke()
        }
    }

    class HandleGetNotificationsListResponseAction(
        private val response: ResultResponse<PushNotificationsList>,
        private val repository: PushNotificationsRepository,
        private val clearDatabase: Boolean
    ) {
        suspend operator fun invoke() {
            // A response without a result leaves the counts, the database and the in-memory state
            // untouched.
            val payload = response.result ?: return
            repository.setTotalCount(payload.totalCount)
            repository.setUnreadPushTypeCountFor(count = payload.unreadCount)
            val notifications: List<PushNotificationWrapper> = payload.notifications

            // Clearing runs after the counts are set but before syncing, so the received page is
            // written into an emptied database instead of being added to existing rows.
            if (clearDatabase) {
                repository.clearDatabaseFor()
            }

            repository.syncNotificationsFor(list = notifications)
            repository.saveNotificationsFor(list = notifications)
        }
    }

    class LoadNextPageCallback(
        private val callback: (() -> Unit)?
    ) {
        operator fun invoke() {
            callback?.invoke()
        }
    }
}
