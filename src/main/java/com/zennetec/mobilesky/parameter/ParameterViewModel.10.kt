package com.zennetec.mobilesky.parameter

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.repository.DocumentRepository2
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.ParameterRequestFactory
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch
import app.action.DocumentErrorLiveData
import app.analytics.providers.FormUseCase
import app.analytics.providers.MenuItemClickedUseCase
import app.analytics.providers.RepositoryResetUseCase
import ll.ViewAction
import app.injection.domain.SliderModel
import app.injection.singleton.InputEventType
import app.inputaction.attachment.InputActionAttachmentCache
import app.inputaction.attachment.InputActionAttachmentItem
import app.parameter.state.ParameterScreenState
import app.parameter.state.ParameterScreenStateCache
import app.parameter.state.PresentationState
import app.common.KeyboardState
import app.report.list.DocumentViewModel
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.barcode.singlescan.BarcodeSingleScanViewModel
import logging.Logger
import app.analytics.ReferenceListAdapterProviders
import app.veldavex.ClientScriptRunner

class ParameterViewModel : DocumentViewModel, ActionManager.ActionResultListener {

    private var selectedDocumentId: String? = null
    private var hasPendingChanges: Boolean = false
    private var customMapItem: Pair<Input, List<CustomMapTemplateItem>>? = null
    private var currentTab: Tab? = null
    private var redirection: Redirection? = null
    private var parameterDocumentRedirection: Redirection? = null
    private var initialParameterData: ParameterData? = null
    private var initialized: Boolean = false
    private var originalDocument: FullDocumentNetworkModel? = null
    private var paramValues: List<ParamValue<*>>? = null
    private var buttonId: String? = null
    private var contextId: String? = null
    private var filterValues: List<ParamValue<*>>? = null
    private var label: String? = null
    private var locationTracking: LocationTracking? = null
    private lateinit var uiRulesErrorHandlerLiveDataWrapper: DocumentErrorLiveData
    private var inputsApi: List<Input>? = null
    private var activeInput: Input? = null
    private var templateId: String? = null
    private val referenceListRepository: ReferenceListRepository
    private val documentRepository: DocumentRepository2
    private val parameterScreenRepository: ParameterScreenRepository
    private val documentIdResolver: ParameterRequestFactory
    private val apiVersionProvider: javax.inject.Provider<ApiVersion>
    private val actionManagerProvider: javax.inject.Provider<AppseeAnalyticsTracker>
    private val clientScriptRunner: ClientScriptRunner?
    private val referenceListAdapterProviders: ReferenceListAdapterProviders
    private val formUseCase: FormUseCase
    private val cachedRules: RepositoryResetUseCase
    private val clientCache: MenuItemClickedUseCase
    private val screenStateCache: ParameterScreenStateCache
    private val attachmentMapper: InputActionAttachmentCache
    private val errorsLiveData: LiveData<List<String>>
    var documentSessionKey: String
    private var uploadContexts: Map<String, UploadAttachmentContext>
    private val inputValidity: Map<String, Boolean>
    private val inputValues: Map<String, String>
    private var recordId: String? = null
    private val signatureBitmapPaths: MutableMap<String, String>
    private val submitSignal: px.c<Boolean>
    private val attachmentsByInput: MediatorLiveData<Map<String, List<AttachedFile>>>
    private val templateMediator: MediatorLiveData<ParameterTemplateModel>
    private val templateLiveData: LiveData<ParameterTemplateModel>
    private val enabledMediator: MediatorLiveData<Boolean>
    private val showLoading: LiveData<Boolean>
    private val continueEnabled: MediatorLiveData<Boolean>
    private val submitEnabled: LiveData<Boolean>
    private val alertModel: MediatorLiveData<List<AlertModel>>
    private val alerts: LiveData<List<AlertModel>>
    private val errorMessage: LiveData<String>
    private val codeSubject: kt.r_2<String>
    private val actionEnabledMediator: MediatorLiveData<Boolean>
    private val singleScanLiveData: LiveData<BarcodeSingleScanViewModel>
    private val multiScanLiveData: LiveData<BarcodeMultiScanViewModel>
    private val choiceData: MutableLiveData<KeyboardState>
    private val actionResultData: MutableLiveData<Pair<Boolean, ParameterAction>>
    private val actionResultMediator: MediatorLiveData<Pair<Boolean, ParameterAction>>
    private val currentPage: MutableLiveData<Page>
    private val mutableRetry: MutableLiveData<Void>
    private val loadingVisible: MutableLiveData<Boolean>
    private var nextPageNumber: Int = 0
    private val sliderValueStates: Map<String, h10.z<Float>>
    private val busyData: MutableLiveData<Boolean>
    private val busyLiveData: LiveData<Boolean>
    private val booleanSubject: qw.r_2<Boolean>
    private val templateObserver: Observer<ParameterTemplateModel>
    private val countsByInput: MutableMap<String, Int>
    private val keysObserver: Observer<List<String>>
    private val fieldObserver: Observer<List<String>>
    private val clickFlow: qw.r_2<Any>
    private val eventEnabled: Map<String, MutableMap<InputEventType, Boolean>>

