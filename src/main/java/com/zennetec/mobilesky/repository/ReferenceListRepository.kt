/*
 * Builds paged LiveData lists of reference-list items for an input field, backed by a data source
 * factory that shares this repository's disposables and error channels. Lists are cached per input
 * id in two maps, one for requests that carry a currentValue and one for those that do not.
 * shouldUseCache decides whether an existing entry is returned or overwritten. clearCaches empties
 * both maps, clears pending subscriptions and resets the script error. Load failures reach callers
 * through errors and scriptErrors rather than through the returned list.
 */
package com.zennetec.mobilesky.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.inject.repository.ReferenceListDataSourceFactory
import com.zennetec.mobilesky.utils.DocumentItemMapper
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.ReferenceListDocumentFactory
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider

class ReferenceListRepository @Inject constructor(
    private val mobileUIRulesRepositoryProvider: Provider<UIRulesDocumentProcessor>,
    private val apiVersion: ApiVersion,
    private val referenceListFactoryProvider: Provider<ReferenceListDocumentFactory>,
    private val referenceListItemFactory: DocumentItemMapper
) {

    companion object

    /**
     * Pages hold 20 items, and with placeholders disabled the list size counts only items already
     * loaded.
     */
    private val pagedListConfig = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()

    /**
     * Every data source factory adds its work here; clear() in clearCaches disposes that work but
     * leaves the container usable for later loads.
     */
    private val disposables = CompositeDisposable()
    /**
     * Keyed by referenceInputId, for requests without a currentValue.
     */
    private val defaultListCache = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>>()
    /**
     * Keyed by referenceInputId, for requests with a currentValue, so the same input can hold one
     * list of each kind.
     */
    private val dependentValueListCache = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>>()
    private val mutableErrors = SingleLiveEvent<Throwable>()
    private val mutableScriptErrors = SingleLiveEvent<UIRulesScriptExecutionException>()
    /**
     * Read-only views of the event sources that every factory reports to.
     */
    val errors: LiveData<Throwable> = mutableErrors
    val scriptErrors: LiveData<UIRulesScriptExecutionException> = mutableScriptErrors

    fun clearCaches() {
        defaultListCache.clear()
        dependentValueListCache.clear()
        disposables.clear()
        // Resetting to null keeps a later observer from receiving the last script error again.
        mutableScriptErrors.setValue(null)
    }

    fun loadReferenceList(
        referenceInputId: String,
        shouldUseCache: Boolean,
        searchQueryString: String?,
        attributes: Attributes?,
        dependentValue: String?,
        context: String?,
        parameterScreenData: ParameterData?,
        buttonId: String?,
        currentValue: String?,
        filterValues: List<ParamValue<*>>?,
        previousDocumentId: String?,
        selectedGroupId: String?,
        isLoadingLiveData: MutableLiveData<Boolean>
    ): LiveData<PagedList<ReferenceListItem>> {
        // A new builder is made on every call; when a cached entry is returned, this LiveData is
        // dropped unused.
        val pagedListLiveData = LivePagedListBuilder(
            ReferenceListDataSourceFactory(
                searchQueryString = searchQueryString,
                attributes = attributes,
                dependentValue = dependentValue,
                compositeDisposable = disposables,
                errorLiveData = mutableErrors,
                uiRuleErrorLiveData = mutableScriptErrors,
                context = context,
                parameterScreenData = parameterScreenData,
                buttonId = buttonId,
                apiVersion = apiVersion,
                currentValue = currentValue,
                mobileUIRulesRepositoryProvider = mobileUIRulesRepositoryProvider,
                filterValues = filterValues,
                previousDocumentId = previousDocumentId,
                selectedGroupId = selectedGroupId,
                referenceListDocumentFactory = referenceListFactoryProvider,
                referenceListItemFactory = referenceListItemFactory,
                isLoadingLiveData = isLoadingLiveData
            ), pagedListConfig
        ).build()

        // With caching on, the first list stored for an id wins: a later call for input "a" with a
        // different searchQueryString still gets the list stored earlier for "a".
        return if (shouldUseCache) {
            if (currentValue != null) {
                dependentValueListCache.getOrPut(referenceInputId) { pagedListLiveData }
            } else {
                defaultListCache.getOrPut(referenceInputId) { pagedListLiveData }
            }
        } else {
            // With caching off, the fresh list replaces the entry, so later cached calls for this
            // id get it.
            if (currentValue != null) {
                dependentValueListCache[referenceInputId] = pagedListLiveData
            } else {
                defaultListCache[referenceInputId] = pagedListLiveData
            }
            pagedListLiveData
        }
    }
}
