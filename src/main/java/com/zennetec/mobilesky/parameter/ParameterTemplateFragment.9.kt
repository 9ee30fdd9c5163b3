package com.zennetec.mobilesky.parameter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alerts.AlertTextFormatter
import app.bottomsheet.BottomSheetController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.utils.AccessibilityUtils
import app.ui4.ColorUtils2
import com.zennetec.sdk.utils.IconDrawables
import app.appsee.consent.LabeledItem
import custommap.CustomMapViewModel
import app.databinding.ParameterScreenBinding
import javax.inject.Inject
import javax.inject.Provider
import app.ui4.LifecycleDisposer
import app.feedback.Severity
import app.action.ParameterEventHandler
import app.indoormap.reservation.IndoorMapSelection
import map.view.MapViewListener
import app.res.IdResources
import app.res.ResourceIds2
import ixradex.RxSubscriptions
import signature.ParameterNameSignatureBottomSheetFragment
import ui.signature.TextInputDialogFragment
import viewmodel.AbstractDocumentFragment
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment

/**
 * Parameter screen shown inside a ParameterTemplateContainerFragment. It takes its arguments and
 * view models from that parent and casts the parent to that type, so hosting it under any other
 * parent throws ClassCastException.
 */
class ParameterTemplateFragment : AbstractDocumentFragment<ParameterViewModel>(),
    ParameterEventHandler, MapViewListener,
    BottomSheetController.Callback, DatePickerDialog.OnDateSetListener, ActionManager.ActionResultListener, LabeledItem,
    TextInputDialogFragment.TextInputListener, ActionConfirmDialogFragment.Listener,
    ActionSheetFragment.Listener, ConfirmationDialogFragment.ConfirmationListener {

    private var isRecreated = false
    private lateinit var parameterViewModel: ParameterViewModel
    private lateinit var customMapViewModel: CustomMapViewModel
    private lateinit var indoorMapSelection: IndoorMapSelection
    private lateinit var indoorMapReservationViewModel: IndoorMapReservationViewModel

    var binding: ParameterScreenBinding? = null
        private set

    // Optional Alert model
    private var alert: AlertModel? = null

    // The screen to display upon successful submit
    private var destinationScreen: DestinationScreen? = null
    private var redirection: Redirection? = null
    private var hasRedirected: Boolean = false

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>
    private var pendingAlerts = false

    //bottom sheet view
    private var isLisShown = false
    private lateinit var clusterListBottomSheet: BottomSheetBehavior<View>
    @Inject lateinit var apiVersionProvider: Provider<ApiVersion>
    @Inject lateinit var alertTextProvider: AlertTextFormatter
    @Inject lateinit var clientScriptLogger: ClientScriptLogger
    private var alerts: List<AlertModel> = mutableListOf()
    private var shouldAutoDismiss = true // default behaviour

    companion object {

        fun create8(): ParameterTemplateFragment {
            return ParameterTemplateFragment()
        }
    }

    override fun onUploadDialogClosed(closedByUser: Boolean, numberOfFilesUploaded: Int) {
        super.onUploadDialogClosed(closedByUser, numberOfFilesUploaded)
        resetSelection()
        viewModel.refreshUi()
    }

    override fun onSubmitSuccess(response: String) {
        // When alerts are pending, finishWithAlerts takes over and the normal alert display and
        // flow completion below are skipped.
        if (pendingAlerts) {
            finishWithAlerts()
            return
        }
        // Copies the list so the single alert can be added without changing alerts. The single
        // alert, if any, goes last.
        val allAlerts = ArrayList(alerts)
        alert?.let { allAlerts.add(it) }

        showAlerts(allAlerts, hasRedirected)
        (parentFragment as ParameterTemplateContainerFragment).showAlerts(allAlerts, shouldAutoDismiss,
            destinationScreen, redirection, hasRedirected)
        clearUploadedFiles()
        completeParameterFlow()
    }

    private class NonScrollingLayoutManager(context: Context) :
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
        /**
         * RecyclerView asks this before handling a horizontal drag, so user swipes never move the
         * list.
         */
        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK counts as a cancel, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            viewModel.onActivityResultCanceled()
            return
        }

        // For request 102, an annotation request opens the annotator instead of passing the data
        // to the view model.
        if (requestCode == 102 && isImageAnnotationRequested()) {
            openImageAnnotation()
        } else {
            viewModel.handleActivityResult(requestCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no parent fragment, the lateinit view models and actionManager stay unset, and the
        // first later access throws UninitializedPropertyAccessException.
        parentFragment?.let { parentFragment ->
            safeArguments = (parentFragment as ParameterTemplateContainerFragment).safeArguments
            // View models come from the parent's store, so they outlive this child's view and are
            // shared with anything else that uses the same store.
            val owner = parentFragment.viewModelStore
            parameterViewModel = ViewModelProvider(owner, viewModelFactory)[ParameterViewModel::class.java]
            // The ActionManager must exist before submitDocument, which receives it.
            actionManager = ActionManager(this, this, fragmentTag)
            parameterViewModel.submitDocument(parameterViewModel.parameterDocument, actionManager)
            customMapViewModel = ViewModelProvider(owner, viewModelFactory)[CustomMapViewModel::class.java]
            indoorMapSelection = ViewModelProvider(owner, viewModelFactory)[IndoorMapSelection::class.java]
            indoorMapReservationViewModel = ViewModelProvider(owner, viewModelFactory)[IndoorMapReservationViewModel::class.java]
        }
        // Every kind of adapter change, including moves and payload updates, goes to the single
        // onAdapterChanged callback.
        inputAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onAdapterChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onAdapterChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                onAdapterChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onAdapterChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onAdapterChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onAdapterChanged()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only when the fragment is rebuilt from saved state.
        isRecreated = savedInstanceState != null
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateMenu(menu, menuInflater)
        val iconButton = parameterViewModel.topIconButton
        val menuItem = iconButton?.let { iconModel ->
            val title = iconModel.title ?: ""
            val item = menu.add(
                Menu.NONE, IdResources.actionButton, 100, iconModel.label
            ).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setTitle(title)
                contentDescription = title
                // Enabled state is read once, when the menu is built.
                isEnabled = !formViewModel.isFormDisabled()
            }
            item.setOnMenuItemClickListener {
                onActionMenuItemClicked(iconModel)
            }
            item
        }

        // No icon has been set, exit out
        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            24f, resources.displayMetrics)
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            24f, resources.displayMetrics)
        val iconDrawable = iconButton?.iconModel?.let { iconModel ->
            IconDrawables.createIconDrawable(context,
                iconModel, margin, iconSize, ColorUtils2.parseColor(iconModel.fontColor, Color.WHITE))
        } ?: return

        menuItem?.icon = iconDrawable
        // With no header text color this returns early, leaving the icon untinted and skipping the
        // disabled styling.
        menuItem?.icon?.setTint(screenHeaderStyle.value?.screenHeaderTextColor ?: return)

        // The menu views are only restyled when the form is disabled.
        if (!formViewModel.isFormDisabled()) {
            return
        }
        val actionMenuView = binding?.bodyInclude?.contentContainer
        for (index in 0 until (actionMenuView?.childCount ?: 0)) {
            val child = binding?.bodyInclude?.contentContainer?.getChildAt(index)
            if (child is ActionMenuView && child.childCount > 0) {
                for (itemIndex in 0 until child.childCount) {
                    val menuItem = child.getChildAt(itemIndex)

                    if (menuItem?.id == IdResources.actionButton) {

                        // Visually disable mutliple button options to match alpha of disabled state
                        menuItem.apply {
                            isEnabled = false
                            alpha = 0.5f
                        }
                    }
                }
                // Stops after the first ActionMenuView that has children; later ones are not
                // checked.
                return
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenBinding = ParameterScreenBinding.inflate(inflater, container, false)
        binding = screenBinding
        screenBinding.apply {
            status = screenHeaderStyle
            loading = isLoading
            selected = apiVersionProvider.get().supportsLatestApi()
            lifecycleOwner = viewLifecycleOwner

            // Each include's footer button gets its own handler; the include a button sits in
            // decides its action.
            secondInclude.footerButton.setOnClickListener { v -> onAlertDismissClicked(v) }
            firstInclude.footerButton.setOnClickListener { v -> onPrimaryClicked(v) }
            headerInclude.footerButton.setOnClickListener { v -> onRetryClicked(v) }
            thirdInclude.footerButton.setOnClickListener { v -> onDismissClicked(this, v) }
            AccessibilityUtils.replaceClickAction(bodyInclude.showUpdatesButton, context?.getString(ResourceIds2.showUpdates))
        }

        inputAdapter.setInputListener(this@ParameterTemplateFragment)
        inputAdapter.setFragmentManager(parentFragmentManager)
        screenBinding.list.apply {
            layoutManager = NonScrollingLayoutManager(requireContext())
            adapter = inputAdapter
        }

        // Reset on every view creation, so a recreated view starts loading inputs afresh.
        inputLoader.reset()

        // The bottom sheet is only set up when the retry footer button is visible right after
        // inflation.
        if (screenBinding.headerInclude.footerButton.visibility == View.VISIBLE) {
            setupBottomSheet()
            when {
                savedInstanceState == null -> setSheetState(BottomSheetBehavior.STATE_HIDDEN)
                else -> {
                    // Key must match the one written in onSaveInstanceState. Only COLLAPSED and
                    // EXPANDED are acted on; any other saved state keeps the sheet's default.
                    val sheetState = savedInstanceState.getInt("bottom_sheet_state")

                    if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                        expandBottomSheet()
                    }

                    if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                        expandToHalf()
                        setSheetState(sheetState)
                    }
                }
            }
        }

        isLisShown = false
        return screenBinding.root
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.setDate(year, month, dayOfMonth)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first keeps inputAdapter, which outlives the view, from holding on
        // to the destroyed RecyclerView.
        binding?.list?.adapter = null
        binding?.unbind()
        binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved when there is no view.
        view?.let {
            resumeSignature()
            outState.putInt("bottom_sheet_state", clusterListBottomSheet.state)
            val currentInputModel = inputAdapter.positionOf(viewModel.parameterName)
            currentInputModel?.let {
                val positionIndex = it.toInt()
                // Stored in safeArguments rather than outState. onViewStateRestored reads it back
                // under the same key.
                safeArguments.putInt("position", positionIndex)
            }
            inputAdapter.saveScrollState(outState)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every subscription is bound to the view lifecycle, so all of them are dropped in
        // onDestroyView and made again for each new view.
        formViewModel.formDisabledState().observe(viewLifecycleOwner) { required: Boolean -> onRequiredChanged(required) }
        viewModel.bannerVisible.observe(viewLifecycleOwner) { enabled: Boolean -> onEnabledChanged(enabled) }
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(
            this, viewModel.resumeSignal),
            onNext = { onReadOnlyChanged(it) })
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(
            this, viewModel.eventObservable),
            onNext = { onInputChanged(it) })
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(this, viewModel.resultStream),
            onNext = { onValueChanged(it) })
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(this, viewModel.navigationEvents),
            onNext = { onRedirectionChanged(it) })
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(this, viewModel.stringEvents),
            onNext = { onTitleChanged(it) })
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(this, viewModel.parameterEvents),
            onNext = { onMessageChanged(it) })
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(this, viewModel.eventFlow),
            onNext = { onPendingChanged(it) })
        RxSubscriptions.subscribe(LifecycleDisposer.bindFlowableToViewLifecycle(this, viewModel.uiRulesErrorEventObservable),
            onNext = { onErrorChanged(it) })
        observeViewModel()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val args = safeArguments
        // Clears any selection before scroll state is restored.
        viewModel.setSelectedPosition(null)

        restoreBottomSheetState(args)

        when {
            savedInstanceState != null -> {
                // After recreation this scrolls to the saved input position first, and the saved
                // scroll state is applied on top.
                inputAdapter.scrollToInput(viewModel.parameterName, args.getInt("position"))
                inputAdapter.restoreScrollState(savedInstanceState)
            }
            args.containsKey("ScrollStateBundle") -> {
                inputAdapter.restoreScrollState(args)
                // Removed after use so the argument bundle's scroll state is applied only once.
                args.remove("ScrollStateBundle")
            }
        }
    }

    override fun observeNavigationState() {
        // Navigation state is only observed for a document shown with SCREEN style.
        if (documentId3 != null && viewModel.presentationStyle == PresentationStyle.SCREEN) {
            viewModel.setFragmentTag(fragmentTag)
            destinationNavigator?.currentFragmentState
                ?.observe(viewLifecycleOwner, navigationObserver)
        }
    }

    override fun onWriteBack(writeBackAction: ActionManager.WriteBackAction) {
        parameterViewModel.executeWriteBack(actionManager, writeBackAction)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return parameterViewModel.handleActionResult(actionManager, requestCode, resultCode, data)
    }

    override fun isHomeNavigationHandled(): Boolean =
        if (viewModel.canShowInlineUpload()) {
            showUnsavedChangesDialog()
            true
        } else {
            false
        }

    override fun focusInput(input: Input) {
        ParameterNameSignatureBottomSheetFragment.show3(childFragmentManager, input)
    }

    override fun showMessage(message: String) {
        CustomSnackbar.create(message, Severity.ERROR, screenHeaderStyle.value)
            .setAction(ResourceIds2.snackbarAction, { noopSnackbarCallback(it) })
            .setDuration(10)
            .makeSnackbarFor(activity?.findViewById(IdResources.snackbarAnchor))
    }

    override fun setAttachmentSources(
        name: String,
        hiddenAttachmentSources: String?,
        isReadOnly: Boolean,
    ) {
        // Read-only inputs return before any view model state is touched.
        if (isReadOnly) {
            return
        }

        // The same request code goes into the properties and the request, so the result can be
        // matched to this attachment selection.
        val requestType = 104
        val properties =
            AttachmentSelectionProperties(requestType, true)

        viewModel.setHiddenAttachmentSources(hiddenAttachmentSources)
        // The input name is stored as the selected document id before the request is made.
        viewModel.setSelectedDocumentId(name)
        viewModel.attachmentRequests.request(requestType, properties)
    }

    override fun setInputValue(input: Input, value: Any?) {
        viewModel.updateInputValue(input, value)
    }
}
