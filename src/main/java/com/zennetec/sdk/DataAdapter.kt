/*
 * Turns JSON payloads from the REST layer into model objects, and in V2 mode rewrites them through
 * a script transform first. Each public converter defers to a private result method that checks
 * the injected API version when it is subscribed. In V2 mode that method builds a script
 * expression around the payload, evaluates it in the mobile client script environment, unwraps the
 * returned JSON string and parses it with Gson. Otherwise the payload is parsed as is. Every
 * script run passes through one method that logs, starts an adaptDocument trace on subscribe and
 * stops it when the run ends; a few converters skip the version check, and one blocks for its
 * result.
 */
package com.zennetec.sdk

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2Group
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import com.zennetec.sdk.rest.models.events.EventResult
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse
import com.zennetec.sdk.rest.responces.GlobalSearchResultsResponse
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.rest.responces.PrefetchDocumentsResponse
import com.zennetec.sdk.scripts.ScriptEnvironmentType
import com.zennetec.sdk.scripts.ScriptRepository
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import app.trace.TraceAttribute2
import app.network.ApiVersion
import javax.inject.Inject
import javax.inject.Provider

/**
 * Built by injection. The version provider is read on every mode check rather than once, so each
 * conversion uses the version current when it is subscribed. The tracker may be null, and then no
 * traces are started or stopped.
 */
