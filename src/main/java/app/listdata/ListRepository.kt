package app.listdata

import app.paging.PageResult
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Group pages of the list templates: a search loads a group's page through the document
 * repository and keeps the group's items that match the query; every page result is also
 * published to the observers of observeGroupPages.
 */
@Singleton
class ListRepository @Inject constructor(
    private val documentRepository: DocumentRepository,
) {
    private val pages = PublishSubject.create<PageResult>()

    /**
     * Loads the group's first page with the given filters and pagination context, then narrows the
     * cached group to the items whose display value contains the query (case-insensitive).
     * [selectedIndex] is the section the screen shows; only the group with [groupId] is touched.
     */
    @Suppress("LongParameterList")
    fun searchGroupPage(
        groupId: String?,
        documentId: String?,
        params: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        filterParams: List<ServerParamValue<*>>?,
        documentContext: String?,
        paginationContext: List<ParamValue<*>>?,
        selectedIndex: Int,
        query: String?,
    ): Single<PageResult> =
        documentRepository
            .loadGroup(groupId, documentId, params, parameterData, filterParams, documentContext, paginationContext, true, null)
            .andThen(Single.fromCallable { narrowGroup(groupId, documentId, documentContext, query) })
            .doOnSuccess { pages.onNext(it) }

    /**
     * The page results as they arrive. A page whose document is gone from the cache means the
     * screen's data must be fetched again: [onDocumentMissing] is called for it.
     */
    fun observeGroupPages(onDocumentMissing: () -> Unit): Observable<PageResult> =
        pages.doOnNext { page -> if (page.isDocumentMissing) onDocumentMissing() }

    private fun narrowGroup(groupId: String?, documentId: String?, documentContext: String?, query: String?): PageResult {
        val key = documentId?.let { documentRepository.findBestMatchKey(it, documentContext) }
        val template = key?.let { documentRepository.getDocument(it) }?.content?.template as? SGVTemplateModel<*, *>
            ?: return PageResult(false, null, true)
        @Suppress("UNCHECKED_CAST")
        val group = template.findGroup(groupId) as? SGVGroup<SGVItem> ?: return PageResult(false, null, false)
        if (!query.isNullOrEmpty()) {
            group.updateItems(group.items.filter { it.displayValue?.contains(query, ignoreCase = true) == true })
        }
        return PageResult(group.isLoadable, group.paginationContextString, false)
    }
}
