/*
 * Holds the query and screen parameters for one reference list and hands them to a new
 * ReferenceListPagedDataSource each time the paging library asks for a data source, for example
 * after the previous one is invalidated. Every source it creates shares the same
 * CompositeDisposable and LiveData objects, so subscriptions, loading flags and errors from any of
 * them reach the same observers.
 */
package app.inject.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.mobilesky.utils.DocumentItemMapper
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.ReferenceListDocumentFactory
import com.zennetec.sdk.ReferencePagingKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rules.UIRulesDocumentProcessor
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Provider

/**
 * Constructor values are stored unchanged and forwarded in create(). The document factory is held
 * as a Provider, so get() is called once per created data source, while the UI rules processor
 * provider is passed on still unresolved.
 */
class ReferenceListDataSourceFactory(
    private val searchQueryString: String?,
    private val attributes: Attributes?,
    private val dependentValue: String?,
    private val compositeDisposable: CompositeDisposable,
    private val errorLiveData: MutableLiveData<Throwable>,
    private val uiRuleErrorLiveData: MutableLiveData<UIRulesScriptExecutionException>,
    private val context: String?,
    private val parameterScreenData: ParameterData?,
    private val buttonId: String?,
    private val apiVersion: ApiVersion,
    private val currentValue: String?,
    private val mobileUIRulesRepositoryProvider: Provider<UIRulesDocumentProcessor>,
    private val filterValues: List<ParamValue<*>>?,
    private val previousDocumentId: String?,
    private val selectedGroupId: String?,
    private val referenceListDocumentFactory: Provider<ReferenceListDocumentFactory>,
    private val referenceListItemFactory: DocumentItemMapper,
    private val isLoadingLiveData: MutableLiveData<Boolean>
) : DataSource.Factory<ReferencePagingKey, ReferenceListItem>() {

    /**
     * The argument order differs from this class's constructor: searchQueryString comes first and
     * the resolved document factory second. A fresh source is built on every call because a
     * PageKeyedDataSource cannot be reused once invalidated.
     */
    override fun create(): DataSource<ReferencePagingKey, ReferenceListItem> {
        return ReferenceListPagedDataSource(
            searchQueryString,
            referenceListDocumentFactory.get(),
            attributes,
            dependentValue,
            compositeDisposable,
            errorLiveData,
            uiRuleErrorLiveData,
            context,
            parameterScreenData,
            buttonId,
            apiVersion,
            currentValue,
            mobileUIRulesRepositoryProvider,
            filterValues,
            previousDocumentId,
            selectedGroupId,
            referenceListItemFactory,
            isLoadingLiveData
        )
    }
}