    fun sendNumberSliderInteractionAnalytics(
        sliderModel: SliderModel.Slider?,
        input: Input?,
        eventType: InputEventType
    ) {
        val formId = templateLiveData.value?.id
        val formName = templateLiveData.value?.name
        val inputName = input?.name
        val inputLabel = input?.label
        val enforceStepSizeEnabled = input?.attributes?.enforceStepSize
        // A missing input or form field is sent as an empty string or false, so the event always
        // carries the full set of keys. Any slider that is not Basic, including null, is reported
        // as Decorated with visual steps off.
        val hasDefaultValue = sliderModel?.defaultValue() != null
        val visualStepsEnabled: Boolean
        val sliderType: String
        if (sliderModel is SliderModel.Slider.Basic) {
            // Visual steps count as enabled only when the slider defines at least one step.
            visualStepsEnabled = sliderModel.stepCount() > 0
            sliderType = "Basic"
        } else {
            sliderType = "Decorated"
            visualStepsEnabled = false
        }
        val parametersTypeMap = mapOf(
            AppseeAnalyticsTracker.ScopeKey.INPUT_FORM_ID.key() to (formId ?: ""),
            AppseeAnalyticsTracker.ScopeKey.INPUT_FORM_NAME.key() to (formName ?: ""),
            AppseeAnalyticsTracker.ScopeKey.INPUT_NAME.key() to (inputName ?: ""),
            AppseeAnalyticsTracker.ScopeKey.INPUT_LABEL.key() to (inputLabel ?: ""),
            AppseeAnalyticsTracker.ScopeKey.ENFORCE_STEP_SIZE_ENABLED.key() to (enforceStepSizeEnabled ?: false),
            AppseeAnalyticsTracker.ScopeKey.HAS_DEFAULT_VALUE.key() to hasDefaultValue,
            AppseeAnalyticsTracker.ScopeKey.VISUAL_STEPS_ENABLED.key() to visualStepsEnabled,
            AppseeAnalyticsTracker.ScopeKey.SLIDER_TYPE.key() to sliderType
        )
        val eventName = when (eventType) {
            InputEventType.SliderEvent -> AppseeAnalyticsTracker.EventType.NUMBER_SLIDER_INTERACTION.key()
            InputEventType.SliderTextEvent -> AppseeAnalyticsTracker.EventType.NUMBER_SLIDER_TEXT_INTERACTION.key()
        }
        actionManagerProvider.get().trackEvent(eventName, parametersTypeMap)
    }

    fun postAlerts(alertModels: List<AlertModel>) {
        this.alertModel.setValue(alertModels)
    }

    fun getSubmitEnabled(): LiveData<Boolean> {
        return this.submitEnabled
    }

    fun getCode(): LiveData<Boolean> {
        return this.busyLiveData
    }

    fun applyPendingInput() {
        val pair = this.customMapItem
        if (pair != null) {
            // The input is recorded as active so that a later commitPendingInput runs its change
            // processing and reference list updates.
            activeInput = pair.first
            parameterScreenRepository.setInputValue(
                getDocumentKey(),
                pair.first,
                pair.second
            )
        }
    }

