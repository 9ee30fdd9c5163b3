/*
 * Builds TraceMetadataBundle values: each method fixes which trace is used and turns its arguments
 * into a map from TraceAttribute2 keys to strings. Nullable text arguments become an empty string,
 * and lists and booleans are stored through toString. Methods without arguments leave the
 * attribute map empty. A few methods pass a caller-supplied map through unchanged instead of
 * building one. The object holds no state, so every call returns a fresh bundle and the methods
 * can be called in any order.
 */
package app.trace

object TraceMetadataFactory {

    /**
     * A null search term is recorded as an empty string so the attribute is always present; for
     * example, null gives SearchTerm to "".
     */
    fun bundleForSearchTerm(searchTerm: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.ShowSearchResultsTrace,
            traceAttributes = mapOf(TraceAttribute2.SearchTerm to (searchTerm ?: ""))
        )

    /**
     * The query is stored as given, even when empty, under the Query key; bundleForQueryRefresh
     * uses the same key with a different trace.
     */
    fun bundleForQuery(query: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.LoadSearchSuggestionTrace,
            traceAttributes = mapOf(TraceAttribute2.Query to query)
        )

    /**
     * Records both the action id and name; the update, delete and param-screen-load bundles reuse
     * these two keys and differ only in trace.
     */
    fun bundleForActionCreate(id: String, name: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.LoadWritebackTrace,
            traceAttributes = mapOf(
                TraceAttribute2.ActionId to id,
                TraceAttribute2.ActionName to name
            )
        )

    /**
     * Tags OpenALPTrace with the ALP id and name; bundleForAlpSection shares the AlpId key but
     * pairs it with a section id.
     */
    fun bundleForAlpSelection(alpId: String, alpName: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.OpenALPTrace,
            traceAttributes = mapOf(
                TraceAttribute2.AlpId to alpId,
                TraceAttribute2.AlpName to alpName
            )
        )

