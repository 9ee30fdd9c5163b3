/*
 * Runs the client-side UI rules script over whole documents, the embedded templates of forms, list
 * groups and parameter screens, and falls back to the unmodified data when rules are off, report
 * no change, or fail. Each public entry point serializes its input with Gson and passes it to
 * runScript. runScript builds a runUIRules JavaScript call, evaluates it in the MOBILE_UI_RULES
 * environment and turns the result into data, an empty Maybe or an error; callers then parse the
 * data back with Gson. The only shared state is mutableErrors, which receives script errors for
 * observers through errors.
 */
package com.zennetec.sdk.rules

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SearchGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2.Calendar2ListItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterActionAttributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.responces.Document
import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import com.zennetec.sdk.scripts.DocumentScriptService
import com.zennetec.sdk.scripts.ScriptEnvironmentType
import com.zennetec.sdk.scripts.ScriptRepository
import com.zennetec.sdk.scripts.UIRulesScriptResultError
import com.zennetec.sdk.scripts.ScriptResultErrorCode
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import com.zennetec.sdk.scripts.UIRulesScriptResult
import com.google.gson.annotations.SerializedName
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Provider

/**
 * Handles the processing, parsing, and updating of a UI rules-enabled document
 */
class UIRulesDocumentProcessor @Inject internal constructor(private val scriptRepository: ScriptRepository,
                                                   private val gson: Gson,
                                                   private val mobileScriptClient: DocumentScriptService,
                                                   private val apiVersion: Provider<ApiVersion>) : RestClient.DocumentLoader {

    /**
     * Receives only UIRulesScriptExecutionException values, through postError; other failures on
     * the fallback paths are dropped silently.
     */
    private val mutableErrors = SingleLiveEvent<UIRulesScriptExecutionException>()

    /**
     * Observable for containing any errors that occurred when running UI rules.
     */
    val errors : SingleLiveEvent<UIRulesScriptExecutionException> = mutableErrors


    companion object

    /**
     * JSON shape sent to the script for RuleDataSource.Items, with the keys "ItemViews" and
     * "Groups". Only groups is read back after the script runs.
     */
    data class ItemsAndItemViews<E : SGVGroup<*>>(
        @SerializedName("ItemViews")
        private val itemViews: List<ItemView>,
        @SerializedName("Groups")
        val groups: List<E>
    ) {

        fun toJson8(gson: Gson) : String {
            return gson.toJson(this@ItemsAndItemViews)
        }

        companion object {
           /**
            * The TypeToken carries the full parameterized type, because E is erased at runtime and
            * Gson could not otherwise build groups of the right element type.
            */
           fun <E : SGVGroup<*>> fromJson8(gson: Gson, json: String, typeToken: TypeToken<ItemsAndItemViews<E>>) : ItemsAndItemViews<E> {
               return gson.fromJson(json, typeToken.type)
           }
        }
    }

    /**
     * Entry point for RestClient.DocumentLoader, with the same fallback behaviour as
     * loadDocumentWithFallback.
     */
    override fun loadFullDocument(fullDocumentNetworkModelJson: String): Single<FullDocumentNetworkModel> {
        return loadDocumentWithFallback(fullDocumentNetworkModelJson)
    }

    /**
     * Serializes the model and then follows the same path as a JSON load, so rules see exactly the
     * JSON that Gson produces for the model.
     */
    fun loadFromModel(fullDocumentNetworkModel: FullDocumentNetworkModel) : Single<FullDocumentNetworkModel> {
        return loadDocumentWithFallback(documentJson(fullDocumentNetworkModel))
    }

    /**
     * If errors occur when UI rules are running or expanding the document, the returned Single
     * will emit the model without UI rules or the expanded content.
     *
     * Permanent failures such as parsing the original document will emit an error.
     */
    fun loadDocumentWithFallback(fullDocumentNetworkModelJson: String) : Single<FullDocumentNetworkModel> {
        // doOnError sits before flatMapSingle, so only script errors are posted. When the Maybe is
        // empty (rules off or Unchanged), toSingle signals NoSuchElementException, and
        // onErrorResumeNext then expands the original JSON instead. If parsing the original JSON
        // throws inside that resume function, the Single ends with an error.
        return runScript(fullDocumentNetworkModelJson, ClientRuleEvent.OnLoad, RuleDataSource.Document)
            .doOnError { this.postError(it)}
            .flatMapSingle { loadExpandedDocumentJson(it) }
            .toSingle()
            .onErrorResumeNext { loadExpandedDocumentJson(fullDocumentNetworkModelJson) }
    }

    /**
     * Filters out non-script throwables such as NoSuchElementException from an empty Maybe, so
     * observers see only rule-execution failures.
     */
    private fun postError(throwable: Throwable)  {
        if (throwable is UIRulesScriptExecutionException) {
            mutableErrors.postValue(throwable)
        }
    }


    /**
     * Parses the document and, for a form, runs UI rules on the embedded templates that need no fetch.
     * If that fails, the parsed document is emitted unchanged.
     */
    private fun loadExpandedDocumentJson(fullDocumentNetworkModelJson: String)
            : Single<FullDocumentNetworkModel> {
        // Parsing runs eagerly, before the Single is built. A malformed string therefore throws
        // from this call instead of arriving as an error signal, unless the call itself runs
        // inside an Rx operator.
        val model = parseDocument(fullDocumentNetworkModelJson)
        return Single.just(model)
            .flatMap{ fullDocumentNetworkModel ->
                val template = fullDocumentNetworkModel.content?.template
                if (template !is FormScreenTemplateModel) {
                    Single.just(fullDocumentNetworkModel)
                } else {
                    // concat runs the embedded scripts one after another in list order. Each inner
                    // Completable swallows its own errors, so one failing template does not stop
                    // the rest. The same model instance is emitted; its embedded content changes
                    // only through updateDocument calls.
                    Completable.concat(embeddedDocumentsOf(template))
                        .andThen(Single.just(fullDocumentNetworkModel))
                        .onErrorResumeNext { Single.just(fullDocumentNetworkModel) }
                        .doOnError{this.postError(it)}
                }
            }
    }

    private fun parseDocument(string: String): FullDocumentNetworkModel {
        return gson.fromJson(string, FullDocumentNetworkModel::class.java)
    }

    private fun embeddedDocumentsOf(formTemplate : FormScreenTemplateModel) : List<Completable> {
        val embeddedTemplates = formTemplate.embeddedTemplates ?: emptyList()
        // Keeps only templates whose fetchType is NotRequired; templates with any other fetch type
        // are not touched here.
        val requiredEmbeddedTemplates =
            embeddedTemplates.filter{it.fetchType == EmbeddedTemplate.FetchType.NotRequired}
        return requiredEmbeddedTemplates.map { embeddedTemplate ->
            embeddedTemplate.document?.let {
                // Serialization happens in map, outside the inner onErrorComplete. A failure at
                // this step therefore ends the whole concat, and the outer resume emits the model.
                Single.just(it).map(::documentJson)
                    .flatMapCompletable { embeddedTemplateJson ->
                        runScript(embeddedTemplateJson, ClientRuleEvent.OnLoad, RuleDataSource.Document)
                            .doOnError { this.postError(it) }
                            .map { parseDocument(it) }
                            .flatMapCompletable { Completable.fromAction { embeddedTemplate.updateDocument(it) }}
                            .onErrorComplete()
                    }
            } ?: Completable.complete()
        }
    }

    /**
     * Runs UI rules on list items and returns the resulting groups.
     * If the rules fail or change nothing, the original groups are returned.
     */
    private fun <E : SGVGroup<*>> loadGroupsFromItems(itemsAndItemViews : ItemsAndItemViews<E>,
                                                      typeToken: TypeToken<ItemsAndItemViews<E>>) : Single<List<E>>{
        // Errors are posted, then turned into an empty Maybe. Together with an Unchanged result or
        // rules being off, every non-success case reaches switchIfEmpty and yields the caller's
        // original groups.
        return runScript(itemsAndItemViews.toJson8(gson), ClientRuleEvent.OnLoad, RuleDataSource.Items)
            .doOnError{this.postError(it)}
            .map { ItemsAndItemViews.fromJson8(gson, it, typeToken) }
            .onErrorComplete()
            .switchIfEmpty(Single.just(itemsAndItemViews))
            .map(ItemsAndItemViews<E>::groups)
    }

    fun loadListGroups (itemViews: List<ItemView>, groups: List<SGVGroup<ListTemplateItem>>) : Single<List<SGVGroup<ListTemplateItem>>> {
        // The anonymous TypeToken subclass captures the concrete generic type for fromJson8.
        // loadSearchGroups and loadCalendar2Groups below do the same for their own element types.
        return loadGroupsFromItems(ItemsAndItemViews (itemViews, groups), object: TypeToken<ItemsAndItemViews<SGVGroup<ListTemplateItem>>>() {})
    }

    fun loadSearchGroups (itemViews: List<ItemView>, groups: List<SearchGroup<ListTemplateItem>>) : Single<List<SearchGroup<ListTemplateItem>>> {
        return loadGroupsFromItems(ItemsAndItemViews (itemViews, groups), object: TypeToken<ItemsAndItemViews<SearchGroup<ListTemplateItem>>>() {})
    }

    fun loadCalendar2Groups (itemViews: List<ItemView>, groups: List<SGVGroup<Calendar2ListItem>>) : Single<List<SGVGroup<Calendar2ListItem>>> {
        return loadGroupsFromItems(ItemsAndItemViews (itemViews, groups), object: TypeToken<ItemsAndItemViews<SGVGroup<Calendar2ListItem>>>() {})
    }

    /**
     * Runs UI rules on the document of a parameter reference list when it has item views and groups.
     * If the rules change nothing, the original document is kept.
     */
    fun applyRulesToParameterReferenceList(parameterReferenceListResponse: ParameterReferenceListResponse)
            : Single<ParameterReferenceListResponse> {
        val itemViews = parameterReferenceListResponse.document?.content?.template?.itemViews
        val groups = parameterReferenceListResponse.document?.content?.template?.groups
        // The script runs only when both itemViews and groups are non-empty; otherwise the same
        // response instance is returned.
        if (!itemViews.isNullOrEmpty() && !groups.isNullOrEmpty()) {
            val documentJson = gson.toJson(parameterReferenceListResponse.document)
            // Script errors are not caught here and reach the subscriber. On an empty result,
            // defaultIfEmpty re-parses the original JSON, so the caller gets a new response object
            // with equal content rather than the input instance.
            return runScript(documentJson, ClientRuleEvent.OnLoad, RuleDataSource.Document)
                .defaultIfEmpty(documentJson)
                .map { ParameterReferenceListResponse(gson.fromJson(it, Document::class.java)) }
        }
        return Single.just(parameterReferenceListResponse)
    }

    private fun documentJson(model: FullDocumentNetworkModel?): String {
        // A null model yields an empty string.
        return if(model == null) "" else gson.toJson(model, FullDocumentNetworkModel::class.java) ?: ""
    }

    /**
     * Run parameter update rules (example: show/hide parameters). Depending on the API version the rules
     * run through the mobile script client or through the local UI rules script.
     *
     * @param fullDocumentNetworkModel the full document model on which to apply parameter update rules.
     * @param trigger the trigger for the rules to be run
     * @param changedFieldName the field name that last changed
     * @param asyncBatchResult the async result used to evaluate the ui rule
     */
    fun runRules(fullDocumentNetworkModel: FullDocumentNetworkModel,
                 trigger: ClientRuleEvent,
                 changedFieldName: String? = null,
                 asyncBatchResult: JsonElement? = null,
                 parameterActionAttributes: ParameterActionAttributes? = null,
                 pageId: String? = null): Maybe<UIRulesParameterScreenResult> {
         // defer postpones clearing pages and building arguments until each subscription, so every
         // subscription clears the pages of the passed model again.
         return Maybe.defer {
            clearQuebecPages(fullDocumentNetworkModel)
             val updatedValuesArgsMap: String? =
                 changedFieldName?.let { gson.toJson(listOf(changedFieldName), MutableList::class.java) }
             val argsMap = hashMapOf<String, JsonElement>()
             asyncBatchResult?.let { argsMap.put("BatchResult", it) }
             parameterActionAttributes?.let {
                 val oldStyleAttrs = gson.toJsonTree(parameterActionAttributes)
                 if (oldStyleAttrs is JsonObject) {
                     // The attributes are flattened into top-level argument keys. The later PageId
                     // put overwrites any attribute key with the same name.
                     oldStyleAttrs.entrySet().forEach { argsMap.put(it.key, it.value) }
                 }
             }
             if (apiVersion.get().supportsPageId() && pageId != null) {
                 // pageId is parsed as JSON text rather than wrapped as a string primitive.
                 argsMap.put("PageId", JsonParser.parseString(pageId))
             }
             // Only this path receives argsMap, so BatchResult, the attribute keys and PageId
             // reach the rules only when the API version supports the mobile script client.
             if (apiVersion.get().supportsMobileScriptClient()) {
                 mobileScriptClient.executeRules(
                     fullDocumentNetworkModel,
                     RuleDataSource.ParameterScreen, trigger, updatedValuesArgsMap, argsMap
                 )
             } else {
                 // The local path passes only the changed-field array. An Unchanged result or
                 // rules being off gives an empty Maybe, and script errors propagate to the
                 // subscriber without being posted.
                 runScript(
                     documentJson(fullDocumentNetworkModel), trigger, RuleDataSource.ParameterScreen,
                     updatedValuesArgsMap
                 ).map {
                     UIRulesParameterScreenResult(
                         parseDocument(it)
                     )
                 }
             }
        }
    }

     /**
      * Mutates the passed model in place: pages is set to null only for a ParameterTemplateModel
      * whose hasQuebecModels is true; any other template is left alone.
      */
     fun clearQuebecPages(currentDocument: FullDocumentNetworkModel) {
        val template = currentDocument.content?.template
        if (template !is ParameterTemplateModel) return
        if (template.hasQuebecModels) {
            template.pages = null
        }
    }

    private fun isMobileRulesEnabled() : Boolean {
        // Gates every runScript call. Without this environment, each caller takes its no-change
        // path.
        return scriptRepository.hasEnvironment(ScriptEnvironmentType.MOBILE_UI_RULES)
    }


    private fun buildRunUiRulesScript(document: String, trigger : ClientRuleEvent, dataSource: RuleDataSource, argsMap : String?) : String {
        // Builds, for example, JSON.stringify(runUIRules({...}, "<source>", "<trigger>",
        // ["Amount"])). The document JSON is inlined as a JavaScript literal, and the fourth
        // argument appears only when argsMap is non-null.
        val secondArg = if (argsMap == null) "" else ", $argsMap"
        return "JSON.stringify(runUIRules(${document}, \"${dataSource.asString}\", \"${trigger.asString}\"$secondArg))"
    }

    private fun runScript(inputJson : String, ruleTrigger : ClientRuleEvent, type : RuleDataSource, args : String? = null)
            : Maybe<String> {
        return if (!isMobileRulesEnabled()) {
            Maybe.empty()
        } else {
            val script = buildRunUiRulesScript(inputJson, ruleTrigger, type, args)
            // The evaluator's result is decoded twice: first as a JSON string, then that string is
            // parsed as UIRulesScriptResult.
            scriptRepository.evaluateScript(ScriptEnvironmentType.MOBILE_UI_RULES, script)
                .flatMapMaybe<String> { resultString ->
                    val scriptResultString = gson.fromJson(resultString, String::class.java)
                    gson.fromJson(scriptResultString, UIRulesScriptResult::class.java)
                        ?.let {
                            // Success emits data.toString() for the caller to parse, Error becomes
                            // UIRulesScriptExecutionException, and Unchanged completes empty. A
                            // null parsed result becomes a General error with the message "Null
                            // script result object".
                            when (it.scriptResultCode) {
                                UIRulesScriptResult.ScriptResultCode.Success -> Maybe.just(it.data.toString())
                                UIRulesScriptResult.ScriptResultCode.Error -> Maybe.error<String>(
                                    UIRulesScriptExecutionException(
                                        it.scriptResultError
                                    )
                                )
                                UIRulesScriptResult.ScriptResultCode.Unchanged -> Maybe.empty<String>()
                            }
                        } ?: Maybe.error<String>(
                        UIRulesScriptExecutionException(
                            UIRulesScriptResultError(
                                "Script Error",
                                "Null script result object",
                                ScriptResultErrorCode.General
                            )
                        )
                    )
                }
        }
    }
}