    /**
     * Processes the result from an activity and initiates the corresponding upload.
     *
     * @param requestCode The code identifying the request.
     * @param data The [Intent] containing the result data, or `null`.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?) {
        // Progress is shown and the current page is shown again for every request code, including
        // unknown ones, which are otherwise ignored.
        showProgress()
        when (requestCode) {
            102 -> uploadCameraImage()
            103 -> uploadCameraVideo()
            104 -> handleGalleryResult(data)
            105 -> handleFileResult(data)
            107 -> uploadPickedFile(data)
            108 -> retryFailedUploads(data)
            else -> {}
        }
        showPage(currentPage.getValue())
    }

    fun parseDate(value: Any?, serverToLocalDateFormat: DateFormat): Date? {
        if (value is Date) return value
        val input = value as? String ?: return null


        // A bare date in year-month-day form, where month and day may drop their leading zero,
        // does not go through the server format. It is parsed at midnight, and the format is fixed
        // to Locale.US so the locale of the device cannot change how the digits are read.
        val dateWithoutTimeRegex = "^\\d{4}-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])\$".toRegex()
        if (input.matches(dateWithoutTimeRegex)) {
            // Parse input if the value only contains a date without a time
            return java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse("$input 00:00:00")
        }

        // Any other string has to match the server format exactly. A ParseException gives null and
        // is never rethrown, so callers must treat null as "no date". Values that are neither Date
        // nor String also give null.
        try {
            return serverToLocalDateFormat.parse(input)
        } catch (parseException: java.text.ParseException) {
            // Not a date-time string in the expected format
            return null
        }
    }

    fun commitPendingInput() {
        // This does nothing when no input is pending. The active input is cleared afterwards, so
        // each change is processed only once.
        val input = this.activeInput ?: return
        this.processInputChange(input)
        // This reads activeInput again instead of using the local value, so it depends on
        // processInputChange leaving that field in place.
        this.updateDependentReferenceLists(this.activeInput)
        this.activeInput = null
    }

    fun getInputValidity(): Map<String, Boolean> {
        return this.inputValidity
    }

    fun getEventFlow(): qw.r_2<Any> {
        return this.clickFlow
    }

    fun updateInputValue(input: Input, value: Any?) {
        // The input is marked active before the repository call, so commitPendingInput can process
        // it later.
        this.activeInput = input
        parameterScreenRepository.applyInputChange(
            getDocumentKey(),
            input,
            value,
            this.inputsApi,
            currentPage.getValue()?.id
        )
        // If no page is set yet, the value is still stored but nothing is redrawn.
        val page = currentPage.getValue() ?: return
        showPage(page)
    }

    fun saveUnsavedChanges() {
        if (getPresentationStyle() == PresentationStyle.MODAL) {
            // Ignore update if modal presentation style is selected
            return
        }

        // The cached state is updated only when the template is a ParameterTemplateModel and a
        // saved state already exists. Otherwise nothing is written.
        val template =
            getTemplateModel() as? ParameterTemplateModel ?: return
        val savedState = screenStateCache.getState(getScreenStateKey()) ?: return

        val hasUpdatedActionData = hasUpdatedActionData()

        // Only dirty, the timestamp tracking flag and the confirmation dialog info are replaced.
        // All other fields of the saved state keep their values.
        screenStateCache.putState(
            getScreenStateKey(),
            savedState.copy(
                dirty = hasUpdatedActionData,
                trackInputUpdateTimestamps = template.trackInputUpdateTimestamps,
                unsavedChangesConfirmationDialogInfo = template.unsavedChangesConfirmationDialogInfo
            )
        )
    }

    fun getInputValues(): Map<String, String> {
        return this.inputValues
    }

    fun getErrorMessage(): LiveData<String> {
        return this.errorMessage
    }

    fun updateSignatureInput(input: Input, value: Any?, bitmapPath: Any?) {
        updateInputValue(input, value)
        if (input.type == InputType.SIGNATURE) {
            // Remember the signature image path per input
            signatureBitmapPaths[input.name] = bitmapPath.toString()
        }
    }

    fun hideProgress() {
        this.busyData.postValue(false)
    }

    fun clearSliderEvent(inputId: String, eventType: InputEventType) {
        // This has no effect for an input id that has no entry in the event map.
        eventEnabled[inputId]?.put(eventType, false)
    }

    @Suppress("NestedBlockDepth")
    fun findAttachmentByUri(uri: Uri?): Pair<String, Pair<Input, InputActionAttachmentItem>>? {
        if (uri == null) return null
        var pair: Pair<String, Pair<Input, InputActionAttachmentItem>>? = null

        // Items are matched by URI path only, so the scheme and authority are ignored. Every
        // matching item is removed from the cache, and if several match, only the last one found
        // is returned. A null URI gives null.
        attachmentMapper.inputAttachments.forEach { (inputName, value) ->
            value.second?.let { inputActionAttachmentItems ->
                inputActionAttachmentItems.forEach { item ->
                    if (item.imageUri?.path == uri.path) {
                        attachmentMapper.removeAttachment(inputName, item)
                        pair = Pair(inputName, Pair(value.first, item))
                        Logger.debug("#deleteTheItemFromTheInputToAttachmentsMap#pair = $pair")
                    }
                }
            }
        }
        return pair
    }


    fun getTotalSteps(): Int {
        return nextPageNumber
    }

    fun getSignatureBitmapPaths(): Map<String, String> {
        return this.signatureBitmapPaths
    }

    fun hasPendingAttachments(): Boolean {
        return this.attachmentMapper.hasAnyAttachments()
    }

    fun setInputs(inputs: List<Input>?) {
        inputsApi = inputs
    }

    fun onKeyboardVisibilityChanged(visibleDisplayFrame: Rect, screenHeight: Int) {
        // The keyboard height is taken as the gap between the bottom of the visible frame and the
        // screen height. For example, with a screen height of 2000 and a frame bottom of 1600, the
        // gap is 400. That is above 300 (15% of 2000), so the keyboard counts as shown.
        val heightDiff = screenHeight - visibleDisplayFrame.bottom
        // The keyboard counts as shown when it covers more than 15% of the screen
        val isVisible = heightDiff > screenHeight * 0.15

        // The state is posted rather than set, so it reaches observers on the main thread later.
        // The view action is dispatched through a coroutine, so the two may arrive in either
        // order.
        choiceData.postValue(KeyboardState(isVisible, heightDiff))
        dispatchAction(ViewAction.KeyboardVisibilityAction(isVisible))
    }

    fun getSubmitSignal(): px.c<Boolean> {
        return this.submitSignal
    }

    fun getShowLoading(): LiveData<Boolean> {
        return this.showLoading
    }

    fun isInputSaved(input: InputElement): Boolean {
        return attachmentMapper.hasAttachments(
            attachmentMapper.getAttachmentKey(
                recordId,
                getParameterDocumentId(),
                input.id ?: ""
            )
        )
    }

    fun dispatchAction(action: ViewAction) {
        viewModelScope.launch {
            handleAction(action)
        }
    }

    fun setSelectedDocumentId(selectedDocumentId: String?) {
        this.selectedDocumentId = selectedDocumentId
    }

    fun getProgressState(): LiveData<BarcodeMultiScanViewModel> {
        return this.multiScanLiveData
    }

    fun getWritebackParameterData(): ParameterData? {
        val document = documentRepository
            .getDocumentLiveData(getDocumentKey()).getValue()
        // This returns null until the document for this key has loaded.
        val parameterData =
            if (document != null) getParameterData(document) else null

        return parameterData?.prepareForWritebackAction(this.inputsApi)
    }

    /**
     * Sets up the form; calls after the first one are ignored.
     *
     * @param redirection The originating [Redirection].
     * @param parameterDocumentId The parameter document id defined in the `redirection` object.
     * @param isParameterizedDataItem `true` when a data list item is parameterized.
     * @param initialParameterData Parameter data coming from the `redirection` object.
     * @param parameterDocument The full parameter document, if already available.
     * @param offlineDataSourceDocumentCacheKey The cache key for an offline sourced document.
     * @param documentParamsValue [ParamValue]s of the document parameters.
     * @param buttonId Id of the button that is currently being processed.
     * @param filterValues Filter values as [ParamValue]
     * @param documentId Id of the document
     * @param selectedGroupId Id of the selected group
     * @param locationTracking Location tracking settings
     * @param presentationStyle The presentation style for the current form, [PresentationStyle.MODAL] when `null`.
     * @param parameterDocumentRedirection Redirection object of the parameter document.
     */
    fun initialize(
        redirection: Redirection,
        parameterDocumentId: String,
        isParameterizedDataItem: Boolean,
        initialParameterData: ParameterData?,
        parameterDocument: FullDocumentNetworkModel?,
        offlineDataSourceDocumentCacheKey: String?,
        documentParamsValue: List<ParamValue<*>>?,
        buttonId: String?,
        filterValues: List<ParamValue<*>>?,
        documentId: String?,
        selectedGroupId: String?,
        locationTracking: LocationTracking?,
        presentationStyle: PresentationStyle?,
        parameterDocumentRedirection: Redirection?
    ) {
        // Only the first call has any effect. The flag is set only at the very end, so if an
        // earlier step throws, the next call runs the whole setup again.
        if (initialized) return

        // Set the originating Redirection object
        this.redirection = redirection

        // Sets the parameter document id
        setParameterDocumentId(parameterDocumentId)
        this.initialParameterData = initialParameterData
        this.originalDocument = parameterDocument
        this.paramValues = documentParamsValue
        this.hasPendingChanges = isParameterizedDataItem
        this.offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey
        setPresentationStyle(presentationStyle ?: PresentationStyle.MODAL)
        this.parameterDocumentRedirection = parameterDocumentRedirection

        recordId = getRecordIdFromRedirection()

        // This is the page count shown to the user: 2 when the API version is supported, otherwise
        // 1. getTotalSteps returns this value unchanged.
        nextPageNumber = if (apiVersionProvider.get().isSupported()) 2 else 1
        this.buttonId = buttonId
        this.setUserContext(
            documentIdResolver.createRequestForDocument(parameterDocumentId, redirection.requestContext)
        )
        this.setScriptResult(
            DocumentErrorLiveData(
                getDocumentKey(),
                parameterScreenRepository,
                documentRepository,
                referenceListRepository
            ).also { uiRulesErrorHandlerLiveDataWrapper = it }
                .getResults())
        this.filterValues = filterValues
        contextId = documentId
        label = selectedGroupId
        this.locationTracking = locationTracking
        // The template is recomputed from the document on every emission of the document LiveData
        // for this key, so each reload updates the template mediator.
        val templates = Transformations.map(
            documentRepository.getDocumentLiveData(getDocumentKey())
        ) { document ->
            toParameterTemplate(document)
        }
        templateMediator.addSource(templates) { template ->
            applyTemplate(
                this@ParameterViewModel,
                parameterDocumentId,
                template
            )
        }
        attachmentsByInput.addSource(
            documentRepository.getDocumentLiveData(getDocumentKey())
        ) { document ->
            loadDocument(
                this@ParameterViewModel,
                document
            )
        }
        enabledMediator.addSource(
            documentRepository.getLoadStateLiveData()
        )
        { pair ->
            onScriptResult(
                this@ParameterViewModel,
                pair
            )
        }
        enabledMediator.addSource(
            currentPage
        ) { page: Page? ->
            updateSubmitEnabledForPage(
                this@ParameterViewModel,
                page
            )
        }
        enabledMediator.addSource(
            mutableRetry
        ) { `object`: Void? ->
            updateSaveEnabled(this@ParameterViewModel, `object`)
        }
        // These are observeForever registrations. They stay active until onCleared removes both
        // fieldObserver and keysObserver, so any new one added here needs a matching removal
        // there.
        errorsLiveData.observeForever(fieldObserver)
        continueEnabled.addSource(
            currentPage
        ) { page: Page? ->
            updateContinueEnabledForPage(
                this@ParameterViewModel,
                page
            )
        }
        continueEnabled.addSource(
            mutableRetry
        ) { `object`: Void? ->
            updateContinueEnabledNow(this@ParameterViewModel, `object`)
        }
        continueEnabled.addSource(
            loadingVisible
        ) { aBoolean: Boolean? ->
            updateContinueEnabledWithDialog(
                this@ParameterViewModel,
                aBoolean
            )
        }
        errorsLiveData.observeForever(keysObserver)

        actionEnabledMediator.addSource(
            documentRepository.getLoadStateLiveData()
        )
        { result ->
            updateSubmitEnabled(
                this@ParameterViewModel,
                result
            )
        }
        actionEnabledMediator.addSource(referenceListRepository.scriptErrors) { error ->
            updateErrorState(
                this@ParameterViewModel,
                error
            )
        }

        // Observe the action result
        actionResultMediator.addSource(choiceData) { state: KeyboardState? ->
            publishActionState(
                this@ParameterViewModel,
                state
            )
        }
        actionResultMediator.addSource(
            actionResultData
        ) { result: Pair<Boolean, ParameterAction>? ->
            updateActionState(
                this@ParameterViewModel,
                result
            )
        }
        // The document fetch starts only after every mediator source above is in place. Errors go
        // to onUploadError and the loaded document goes to onDocumentLoaded. The subscription is
        // held in compositeDisposable, which is disposed in onCleared.
        val disposable = jx.f.g(
            documentRepository.fetchDocument(
                getDocumentKey(),
                initialParameterData,
                parameterDocument,
                currentPage.getValue()?.id
            ),
            { throwable: Throwable ->
                onUploadError(
                    this@ParameterViewModel,
                    throwable
                )
            },
            { document: FullDocumentNetworkModel ->
                onDocumentLoaded(
                    this@ParameterViewModel,
                    document
                )
            })
        compositeDisposable.a(disposable)

        this.initialized = true
    }

