/*
 * Refreshes a paged report document either by a plain remote fetch or by re-fetching one page of a
 * cached group and splicing it back into that group. refreshDocument picks the path by comparing
 * the last selected position with the page window size. On the paging path, cached groups are
 * read, a fresh document is fetched and given those groups, the template is checked, a
 * RefreshRequest is built, and the group's page is reloaded, replaced and re-cached. The window
 * size is read from PaginationSettings on each use, so it is fetched more than once per refresh.
 */
package app.report.paging

import app.report.paging.RefreshError.DocumentIncorrectTemplateTypeError
import app.report.paging.RefreshError.DocumentResultNotFoundError
import app.report.paging.RefreshError.InvalidPageSizeError
import app.report.paging.RefreshError.UnsupportedTemplateError
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.ParameterRequestFactory
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import refresh.RefreshRequest
import refresh.RefreshResult

class DocumentPagingRepository @Inject constructor(
    private val documentRepository: DocumentRepository,
    private val documentKeyBuilder: ParameterRequestFactory,
    private val serverPaginationSettingsProvider: PaginationSettings
) : DocumentRefresher {

    /**
     * Ensures that a present document template is an SGVTemplateModel.
     * Throws UnsupportedTemplateError when it is not.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ensureSgvTemplate(model: FullDocumentNetworkModel): FullDocumentNetworkModel {
        // Null content or a null template passes; only a present template that is not an
        // SGVTemplateModel makes this true.
        val isUnsupportedTemplate = model.content?.let { it.template != null && it.template !is SGVTemplateModel<*, *> } ?: false
        if (isUnsupportedTemplate) {
            throw UnsupportedTemplateError
        }
        return model
    }

    /**
     * Expects non-null content, an SGVTemplateModel template and non-null itemViews;
     * loadGroupsAndFetch runs ensureSgvTemplate before calling this.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildRequest(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        serverParamValues: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        key: DocumentKey,
        fullDocumentNetworkModel: FullDocumentNetworkModel
    ): RefreshRequest {
        val template = fullDocumentNetworkModel.content!!.template as SGVTemplateModel<SGVGroup<ListTemplateItem>, ListTemplateItem>
        val itemViews = template.itemViews
        val group = template.findGroup(groupId)
        val isInFirstPage = isInFirstPage(lastSelectedItemPosition)
        val pageSize = serverPaginationSettingsProvider.getPageWindowSize()
        // Example with a window of 20: position 45 gives 45/20 = 2.25, ceil 3, end 60; position 40
        // gives exactly 2, end 40. A window of 0 or less throws InvalidPageSizeError, which the
        // surrounding map turns into an error signal.
        val pageEnd = computePageEnd(lastSelectedItemPosition, pageSize)
        // Let the group page up to the end of the selected item's page.
        group?.updatePaginationRowsPerItemStream(pageEnd)
        return RefreshRequest(
            group,
            documentId,
            paramValues,
            serverParamValues,
            parameterData,
            requestContext,
            paramValuesForFilter,
            lastSelectedItemPosition,
            isInFirstPage,
            itemViews!!,
            key,
            fullDocumentNetworkModel,
            pageSize
        )
    }

    /**
     * The first field is the negation of the flag, so passing true stores false.
     */
    private fun buildRefreshResult(selectedItemInFirstPage: Boolean, refreshPillText: String): RefreshResult {
        return RefreshResult(!selectedItemInFirstPage, refreshPillText)
    }

    /**
     * The cache is read when this method is called, not on subscription. A missing document gives
     * DocumentResultNotFoundError, and a template that is not a ListTemplateModel or has null
     * groups gives DocumentIncorrectTemplateTypeError.
     */
    private fun loadCachedGroups(key: DocumentKey): Single<List<SGVGroup<ListTemplateItem>>> {
        val model = documentRepository.getDocument(key)
        if (model != null) {
            val groups = (model.content?.template as? ListTemplateModel)?.groups
            if (groups != null) {
                return Single.just(groups)
            } else {
                return Single.error(DocumentIncorrectTemplateTypeError)
            }
        }
        return Single.error(DocumentResultNotFoundError)
    }

    private fun fetchDocument(
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        cachedGroups: List<SGVGroup<ListTemplateItem>>): Single<FullDocumentNetworkModel> {
        return documentRepository.fetchRemoteDocument(documentId, paramValues, parameterData, null, requestContext)
            // Carry the cached groups over to the freshly fetched template.
            .map { freshFullDocumentModel ->
                val freshTemplate = freshFullDocumentModel.getTemplate() as? ListTemplateModel
                // Assigns the cached list reference itself; if the fresh template is not a
                // ListTemplateModel, freshTemplate is null and the copied content below gets a
                // null template.
                freshTemplate?.groups = cachedGroups
                val freshContent = freshFullDocumentModel.content?.copy(template = freshTemplate)
                return@map freshFullDocumentModel.copy(content = freshContent)
            }
    }

    /**
     * Reloads the requested group's page; on success the new items are spliced into request.group
     * and the document model that buildRequest took the group from is cached again. An empty Maybe
     * skips both steps.
     */
    private fun updateCachedGroup(request: RefreshRequest): Maybe<SGVGroup<ListTemplateItem>> {
        return documentRepository.loadGroupItems(
            request.group,
            request.documentId,
            request.paramValues,
            request.serverParamValues,
            request.parameterData,
            request.requestContext,
            request.paramValuesForFilter,
            request.isInFirstPage,
            request.itemViews,
            request.key,
            request.fullDocumentNetworkModel,
            null,
            null)
            .doOnSuccess { newGroup ->
                replaceGroupItems(newGroup, request.group!!, request.lastSelectedItemPosition, request.pageSize)
                // Store the document again so that it holds the refreshed group items.
                documentRepository.cacheDocumentWithRefresh(
                    request.fullDocumentNetworkModel,
                    request.paramValues,
                    request.parameterData,
                    request.requestContext,
                    true
                )
            }
    }

    /**
     * Rounds down to a multiple of the window: position 45 with window 20 gives floor(2.25) = 2,
     * start 40.
     */
    private fun computePageStart(lastSelectedItemPosition: Int, serverPaginationWindowSize: Int): Int {
        if (serverPaginationWindowSize <= 0) {
            throw InvalidPageSizeError
        }
        val pageStartIndex = lastSelectedItemPosition.toDouble() / serverPaginationWindowSize
        return Math.floor(pageStartIndex).toInt() * serverPaginationWindowSize
    }

    private fun computePageEnd(lastSelectedItemPosition: Int, serverPaginationWindowSize: Int): Int {
        if (serverPaginationWindowSize <= 0) {
            throw InvalidPageSizeError
        }
        val pageEndIndex = lastSelectedItemPosition.toDouble() / serverPaginationWindowSize
        return Math.ceil(pageEndIndex).toInt() * serverPaginationWindowSize
    }

    /**
     * With a window size of 0, every non-negative position counts as outside the first page, so
     * refreshDocument takes the paging path, where computePageEnd then fails.
     */
    private fun isInFirstPage(lastSelectedItemPosition: Int): Boolean {
        return lastSelectedItemPosition < serverPaginationSettingsProvider.getPageWindowSize()
    }

    private fun invokeLegacyRefresh(legacyRefreshAction: () -> Unit) {
        legacyRefreshAction()
    }

    private fun fetchRefreshMaybe(
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        updateMessage: String
    ): Maybe<RefreshResult> {
        // The fetched value is discarded; a success always maps to a result whose first field is
        // false.
        return documentRepository.fetchDocumentResult(
            documentId,
            paramValues,
            parameterData,
            null,
            requestContext,
            null
        )
            .map { buildRefreshResult(true, updateMessage) }
            .toMaybe()
    }

    /**
     * Items from the page start to the end of the group are removed, including any that lie after
     * the page. Example: position 45, window 20 removes from index 40 onward and inserts the new
     * items at 40.
     */
    private fun replaceGroupItems(
        newGroup: SGVGroup<ListTemplateItem>,
        group: SGVGroup<ListTemplateItem>,
        selectedItemPosition: Int,
        serverPaginationSize: Int
    ) {
        val pageStartPosition = computePageStart(selectedItemPosition, serverPaginationSize)
        // Remove refreshed group items.
        group.removeItemsAfterIndexInclusive(pageStartPosition)
        // Insert fetched group items.
        group.insertItemsAt(pageStartPosition, newGroup.items)
        group.setGroupIsLast(newGroup.isLast)
        group.setStateNormal()
    }

    private fun fetchRefreshResult(
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        updateMessage: String
    ): Maybe<RefreshResult> {
        return fetchRefreshMaybe(documentId, paramValues, parameterData, requestContext, updateMessage)
    }

    /**
     * The cache key built here is used both to read the cached groups and, through the request, to
     * load the group page, so both refer to the same document and parameters.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadGroupsAndFetch(
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        requestContext: String?,
        groupId: String?,
        serverParamValues: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<RefreshResult> {
        val key = documentKeyBuilder.createRequest(documentId, paramValues, requestContext = requestContext)
        // Any error along the chain, such as a cache miss, an unsupported template or an invalid
        // page size, ends the Maybe with that error. An empty reload completes the Maybe without a
        // value. The result flag comes from request.isInFirstPage, which buildRequest recomputes
        // from the current window size.
        return loadCachedGroups(key)
            .flatMap { cachedGroups ->
                return@flatMap fetchDocument(
                    documentId,
                    paramValues,
                    parameterData,
                    requestContext,
                    cachedGroups
                )
            }
            .map { fullDocumentNetworkModel -> ensureSgvTemplate(fullDocumentNetworkModel) }
            .map { fullDocumentNetworkModel ->
                return@map buildRequest(
                    groupId,
                    documentId,
                    paramValues,
                    serverParamValues,
                    parameterData,
                    requestContext,
                    paramValuesForFilter,
                    lastSelectedItemPosition,
                    key,
                    fullDocumentNetworkModel)
            }
            .flatMapMaybe { request ->
                return@flatMapMaybe updateCachedGroup(request)
                    .map { buildRefreshResult(request.isInFirstPage, updateMessage) }
            }
    }

    /**
     * Example with a window of 20: position 10 takes the plain fetch, while position 45 reloads
     * the page spanning 40 to 59.
     */
    override fun refreshDocument(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String?,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String) : Maybe<RefreshResult> {

        val isInFirstPage = isInFirstPage(lastSelectedItemPosition)
        return when(isInFirstPage) {
            true -> fetchRefreshResult(
                documentId,
                paramValues,
                parameterData,
                requestContext,
                updateMessage
            )
            false -> loadGroupsAndFetch(
                documentId,
                paramValues,
                requestContext,
                groupId,
                serverParamValues,
                parameterData,
                paramValuesForFilter,
                lastSelectedItemPosition,
                updateMessage
            )
        }
    }

    /**
     * The action runs only on subscription, and anything it throws becomes the Single's error.
     * Success yields a result whose first field is false and whose text is empty.
     */
    override fun refreshWithLegacyAction(legacyRefreshAction: () -> Unit): Single<RefreshResult> {
        return Single.fromCallable { invokeLegacyRefresh(legacyRefreshAction) }
            .map { buildRefreshResult(true, "") }
    }
}
