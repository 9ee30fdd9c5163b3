package push

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel
import com.zennetec.sdk.rest.responces.Channel
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsChannelResponse
import com.zennetec.sdk.rest.responces.ResultResponse
import com.zennetec.sdk.rest.responces.UpdateIndividualNotificationPreferenceResponse
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The user's notification settings on the active instance: the channels (each on or off), the
 * categories and the preferences within a category. Every call goes to the instance; without an
 * active instance it fails.
 */
class NotificationSettingsRepository @Inject constructor(
    private val serviceNow: EnvironmentManager
) {

    private val channelSettingsData = MutableLiveData<NotificationSettingsChannelResponse?>()

    /** The channels as the last successful [getNotificationChannels] returned them; null before. */
    val channelSettings: LiveData<NotificationSettingsChannelResponse?> = channelSettingsData

    private fun client(): Single<RestClient> =
        serviceNow.getCurrentSync()?.let { Single.just(it) }
            ?: Single.error(IllegalStateException("No active instance for the notification settings"))

    private fun channels(): Single<List<Channel>> =
        getNotificationChannels().map { it.result?.channels.orEmpty() }

    /** The user client, which carries the instance properties of the notifications screen. */
    fun getUserClient(): Single<UserClientModel> = client().flatMap { it.fetchUserClient(null) }

    fun getNotificationChannels(): Single<ResultResponse<NotificationSettingsChannelResponse>> =
        client().flatMap { it.getNotificationChannels() }
            .doOnSuccess { channelSettingsData.postValue(it.result) }

    /**
     * Sends the loaded state of the channel named [channelName] back to the instance; [onError]
     * runs when that fails. Nothing is sent when the channels are not loaded or have no such one.
     */
    fun updateChannelSettings(channelName: String, onError: () -> Unit) {
        val channel = channelSettings.value?.channels?.firstOrNull { it.name == channelName } ?: return
        updateChannelStatus(channel.sys_id, channel.active).subscribe({}, { onError() })
    }

    fun updateChannelStatus(channelSysId: String?, isActive: Boolean): Completable =
        client().flatMapCompletable { it.updateNotificationChannel(channelSysId, isActive) }

    /** False also when the user has no channel of that name. */
    fun isChannelEnabled(channelName: String): Single<Boolean> =
        channels().map { list -> list.firstOrNull { it.name == channelName }?.active ?: false }

    fun hasChannelPreference(channelName: String): Single<Boolean> =
        channels().map { list -> list.any { it.name == channelName } }

    /** A missing result counts as no categories. */
    fun getNotificationCategories(): Single<NotificationSettingsCategoriesResponse> =
        client().flatMap { it.getNotificationCategories() }
            .map { it.result ?: NotificationSettingsCategoriesResponse(listOf()) }

    fun getCategoryPreferences(categoryId: String): Single<ResultResponse<NotificationCategoryPreferencesResponse>> =
        client().flatMap { it.getNotificationCategoryPreferences(categoryId) }

    fun updateIndividualPreference(
        request: NotificationSettingsUpdateIndividualRequest
    ): Single<ResultResponse<UpdateIndividualNotificationPreferenceResponse>> =
        client().flatMap { it.updateNotificationPreference(request) }
}
