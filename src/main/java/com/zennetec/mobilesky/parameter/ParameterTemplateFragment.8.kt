package com.zennetec.mobilesky.parameter

import android.Manifest
import android.app.DatePickerDialog
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.factory.InputAdapterItem
import app.factory.PageAdapter
import com.zennetec.mobilesky.R
import app.bottomsheet.BottomSheetController
import app.databinding.ParameterScreenBinding
import app.common.DialogBuilder
import viewmodel.AbstractDocumentFragment
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import app.feedback.Severity
import app.action.ParameterEventHandler
import app.action.PerformanceTraceTracker
import app.action.ScriptErrorPresenter
import app.appsee.consent.LabeledItem
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.barcode.multiscan.ScanEvent
import app.permission.PermissionFacade
import app.barcode.singlescan.BarcodeScannerAction
import app.barcode.singlescan.BarcodeSingleScanViewModel
import ui.signature.TextInputDialogFragment
import app.model.ThemeColors
import app.ui4.DialogHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.nowchat.utilities.addRtlSupport
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.responces.AlertResponse
import java.util.ArrayList
import java.util.LinkedHashSet
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class ParameterTemplateFragment :
    AbstractDocumentFragment<ParameterViewModel>(),
    ParameterEventHandler, EasyPermissions.PermissionCallbacks, BottomSheetController.Listener,
    DatePickerDialog.OnDateSetListener, ActionManager.ActionResultListener, LabeledItem,
    TextInputDialogFragment.TextInputListener, ActionConfirmDialogFragment.Listener,
    ActionSheetFragment.Listener, ConfirmationDialogFragment.ConfirmationListener {

    override fun onSuccess(
        alerts: List<AlertModel>,
        autoDismiss: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        attachmentResponses: Map<String, AlertResponse.AttachmentResponse>?,
        hasRedirected: Boolean
    ) {
        // These fields are stored before branching, so they hold the latest result whether or not
        // the attachment path runs.
        this.alertModels = alerts
        this.autoDismiss = autoDismiss
        this.destinationScreen = destinationScreen
        this.redirection = redirection
        this.hasRedirected = hasRedirected

        // Attachment mapping runs on the Default dispatcher, and the continuation is built back on
        // Main. Without attachment responses, alerts are shown right away, both here and in the
        // parent.
        if (!attachmentResponses.isNullOrEmpty()) {
            coroutineScope.launch {
                val inputsToUpload = viewModel.collectUploadableAttachments(attachmentResponses)
                val inputsUpdated = parameterViewModel.mapAttachments(attachmentResponses)

                withContext(Dispatchers.Main) {
                    HandleSdkResponseResult.OnSuccessContinuation(
                        inputsToUpload = inputsToUpload,
                        updatedInputs = inputsUpdated,
                        fragment = this@ParameterTemplateFragment,
                        alerts = alerts,
                        hasRedirected = hasRedirected,
                        autoDismiss = autoDismiss,
                        destinationScreen = destinationScreen,
                        redirection = redirection
                    )
                }
            }
        } else {
            showAlerts(alerts, hasRedirected)
            (parentFragment as ParameterTemplateContainerFragment).showAlerts(
                alerts, autoDismiss, destinationScreen, redirection, hasRedirected
            )
        }
    }


    override fun setInputValid(input: Input, isValid: Boolean) {
        // Validity is keyed by input name, so inputs without a name are skipped.
        viewModel.inputValidity[input.name ?: return] = isValid
    }

    override fun addInputItem(inputAdapterItem: InputAdapterItem) {
        // Remove before add moves an already-present item to the end of the LinkedHashSet, so the
        // most recently added updater is always last. Calling add alone would leave a duplicate at
        // its old position.
        pendingUpdaters.remove(inputAdapterItem)
        pendingUpdaters.add(inputAdapterItem)
    }

    override fun bindActions(
        input: Input,
        actionsHandler: ParameterEventHandler?
    ) {
        createParameterActionsFragment(input.parameterActions, actionsHandler, input)
            .show(childFragmentManager, "ActionsBottomSheet")
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var isDark: LiveData<Boolean>

    var isSetupDone = false
        private set
    private val timeoutMillis: Int = 0

    private lateinit var parameterViewModel: ParameterViewModel

    override val viewModel: ParameterViewModel
        get() = parameterViewModel

    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var parameterPageAdapter: PageAdapter

    private var binding: ParameterScreenBinding? = null

    @Inject
    lateinit var permissionFacade: PermissionFacade

    @Inject
    lateinit var uiRulesErrorHandler: ScriptErrorPresenter

    @Inject
    lateinit var parameterPerformanceTracker: PerformanceTraceTracker

    @Inject
    lateinit var parameterDialogHelper: DialogBuilder

    private var stateHolder: BarcodeSingleScanViewModel? = null
    private var inputHandler: BarcodeMultiScanViewModel? = null
    private var destinationScreen: DestinationScreen? = null
    private var redirection: Redirection? = null
    private var hasRedirected = false
    private var alertsPending = false

    private lateinit var clusterListBottomSheet: BottomSheetBehavior<View>
    private var isPopupShown = false
    private var isExpanded = false

    /**
     * Insertion order is kept and duplicates collapse to one entry.
     */
    private val pendingUpdaters: MutableSet<InputAdapterItem> = LinkedHashSet()
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Work launched here runs off the main thread. Anything touching views must switch to
     * Dispatchers.Main, as onSuccess does.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private var alertModels: List<AlertModel> = ArrayList()
    private var autoDismiss = true

    override fun isEmbedded(): Boolean {
        val parameterFragment = parentFragment
        // Any parent fragment counts as embedded, whatever its type.
        return parameterFragment != null
    }

    override fun getLabel(): String {
        return AppseeAnalyticsTracker.Source.INPUT_FROM.value
    }

    override fun provideUrlModel(path: String?): UrlModel? {
        val fileName = getFileName(path)
        if (fileName != null) {
            // This returns null when the path has no file name, when no context is stored for it,
            // or when the stored context is not an upload context.
            val uploadContext = viewModel.uploadContexts[fileName]
            if (uploadContext is UploadAttachmentContext) {
                return uploadContext.urlModel
            }
        }
        return null
    }

    override fun showErrorMessage(message: String) {
        CustomSnackbar.createErrorSnackbar(message, Severity.ERROR, themeColorsLiveData.value)
            .withActionRes(R.string.dismiss) { snackbar ->
                noopSnackbarCallbackAlt(snackbar)
            }
            .makeSnackbarFor(activity?.findViewById<View>(R.id.parameter_content))
            ?.let { snackbar ->
                val snackbarTextView =
                    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                // The text is set again and allowed up to 10 lines, so long errors are not cut at
                // the default snackbar line limit.
                snackbarTextView?.apply {
                    text = message
                    maxLines = 10
                }
            }
    }

    fun showSnackbarMessage(message: String) {
        val defaultSnackbarCallback = CustomSnackbar.createSnackbar(
            message, Severity.INFO, themeColorsLiveData.value
        )
            .withActionRes(R.string.dismiss) { snackbar ->
                onSnackbarDismissed(snackbar)
            }
        defaultSnackbarCallback.makeSnackbarFor(activity?.findViewById<View>(R.id.parameter_content))
    }

    override fun onAlertMessage(alertMessage: String) {
        super.onAlertMessage(alertMessage)
        // The message is queued as a success alert to be shown later, not displayed here.
        setPendingAlert(AlertModel(alertMessage, null as Redirection?, AlertModel.AlertType.success))
    }

    fun showWarningMessage(message: String) {
        SnackbarHelper.createWarningSnackbar(
            message,
            themeColorsLiveData.value
        )
            .makeSnackbarFor(requireActivity().findViewById(R.id.parameter_content))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Request 549 completes on both grant and denial, so the view model is never left waiting
        // on it.
        if (requestCode == 549) {
            viewModel.onPermissionRequestCompleted()
        }
        if (requestCode == 207) {
            // A pending single-scan holder wins over the multi-scan one and returns early. Each
            // holder is cleared after one delivery, so a later permission result cannot trigger it
            // again.
            if (stateHolder != null) {
                stateHolder?.dispatch(BarcodeScannerAction.OnCameraPermissionGranted)
                stateHolder = null
                return
            }
            if (inputHandler != null) {
                inputHandler?.onEvent(ScanEvent.OnScanButtonTapped)
                inputHandler = null
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 549) {
            viewModel.onPermissionRequestCompleted()
        }
        if (requestCode == 207) {
            if (stateHolder != null) {
                stateHolder?.dispatch(BarcodeScannerAction.OnScanDismissed)
                stateHolder = null
            } else if (inputHandler != null) {
                inputHandler?.onEvent(ScanEvent.OnScanStarted)
                inputHandler = null
            }

            // The rationale dialog is shown only when the platform reports one is due. If the
            // fragment has no context, nothing is shown.
            if (permissionFacade.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                val context = context
                if (context != null) {
                    val dialog = parameterDialogHelper.createPermissionDialog(
                        this, context, context.getString(R.string.camera_permission_required)
                    )
                    dialog.addRtlSupport()
                    DialogHelper.showDialogSafely(dialog)
                }
            }
        }
    }


    override fun onSaveViewState() {
        super.onSaveViewState()
        val savedArgs = getSafeArguments()
        // clusterListBottomSheet must be initialised before this runs, or the lateinit access
        // throws. The position is saved only when a visible-input count exists.
        savedArgs.putInt("bottom_sheet_state", clusterListBottomSheet.state)
        parameterPageAdapter.countVisibleInputs(viewModel.currentPage)?.toInt()
            ?.let { position ->
                getSafeArguments().putInt(
                    "position",
                    position
                )
            }
        parameterPageAdapter.saveState(getSafeArguments())
    }

    fun onClusterPageSelected(page: Page?) {
        if (page != null) {
            viewModel.selectPage(page, true)
            onBottomSheetCollapseClicked()
        }
    }

    override fun showElement(inputElement: InputElement) {
        // The stored value and current input are cleared for every element, including read-only
        // ones and non-Input elements, before any modal is chosen.
        viewModel.inputValues.remove(inputElement.name)
        viewModel.setCurrentInput(null)
        viewModel.setInputs(null)
        if (inputElement is Input) {
            val input = inputElement as Input
            if (!input.readOnly) {
                val inputType = input.type
                when (inputType) {
                    InputType.STRING -> viewModel.openStringModal(input)
                    InputType.STRING_TEMPLATE -> {
                        // String templates are not opened while offline.
                        if (formViewModel.isOffline) return
                        viewModel.openStringModal(input)
                    }

                    InputType.DATE -> showDatePicker(input)
                    // The list modal opens only when inline is explicitly false. Null attributes
                    // or a null inline flag do nothing.
                    InputType.REFERENCE -> if (input.attributes?.inline == false) {
                        parameterViewModel.openReferenceListModal(input)
                    }

                    InputType.CHOICE -> viewModel.showChoiceModal(
                        input,
                        input.attributes?.multiSelect == true
                    )

                    InputType.ATTACHMENT -> openAttachmentPicker(input)
                    InputType.RANKING -> viewModel.openRankingModal(input)
                    InputType.INDOOR_MAP -> viewModel.showIndoorMap(input)
                    InputType.BARCODE_SCAN -> viewModel.showBarcodeScan(input)
                    else -> Timber.d("Unknown or invalid input type when handling click")
                }
            }
        }
    }

    override fun openAttachmentSources(
        name: String,
        hiddenAttachmentSources: String?,
        isReadOnly: Boolean
    ) {
        if (isReadOnly) {
            // Read-only inputs never open a picker.
            return
        }
        viewModel.setHiddenAttachmentSources(hiddenAttachmentSources)
        viewModel.showAttachmentSourcePicker(this, name)
    }

    override fun updateAttachmentSources(
        name: String,
        hiddenAttachmentSources: String?,
        isReadOnly: Boolean
    ) {
        if (isReadOnly) {
            return
        }
        viewModel.setHiddenAttachmentSources(hiddenAttachmentSources)
        viewModel.setAttachmentInputName(name)
        val attachmentSelectionProperties =
            AttachmentSelectionProperties(105, true)
        viewModel.attachmentRequests.request(105, attachmentSelectionProperties)
    }

    override fun isQueueEnabled(hasQueue: Boolean): Boolean {
        return hasQueue
    }

    override fun onDateTimeSet(year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int) {
        viewModel.applyDateToPendingInput(year, month, dayOfMonth, hour, minute)
    }


    override fun showCommentModal(input: Input) {
        viewModel.showCommentModal(input)
    }

    override fun showInput(input: Input) {
        viewModel.showInputModal(input)
    }


    override fun onPasswordSubmitted(password: String?) {
        viewModel.submitPassword(actionManager, password)
    }

    override fun onPositiveAction(dialogType: ConfirmationDialogFragment.Config.DialogType) {
        viewModel.confirmPendingAction()
    }

    override fun onConfirmed(
        functionId: String?,
        functionName: String?,
        acceptance: String?
    ) {
        analyticsTracker.get()
            .trackFunctionConfirmation(
                functionId,
                functionName,
                acceptance,
                formViewModel.isOffline,
                AppseeAnalyticsTracker.Source.INPUT_FROM
            )
    }

    override fun showAlertsSimple(
        alertModels: List<AlertModel>,
        persistSnackbar: Boolean,
        showUpdatesButton: Boolean
    ) {
        showAlerts3(alertModels, persistSnackbar)
        // The updates button appears only when the screen action is visible and the formatted
        // alert text is non-empty.
        if (showUpdatesButton && viewModel.isScreenActionVisible) {
            val result = offlineAlertTextProvider.format(alertModels)
            if (result != null && result.isNotEmpty()) {
                viewModel.postAlerts(alertModels)
                showWithScaleAnimation()
            }
        }
        // 0 is Activity.RESULT_CANCELED.
        activity?.setResult(0, null)
    }

    fun onBottomSheetCollapseClicked(view: View? = null) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN.
        setSheetState(5)
    }

    fun setSheetState(state: Int) {
        clusterListBottomSheet.state = state
        // Only STATE_EXPANDED (3) marks the binding as expanded.
        binding?.setIsExpanded(state == 3)
        // In every state except hidden, the overlay acts as a clickable scrim that hides the
        // sheet. Its content description is replaced so screen readers announce the collapse
        // action.
        if (state != 5) {
            binding?.bottomSheetOverlay?.isClickable = true
            binding?.bottomSheetOverlay?.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.contentDescription = resources.getString(R.string.collapse_bottom_sheet)
                }
            })
            binding?.bottomSheetOverlay?.setOnClickListener { onBottomSheetCollapseClicked(it) }
            binding?.bottomSheetOverlay?.setBackgroundResource(R.drawable.bottom_sheet_scrim)
        } else {
            // When hidden, the scrim is removed and no longer takes clicks or announces anything.
            binding?.bottomSheetOverlay?.background = null
            binding?.bottomSheetOverlay?.isClickable = false
            binding?.bottomSheetOverlay?.setAccessibilityDelegate(null)
        }
    }

    override fun onTemplateSelected(fileName: String?) {
        viewModel.setTemplateId(fileName)
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    fun updateBottomSheetDragging(shouldDisable: Boolean) {
        val bottomSheetBehavior = clusterListBottomSheet
        // An expanded sheet is first dropped to STATE_COLLAPSED (4) and the flag is reset.
        if (isExpanded) {
            setSheetState(4)
            isExpanded = false
        }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // When disabled, a drag that starts is immediately snapped back to collapsed,
                // which blocks dragging.
                if (shouldDisable && newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onDialogCancelled() {}

    override fun performActionWithParams(
        actionModel: ActionModel,
        prefilledParam: List<ParamValue<*>>
    ) {
        // Orientation is synced before the base class runs the action.
        syncOrientation()
        super.performActionWithParams(actionModel, prefilledParam)
    }

}
