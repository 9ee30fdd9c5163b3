package com.zennetec.mobilesky.parameter

import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Handler
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.storage.SecureStorage
import custommap.CustomMapViewModel
import app.appsee.consent.LabeledItem
import e10.c1
import e10.n0
import ui.signature.TextInputDialogFragment
import obrelia.FeatureManager
import app.permission.PermissionFacade
import app.res.OfflineModeTracker
import com.zennetec.mobilesky.R
import alerts.AlertTextFormatter
import java.util.Calendar
import app.indoormap.reservation.IndoorMapSelection
import ll.UiState
import ll.ViewAction
import app.databinding.DetailBinding
import app.databinding.HeaderBinding
import app.databinding.ParameterScreenBinding
import app.action.ParameterEventHandler
import app.action.PerformanceTraceTracker
import app.action.ScriptErrorPresenter
import app.factory.InputAdapterItem
import app.factory.PageAdapter
import app.feedback.adapter.FeedbackListAdapter
import app.bottomsheet.BottomSheetController
import app.model.ThemeColors
import app.common.CalendarProvider
import app.common.DialogBuilder
import v50.MapBridge
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment
import viewmodel.BaseViewModelFragment
import javax.inject.Inject
import javax.inject.Provider
import app.barcode.multiscan.InputHandler
import sideeffect.StateHolder