    fun saveUnsavedChangesOnClose() {
        if (getPresentationStyle() == PresentationStyle.MODAL) {
            // Ignore update if modal presentation style is selected
            return
        }

        val template =
            getTemplateModel() as? ParameterTemplateModel ?: return

        // When resume is false or null, the stored state is removed, so the form opens fresh next
        // time.
        when (template.resume) {
            true -> {
                // The state is marked ClosedResumable, and dirty records whether the action data
                // differ from the data the form was loaded with.
                screenStateCache.putState(
                    getScreenStateKey(),
                    ParameterScreenState(
                        PresentationState.ClosedResumable,
                        template.trackInputUpdateTimestamps,
                        hasUpdatedActionData(),
                        template.unsavedChangesConfirmationDialogInfo,
                        currentTab,
                        true // resume
                    )
                )
            }
            else -> {
                // Remove form state
                screenStateCache.removeState(getScreenStateKey())
            }
        }
    }

    fun setTemplateId(templateId: String?) {
        this.templateId = templateId
    }

    public override fun onCleared() {
        super.onCleared()

        // Cached attachments, the memory cache and the document state are kept only while the form
        // is resuming, so a resumed form can restore them.
        if (!isResuming()) {
            // Clear cached attachments
            attachmentMapper.clearAttachments(
                recordId,
                getParameterDocumentId(),
                templateLiveData.getValue()?.allInputs
            )
            getMemoryCache()?.clear()

            documentRepository.releaseDocumentState(getDocumentKey())
        }

        // This runs after the attachment cleanup but before the document is released. The template
        // model it reads must still be available at this point.
        saveUnsavedChangesOnClose()

        // Remove live data source observers
        templateLiveData.removeObserver(templateObserver)

        clientScriptRunner?.startListening()

        // Clear the cached document
        documentRepository.clearDocumentCache()

        // Release the document
        documentRepository.releaseDocument(getDocumentKey())

        // Remove the full document state
        documentRepository.removeDocument(getDocumentKey())

        // Clear the document state caches
        parameterScreenRepository.dispose(getDocumentKey())

        referenceListRepository.clearCaches()

        // Clear the error live data sources
        uiRulesErrorHandlerLiveDataWrapper.removeSources()

        cachedRules.reset()
        parameterScreenRepository.clearAll()

        // Disposing here also ends the fetch started in initialize if it has not completed yet.
        compositeDisposable.i()

        removeDataSources()
        errorsLiveData.removeObserver(fieldObserver)
        errorsLiveData.removeObserver(keysObserver)

        clearSignatureCache()

        countsByInput.clear()
    }

    fun getBarcodeSingleScan(): LiveData<BarcodeSingleScanViewModel> {
        return this.singleScanLiveData
    }
}