class DataAdapter @Inject internal constructor(
    private val scriptRepository: ScriptRepository,
    private val gson: Gson,
    private val documentVersionProvider: Provider<ApiVersion>,
    private val performanceTracker: ReportAction?
) : RestClient.BaseBinding {

    companion object {}

    /**
     * Names each script conversion, and asString is recorded as the trace Type attribute when a
     * run starts. Most constants select a script in buildConversionScript. The group,
     * offline-group and button runs instead pass their type straight to runConversion with a
     * script their caller built.
     */
    enum class ConversionType(
        val asString: String
    ) {
        V2_TO_V1_DOCUMENT_CONVERSION("V2ToV1DocumentConversion"),
        V2_TO_V1_DOCUMENT_OFFLINE_CONVERSION("V2ToV1DocumentOfflineConversion"),
        V2_GROUPS_CONVERSION("V2GroupsConversion"),
        V2_GROUPS_CONVERSION_OFFLINE("V2GroupsConversionOffline"),
        V2_SECTION_INITIALIZE_CONVERSION("V2SectionInitializeConversion"),
        V2_ALP_INITIALIZE_CONVERSION("V2AlpInitializeConversion"),
        V2_REFERENCE_LIST("V2ReferenceListConversion"),
        V2_BUTTON_CONVERSION("V2ButtonConversion"),
        V2_TO_V1_WRITE_BACK_ACTION_CONVERSION("V2ToV1WriteBackActionConversion"),
        V2_TO_V1_REFRESH_ITEM("V2ToV1RefreshItemConversion"),
        V2_TO_V1_EVENT_RESULT("V2ToV1EventResultConversion"),
        V2_TO_V1_PREFETCH_DOCUMENTS("V2ToV1PrefetchDocumentsConversion"),
        V2_TO_V1_OFFLINE_SYNC("V2ToV1OfflineSync"),
        V2_TO_V1_SEARCH_DOCUMENT_CONVERSION("V2ToV1SearchDocumentConversion"),
        V2_TO_V1_GENIUS_RESULT_CONVERSION("V2ToV1GeniusResultConversion")
    }

    /**
     * Single.defer delays the version check and the script build until subscription. A Single
     * created before the version is set therefore still uses the version current when it runs; the
     * other public converters follow the same pattern.
     */
    override fun convertDocument(jsonElement: String): Single<String> {
        return Single.defer { documentResult(jsonElement) }
    }

    override fun convertReferenceList(jsonElement: JsonElement?): Single<ParameterReferenceListResponse> {
        return Single.defer { referenceListResult(jsonElement) }
    }

    private fun toParameterReferenceListSingle(jsonStr: String): Single<ParameterReferenceListResponse> {
        // fromCallable runs the Gson parse only on subscription and sends a parse exception into
        // the Single's error channel instead of throwing it to the caller. The other to... helpers
        // below have the same shape.
        return Single.fromCallable { parseParameterReferenceList(jsonStr) }
    }

    /**
     * The JSON text null yields no object here, and the Single then ends in an error instead of
     * emitting.
     */
    private fun parseParameterReferenceList(json: String): ParameterReferenceListResponse {
        return gson.fromJson(
            json,
            ParameterReferenceListResponse::class.java
        )
    }

    override fun convertPrefetchDocuments(jsonElement: JsonElement?): Single<PrefetchDocumentsResponse> {
        return Single.defer { prefetchResult(jsonElement) }
    }

    /**
     * In V2 mode the element's JSON text is wrapped in a parsePreFetch call and the script's
     * result string is parsed. A failure in either step is logged and then still reaches the
     * subscriber. In the other mode the element text goes straight to Gson.
     */
    private fun prefetchResult(element: JsonElement?): SingleSource<PrefetchDocumentsResponse> =
        if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_TO_V1_PREFETCH_DOCUMENTS
            )
                .flatMap(::toPrefetchDocumentsSingle)
                .doOnError(::logConversionError)
        } else {
            toPrefetchDocumentsSingle(element.toString())
        }

    private fun toPrefetchDocumentsSingle(jsonStr: String): Single<PrefetchDocumentsResponse> {
        return Single.fromCallable { parsePrefetchDocuments(jsonStr) }
    }

    private fun parsePrefetchDocuments(json: String): PrefetchDocumentsResponse {
        return gson.fromJson(
            json,
            PrefetchDocumentsResponse::class.java
        )
    }

    override fun convertCalendar2Group(
        jsonElement: JsonElement?,
        documentId: String
    ): Single<SGVGroup<Calendar2ListItem>> {
        return Single.defer { calendar2GroupResult(jsonElement, documentId) }
    }

    private fun calendar2GroupResult(
        element: JsonElement?,
        documentId: String
    ): SingleSource<SGVGroup<Calendar2ListItem>> =
        if (isV2Mode()) {
            // The element's JSON is inserted raw, while the document id is quoted. An id of doc"1
            // becomes "doc\"1", so a quote in the id cannot end the string early. The group type
            // goes directly to runConversion because buildConversionScript has no parseGroup
            // branch.
            val script = "JSON.stringify(V2Transform.parseGroup($element, ${jsStringLiteral(documentId)}))"
            runConversion(ConversionType.V2_GROUPS_CONVERSION, script)
                .flatMap(::toCalendar2GroupSingle)
                .doOnError(::logConversionError)
        } else {
            toCalendar2GroupSingle(element.toString())
        }

    private fun toCalendar2GroupSingle(jsonStr: String): Single<SGVGroup<Calendar2ListItem>> {
        return Single.fromCallable { parseCalendar2Group(jsonStr) }
    }

    /**
     * Gson is asked for the concrete Calendar2Group type rather than the generic SGVGroup, so the
     * object it builds is of that class.
     */
    private fun parseCalendar2Group(json: String): SGVGroup<Calendar2ListItem> {
        return gson.fromJson(
            json,
            object : TypeToken<Calendar2Group>() {}.type
        )
    }

    override fun convertListTemplateGroup(
        jsonElement: JsonElement?,
        documentId: String
    ): Single<SGVGroup<ListTemplateItem>> {
        return Single.defer { listTemplateGroupResult(jsonElement, documentId) }
    }

    private fun listTemplateGroupResult(
        element: JsonElement?,
        documentId: String
    ): SingleSource<SGVGroup<ListTemplateItem>> =
        if (isV2Mode()) {
            // Uses the same parseGroup script and conversion type as the Calendar2 group, and only
            // the Gson target differs.
            val script = "JSON.stringify(V2Transform.parseGroup($element, ${jsStringLiteral(documentId)}))"
            runConversion(ConversionType.V2_GROUPS_CONVERSION, script)
                .flatMap(::toListTemplateGroupSingle)
                .doOnError(::logConversionError)
        } else {
            toListTemplateGroupSingle(element.toString())
        }

    private fun toListTemplateGroupSingle(jsonStr: String): Single<SGVGroup<ListTemplateItem>> {
        return Single.fromCallable { parseListTemplateGroup(jsonStr) }
    }

    /**
     * The anonymous TypeToken subclass keeps the ListTemplateItem type argument at runtime, so
     * Gson builds the group's items as that class and not as generic maps.
     */
    private fun parseListTemplateGroup(json: String): SGVGroup<ListTemplateItem> {
        return gson.fromJson(
            json,
            object : TypeToken<SGVGroup<ListTemplateItem>>() {}.type
        )
    }

    /**
     * Public, but not one of the binding overrides. It always runs the script, whatever the API
     * version, and emits the result as a generic JsonElement tree. json is inserted unquoted, so
     * it must already be JSON text.
     */
    fun convertGroupsOffline(
        json: String,
        groupId: String,
        paginationContext: String?
    ): Single<JsonElement> {
        return Single.defer { groupsOfflineResult(json, groupId, paginationContext) }
    }

    private fun toRefreshedItemSingle(jsonString: String): Single<RefreshedItem> {
        return Single.fromCallable { parseRefreshedItem(jsonString) }
    }

    private fun parseRefreshedItem(json: String): RefreshedItem {
        return gson.fromJson(
            json,
            object : TypeToken<RefreshedItem>() {}.type
        )
    }

    private fun toOfflineWriteBackActionsSingle(jsonString: String): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return Single.fromCallable { parseOfflineWriteBackActions(jsonString) }
    }

    private fun parseOfflineWriteBackActions(json: String): OfflineWriteBackActionsSynchronizeResponse {
        return gson.fromJson(
            json,
            object : TypeToken<OfflineWriteBackActionsSynchronizeResponse>() {}.type
        )
    }

    /**
     * A null element becomes the text null through toString. The V2 script then receives a null
     * argument, and the direct parse yields no object, which fails the Single.
     */
    private fun referenceListResult(element: JsonElement?): SingleSource<ParameterReferenceListResponse> =
        if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_REFERENCE_LIST
            )
                .flatMap(::toParameterReferenceListSingle)
                .doOnError(::logConversionError)
        } else {
            toParameterReferenceListSingle(element.toString())
        }

    /**
     * Has the same two-path shape as prefetchResult and targets AlpFeeds.
     */
    private fun alpFeedsResult(element: JsonElement?): SingleSource<AlpFeeds> =
        if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_ALP_INITIALIZE_CONVERSION
            )
                .flatMap(::toAlpFeeds)
                .doOnError(::logConversionError)
        } else {
            toAlpFeeds(element.toString())
        }

    /**
     * Has no version check and always runs the script. The button id goes first as a quoted string
     * and the element's JSON second. element is non-null, so the script always receives real JSON
     * text.
     */
    private fun buttonResult(
        element: JsonElement,
        buttonId: String
    ): SingleSource<ActionButtonModel> {
        val script = "JSON.stringify(V2Transform.parseButton(${jsStringLiteral(buttonId)}, ${element.toString()}))"
        // The script output is parsed through the public toActionButton.
        return runConversion(ConversionType.V2_BUTTON_CONVERSION, script)
            .flatMap(::toActionButton)
            .doOnError(::logConversionError)
    }

    /**
     * The only converter with no Gson step. In V2 mode it emits the script's result string, and
     * otherwise it emits the input string itself, so callers get document JSON text either way.
     */
    private fun documentResult(s1: String): SingleSource<String> =
        if (isV2Mode()) {
            deferConversion(
                s1,
                ConversionType.V2_TO_V1_DOCUMENT_CONVERSION
            ).doOnError(::logConversionError)
        } else {
            Single.just(s1)
        }

    private fun geniusResultResult(element: JsonElement?): SingleSource<GeniusResultsTemplateModel> =
        run {
            // toString is computed once and shared by both branches; a null element becomes the
            // text null.
            val s1 = element.toString()
            if (isV2Mode()) {
                deferConversion(
                    s1,
                    ConversionType.V2_TO_V1_GENIUS_RESULT_CONVERSION
                )
                    .flatMap(::toGeniusResults)
                    .doOnError(::logConversionError)
            } else {
                toGeniusResults(s1)
            }
        }

    private fun searchDocumentResult(element: JsonElement?): SingleSource<GlobalSearchResultsResponse> =
        run {
            // Has the same shape as geniusResultResult and targets the global search response.
            val s1 = element.toString()
            if (isV2Mode()) {
                deferConversion(
                    s1,
                    ConversionType.V2_TO_V1_SEARCH_DOCUMENT_CONVERSION
                )
                    .flatMap(::toGlobalSearchResults)
                    .doOnError(::logConversionError)
            } else {
                toGlobalSearchResults(s1)
            }
        }

    private fun groupsOfflineResult(
        element: String,
        documentId: String,
        paginationContext: String?
    ): SingleSource<JsonElement> {
        // The document JSON is inserted raw, while the id and pagination context are quoted. A
        // null paginationContext becomes the text null before it is quoted, so the script receives
        // the string "null" and not a null value. With id d1 and no context, the call reads
        // parseDocumentAndBuildGroup(<json>, "d1", "null" ).
        val script = "JSON.stringify(V2Transform.parseDocumentAndBuildGroup(" +
                "$element, ${jsStringLiteral(documentId)}, ${jsStringLiteral(paginationContext.toString())} ))"
        // The offline-group type is used only for logging and tracing. The result stays a
        // JsonElement for the caller to interpret.
        return runConversion(
            ConversionType.V2_GROUPS_CONVERSION_OFFLINE,
            script
        ).flatMap(::toJsonElementSingle)
            .doOnError(::logConversionError)
    }

    override fun convertRefreshedItem(jsonElement: JsonElement): Single<RefreshedItem> {
        return Single.defer { refreshItemResult(jsonElement) }
    }

    /**
     * element is non-null here, so its JSON text is never the null text produced by the nullable
     * converters.
     */
    private fun refreshItemResult(element: JsonElement): SingleSource<RefreshedItem> {
        return if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_TO_V1_REFRESH_ITEM
            )
                .flatMap(::toRefreshedItemSingle)
                .doOnError(::logConversionError)
        } else {
            toRefreshedItemSingle(element.toString())
        }
    }

    /**
     * Public, but not one of the binding overrides. In V2 mode it converts one write-back action
     * result and parses it to the offline synchronize response type, the same target as
     * convertOfflineSync.
     */
    fun convertWriteBackAction(
        jsonElement: JsonElement
    ): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return Single.defer { writeBackActionResult(jsonElement) }
    }

    private fun writeBackActionResult(element: JsonElement): SingleSource<OfflineWriteBackActionsSynchronizeResponse> =
        if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_TO_V1_WRITE_BACK_ACTION_CONVERSION
            )
                .flatMap(::toOfflineWriteBackActionsSingle)
                .doOnError(::logConversionError)
        } else {
            toOfflineWriteBackActionsSingle(element.toString())
        }

    /**
     * Differs from convertWriteBackAction only in the script chosen in V2 mode, parseOfflineSynch.
     */
    fun convertOfflineSync(
        jsonElement: JsonElement
    ): Single<OfflineWriteBackActionsSynchronizeResponse> {
        return Single.defer { offlineSyncResult(jsonElement) }
    }

    private fun offlineSyncResult(element: JsonElement): SingleSource<OfflineWriteBackActionsSynchronizeResponse> =
        if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_TO_V1_OFFLINE_SYNC
            )
                .flatMap(::toOfflineWriteBackActionsSingle)
                .doOnError(::logConversionError)
        } else {
            toOfflineWriteBackActionsSingle(element.toString())
        }


    override fun convertAlert(json: JsonElement?): Single<AlertResponse> {
        return Single.defer { alertResult(json) }
    }

    override fun convertSearchDocument(jsonElement: JsonElement?): Single<GlobalSearchResultsResponse> {
        return Single.defer { searchDocumentResult(jsonElement) }
    }

    /**
     * Parses to AlertResponse in both modes; in V2 mode Gson parses the script output instead of
     * the raw element.
     */
    private fun alertResult(element: JsonElement?): SingleSource<AlertResponse> =
        if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_TO_V1_WRITE_BACK_ACTION_CONVERSION
            )
                .flatMap(::toAlertResponse)
                .doOnError(::logConversionError)
        } else {
            toAlertResponse(element.toString())
        }

    override fun convertAlpFeeds(jsonElement: JsonElement?): Single<AlpFeeds> {
        return Single.defer { alpFeedsResult(jsonElement) }
    }

    private fun toAlpFeeds(jsonStr: String): Single<AlpFeeds> {
        return Single.fromCallable { parseAlpFeeds(jsonStr) }
    }

    private fun parseAlpFeeds(json: String): AlpFeeds {
        return gson.fromJson(
            json,
            AlpFeeds::class.java
        )
    }

    private fun toAlertResponse(jsonStr: String): Single<AlertResponse> {
        return Single.fromCallable { parseAlertResponse(jsonStr) }
    }

    private fun parseAlertResponse(json: String): AlertResponse {
        return gson.fromJson(
            json,
            AlertResponse::class.java
        )
    }

    /**
     * TypeToken is used although the class is not generic, so it resolves to the same type as
     * ActionButtonModel::class.java.
     */
    private fun parseActionButton(json: String): ActionButtonModel {
        return gson.fromJson(
            json,
            object : TypeToken<ActionButtonModel>() {}.type
        )
    }

    /**
     * The arguments are reordered into buttonResult's element-then-id order. Neither this method
     * nor buttonResult checks the version.
     */
    override fun convertButton(buttonId: String, jsonElement: JsonElement): Single<ActionButtonModel> {
        return Single.defer { buttonResult(jsonElement, buttonId) }
    }

    /**
     * Has no outer defer and no version check, so every subscription runs the event-result script.
     * deferConversion still delays building the script until subscription. Failures reach the
     * subscriber without going through logConversionError.
     */
    override fun convertEventResult(jsonElement: JsonElement?): Single<EventResult> {
        return deferConversion(
            jsonElement.toString(),
            ConversionType.V2_TO_V1_EVENT_RESULT
        )
            .flatMap(::toEventResult)
    }

    private fun toEventResult(jsonStr: String): Single<EventResult> {
        return Single.fromCallable { parseEventResult(jsonStr) }
    }

    private fun parseEventResult(json: String): EventResult {
        return gson.fromJson(
            json,
            EventResult::class.java
        )
    }

    override fun convertGeniusResults(jsonElement: JsonElement?): Single<GeniusResultsTemplateModel> {
        return Single.defer { geniusResultResult(jsonElement) }
    }

    private fun toGeniusResults(jsonStr: String): Single<GeniusResultsTemplateModel> {
        return Single.fromCallable { parseGeniusResults(jsonStr) }
    }

    private fun parseGeniusResults(json: String): GeniusResultsTemplateModel {
        return gson.fromJson(
            json,
            GeniusResultsTemplateModel::class.java
        )
    }

    override fun convertSectionItems(jsonElement: JsonElement?): Single<GetItemSectionsItemsResponse> {
        return Single.defer { sectionInitializeResult(jsonElement) }
    }

    /**
     * Follows the prefetchResult shape, and the V2 path uses the sectionInitialize script.
     */
    private fun sectionInitializeResult(element: JsonElement?): SingleSource<GetItemSectionsItemsResponse> =
        if (isV2Mode()) {
            deferConversion(
                element.toString(),
                ConversionType.V2_SECTION_INITIALIZE_CONVERSION
            )
                .flatMap(::toSectionItems)
                .doOnError(::logConversionError)
        } else {
            toSectionItems(element.toString())
        }

    private fun toSectionItems(jsonStr: String): Single<GetItemSectionsItemsResponse> {
        return Single.fromCallable { parseSectionItems(jsonStr) }
    }

    private fun parseSectionItems(json: String): GetItemSectionsItemsResponse {
        return gson.fromJson(
            json,
            GetItemSectionsItemsResponse::class.java
        )
    }

    private fun toGlobalSearchResults(jsonStr: String): Single<GlobalSearchResultsResponse> {
        return Single.fromCallable { parseGlobalSearchResults(jsonStr) }
    }

    private fun parseGlobalSearchResults(json: String): GlobalSearchResultsResponse {
        return gson.fromJson(
            json,
            GlobalSearchResultsResponse::class.java
        )
    }

    private fun toJsonElementSingle(jsonStr: String): Single<JsonElement> {
        return Single.fromCallable { parseJsonElement(jsonStr) }
    }

    /**
     * Parses into a generic tree, so any valid JSON value, such as an object, an array or a bare
     * number, is accepted without a model class.
     */
    private fun parseJsonElement(json: String): JsonElement {
        return gson.fromJson(
            json,
            JsonElement::class.java
        )
    }

    /**
     * Blocks the calling thread until the script has run and its output is parsed, then returns
     * the response directly. It always converts, with no version check. A failure is logged and
     * then thrown from blockingGet, with checked exceptions wrapped in a RuntimeException.
     */
    fun convertSectionInitialize(
        jsonElement: JsonElement?
    ): GetItemSectionsItemsResponse {
        return deferConversion(
            jsonElement.toString(),
            ConversionType.V2_SECTION_INITIALIZE_CONVERSION
        )
            .flatMap(::toSectionItems)
            .doOnError(::logConversionError)
            .blockingGet()
    }

    // Evaluates the script among the mobile client scripts and decodes the JSON string it returns.
    private fun runConversion(type: ConversionType, executionScript: String): Single<String> {
        // The script result is itself a JSON string literal, which Gson unescapes. A result of
        // "{\"a\":1}" becomes {"a":1}, the text the caller parses next.
        return scriptRepository.evaluateScript(
            ScriptEnvironmentType.MOBILE_CLIENT_SCRIPTS,
            executionScript
        ).doOnSubscribe {
            // Logging and tracing happen on each subscription, so resubscribing starts a new
            // trace. doFinally stops the trace after success, error or disposal, pairing each
            // start with one stop.
            Logger.forest.info("DataAdapter: convert $type")
            // A null tracker skips the trace, and asString becomes the Type attribute.
            performanceTracker?.apply {
                startTrace(
                    "adaptDocument",
                    mapOf(TraceAttribute2.Type to type.asString)
                )
            }
        }
            .doFinally { logAdaptDocument() }
            .flatMap { json ->
                val jsonString = gson.fromJson(json, String::class.java)
                Logger.forest.info("DataAdapter: json converted successfully")
                Single.just(jsonString)
            }
    }

    /**
     * The script is rebuilt from the raw input on each subscription.
     */
    private fun deferConversion(inputJson: String, type: ConversionType): Single<String> {
        return Single.defer {
            // inputJson is inserted without quoting, so it must be JSON text that is also a valid
            // script expression.
            val script = buildConversionScript(inputJson, type)
            runConversion(type, script)
        }
    }

    // The group conversions build their own scripts and get an empty one here.
    private fun buildConversionScript(inputJson: String, type: ConversionType): String {
        return when (type) {
            // Each branch wraps its call in JSON.stringify so that the script returns text
            // runConversion can decode as a string.
            ConversionType.V2_TO_V1_DOCUMENT_CONVERSION ->
                "JSON.stringify(V2Transform.parseDocument($inputJson))"

            ConversionType.V2_TO_V1_DOCUMENT_OFFLINE_CONVERSION ->
                "JSON.stringify(V2Transform.parseDocumentOffline($inputJson))"

            ConversionType.V2_SECTION_INITIALIZE_CONVERSION ->
                "JSON.stringify(V2Transform.sectionInitialize($inputJson))"

            ConversionType.V2_ALP_INITIALIZE_CONVERSION ->
                "JSON.stringify(V2Transform.sectionInitialize($inputJson))"

            ConversionType.V2_REFERENCE_LIST ->
                "JSON.stringify(V2Transform.parseReferenceList($inputJson))"

            ConversionType.V2_BUTTON_CONVERSION ->
                "JSON.stringify(V2Transform.parseButton($inputJson))"

            ConversionType.V2_TO_V1_WRITE_BACK_ACTION_CONVERSION ->
                "JSON.stringify(V2Transform.parseWriteBackAction($inputJson))"

            ConversionType.V2_TO_V1_REFRESH_ITEM ->
                "JSON.stringify(V2Transform.parseRefreshItem($inputJson))"

            ConversionType.V2_TO_V1_EVENT_RESULT ->
                "JSON.stringify(V2Transform.parseEventResult($inputJson))"

            ConversionType.V2_TO_V1_PREFETCH_DOCUMENTS ->
                "JSON.stringify(V2Transform.parsePreFetch($inputJson))"

            ConversionType.V2_TO_V1_OFFLINE_SYNC ->
                "JSON.stringify(V2Transform.parseOfflineSynch($inputJson))"

            ConversionType.V2_TO_V1_SEARCH_DOCUMENT_CONVERSION ->
                "JSON.stringify(V2Transform.parseSearchDocument($inputJson))"

            ConversionType.V2_TO_V1_GENIUS_RESULT_CONVERSION ->
                "JSON.stringify(V2Transform.parseGeniusResult($inputJson))"

            else -> ""
        }
    }

    /**
     * Matches the startTrace call in runConversion through the shared adaptDocument name.
     */
    private fun logAdaptDocument() {
        performanceTracker?.apply { stopTrace("adaptDocument") }
    }

    /**
     * Logs only the message. doOnError does not consume the error, so it still reaches the
     * subscriber.
     */
    private fun logConversionError(throwable: Throwable) {
        Logger.forest.error("DataAdapter: convert error, ${throwable.message}")
    }

    /**
     * Only ApiVersion.V2 counts as V2 mode, and any other provided value selects direct Gson
     * parsing in the converters that check it.
     */
    private fun isV2Mode() = documentVersionProvider.get() == ApiVersion.V2

    // Encodes a value as a quoted JSON string, which is also a valid script string literal.
    private fun jsStringLiteral(value: String): String = JsonPrimitive(value).toString()

    /**
     * Public, unlike the other parse helpers, and buttonResult uses it for the script output.
     * Parse errors surface as the Single's error on subscription.
     */
    fun toActionButton(jsonStr: String): Single<ActionButtonModel> {
        return Single.fromCallable { parseActionButton(jsonStr) }
    }

}