    /**
     * Three attributes: a missing id or context becomes an empty string and the flag is stored as
     * text, so isPrefetch = true gives IsPrefetch to "true".
     */
    fun bundleForDocumentPrefetch(id: String?, documentContext: String?, isPrefetch: Boolean): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = OpenItemSectionsScreenTrace,
            traceAttributes = mapOf(
                TraceAttribute2.DocumentId to (id ?: ""),
                TraceAttribute2.DocumentContext to (documentContext ?: ""),
                TraceAttribute2.IsPrefetch to isPrefetch.toString()
            )
        )

    /**
     * Uses a separate ApiActionId key rather than ActionId, so this trace's attribute stays apart
     * from those of the action bundles.
     */
    fun bundleForApiAction(actionId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.WriteBackActionTrace,
            traceAttributes = mapOf(TraceAttribute2.ApiActionId to actionId)
        )

    /**
     * Carries no attributes, so the bundle's default empty map is used with PullToRefreshTrace.
     */
    fun bundleForFlowStart(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = Trace2.PullToRefreshTrace)

    /**
     * Also carries no attributes; only RefreshALPTrace identifies it.
     */
    fun bundleForFlowEnd(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = Trace2.RefreshALPTrace)

    /**
     * The display type goes under FilterType and the id under FilterId; both must be non-null.
     */
    fun bundleForFilterSelection(filterDisplayType: String, filterId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderBackendFilterItemUITrace,
            traceAttributes = mapOf(
                TraceAttribute2.FilterType to filterDisplayType,
                TraceAttribute2.FilterId to filterId
            )
        )

    /**
     * Uses RenderFavoriteListScreenContentTrace, referenced without the Trace2 prefix;
     * bundleForFavoriteItem records the same FavoriteId key with a fetch trace.
     */
    fun bundleForFavorite(favoriteId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = RenderFavoriteListScreenContentTrace,
            traceAttributes = mapOf(TraceAttribute2.FavoriteId to favoriteId)
        )

    /**
     * A null screen name becomes an empty string; bundleForFormScreenLoad builds the same
     * attribute with the load trace instead of this render trace.
     */
    fun bundleForFormScreen(formScreenName: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderFormScreenUITrace,
            traceAttributes = mapOf(TraceAttribute2.FormScreenName to (formScreenName ?: ""))
        )

    /**
     * Records only the document id, with null turned into an empty string.
     */
    fun bundleForDocumentOpen(documentId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderListTrace,
            traceAttributes = mapOf(TraceAttribute2.DocumentId to (documentId ?: ""))
        )

    /**
     * Same id and name attributes as bundleForActionCreate, tied to RenderParamScreenTrace.
     */
    fun bundleForActionUpdate(id: String, name: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderParamScreenTrace,
            traceAttributes = mapOf(
                TraceAttribute2.ActionId to id,
                TraceAttribute2.ActionName to name
            )
        )

    /**
     * Same id and name attributes again, tied to RenderWritebackTrace.
     */
    fun bundleForActionDelete(id: String, name: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderWritebackTrace,
            traceAttributes = mapOf(
                TraceAttribute2.ActionId to id,
                TraceAttribute2.ActionName to name
                    )
        )

    /**
     * Carries no attributes; only the trace identifies this bundle.
     */
    fun bundleForDefaultScreen(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = Trace2.SaveAndLoginToLaunchAuthScreenTrace)

    /**
     * Accepts any ScreenLoadTrace, which the bundle field takes as a Trace2. The caller's map is
     * passed through unchanged, so the caller controls every key.
     */
    fun bundleForCustomTrace(performanceTrace: ScreenLoadTrace, screenAttributes: Map<TraceAttribute2, String>): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = performanceTrace,
            traceAttributes = screenAttributes
        )

    /**
     * Carries no attributes, only UserLoginToShimmerGoneTrace.
     */
    fun bundleForNavigation(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = Trace2.UserLoginToShimmerGoneTrace)

    /**
     * Name and id are required and a null type is stored as an empty string; bundleForReportDetail
     * uses the same trace with report keys instead.
     */
    fun bundleForVisualization(name: String, visId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderChartsInAlpTrace,
            traceAttributes = mapOf(
                TraceAttribute2.VisualizationName to name,
                TraceAttribute2.VisualizationId to visId,
                TraceAttribute2.Type to (type ?: "")
            )
        )

    /**
     * The id list is flattened with List.toString, so listOf("a", "b") is stored as "[a, b]" and
     * an empty list as "[]".
     */
    fun bundleForVisualizationIds(visualizationIds: List<String>): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.LoadVisualizationsForAlpTrace,
            traceAttributes = mapOf(TraceAttribute2.VisualizationIds to visualizationIds.toString())
        )

    /**
     * A null title is stored as an empty string.
     */
    fun bundleForTitle(title: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.LoadWebViewTrace,
            traceAttributes = mapOf(TraceAttribute2.Title to (title ?: ""))
        )

    /**
     * Carries no attributes, only AddEnvironmentFragmentVisibleTrace.
     */
    fun bundleForDefaultTrace(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = Trace2.AddEnvironmentFragmentVisibleTrace)

    /**
     * Unlike most methods here, the trace is built on each call from apiName and the debug-drawer
     * flag. The caller's attribute map is used as it is.
     */
    fun bundleForApiCall(apiName: String, attributes: Map<TraceAttribute2, String>, isVisibleForDebugDrawer: Boolean): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.ApiCallTrace(apiName, isVisibleForDebugDrawer),
            traceAttributes = attributes
        )

    /**
     * Carries no attributes, only AppLaunchToShimmerGoneTrace.
     */
    fun bundleForNoneTrace(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = Trace2.AppLaunchToShimmerGoneTrace)

    /**
     * Stores the id under DocumentIdForFilterRequest rather than DocumentId, which keeps it apart
     * from the document-open attributes.
     */
    fun bundleForDocumentFilter(documentId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.BackendFilterRequestTrace,
            traceAttributes = mapOf(TraceAttribute2.DocumentIdForFilterRequest to documentId)
        )

    /**
     * Records the ALP id together with a section id under the campaigns trace.
     */
    fun bundleForAlpSection(alpId: String, sectionId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderCampaignsTrace,
            traceAttributes = mapOf(
                TraceAttribute2.AlpId to alpId,
                TraceAttribute2.SectionId to sectionId
            )
        )

    /**
     * Records a single required report id under ChartReportId.
     */
    fun bundleForChartReport(chartReportId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.LoadChartTrace,
            traceAttributes = mapOf(TraceAttribute2.ChartReportId to chartReportId)
        )

    /**
     * Name and id are required and type falls back to an empty string; bundleForReportDetail
     * builds the same three attributes with RenderChartsInAlpTrace.
     */
    fun bundleForReportSummary(name: String, reportId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderChartTrace,
            traceAttributes = mapOf(
                TraceAttribute2.ReportName to name,
                TraceAttribute2.ReportId to reportId,
                TraceAttribute2.Type to (type ?: "")
            )
        )

    /**
     * Same attributes as bundleForReportSummary, differing only in trace.
     */
    fun bundleForReportDetail(name: String, reportId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.RenderChartsInAlpTrace,
            traceAttributes = mapOf(
                TraceAttribute2.ReportName to name,
                TraceAttribute2.ReportId to reportId,
                TraceAttribute2.Type to (type ?: "")
            )
        )

    /**
     * Ids are joined through List.toString; for example, listOf("7") becomes "[7]".
     */
    fun bundleForChartReports(chartReportIds: List<String>): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.LoadChartsForAlpTrace,
            traceAttributes = mapOf(TraceAttribute2.ChartReportIds to chartReportIds.toString())
        )

    /**
     * A null item id is recorded as an empty string.
     */
    fun bundleForListTemplateItem(listTemplateItemId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.CreateSingleItemViewTrace,
            traceAttributes = mapOf(TraceAttribute2.ListTemplateItemId to (listTemplateItemId ?: ""))
        )

    /**
     * A null segment item id is recorded as an empty string.
     */
    fun bundleForDynamicSegment(dynamicSegmentItemId: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.CreateSingleSegmentItemViewTrace,
            traceAttributes = mapOf(TraceAttribute2.DynamicSegmentItemId to (dynamicSegmentItemId ?: ""))
        )

    /**
     * Same Query attribute as bundleForQuery, paired with DeleteSearchSuggestionTrace.
     */
    fun bundleForQueryRefresh(query: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.DeleteSearchSuggestionTrace,
            traceAttributes = mapOf(TraceAttribute2.Query to query)
        )

    /**
     * Here the document id must be non-null, and only type falls back to an empty string.
     */
    fun bundleForNamedDocument(name: String, documentId: String, type: String?): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.OpenAppletTrace,
            traceAttributes = mapOf(
                TraceAttribute2.Name to name,
                TraceAttribute2.DocumentId to documentId,
                TraceAttribute2.Type to (type ?: "")
            )
        )

    /**
     * Carries no attributes, only EnvironmentsActivityVisibleTrace.
     */
    fun bundleForEmptyState(): TraceMetadataBundle =
        TraceMetadataBundle(performanceTrace = Trace2.EnvironmentsActivityVisibleTrace)

    /**
     * Same FavoriteId attribute as bundleForFavorite, under the fetch trace.
     */
    fun bundleForFavoriteItem(favoriteId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = FetchFavoriteScreenContentTrace,
            traceAttributes = mapOf(TraceAttribute2.FavoriteId to favoriteId)
        )

    /**
     * Section ids are stored as one string through List.toString, for example "[s1, s2]".
     */
    fun bundleForSections(sectionsIds: List<String>): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = FetchItemSectionsScreenContentTrace,
            traceAttributes = mapOf(TraceAttribute2.SectionsIds to sectionsIds.toString())
        )

    /**
     * Requires a non-null document id and stores it unchanged.
     */
    fun bundleForDocumentOnly(documentId: String): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.FetchParameterScreenContentTrace,
            traceAttributes = mapOf(TraceAttribute2.DocumentId to documentId)
        )

    /**
     * Passes the caller's attribute map through unchanged with the function-execution trace.
     */
    fun bundleForFunction(functionAttributes: Map<TraceAttribute2, String>): TraceMetadataBundle =
        TraceMetadataBundle(
            performanceTrace = Trace2.TelemFunctionExecutionTrace,
            traceAttributes = functionAttributes
        )

    /**
     * Passes the caller's map through with TelemScreenLoadTrace; bundleForLauncherScreen does the
     * same with the launcher trace.
     */
    fun bundleForScreen(screenAttributes: Map<TraceAttribute2, String>): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = Trace2.TelemScreenLoadTrace,
            traceAttributes = screenAttributes
        )
    }

    /**
     * The trace comes from ScreenLoadTrace, which must be a Trace2 subtype for this assignment to
     * compile.
     */
    fun bundleForLauncherScreen(screenAttributes: Map<TraceAttribute2, String>): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = ScreenLoadTrace.LauncherScreenLoadTrace,
            traceAttributes = screenAttributes
        )
    }

    /**
     * Name and document id both fall back to empty strings; bundleForList and bundleForMap build
     * the same two attributes with other traces.
     */
    fun bundleForCalendar(name: String?, documentId: String?): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = Trace2.LoadCalendarTrace,
            traceAttributes = mapOf(
                TraceAttribute2.Name to (name ?: ""),
                TraceAttribute2.DocumentId to (documentId ?: "")
            )
        )
    }

    /**
     * Load-trace counterpart of bundleForFormScreen, with the same null handling.
     */
    fun bundleForFormScreenLoad(formScreenName: String?): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = Trace2.LoadFormScreenTrace,
            traceAttributes = mapOf(TraceAttribute2.FormScreenName to (formScreenName ?: ""))
        )
    }

    /**
     * Same name and document id handling as bundleForCalendar, with LoadListTrace.
     */
    fun bundleForList(name: String?, documentId: String?): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = Trace2.LoadListTrace,
            traceAttributes = mapOf(
                TraceAttribute2.Name to (name ?: ""),
                TraceAttribute2.DocumentId to (documentId ?: "")
            )
        )
    }

    /**
     * Same two attributes again, with LoadMapTrace.
     */
    fun bundleForMap(name: String?, documentId: String?): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = Trace2.LoadMapTrace,
            traceAttributes = mapOf(
                TraceAttribute2.Name to (name ?: ""),
                TraceAttribute2.DocumentId to (documentId ?: "")
            )
        )
    }

    /**
     * Same SearchTerm handling as bundleForSearchTerm, for the next-page trace.
     */
    fun bundleForNextPageSearch(searchTerm: String?): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = Trace2.ShowNextPageSearchResultsTrace,
            traceAttributes = mapOf(TraceAttribute2.SearchTerm to (searchTerm ?: ""))
        )
    }

    /**
     * Same ActionId and ActionName attributes as the action bundles, paired with
     * LoadParamScreenTrace.
     */
    fun bundleForParamScreenLoad(id: String, name: String): TraceMetadataBundle {
        return TraceMetadataBundle(
            performanceTrace = Trace2.LoadParamScreenTrace,
            traceAttributes = mapOf(
                TraceAttribute2.ActionId to id,
                TraceAttribute2.ActionName to name
            )
        )
    }
}
