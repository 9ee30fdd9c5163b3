/*
 * Wraps an optional notification settings repository in RxJava streams that read and change a
 * user's notification channels, categories and per-channel preferences. When the repository is
 * null, most calls return a fixed result (false, an empty list, completion or the given data), but
 * hasChannelPreference returns null. Listing categories requests each category's preferences on
 * the IO scheduler and keeps categories that still have a preference after leading read-only ones
 * are dropped. A preference update sends one request built from that channel's record and patches
 * the given Preference in place from the response.
 */
package app.favorites

import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.PreferenceRequest
import com.zennetec.sdk.rest.responces.Category
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.Preference
import com.zennetec.sdk.rest.responces.Record
import com.zennetec.sdk.rest.responces.ResultResponse
import push.NotificationSettingsRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationPreferenceManager @javax.inject.Inject constructor(
    val repository: NotificationSettingsRepository?
) {

    /**
     * Yields false when the repository, the system properties, the UI properties or the flag
     * itself is missing.
     */
    fun isManagementEnabled(): Single<Boolean> =
        repository?.getUserClient()
            ?.map { userClient ->
                userClient.systemProperties
                    ?.uiProperties?.isNotificationsManagementEnabled ?: false
            } ?: Single.just(false)

    /**
     * Errors if the result or its channel list is null. Each channel whose name equals appName is
     * sent back with its own sys_id and current active value, and the Completable finishes only
     * after every such update finishes.
     */
    fun updateChannelByName(appName: String): Completable =
        repository?.getNotificationChannels()
            ?.map { it.result ?: error("NotificationSettingChannelResponse is null") }
            ?.map { it.channels ?: error("NotificationSettingChannelModel list is null") }
            ?.toObservable()
            ?.flatMapIterable { it }
            ?.filter { it.name == appName }
            ?.flatMapCompletable { repository.updateChannelStatus(it.sys_id, it.active) }
            ?: Completable.complete()

    fun isChannelEnabled(channelName: String): Single<Boolean> =
        repository?.isChannelEnabled(channelName) ?: Single.just(false)

    /**
     * Returns null instead of a default when there is no repository.
     */
    fun hasChannelPreference(currentChannelName: String): Single<Boolean>? =
        repository?.hasChannelPreference(currentChannelName)

    /**
     * Runs at most seven preference fetches at once, each retried up to five times. List order
     * follows which fetch finishes first, not category order. For preferences [read-only,
     * writable], the read-only one is dropped and the writable one's category is added. A category
     * whose preferences are all read-only is not added.
     */
    fun getCategoriesForChannel(channelName: String): Single<MutableList<Category>> =
        fetchCategories()
            .map { it.categories }
            .toObservable()
            .flatMapIterable { it }
            .flatMap({ category ->
                fetchCategoryPreferences(category.sys_id)
                    .retry(5L)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }, false, 7)
            .filter { it.result != null }
            .map { it.result ?: error("NotificationCategoryPreferenceResponse is null") }
            .filter { it.preferences.isNotEmpty() }
            .map { it.preferences }
            .map { preferences ->
                // Skips the leading preferences whose record for this channel is read-only.
                preferences.dropWhile { item ->
                    item.getRecordForCurrentChannel(channelName) != null &&
                        if (item.getRecordForCurrentChannel(channelName) != null) {
                            (item.getRecordForCurrentChannel(channelName) as Record).readonly
                        } else {
                            false
                        }
                }
            }
            .filter { it.isNotEmpty() }
            .collectInto(mutableListOf<Category>()) { categories, preferences ->
                preferences.first().category?.let { categories.add(it) }
            }

    private fun fetchCategories(): Single<NotificationSettingsCategoriesResponse> =
        repository?.getNotificationCategories() ?: Single.just(NotificationSettingsCategoriesResponse(listOf()))

    fun fetchCategoryPreferences(categoryId: String): Single<ResultResponse<NotificationCategoryPreferencesResponse>> =
        repository?.getCategoryPreferences(categoryId) ?: Single.just(ResultResponse())

    fun updatePreference(
        enable: Boolean,
        preference: Preference,
        channelName: String,
        data: List<Preference>
    ): Single<List<Preference>> {
        val record = preference.getRecordForCurrentChannel(channelName)
        val preferenceRequestContent =
            PreferenceRequest(
                sys_id = record?.sys_id,
                table = record?.table,
                channel = record?.channel?.sys_id,
                active = enable,
                notification = preference.notification.sys_id
            )

        val request = NotificationSettingsUpdateIndividualRequest(preferenceRequestContent)
        // When the response has records, the record for this channel replaces the preference's
        // record and marks it active for that channel. With no matching record, the preference is
        // left unchanged. Either way, the emitted list is the same data list that was passed in.
        return repository?.updateIndividualPreference(request)
            ?.map { response ->
                response.result?.let { result ->
                    if (result.records.isNotEmpty()) {
                        val record = result.records.firstOrNull { it.channel.name == channelName }
                        record?.let {
                            preference.replaceRecordForCurrentChannel(
                                it,
                                channelName
                            )
                            preference.setIsActiveForCurrentChannel(channelName)
                        }
                    }
                }
                preference
            }?.map { replacedPreference ->
                data.map { if (it.name == replacedPreference.name) replacedPreference else it }
                data
            }?.map { data } ?: Single.just(data)
    }

}