class ParameterTemplateFragment : BaseViewModelFragment<ParameterViewModel>(),
    ParameterEventHandler,
    MapBridge.MapViewListener,
    BottomSheetController.Callback,
    DatePickerDialog.OnDateSetListener,
    ActionManager.ActionResultListener,
    LabeledItem,
    TextInputDialogFragment.TextInputListener,
    ActionConfirmDialogFragment.Listener,
    ActionSheetFragment.Listener,
    ConfirmationDialogFragment.ConfirmationListener {

    @Inject
    lateinit var appPreferenceManager: AppPreferenceManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var enabledLiveData: LiveData<Boolean>

    @Inject
    lateinit var dynamicMenuManager: DynamicMenuManager

    @Inject
    lateinit var handler: Handler

    @Inject
    lateinit var analyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var permissionFacade: PermissionFacade

    @Inject
    lateinit var inputsProvider: Provider<ThemeColors>

    @Inject
    lateinit var inputs: LiveData<ThemeColors>

    @Inject
    lateinit var pageAdapter: PageAdapter

    @Inject
    lateinit var secureStorage: SecureStorage

    @Inject
    lateinit var offlineModeManager: OfflineModeManager

    @Inject
    lateinit var eventBus: ScriptErrorPresenter

    @Inject
    lateinit var offlineModeTracker: OfflineModeTracker

    @Inject
    lateinit var performanceTraceTracker: PerformanceTraceTracker

    @Inject
    lateinit var apiVersionProvider: Provider<ApiVersion>

    @Inject
    lateinit var alertTextProvider: AlertTextFormatter

    @Inject
    lateinit var tracker: DialogBuilder

    @Inject
    lateinit var clientScriptHelper: ClientScriptLogger

    @Inject
    lateinit var dateTimePickerCalendarProvider: CalendarProvider

    private var isSetupDone = false
    private lateinit var parameterViewModel: ParameterViewModel
    private var parameterCustomMapViewModel: CustomMapViewModel? = null
    private var dateFormatter: IndoorMapSelection? = null
    private var indoorMapReservationViewModel: IndoorMapReservationViewModel? = null
    private var stateHolder: StateHolder? = null
    private var inputHandler: InputHandler? = null
    private var binding: ParameterScreenBinding? = null
    private var bottomSheetBinding: HeaderBinding? = null
    private var detailBinding: DetailBinding? = null

    private val pendingUpdaters = mutableSetOf<InputAdapterItem>()
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private val coroutineScope = n0.a(c1.b())
    private var alertModels: List<AlertModel> = ArrayList()
    private var pendingAlert: AlertModel? = null
    private var autoDismiss: Boolean = true

    private var destinationScreen: DestinationScreen? = null
    private var redirection: Redirection? = null
    private var hasRedirected = false
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var alertsPending: Boolean = false
    private var isExpanded = false
    private var isPopupShown = false
    private var isClusterListShown = false
    private lateinit var clusterListBottomSheet: BottomSheetBehavior<View>
    private val timeoutMillis = 1000

    private class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(
        context,
        HORIZONTAL,
        false
    ) {
        /**
         * Stops the user from swiping the list sideways; pages change only from code.
         */
        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }

    private fun showBottomSheet(state: UiState.Content.Sheet) {
        binding?.root?.let { root ->
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight: Int = root.height
            // Compares the root view's height with the visible frame's bottom edge. For a 2000 px
            // root and a frame bottom of 1400, the keyboard takes 600 px, which is above the 300
            // px (15%) limit, so no sheet is built.
            val keypadHeight: Int = screenHeight - rect.bottom

            // The spacer is made visible even when the keyboard is up and the sheet is skipped.
            binding?.spacerView?.visibility = View.VISIBLE
            // Only show the sheet while the soft keyboard is hidden
            if (keypadHeight <= screenHeight * 0.15) {
                val inflater = LayoutInflater.from(requireContext())
                val headerBinding =
                    DataBindingUtil.inflate<HeaderBinding>(
                        inflater,
                        R.layout.header,
                        binding?.footerCoordinator,
                        true
                    )
                bottomSheetBinding = headerBinding
                // Tying the binding to the view lifecycle stops LiveData updates once the
                // fragment's view is destroyed.
                bottomSheetBinding?.lifecycleOwner = viewLifecycleOwner
                bottomSheetBinding?.item = inputs.value

                // Expanded shows the body text and hides the close button. Collapsed does the
                // reverse.
                bottomSheetBinding?.titleText?.text =
                    getString(
                        if (state is UiState.Content.Sheet.Expanded) {
                            R.string.sheet_title_expanded
                        } else {
                            R.string.sheet_title_collapsed
                        }
                    )
                bottomSheetBinding?.closeButton?.visibility =
                    if (state is UiState.Content.Sheet.Expanded) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                bottomSheetBinding?.closeButton?.setOnClickListener {
                    parameterViewModel.dispatchAction(ViewAction.FirstOption)
                }
                bottomSheetBinding?.bodyText?.visibility =
                    if (state is UiState.Content.Sheet.Expanded) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                bottomSheetBinding?.bodyText?.setOnClickListener {
                    parameterViewModel.dispatchAction(ViewAction.SecondOption)
                }
                val behavior = bottomSheetBinding?.root?.let {
                    BottomSheetBehavior.M(it)
                }
                // Half the display height in pixels; a 2400 px display gives 1200.
                behavior?.s0(resources.displayMetrics.heightPixels / 2)
                val adapter =
                    FeedbackListAdapter(
                        getViewModel(),
                        inputsProvider.get(),
                        state.input,
                        state.selection
                    )
                bottomSheetBinding?.itemList?.layoutManager =
                    LinearLayoutManager(requireContext())
                bottomSheetBinding?.itemList?.adapter = adapter
                behavior?.x0(BottomSheetBehavior.STATE_HALF_EXPANDED)
                val detail =
                    DataBindingUtil.inflate<DetailBinding>(
                        inflater,
                        R.layout.detail,
                        binding?.footerCoordinator,
                        true
                    )
                detailBinding = detail
                detail?.item = inputs.value
                adapter.submitList(state.items)
                // The selection is restored only after the items have been submitted to the
                // adapter.
                restoreSelection(state = state)
            }
        }
    }

    /**
     * Returns the text after the last '/'. "a/b/c.txt" gives "c.txt", "dir/" gives "", a path with
     * no '/' is returned unchanged, and null gives null.
     */
    private fun getFileName(path: String?): String? {
        return if (path != null) {
            if (path.contains("/")) {
                path.substring(path.lastIndexOf('/') + 1)
            } else path
        } else {
            null
        }
    }

    private fun setupBottomSheet() {

        // Needs binding to be set before this runs. A null binding makes the let yield null and
        // the cast throw.
        clusterListBottomSheet =
            binding?.let { BottomSheetBehavior.M(it.contentLayout) } as BottomSheetBehavior<View>
        val shapeDrawable = r6.n
            .a()
            .B(0, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
            .G(0, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
            .m()
        binding?.contentLayout?.background =
            r6.i(shapeDrawable)
        clusterListBottomSheet.p0(true)
        // Half the display height in pixels, the same value used for the header sheet.
        clusterListBottomSheet.s0(
            resources.displayMetrics.heightPixels / 2
        )
        clusterListBottomSheet.z0(true)
        // Returning false leaves the touch unconsumed, so the click listener below still fires
        // after a drag.
        binding?.buttonRow?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_MOVE) {
                S8(false)
            }
            false
        }
        binding?.buttonRow?.setOnClickListener {
            (toggleClusterListBottomSheet())
        }
        binding?.subtitleView?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The text is built each time node info is requested, so it reads the sheet state
                // at that moment. Any state other than STATE_EXPANDED, including half-expanded, is
                // announced as collapsed.
                info.text = if (clusterListBottomSheet.S() == BottomSheetBehavior.STATE_EXPANDED) {
                    getString(R.string.cluster_list_label) + getString(R.string.cluster_list_expanded)
                } else {
                    getString(R.string.cluster_list_label) + getString(R.string.cluster_list_collapsed)
                }
            }
        }
        binding?.iconImage?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Makes the icon a separate screen-reader stop that speaks only the expanded or
                // collapsed state, without the label.
                info.isScreenReaderFocusable = true
                info.isFocusable = true
                info.text = if (clusterListBottomSheet.S() == BottomSheetBehavior.STATE_EXPANDED) {
                    getString(R.string.cluster_list_expanded)
                } else {
                    getString(R.string.cluster_list_collapsed)
                }
            }
        }
    }

    companion object {

        fun newInstance(): ParameterTemplateFragment {
            return ParameterTemplateFragment()
        }

        /**
         * When portrait is not locked and auto-rotation is off, the orientation already requested
         * is left in place.
         */
        private fun updateOrientation(fragment: ParameterTemplateFragment, lockPortrait: Boolean) {
            if (lockPortrait) {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else if (fragment.isAutoRotationEnabled(fragment.context)) {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }

        private fun updateActionVisibility(
            fragment: ParameterTemplateFragment,
            actionState: Pair<Boolean, ParameterAction?>
        ) {
            // Does nothing while no view binding exists.
            val pc = fragment.binding ?: return
            if (actionState.first) {
                // When the footer should show but no action is supplied, the footer's visibility
                // is left as it was.
                val action = actionState.second ?: return
                fragment.bindActionButton(action)
                pc.footerRow.visibility = View.VISIBLE
            } else {
                pc.footerRow.visibility = View.GONE
            }
        }

        private fun relayMessageToView(fragment: ParameterTemplateFragment, message: String?) {
            // The message must not be null; the !! throws on null.
            fragment.j9(message!!)
        }

        private fun relayWarningMessage(fragment: ParameterTemplateFragment, message: String?) {
            // The message must not be null; the !! throws on null.
            fragment.W8(message!!)
        }

        private fun relayInfoMessage(fragment: ParameterTemplateFragment, message: String?) {
            // The message must not be null; the !! throws on null.
            fragment.w0(message!!)
        }

        private fun applyItemAnimator(fragment: ParameterTemplateFragment, animate: Boolean) {
            val pc = fragment.binding ?: return
            pc.list?.apply {
                // A null animator turns off item change animations for the list.
                itemAnimator = if (animate) androidx.recyclerview.widget.DefaultItemAnimator() else null
            }
        }

        private fun setStateHolder(fragment: ParameterTemplateFragment, stateHolder: StateHolder) {
            fragment.stateHolder = stateHolder
        }

        private fun setSelectedFilter(fragment: ParameterTemplateFragment, inputHandler: InputHandler) {
            fragment.inputHandler = inputHandler
        }

        private fun handleRefresh(fragment: ParameterTemplateFragment, refresh: Boolean) {
            fragment.requestCameraPermission()
        }
    }

    /**
     * Counts the non-hidden inputs across all sections. Sections holding 3 and 2 inputs, one of
     * them hidden, give 4. Null sections give 0.
     */
    private fun countVisibleInputs(page: Page): Int {
        return page.sections?.toList()?.map { section ->
            section.allInputElements
        }?.flatten()?.filterNot { inputElement ->
            inputElement.hidden
        }?.size ?: 0
    }

    private fun bindActionButton(parameterAction: ParameterAction) {
        val pc = binding ?: return
        parameterAction.iconModel?.let {
            pc.iconView.setIcon(it)
            pc.iconView.visibility = View.VISIBLE
        } ?: run { pc.iconView.visibility = View.GONE }
        pc.titleView.apply {
            text = parameterAction.label
            setOnClickListener {
                // clearFocus runs the focused view's focus-change callbacks synchronously, before
                // the attributes are applied.
                activity?.currentFocus?.clearFocus()
                parameterViewModel.applyActionAttributes(parameterAction.attributes)
            }
        }
        // The footer's description changes only for a non-null label; otherwise the earlier
        // description stays.
        parameterAction.label?.let {
            pc.footerRow.contentDescription = it
        }
    }

    private fun showDatePicker(input: Input) {
        // The current input is set before any picker opens. A stored Calendar for input.name is
        // used if present; otherwise the provider's calendar is used. A stored value of any other
        // type makes the cast throw.
        getViewModel().setCurrentInput(input)
        (getViewModel().getDateValues()[input.name] as Calendar?)?.let {
            // Only RenderType.DATE gets the date-only picker. Every other render type, and null
            // attributes, get the date-and-time sheet.
            when (input.attributes?.renderType) {
                RenderType.DATE -> rp.ReportsTarget.newInstance(
                    it,
                    input.attributes
                ).show(
                    childFragmentManager, rp.ReportsTarget.TAG
                )

                else -> {
                    // Follows the user's system 12/24-hour setting.
                    val is24HourView = DateFormat.is24HourFormat(context)
                    BottomSheetController.newInstance(
                        it,
                        is24HourView,
                        input.attributes
                    )
                        .show(
                            childFragmentManager, BottomSheetController.TAG
                        )
                }
            }
        } ?: run {
            when (input.attributes?.renderType) {
                RenderType.DATE -> rp.ReportsTarget.newInstance(
                    dateTimePickerCalendarProvider.getCalendar(),
                    input.attributes
                ).show(
                    childFragmentManager, rp.ReportsTarget.TAG
                )

                else -> {
                    val is24HourView = DateFormat.is24HourFormat(context)
                    BottomSheetController.newInstance(
                        dateTimePickerCalendarProvider.getCalendar(),
                        is24HourView,
                        input.attributes
                    )
                        .show(
                            childFragmentManager, BottomSheetController.TAG
                        )
                }
            }
        }
    }

}
