/*
 * Keeps the newest network records reported through onRecord, capped at a fixed count, and exposes
 * them as LiveData filtered by a set of active filters. Records are held newest first, and each
 * change posts a copy of the list, so observers get a snapshot. Filters are added by type and
 * replace earlier filters of the same type unless they are duplicable. An inactive filter only
 * clears its type. Changing filters does not repost records: refresh reposts them so
 * getFilteredRecords reapplies the current filters, while emitFilterChange separately pings the
 * filter signal.
 */
package com.zennetec.mobilesky.ui.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zennetec.sdk.NavigationListener
import com.zennetec.sdk.OKHttpRecord
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.function.Predicate
import kotlin.reflect.KClass

class NetworkMetricsRepository @javax.inject.Inject constructor() : NavigationListener {

    companion object {
        private const val NETWORK_RECORDS_LIMIT = 100
    }

    private var enabled = false

    /**
     * Each filter wraps a predicate over a record. Adding a non-duplicable filter first removes
     * any active filter of the same concrete class.
     */
    sealed class NetworkMetricsFilter(
        private val predicate: Predicate<OKHttpRecord>,
        private val duplicable: Boolean
    ) {
        open fun isActive() = true

        /**
         * Matches records whose URL contains the query, ignoring case. A blank query is inactive.
         */
        class QueryFilter(private val query: String) : NetworkMetricsFilter(
            predicate = Predicate { matchesQuery(query, it) }, duplicable = false
        ) {
            // Value equality on the query lets the HashSet hold at most one copy of the same query
            // filter.
            override fun equals(other: Any?) = other is QueryFilter && other.query == query

            override fun hashCode() = query.hashCode()

            override fun isActive() = query.isNotBlank()

            companion object {
                private fun matchesQuery(query: String, record: OKHttpRecord) = record.url.contains(query, true)
            }
        }

        /**
         * Matches records whose template type is in the list. An empty list is inactive.
         */
        class TemplateTypeFilter(private val types: List<TemplateType>) : NetworkMetricsFilter(
            predicate = Predicate { matchesTemplateType(types, it) }, duplicable = false
        ) {
            override fun equals(other: Any?) = other is TemplateTypeFilter && other.types == types

            override fun hashCode() = types.hashCode()

            override fun isActive() = types.isNotEmpty()

            companion object {
                private fun matchesTemplateType(list: List<TemplateType>, record: OKHttpRecord) = list.contains(record.templateType)
            }
        }

        fun isDuplicable() = duplicable
        fun getPredicate() = predicate
    }

    private fun isSameFilterType(filter: NetworkMetricsFilter, other: NetworkMetricsFilter) = other.javaClass == filter.javaClass
    private fun isFilterOfClass(clazz: KClass<out NetworkMetricsFilter>, filter: NetworkMetricsFilter) = filter::class == clazz
    /**
     * With no active filters the list is returned unchanged. Otherwise a record is kept only when
     * every filter's predicate accepts it, so filters combine with AND.
     */
    private fun applyFilters(repository: NetworkMetricsRepository, list: List<OKHttpRecord>) = when {
        repository.activeFilters.isEmpty() -> list
        else -> list.filter { record -> repository.activeFilters.all { filter -> filter.getPredicate().test(record) } }
    }

    /**
     * Guards the record list while onRecord inserts, trims and posts.
     */
    private val lock = Any()

    private val activeFilters = HashSet<NetworkMetricsFilter>()
    private var records = mutableListOf<OKHttpRecord>()
    private val liveRecords = MutableLiveData<List<OKHttpRecord>>()

    /**
     * hide exposes the subject only as an Observable, so subscribers cannot emit into it.
     */
    private val filterSubject: PublishSubject<Any> = PublishSubject.create()
    private val filterSignal: Observable<Any> = filterSubject.hide()

    override fun onRecord(record: OKHttpRecord) {
        synchronized(lock) {
            // Inserted at index 0 to keep the newest record first.
            records.add(0, record)

            // Newest records are first, so the oldest ones past the limit are dropped from the end
            val overflowCount = records.size - NETWORK_RECORDS_LIMIT
            // With 100 records held, one more makes 101, so overflowCount is 1 and the oldest
            // record is dropped.
            if (overflowCount > 0) records = records.dropLast(overflowCount).toMutableList()

            // Posting a copy keeps later edits to records out of what observers hold, and
            // postValue can be called off the main thread.
            liveRecords.postValue(ArrayList(records))
        }
    }

    fun addFilters(filtersToAdd: List<NetworkMetricsFilter>) {
        filtersToAdd.forEach {
            // For example, adding a QueryFilter with a blank query removes the current QueryFilter
            // and adds nothing, which clears query filtering.
            if (!it.isDuplicable()) activeFilters.removeAll { filter -> isSameFilterType(it, filter) }
            if (it.isActive()) activeFilters.add(it)
        }
    }

    fun refresh() = liveRecords.postValue(ArrayList(records))

    fun clear() {
        records.clear()
        liveRecords.postValue(records)
    }

    fun getFilterSignal() = filterSignal

    /**
     * Each call builds a new mapped LiveData. Filters apply when records are posted, so filter
     * changes appear after refresh.
     */
    fun getFilteredRecords() = liveRecords.map { applyFilters(this, it) }

    fun emitFilterChange() {
        filterSubject.onNext(Any())
    }

    /**
     * Matches the exact class only, through filter::class == clazz.
     */
    fun removeFiltersOf(clazz: KClass<out NetworkMetricsFilter>) {
        activeFilters.removeAll { isFilterOfClass(clazz, it) }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
