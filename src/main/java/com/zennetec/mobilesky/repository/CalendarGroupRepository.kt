/*
 * Loads calendar groups and per-day item counts for a document, sending each request to the REST
 * client when online and to the offline stores when offline. getGroup wraps fetchGroup in
 * Single.defer, so the online or offline choice is made when the Single is subscribed, not when
 * getGroup is called. Offline group JSON is parsed with Gson into SGVGroup<Calendar2ListItem>, and
 * an empty group in END state stands in when neither source yields a Single. fetchDailyItemCounts
 * turns the server's date components into a LocalDate-to-count map and blocks until it has the
 * result. The three properties read server properties and stored settings again on every access,
 * so they pick up changes without a restart.
 */
package com.zennetec.mobilesky.repository

import timber.log.Timber
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.offline.DocumentQueryRouter
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.bodies.QueryParameters
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2Group
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.utils.firstDayOfWeek
import app.core2.LocaleConfig
import app.res.OfflineModeManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.storage2.StorageSettings
import javax.inject.Inject
import javax.inject.Provider
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.HashMap

class CalendarGroupRepository @Inject constructor(
    private val restClient: RestClient?,
    private val serviceNow: EnvironmentManager,
    private val offlineModeTracker: OfflineModeManager,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    private val firstDayOfWeekPreferencesManager: StorageSettings?,
    private val offlineGroupsRepositoryProvider: Provider<DocumentQueryRouter>,
    private val offlineRepositoryProvider: Provider<OfflineCacheManager>,
    private val localeProvider: LocaleConfig
) {
    companion object {}

    private fun fetchGroup(
        documentId: String,
        groupId: String,
        documentContext: String?,
        offlineDataSourceDocumentCacheKey: String?,
        queryParameters: QueryParameters,
        uiParams: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        filterParams: List<ParamValue<*>>?
    ): SingleSource<SGVGroup<Calendar2ListItem>> {
        // The offline flag is read each time this runs, which under getGroup means once per
        // subscription.
        val maybeGroupCalendar = if (!offlineModeTracker.isOffline) {
            // When restClient is null, or this chain yields null, the method returns an error
            // Single at once rather than reaching the empty fallback group below.
            restClient?.fetchCalendarGroup(
                queryParameters,
                groupId,
                documentId,
                uiParams,
                parameterData,
                documentContext,
                filterParams
            ) ?: return Single.error(Throwable("Unable to get rest client"))
        } else {
            // A null result from the offline router leaves maybeGroupCalendar null, which selects
            // the fallback group built at the return.
            offlineGroupsRepositoryProvider.get()
                .queryDocument(
                    documentId,
                    groupId,
                    "",
                    documentContext,
                    offlineDataSourceDocumentCacheKey,
                    queryParameters,
                    null
                )
                ?.map<SGVGroup<Calendar2ListItem>> {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // Calendar2ListItem elements instead of generic maps.
                    val calendarGroupType =
                        object : TypeToken<SGVGroup<Calendar2ListItem>>() {}.type
                    return@map serviceNow.gson.fromJson(it, calendarGroupType)
                }
        }
        // The fallback keeps the requested groupId, has an empty item list and a count of 0, and
        // is marked GroupState.END.
        return (maybeGroupCalendar ?: Single.just(
            Calendar2Group(
                groupId,
                null,
                null,
                true,
                SGVGroup.GroupState.END,
                emptyList(),
                0
            )
        ))
    }

    fun getGroup(
        groupId: String,
        documentId: String,
        uiParams: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        queryParameters: QueryParameters,
        documentContext: String?,
        filterParams: List<ParamValue<*>>?,
        offlineDataSourceDocumentCacheKey: String?
    ): Single<SGVGroup<Calendar2ListItem>> {
        Timber.v("Calendar V2: getGroup was called")
        // Deferring means a Single built while online but subscribed after going offline still
        // reads the offline source.
        return Single.defer {
            fetchGroup(
                documentId,
                groupId,
                documentContext,
                offlineDataSourceDocumentCacheKey,
                queryParameters,
                uiParams,
                parameterData,
                filterParams
            )
        }
    }

    suspend fun fetchDailyItemCounts(
        documentId: String,
        documentContext: JsonElement?,
        uiParams: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        filterParams: List<ParamValue<*>>?,
        startDateEpoch: Long,
        endDateEpoch: Long,
        offlineDailyCountersRequestBody: String?
    ): Map<LocalDate, Int> {
        // The offline call gets neither uiParams nor filterParams, so those filters only affect
        // online counts.
        val response = if (offlineModeTracker.isOffline) {
            offlineRepositoryProvider.get()?.fetchDailyCounters(
                documentId,
                documentContext,
                parameterData,
                startDateEpoch,
                endDateEpoch,
                offlineDailyCountersRequestBody
            )
        } else {
            restClient?.fetchDailyItemCounts(
                documentId,
                documentContext,
                uiParams,
                parameterData,
                filterParams,
                startDateEpoch,
                endDateEpoch
            )
        }?.map { responseValue ->
            HashMap<LocalDate, Int>().apply {
                // Each entry is keyed by a LocalDate built from year, month and day; two entries
                // for the same day keep the later count, and components that do not form a valid
                // date make LocalDate.of throw.
                responseValue.dailyItemsCounts.forEach {
                    put(
                        LocalDate.of(
                            it.dateComponent.year,
                            it.dateComponent.month,
                            it.dateComponent.day
                        ),
                        it.count
                    )
                }
            }
        }
        // blockingGet holds the calling thread until the Single finishes and rethrows its error;
        // when there is no source at all, the result is an empty map.
        return response?.blockingGet().orEmpty()
    }

    /**
     * Minimum number of calendar items, 20 when the server value is not positive
     */
    val pageSize: Int
        get() = serverPropertiesRepoProvider.get().calendarMinimumItemCount.takeIf { it > 0 } ?: 20

    /**
     * Calendar pagination debounce period in milliseconds, never negative
     */
    val cacheDuration: Long
        get() = serverPropertiesRepoProvider.get().calendarPaginationDebounceMilliseconds.coerceAtLeast(0)

    /**
     * A stored user choice wins, and the locale's first weekday is used only when there is no
     * settings store or it holds no day.
     */
    val firstDayOfWeek: DayOfWeek
        get() = (firstDayOfWeekPreferencesManager?.dayOfWeek ?: localeProvider.locale.firstDayOfWeek)
}
