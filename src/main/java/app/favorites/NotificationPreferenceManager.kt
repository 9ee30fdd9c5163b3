package app.favorites

import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.PreferenceRequest
import com.zennetec.sdk.rest.responces.Category
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.Preference
import com.zennetec.sdk.rest.responces.Record
import com.zennetec.sdk.rest.responces.ResultResponse
import jx.d
import push.NotificationSettingsRepository
import qw.b
import qw.x_2

/**
 * Every public call falls back to a fixed default when repository is null, so callers never have
 * to check for a missing repository themselves.
 */
class NotificationPreferenceManager @javax.inject.Inject constructor(
    val repository: NotificationSettingsRepository?
) {

    /**
     * Reports false both when there is no repository and when the UI property is absent.
     */
    fun isManagementEnabled(): x_2<Boolean> =
        repository?.getUserClient()
            ?.E { userClient ->
                userClient.systemProperties
                    .uiProperties?.isNotificationsManagementEnabled ?: false
            } ?: x_2.D(false)

    /**
     * Targets the channel whose name equals appName exactly, and sends that channel's current
     * isActive value back with its sysId.
     */
    fun updateChannelByName(appName: String): b =
        repository?.getNotificationChannels()
            ?.E { it.result ?: error("NotificationSettingChannelResponse is null") }
            ?.E { it.channelList ?: error("NotificationSettingChannelModel list is null") }
            ?.U()
            ?.let { d.a(it) }
            ?.A { it.name == appName }
            ?.G { repository.updateChannelStatus(it.sysId, it.isActive) }
            ?: b.o()

    fun isChannelEnabled(channelName: String): x_2<Boolean> =
        repository?.isChannelEnabled(channelName) ?: x_2.D(false)

    /**
     * Unlike isChannelEnabled, this returns null rather than false when there is no repository, so
     * callers can tell "unknown" apart from "no preference".
     */
    fun hasChannelPreference(currentChannelName: String): x_2<Boolean>? =
        repository?.hasChannelPreference(currentChannelName)

    /**
     * A category is kept only if its preference response has a result and at least one preference
     * remains once the leading read-only entries for this channel are skipped. The category added
     * is taken from the first remaining preference.
     */
    fun getCategoriesForChannel(channelName: String): x_2<MutableList<Category>> =
        fetchCategories()
            .E { it.categories }
            .S()
            .P { it }
            .U({ category ->
                fetchCategoryPreferences(category.sys_id)
                    .N(5L)
                    .R(ox.a_2.d())
            }, false, 7)
            .H { it.result != null }
            .Z { it.result ?: error("NotificationCategoryPreferenceResponse is null") }
            .H { it.preferences.isNotEmpty() }
            .Z { it.preferences }
            .Z { preferences ->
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
            .H { it.isNotEmpty() }
            .g(mutableListOf<Category>()) { categories, preferences ->
                categories.add(preferences.first().category)
            }

    /**
     * An empty category list here makes getCategoriesForChannel produce an empty list instead of
     * failing.
     */
    private fun fetchCategories(): x_2<NotificationSettingsCategoriesResponse> =
        repository?.getNotificationCategories() ?: x_2.D(NotificationSettingsCategoriesResponse(listOf()))

    fun fetchCategoryPreferences(categoryId: String): x_2<ResultResponse<NotificationCategoryPreferencesResponse>> =
        repository?.getCategoryPreferences(categoryId) ?: x_2.D(ResultResponse())

    fun updatePreference(
        enable: Boolean,
        preference: Preference,
        channelName: String,
        data: List<Preference>
    ): x_2<List<Preference>> {
        // When the preference has no record for this channel, the request carries null sys_id,
        // table and channel, and only active and notification are set.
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
        return repository?.updateIndividualPreference(request)
            ?.E { response ->
                response.result?.let { result ->
                    if (result.records.isNotEmpty()) {
                        // Of the returned records, only the first one for this channel is applied.
                        // If none matches, the preference is left unchanged.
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
                // The preference is passed on even when the response has no result.
                preference
            }?.E { replacedPreference ->
                data.map { if (it.name == replacedPreference.name) replacedPreference else it }
                data
            }?.E { data } ?: x_2.D(data)
    }

}
