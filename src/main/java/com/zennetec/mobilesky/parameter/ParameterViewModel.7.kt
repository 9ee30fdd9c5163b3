package com.zennetec.mobilesky.parameter

import actions.ParamSetting
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.mobilesky.repository.DocumentRepository2
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.mobilesky.utils.ActionHandler
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.MenuType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import java.util.Calendar
import java.util.UUID
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import dependency.InstanceProvider
import app.livedata.SingleLiveEvent2
import logging.Logger
import reactive.EventSubject
import reactive.Observable2
import app.veldavex.ScriptError
import app.injection.singleton.ParameterNumberItemHelper
import app.report.list.DocumentViewModel

class ParameterViewModel(
    application: Application,
    private val documentRepository: DocumentRepository2,
    private val attachmentRepository2: ParameterScreenRepository,
    private val parameterNumberItemHelperProvider: InstanceProvider<ParameterNumberItemHelper>

) : DocumentViewModel(application), ActionManager.ActionResultListener {


    private val sectionModes: MutableMap<String, SelectionMode> = mutableMapOf()

    private var documentKey: String? = null
    private var pendingFlag: Boolean? = null

    private val focusedPageId = MutableLiveData<String>()


    private val currentPage = MutableLiveData<Page>()

    private val templateMediator = MediatorLiveData<ParameterTemplateModel>()

    private val templateLiveData2: LiveData<ParameterTemplateModel>

    private val mutableStepIndex = MutableLiveData<Int>()

    private val clientScriptResults: EventSubject<ScriptError>

    private val errorMessage: SingleLiveEvent2<String>


    private var inputs: List<Input>? = null

    private val inputValues: MutableMap<String?, String> = mutableMapOf()


    private val dateValues = mutableMapOf<String, Calendar>()


    private val loadingVisible = MutableLiveData<Boolean>()


    private val actionResultData = MutableLiveData<Pair<Boolean, ParameterAction?>>()

    private var buttonId: String? = null


    private var attachItemName: String? = null


    private var redirection: Redirection? = null
    private var customMapItem: Pair<Input, List<CustomMapTemplateItem>?>? = null

    private val pageIdEvents: EventSubject<String>

    private val eventSubject: EventSubject<Any>

    private val eventFlow: Observable2<Any>

    override fun executeAction(
        actionModel: ActionModel?,
        title: String?,
        previousDocumentId: String?,
        previousAlpId: String?,
        action: ParamSetting?,
        masterItemId: String?,
        prefilledParams: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        isFavoriteFormScreen: Boolean,
        parentRedirectedDocumentId: String?,
        offlineDataSourceDocumentCacheKey: String?
    ) {
        // Listeners on the result stream are signalled before the action is handled.
        eventSubject.onNext(Any())
        // A copy of the repository's parameter data is preferred over the passed-in data, so
        // changes made before the writeback do not touch the stored document. The passed-in data
        // is used only when the repository holds none.
        val data = documentRepository.observeDocument(getDocumentKey()).value?.getParameterData()?.copy()
            ?: parameterData
        sessionManager.currentSession()?.analyticsManager?.trackParameterScreenAction(
            actionModel,
            data?.attachments
        )
        // Additional input data is replaced before the writeback data is prepared from the current
        // inputs.
        replaceAdditionalInputData(data)
        ActionHandler.handleAction(
            this,
            actionModel,
            title,
            previousDocumentId,
            previousAlpId,
            action,
            masterItemId,
            prefilledParams,
            data?.prepareForWritebackAction(this.inputs),
            isFavoriteFormScreen,
            parentRedirectedDocumentId,
            offlineDataSourceDocumentCacheKey,
            true
        )
    }

    fun ensurePageIds(pages: List<Page>) {
        // Only pages without an id get a random UUID. Existing ids are kept, so calling this again
        // leaves ids stable.
        pages.filter { it.id == null }.forEach { page ->
            page.id = UUID.randomUUID().toString()
        }
    }


    fun getCurrentItemId(): String? {
        return buttonId
    }

    fun getLastAlpId() : String? {
        return documentKey
    }



    fun hideLoading() {
        loadingVisible.value = false
    }

    fun focusSingleReferencePage(page: Page) {
        // perform a bunch of checks, make sure that page has only one section with only one non hidden input and we can focus the page
        page.sections?.let { sections ->
            if (sections.filterNotNull().size == 1) {
                sections.filterNotNull()[0].inputs?.filterNotNull()
                    ?.filter { it.hidden.not() }
                    ?.let {
                        // The page is focused only when it has exactly one non-null section
                        // holding exactly one visible input of type REFERENCE or SCREEN.
                        if (it.size == 1 && (it[0].type == InputType.REFERENCE || it[0].type == InputType.SCREEN)) {
                            focusedPageId.value = page.id
                        }
                    }
            }
        }
    }

    fun setSelectedPosition(position: Int?) {
        mutableStepIndex.value = position
    }

    fun isPageValid(
        currentPage: Page?
    ): Boolean {
        val inputs = getMandatoryInputs(currentPage?.sections)
        // A page with no mandatory inputs, or a null page, is valid with no further checks.
        if (inputs.isNullOrEmpty()) {
            return true
        }

        // Only keys whose value is non-blank, a non-empty list or non-null count as filled. A
        // value that is neither a String nor a List also counts as filled when non-null.
        val filledInputs = getInputValues()?.entries?.map {
            if (it.value is String && (it.value as String).isBlank()
                || it.value is List<*> && (it.value as? List<*>)?.isEmpty() ?: true
                || it.value == null
            ) {
                return@map null
            }
            return@map it.key
        }?.filterNotNull() ?: listOf()


        inputs.forEach {
            // A mandatory input without a name can never be matched against stored values, so the
            // whole page fails.
            if (it.name == null) {
                return false
            }

            when (it.type) {

                // The input's own attachments count as well as those in the template's parameter
                // data. Either being non-empty is enough.
                InputType.ATTACHMENT -> { //an attachment input counts as filled when the parameter data or the input itself holds attachments
                    if ((templateLiveData2.value?.parameterData?.attachments?.get(it.name)?.isNotEmpty() == true)
                        || !it.attachments.isNullOrEmpty()
                    ) {
                        return@forEach
                    }
                    return false
                }

                InputType.REFERENCE,
                InputType.SCREEN -> {
                    // Keys are matched ignoring case. A multi-select reference needs a non-empty
                    // selection list, and a single-select one needs a non-empty
                    // ReferenceListSelection.
                    if (filledInputs.any { key ->
                            val value = getInputValues()?.get(it.name!!)
                            key.equals(it.name!!, true)
                                    && (if (it.attributes?.multiSelect == true) value?.asReferenceListSelectionList()?.isNotEmpty() == true
                            else (value as? ReferenceListSelection)?.isNullOrEmpty() == false)
                        }
                    ) {
                        return@forEach
                    }
                    return false
                }

                InputType.STRING -> {
                    if (filledInputs.any { key ->
                            val value = getInputValues()?.get(it.name!!)
                            key.equals(it.name!!, true)
                                    && (if (it.attributes?.multiSelect == true) (value as? List<*>)?.isNotEmpty() == true
                            else (value as? String)?.isBlank() == false)
                        }
                    ) {
                        return@forEach
                    }
                    return false
                }

                InputType.CUSTOM_MAP -> {
                    // Whether the custom map item is enough depends on whether the validated page
                    // holds any CUSTOM_MAP input. It does not depend on which input is being
                    // checked.
                    if (currentPage?.let { hasInputOfType(it, InputType.CUSTOM_MAP) } == true) {
                        // on the page holding the custom map, the selected map items are what counts
                        if (customMapItem?.second?.isEmpty() != false) {
                            return false
                        }
                        return@forEach
                    }

                    // If the selection is non-empty, the when falls through and the loop goes on
                    // to the next input.
                    if (getInputValues()?.get(it.name!!)?.asReferenceListSelectionList()?.isNotEmpty() != true) {
                        return false
                    }
                }

                else -> {
                    if (filledInputs.any { key -> key.equals(it.name!!, ignoreCase = true) }) {
                        return@forEach
                    }
                    return false
                }
            }
        }




        return true
    }

    fun getDateValues(): Map<String, Calendar> {
        return dateValues
    }

    fun getPendingFlag(): Boolean? {
        return pendingFlag
    }

    fun focusPageOfInput(input: Input) {
        templateLiveData2.value?.getPageFromInput(input)?.also {
            focusedPageId.value = it.id
        }
    }



    fun postActionVisibility(
        show: Boolean,
        parameterAction: ParameterAction?
    ) {
        actionResultData.value = Pair(show, parameterAction)
    }





    fun areAllPagesValid(): Boolean {
        val page = currentPage.value ?: return false
        val position = templateMediator.value?.pages?.indexOf(page)
        // A current page that is not in the template's pages list fails outright. It does not fall
        // back to checking every page.
        if (position == -1) return false
        // Validation runs from the current page to the last page. Earlier pages are never
        // rechecked. A null template pages list counts as valid.
        templateMediator.value?.pages?.drop(position ?: 0)
            ?.forEach { page ->
                if (!isPageValid(page)) {
                    return false
                }
            }

        return true
    }

    fun getSectionModes(): Map<String, SelectionMode> {
        return sectionModes
    }


    fun showLoading() {
        loadingVisible.value = true
    }





    fun focusPageIfOnlyType(
        page: Page,
        type: InputType
    ) {
        if (hasInputOfType(page, type)) {
            focusedPageId.value = page.id
            showLoading2()
        }
    }



    fun putInputValue(input: Input?, value: Any?) {
        // Every value is stored as its toString() text, so a list or selection loses its type
        // here. A null input name shares a single map slot, and a later put overwrites an earlier
        // one.
        inputValues[input?.name] = value.toString()
    }




    fun validateNumericInputs(currentPage: Page?): Boolean {
        val numericInputs = currentPage?.sections?.flatMap { section ->
            section?.inputs?.filterNotNull()?.filterNot { input ->
                input.hidden && input.attributes?.skipValidationWhenHidden == true
            } ?: emptyList()
        }?.filter {
            it.type == InputType.NUMBER
        }

        if (numericInputs.isNullOrEmpty()) {
            return true
        }

        // The helper is fetched from the provider and set up on each call, before any input is
        // validated.
        val helper = parameterNumberItemHelperProvider.get().apply {
            setup(null, null,getApplication<Application>().applicationContext,)
        }

        numericInputs.forEach {
            if (it.name != null) {
                // A value that was never put is turned into the text "null" before validating. A
                // trailing percent sign is stripped, so "12.5%" is checked as "12.5".
                val unformatted = getInputValues()?.get(it.name!!).toString().removeSuffix("%")
                val validation = helper.validate(
                    it,
                    unformatted
                )
                if (!validation.first) {
                    return false
                }
            } else {
                // An unnamed numeric input ends validation as passed. Numeric inputs after it are
                // not checked.
                return true
            }
        }
        return true
    }


    val resultStream: Observable2<Any>
        get() = eventFlow


    fun getRedirection2(): Redirection? = this.redirection



















    fun hasInputActions(parameterActions: List<ParameterAction>?): Boolean {
        val inputActions = parameterActions?.filter {
            // Because && binds tighter than ||, the empty localValue check applies only to COMMENT
            // actions. BUTTON and ATTACHMENT actions count whatever their localValue is.
            it.type == "InputAction" &&
                    (it.attributes?.type.equals(MenuType.BUTTON.value, true)
                            || it.attributes?.type.equals(MenuType.ATTACHMENT.value, true)
                            || it.attributes?.type.equals(MenuType.COMMENT.value, true)
                            && it.localValue.isNullOrEmpty())
        }


        // Input actions matter only when the presentation style is SCREEN. Any other style returns
        // false even when such actions exist.
        return (inputActions?.isNotEmpty() == true) && getPresentationStyle() == PresentationStyle.SCREEN
    }

    fun attachFile(attachedFile: AttachedFile) {
        // The attachment is removed only when an item name has been set. Otherwise the call just
        // logs.
        if (attachItemName != null) {
            attachmentRepository2.removeAttachment(
                getDocumentKey(),
                attachItemName!!,
                attachedFile
            )

        } else {
            Logger.d("attachItemName null")
        }
    }

    private var currentTab: Tab? = null

    fun setCurrentTab(tab: Tab?) {
        currentTab = tab
    }

    fun areStringInputsLoaded(currentPage: Page?): Boolean {
        // When the loading checks are skipped, string inputs count as loaded, even while some are
        // still loading.
        if(LoadingChecks.isSkipped()) {
            return true
        }

        val inputs = currentPage?.sections?.flatMap { section ->
            section?.inputs?.filterNotNull()?.filter {
                // Only visible STRING inputs are considered. Any one of them still loading makes
                // the page not loaded.
                !it.hidden
            } ?: emptyList()
        }?.filter { it.type == InputType.STRING }

        if (inputs.isNullOrEmpty()) {
            return true
        }

        inputs.forEach {
            if (it.isLoading) {
                return false
            }
        }
        return true
    }








    enum class SelectionMode {
        ALL, SELECTED
    }
}
