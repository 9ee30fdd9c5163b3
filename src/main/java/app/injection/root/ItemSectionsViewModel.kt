package app.injection.root

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.debugdrawer.PerformanceTraceReporter
import app.event.EventActionHandler
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import com.zennetec.mobilesky.ui.offline.ErrorLogger
import app.offline.capabilities.ServerCapabilities
import app.refresh.ClientRefreshManager
import app.refresh2.CacheManager
import app.report.list.DocumentViewModel
import app.res.OfflineModeManager
import app.trace.TraceMetadataFactory
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.utils.NetworkMonitor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider

class ItemSectionsViewModel @Inject internal constructor(
    application: Application,
    private val documentRepository: DocumentRepository,
    serviceNow: EnvironmentManager,
    private val tracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    chartReportRepository: ChartReportRepository,
    private val analyticsTrackingHelper: AnalyticsManager?,
    emptyStateRepositoryProvider: Provider<EmptyStateRegistry>,
    private val connectivityHelper: NetworkMonitor,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentScreenOmissionAdmission: CacheManager,
    offlineTransitionFeatureConditionHelper: ServerCapabilities,
    eventsRepository: EventActionHandler,
    wbaCoordinator: PendingWbaRequests
) : DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    tracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepoProvider,
    chartReportRepository,
    null,
    emptyStateRepositoryProvider,
    clientRefreshManager,
    refreshCurrentScreenOmissionAdmission,
    offlineTransitionFeatureConditionHelper,
    eventsRepository,
    wbaCoordinator,
    connectivityHelper
) {

    /*
     * Builds the liveData cache key
     */
    companion object {
        /**
         * Joins context and id with a pipe, so "ctx" and "42" give "ctx|42". The key names the
         * repository live data this view model observes and later detaches from.
         */
        fun buildCacheKey(documentContext: String, id: String): String {
            return documentContext + "|" + id
        }
    }

    // Vars
    private var masterItemId: String? = null
    /**
     * Handler and runnable are created lazily and live together; every cancel checks both for null
     * before removing callbacks.
     */
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null

    // LiveData
    private val sectionsLiveData = MutableLiveData<List<AlpItemSectionModel>>()
    val errorSubject = SingleLiveEvent<Throwable>()

    /**
     * Stays empty until an item sections template is set; onCleared only detaches the observer
     * when this is non-empty.
     */
    private var documentCacheKey = ""

    // Observers
    private val sectionsObserver = Observer<ItemSectionsScreenData> { applyScreenData(it) }

    // Getters
    fun getSectionsLiveData(): MutableLiveData<List<AlpItemSectionModel>> {
        return sectionsLiveData
    }

    /**
     * Returns null for any other template type, so callers must handle a template that is not item
     * sections.
     */
    fun getItemSectionsTemplate(): ItemSectionsTemplateModel? {
        val template = template
        if (template is ItemSectionsTemplateModel) {
            return template
        }
        return null
    }

    /**
     * With no sections the empty list is published and loading stays true, since no fetch will
     * ever clear it.
     */
    private fun populateSections(template: ItemSectionsTemplateModel) {
        val sections = template.sections
        if (sections.isEmpty()) {
            setSections(sections)
            setLoading(true)
            return
        }

        // Mutable on purpose: each see all load removes its id, and the last removal publishes the
        // final sections.
        val sectionIds = sections.map { it.id }.toMutableList()
        if (SeeAllPolicy.isEnabled()) {
            // Load the items of each section through its see all redirection
            for (section in sections) {
                loadSeeAllItems(documentRepository, template, section, sectionIds)
            }
        } else {
            // Fetch the items of all sections through the document repository
            val fetching = documentRepository.fetchCalendarRecords(
                documentContext,
                sectionIds,
                documentCacheKey
            )
            // Only a started fetch arms the fallback timer; an earlier pending timer is cancelled
            // first so just one is ever queued.
            if (fetching) {
                if (handler != null && pendingRunnable != null) {
                    handler!!.removeCallbacks(pendingRunnable!!)
                } else {
                    handler = Handler(Looper.getMainLooper())
                }
                // After a delay, update the loading state from the current sections
                pendingRunnable = Runnable { this.updateEmptyState() }
                // If no screen data arrives within 1500 ms, loading falls back to whether any
                // sections are already published.
                handler?.postDelayed(pendingRunnable!!, 1500)
            }
        }
    }

    private fun updateEmptyState() {
        val items = sectionsLiveData.value
        // Null and empty are treated alike, so loading stays true until at least one section has
        // been published.
        loading.setValue(items == null || items.isEmpty())
    }

    /**
     * Called once per section, from success or from error; only the call that empties the id list
     * runs the final update.
     */
    private fun removeSectionIdAndUpdate(
        template: ItemSectionsTemplateModel, sectionModel: AlpItemSectionModel,
        sectionIds: MutableList<String>
    ) {
        sectionIds.remove(sectionModel.id)

        if (sectionIds.isEmpty()) {
            // All sections are processed: update the empty state
            // from the visible sections and set the sections list.

            val sectionsToDisplay: MutableCollection<AlpItemSectionModel> = ArrayList()
            for (section in template.sections) {
                if (!section.shouldHide()) {
                    sectionsToDisplay.add(section)
                }
            }

            // Loading is true when every section is hidden, so the empty state follows the visible
            // sections.
            setLoading(sectionsToDisplay.isEmpty())

            val dataList: MutableList<AlpItemSectionModel> = ArrayList()

            // Filter to add only those sections in
            // the list which have a see all redirection to a document
            for (section in template.sections) {
                val seeAllRedirection = section.seeAllRedirection
                // Only sections whose see all redirection names a redirected document are
                // published; others are dropped even if visible.
                if (seeAllRedirection != null && seeAllRedirection.redirectedDocumentId != null) {
                    dataList.add(section)
                }
            }
            setSections(dataList)
        }
    }

    private fun setSections(sections: List<AlpItemSectionModel>) {
        sectionsLiveData.setValue(sections)
    }

    private fun refreshIfNeeded() {
        // Refreshes when offline mode is on or a validated network exists; otherwise only the
        // offline message is shown.
        if (tracker.isOffline || connectivityHelper.hasValidatedNetwork()) {
            refreshDocument2()
        } else {
            OfflineMessage.show()
        }
    }

    /**
     * Sets the items of the section from the screen data, using the section's ids.
     *
     * @param section    The section model
     * @param screenData The screen data containing the items.
     */
    private fun updateSectionItems(section: AlpItemSectionModel, screenData: ItemSectionsScreenData) {
        val sectionId = section.id
        val documentId = section.documentId
        // A missing document id is looked up as an empty string, matching how the mapper builds
        // its keys.
        val items = screenData.findItems(sectionId, documentId ?: "")
        // A section with no matching feed gets null items here, which can make it hide.
        section.setItems(items, true)
    }

    /**
     * Runs on each repository emission and overwrites the items of every section in the template.
     */
    private fun applyScreenData(screenData: ItemSectionsScreenData) {
        var anyVisibleWithItems = false
        val template = getItemSectionsTemplate()
        if (template != null) {
            val sections = template.sections
            if (sections != null) {
                for (section in sections) {
                    updateSectionItems(section, screenData)
                    // Track whether any section stays visible
                    if (!section.shouldHide()) {
                        anyVisibleWithItems = true
                    }
                }
                // The same section list is published again so observers see the updated items.
                sectionsLiveData.setValue(sections)
            }
        }

        // Clear any pending empty-state runnable.
        if (handler != null && pendingRunnable != null) {
            // Fresh data makes the delayed empty-state check stale, so it is cancelled before
            // loading is set.
            handler!!.removeCallbacks(pendingRunnable!!)
        }

        // Manually setting the isLoading to false to close all the loaders
        // or update empty state.
        loading.setValue(false)

        // Showing empty state if all the sections are hidden
        setLoading(!anyVisibleWithItems)
    }

    /**
     * Begins a performance trace for the given document and optional document context.
     *
     * @param documentId the document id to start trace for
     * @param contextId  document context to associate the document with
     * @param isPrefetch whether the document is opened from an already loaded template
     */
    private fun startPerformanceTrace(
        documentId: String,
        contextId: String?,
        isPrefetch: Boolean
    ) {
        val bundle = TraceMetadataFactory.bundleForDocumentPrefetch(documentId, contextId, isPrefetch);
        performanceTraceRepository.sendTraceMetadata(bundle)
    }

    override fun setTemplate(template: TemplateModel?) {
        super.setTemplate(template)

        if (template is ItemSectionsTemplateModel) {
            val documentContextJson = template.documentContext
            if (documentContextJson != null) {
                documentContext = documentContextJson.toString()
            }

            // A missing context gives a key that starts with the pipe, for example "|42".
            documentCacheKey = buildCacheKey(documentContext ?: "", template.id)

            // Observe the section items before they are fetched below.
            documentRepository.getItemSectionLiveData(documentCacheKey)
                .observeForever(sectionsObserver)

            populateSections(template)
        }
    }

    override fun performAction(actionModel: ActionModel) {
        executeAction(actionModel, null, contextId, contextName, null, masterItemId, null, null, false, null, null)
    }

    fun openTemplateAction(
        actionModel: ActionModel?,
        title: String?,
        offlineDataSourceDocumentCacheKey: String?
    ) {
        val redirectedDocumentId = if (actionModel is TemplateActionModel) actionModel.redirectedDocumentId else null
        executeAction(
            actionModel,
            title,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            redirectedDocumentId,
            offlineDataSourceDocumentCacheKey
        )
    }

    /**
     * Fetches the template for the document identified by `documentId` and displays it.
     *
     * @param documentId         Identifier of the document.
     * @param parentDocumentId   Identifier of the parent document.
     * @param parentParamValues  Parameter values of the parent document.
     * @param documentContext    Context of the document.
     * @param previousDocumentId Identifier of the previous document.
     * @param previousAlpId      Identifier of the previous ALP.
     * @param masterItemId       Identifier of the master item.
     */
    fun openDocument(
        documentId: String,
        parentDocumentId: String?,
        parentParamValues: List<ParamValue<*>>?,
        documentContext: String?,
        previousDocumentId: String?,
        previousAlpId: String?,
        masterItemId: String?
    ) {
        // Not a prefetch: the template still has to be fetched over the network.
        startPerformanceTrace(documentId, documentContext, false)
        // Auto fetch is turned off so the explicit refresh below does the only load.
        setAutoFetch(false)

        super.setDocument(
            documentId,
            parentParamValues,
            null,
            documentContext,
            previousDocumentId,
            false
        )
        super.setPendingDocument(parentDocumentId, parentParamValues, null)
        this.setContextName(previousAlpId)
        this.masterItemId = masterItemId
        refreshIfNeeded()
    }

    /**
     * Displays the given template and updates state for its document.
     *
     * @param templateModel             Template of document to open
     * @param documentContext           Context of the document; the parent document context is used when missing
     * @param parentDocumentId          Identifier of the parent document.
     * @param parentDocumentParamValues Parameter values of the parent document.
     * @param parentDocumentContext     Context of the parent document.
     * @param previousDocumentId        Identifier of the previous document.
     * @param previousAlpId             Identifier of the previous ALP.
     */
    fun openTemplate(
        templateModel: TemplateModel,
        documentContext: String?,
        parentDocumentId: String?,
        parentDocumentParamValues: List<ParamValue<*>>?,
        parentDocumentContext: String?,
        previousDocumentId: String?,
        previousAlpId: String?
    ) {
        val resolvedDocumentContext = documentContext ?: parentDocumentContext
        // Marked as prefetch because the template is already in hand and is shown without a fetch.
        startPerformanceTrace(templateModel.id, resolvedDocumentContext, true)
        setAutoFetch(false)

        // The document id is null because the template is set directly below.
        super.setDocumentSilently(
            null,
            parentDocumentParamValues,
            resolvedDocumentContext,
            previousDocumentId
        )
        super.setPendingDocument(parentDocumentId, parentDocumentParamValues, parentDocumentContext)
        this.setContextName(previousAlpId)
        // Runs last so the template is handled with the context and pending document already set.
        setTemplate(templateModel)
    }

    fun openRedirection2(redirection: Redirection?) {
        actionManager.executeRedirection(redirection, contextId, null)
    }

    /**
     * The observer was attached with observeForever, so it has to be removed here to stop updates
     * reaching a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        if (handler != null && pendingRunnable != null) {
            handler!!.removeCallbacks(pendingRunnable!!)
        }
        handler = null
        pendingRunnable = null

        // Passing false asks the repository not to create live data just to detach from it.
        if (documentCacheKey.isNotEmpty()) {
            val liveData =
                documentRepository.getItemSectionLiveData(documentCacheKey, false)
            liveData?.removeObserver(sectionsObserver)
        }
    }

    /**
     * Error path of a see all load: the section still counts as processed so the final update can
     * run.
     */
    private class ItemSectionsErrorHandler(
        private val section: AlpItemSectionModel,
        private val viewModel: ItemSectionsViewModel,
        private val template: ItemSectionsTemplateModel,
        private val sectionIds: MutableList<String>
    ) : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            onError(throwable)
        }

        fun onError(it: Throwable) {
            ErrorLogger.accept(it)
            //set empty items to notify view about failed load state
            section.setItems(ArrayList<AlpItemModel>())
            //load remained sections
            viewModel.removeSectionIdAndUpdate(template, section, sectionIds)
        }
    }

    private fun setListItems(
        template: ItemSectionsTemplateModel,
        section: AlpItemSectionModel,
        templateModel: TemplateModel,
        sectionIds: MutableList<String>
    ) {
        val listTemplateModel = templateModel as? ListTemplateModel
        if (listTemplateModel != null) {
            val groups = listTemplateModel.groups
            var items: List<ListTemplateItem?>? = null
            if (!groups.isEmpty()) {
                // Only the first group is read; any other groups are ignored.
                items = (groups[0] as SGVGroup).items
            }
            if (items != null) {
                val alpItemModels = items
                    .map { item -> AlpItemModel(item!!) }

                section.setItems(alpItemModels, true)
            }
        }
        // Runs whether or not items were parsed, so a non-list template still counts as processed.
        removeSectionIdAndUpdate(template, section, sectionIds)
    }

    @SuppressLint("CheckResult")
    private fun loadSeeAllItems(
        documentRepository: DocumentRepository, template: ItemSectionsTemplateModel,
        section: AlpItemSectionModel, sectionIds: MutableList<String>
    ) {
        // Early returns leave the section id in the list, so the final update never runs for that
        // template.
        val seeAllRedirection = section.seeAllRedirection ?: return
        val parentDocumentId = seeAllRedirection.destinationDocumentId ?: return
        val parentDocument = documentRepository.getDocumentMetadata(parentDocumentId) ?: return

        if (seeAllRedirection.redirectedDocumentId != null) {
            val calendarsObservable = documentRepository.getTemplate2(
                seeAllRedirection.redirectedDocumentId,
                seeAllRedirection.getParams(parentDocument),
                seeAllRedirection.requestContext,
                seeAllRedirection.cacheKey
            )
            // Loads on the IO scheduler and delivers on the main thread, since LiveData setValue
            // must run there.
            calendarsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<TemplateModel> { listTemplateModel -> this.setListItems(template, section, listTemplateModel, sectionIds) },
                    ItemSectionsErrorHandler(section, this, template, sectionIds)
                )
        } else {
            //no-op just close loader
            sectionIds.remove(section.id)
        }
    }
}
