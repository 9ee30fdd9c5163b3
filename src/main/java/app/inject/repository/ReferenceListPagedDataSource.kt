/*
 * Loads a reference list one page at a time for the Paging library, fetching each page from
 * ReferenceListDocumentFactory on the io scheduler and delivering it on the main thread.
 * loadInitial and loadAfter both go through loadPage, which parses the context string, raises the
 * loading flag, and turns the response into items plus a next page key built from the first
 * group's paginationContext. The request shape is chosen by apiVersion.isUiRulesEnabled(): when
 * true, filter, previous document and group arguments are sent as null; otherwise they are sent
 * and the response passes through the UI rules processor. Failures go to the error LiveData, and
 * every subscription joins the shared CompositeDisposable.
 */
package app.inject.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import logging.Logger

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.utils.DocumentItemMapper
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.ReferenceListDocumentFactory
import com.zennetec.sdk.ReferencePagingKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Provider

class ReferenceListPagedDataSource(
    private val searchQueryString: String?,
    private val referenceListDocumentFactory: ReferenceListDocumentFactory,
    private val attributes: Attributes?,
    private val dependentValue: String?,
    private val compositeDisposable: CompositeDisposable,
    private val errorLiveData: MutableLiveData<Throwable>,
    private val uiRuleErrorLivaData: MutableLiveData<UIRulesScriptExecutionException>,
    private val context: String?,
    private val parameterScreenData: ParameterData?,
    private val buttonId: String?,
    private val apiVersion: ApiVersion,
    private val currentValue: String?,
    private val mobileUIRulesRepositoryProvider: Provider<UIRulesDocumentProcessor>,
    private val filterValues: List<ParamValue<*>>?,
    private val previousDocumentId: String?,
    private val selectedGroupId: String?,
    private val referenceListItemFactory: DocumentItemMapper,
    private val isLoadingLiveData: MutableLiveData<Boolean>
) : PageKeyedDataSource<ReferencePagingKey, ReferenceListItem>() {

    /**
     * Returning an empty list with a null key tells the paging library there is no earlier page.
     */
    override fun loadBefore(
        params: LoadParams<ReferencePagingKey>,
        callback: LoadCallback<ReferencePagingKey, ReferenceListItem>
    ) {
        // Only forward paging is supported.
        callback.onResult(emptyList(), null)
    }

    override fun loadInitial(
        params: LoadInitialParams<ReferencePagingKey>,
        callback: LoadInitialCallback<ReferencePagingKey, ReferenceListItem>
    ) {
        // A null key asks for the first page, and the null previous key marks that nothing
        // precedes it. The returned key becomes params.key in the next loadAfter.
        loadPage(null) { items, pageKey ->
            callback.onResult(
                items, null, pageKey
            )
        }
    }

    override fun loadAfter(
        params: LoadParams<ReferencePagingKey>,
        callback: LoadCallback<ReferencePagingKey, ReferenceListItem>
    ) {
        loadPage(params.key) { items, pageKey -> callback.onResult(items, pageKey) }
    }

    /**
     * This is called only from the branch of loadPage where isUiRulesEnabled() is false, so there
     * it always resolves the processor from the provider and lets
     * applyRulesToParameterReferenceList produce the response. The true branch would return the
     * response unchanged.
     */
    private fun processResponse(response: ParameterReferenceListResponse): Single<ParameterReferenceListResponse> {
        if (apiVersion.isUiRulesEnabled()) {
            return Single.just(response)
        }
        return mobileUIRulesRepositoryProvider.get().applyRulesToParameterReferenceList(response)
    }

    fun loadPage(
        referencePagingKey: ReferencePagingKey?,
        callback: (List<ReferenceListItem>, ReferencePagingKey) -> Unit
    ) {

        // A context that fails to parse is logged, and the request goes ahead with null
        // contextData instead of failing the page.
        val contextData: JsonElement? =
            try {
                JsonParser().parse(context)
            } catch (exception: Exception) {
                Logger.e(exception)
                null
            }

        // The flag is posted before the request starts. Both the success and error handlers reset
        // it to false on the main thread, so each page load toggles it once.
        isLoadingLiveData.postValue(true)

        if (apiVersion.isUiRulesEnabled()) {
            referenceListDocumentFactory.getReferenceListDocument(
                referencePagingKey,
                attributes,
                dependentValue,
                searchQueryString,
                contextData,
                parameterScreenData,
                buttonId,
                currentValue,
                null,
                null,
                null
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        isLoadingLiveData.value = false
                        errorLiveData.postValue(it)
                    },
                    onSuccess = {
                        isLoadingLiveData.value = false
                        val items = referenceListItemFactory.buildItems(it)
                        val jsonElement = it.document?.content?.template?.groups?.firstOrNull()?.paginationContext
                        callback(items, ReferencePagingKey(pageContext = jsonElement))
                    }
                )
                .addTo(compositeDisposable)
        } else {
            // Because the rules step runs inside flatMap in the same chain, a script failure
            // arrives in onError below, just like a request failure.
            referenceListDocumentFactory.getReferenceListDocument(
                referencePagingKey,
                attributes,
                dependentValue,
                searchQueryString,
                contextData,
                parameterScreenData,
                buttonId,
                currentValue,
                filterValues,
                previousDocumentId,
                selectedGroupId
            )
                .flatMap { processResponse(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        isLoadingLiveData.value = false
                        if (it is UIRulesScriptExecutionException) {
                            // Script failures from the rules step go to their own LiveData. Every
                            // other error, including request failures, goes to errorLiveData.
                            uiRuleErrorLivaData.postValue(it)
                        } else {
                            errorLiveData.postValue(it)
                        }
                    },
                    onSuccess = {
                        isLoadingLiveData.value = false
                        var items = referenceListItemFactory.buildItems(it)
                        val jsonElement = it.document?.content?.template?.groups?.firstOrNull()?.paginationContext
                        var groupId: String? = null

                        if (!attributes?.screenId.isNullOrEmpty()) {
                            // When the attributes carry a non-empty screenId, the next key also
                            // records the id of the last group. For example, groups [a, b] give
                            // groupID b, while paginationContext still comes from a. A missing id
                            // leaves groupId null.
                            it.document?.content?.template?.groups?.lastOrNull()?.id?.let { it1 -> groupId = it1 }
                        }
                        callback(items, ReferencePagingKey(pageContext = jsonElement, groupID = groupId))
                    }
                )
                .addTo(compositeDisposable)
        }
    }
}
