/*
 * Runs one parameter-entry screen: a fragment inside a ParameterFragment, from which it takes the
 * view model store and safe arguments in onAttach. It shows a template's pages one at a time in a
 * horizontal list the user cannot swipe, with previous, next and submit buttons in a footer. Data
 * comes from ParameterViewModel through the LiveData observers, flows and Rx streams set up in
 * onViewCreated and initializeObservers. updateTemplate builds the page list and picks the current
 * page, while goToNextPage, goToPreviousPage and navigateToPosition move between pages and keep
 * parameterId and the page indicator in step. Input clicks from the page adapter come back through
 * the ParameterEventHandler overrides and open pickers, modals, scanners or attachment sources.
 * onAttach must run first, because the lateinit view model and action manager are only set there,
 * and only when a parent fragment exists.
 */
package com.zennetec.mobilesky.parameter

import androidx.compose.runtime.getValue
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
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel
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
import ui.signature.TextInputDialogFragment
import app.offline.capabilities.ServerCapabilities
import app.permission.PermissionFacade
import app.res.OfflineModeTracker
import com.zennetec.mobilesky.R
import alerts.AlertTextFormatter
import java.util.Calendar
import app.indoormap.reservation.IndoorMapSelection
import ll.ViewAction
import app.ui.state.UiState
import app.databinding.DetailBinding
import app.databinding.HeaderBinding
import app.databinding.ParameterScreenBinding
import app.action.ParameterEventHandler
import app.action.PerformanceTraceTracker
import app.action.ScriptErrorPresenter
import app.factory.InputAdapterItem
import app.factory.PageAdapter
import app.feedback.adapter.FeedbackListAdapter
import pickers.DatePickerFragment
import pickers.DateTimePickerFragment
import app.model.ThemeColors
import app.common.CalendarProvider
import app.common.DialogBuilder
import v50.MapBridge
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment
import javax.inject.Inject
import javax.inject.Provider
import app.barcode.singlescan.BarcodeSingleScanViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zennetec.sdk.rest.models.application.report.documents.Header
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import app.util.DimensionUtils.isLandscape
import app.util.DimensionUtils.isLargeScreen
import viewmodel.AbstractDocumentFragment
import app.res.PluralIds
import res.ResourceIds
import theming.LocalTextStyles
import theming.colorOf
import android.content.res.Configuration
import android.provider.Settings
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.lifecycleScope
import app.veldavex.ScriptError
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import kotlinx.coroutines.launch
import logging.Logger
import app.menu2.PopUpMenuItem
import app.progress.dialog.ProgressDialogFragment
import app.ui.state.TransformFailure
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi
import com.zennetec.nowviews.ThemedToolbar
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.responces.AlertResponse
import app.model.FontResources
import res.Strings
import res.Styles
import app.ui.components.ToolbarHelper
import app.ui.components.getDynamicMenuHost
import app.reports.AlertSnackbars
import app.util.DimensionUtils
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.barcode.multiscan.ScanEvent
import kotlinx.coroutines.CoroutineScope
import lanvito.ActionSheet
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ListAdapter
import com.zennetec.barcode.QrScannerFragment
import app.items.ListItem
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.RuleDataSource
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import com.zennetec.sdk.utils.AccessibilityUtils
import app.factory.PageViewHolder
import app.factory.ParameterPageViewHolder
import app.factory.PageWithData
import app.feedback.DrawableIds
import app.parameter.ui.BarcodeScannerViewHolder
import app.parameter.ui.ParameterBarcodeMultiScanViewHolder
import app.parameter.ui.ParameterTextViewHolder
import app.viewholder.section.SectionInputViewHolder
import app.barcode.singlescan.BarcodeScannerFragment
import app.sgv.SgvStyle
import app.ui4.ColorUtils2
import java.util.concurrent.ConcurrentHashMap
import android.content.res.ColorStateList
import android.view.Gravity
import androidx.lifecycle.distinctUntilChanged
import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity
import theming.NowThemeFromLiveData
import dialogs.DialogHelper
import app.ui4.showFragmentSafely
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.menu2.PopUpMenuItemType
import state.UserAction
import android.Manifest
import app.action.ErrorResult
import app.action.ParameterAction2
import app.ui.state.TextSelection
import obrelia.NotificationSettings
import app.ui.components.AppNotifier
import app.res.IdResources
import app.res.OfflineModeManager
import app.res.StringResources
import java.io.FileNotFoundException
import java.net.SocketTimeoutException
import android.widget.TextView
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import app.feedback.Severity
import app.barcode.singlescan.BarcodeScannerAction
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.nowchat.utilities.addRtlSupport
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.UrlModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.ViewModelProvider
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.utils.IconDrawables
import app.ui4.LifecycleDisposer
import app.res.ResourceIds2
import io.reactivex.rxjava3.kotlin.subscribeBy
import signature.ParameterNameSignatureBottomSheetFragment

class ParameterTemplateFragment : AbstractDocumentFragment<ParameterViewModel>(),
    ParameterEventHandler,
    MapBridge.MapViewListener,
    DateTimePickerFragment.OnDateTimeSetListener,
    DatePickerDialog.OnDateSetListener,
    ActionManager.ActionResultListener,
    LabeledItem,
    TextInputDialogFragment.TextInputListener,
    ActionConfirmDialogFragment.Listener,
    ActionSheetFragment.Listener,
    ConfirmationDialogFragment.ConfirmationListener,
    EasyPermissions.PermissionCallbacks {

    @Inject
    lateinit var appPreferenceManager: AppPreferenceManager
    @Inject
    lateinit var featureManager: ServerCapabilities
    @Inject
    lateinit var loadingState: LiveData<Boolean>
    @Inject
    lateinit var dynamicMenuManager: DynamicMenuViewModel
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
    /**
     * One adapter holds the page list. The adapter and inputAdapter getters below both return it,
     * so page lookups, submitList, and state saving and restoring all work on this instance.
     */
    @Inject
    lateinit var pageAdapter: PageAdapter
    /**
     * Two read-only names for pageAdapter; code in this class uses both names for the same list of
     * pages.
     */
    private val adapter: PageAdapter
        get() = pageAdapter
    private val inputAdapter: PageAdapter
        get() = pageAdapter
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
    /**
     * Set in onAttach from the parent fragment's view model store, so the parent and its other
     * children share the same instance. Because it is lateinit, reading it before onAttach, or
     * when there is no parent fragment, throws.
     */
    internal lateinit var parameterViewModel: ParameterViewModel
    /**
     * Built in onAttach, with this fragment as both of its listener arguments and with the
     * fragment tag. Submit, password, write-back and activity-result calls pass it on to the view
     * model.
     */
    private lateinit var actionManager: ActionManager
    /**
     * Gives the base class the shared instance fetched in onAttach instead of a view model of its
     * own.
     */
    override fun createViewModel(): ParameterViewModel = parameterViewModel
    fun getViewModel(): ParameterViewModel = parameterViewModel
    private var parameterCustomMapViewModel: CustomMapViewModel? = null
    private var dateFormatter: IndoorMapSelection? = null
    private var indoorMapReservationViewModel: IndoorMapReservationViewModel? = null
    /**
     * Single-scan barcode view model waiting for the result of camera request 207. It is set from
     * the view model's barcodeScanViewModel stream and cleared once a grant or a denial has been
     * passed to it.
     */
    private var stateHolder: BarcodeSingleScanViewModel? = null
    /**
     * Multi-scan counterpart of stateHolder. When both are set, a grant is given to stateHolder
     * alone, and this one stays set for a later result.
     */
    private var inputHandler: BarcodeMultiScanViewModel? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Most methods begin with binding ?:
     * return, so callbacks that arrive after the view is gone do nothing.
     */
    internal var binding: ParameterScreenBinding? = null
    /**
     * Header sheet that showBottomSheet inflates into footerCoordinator. Null means no assist
     * sheet is on screen, and updateLanviToState uses that to choose between inflating a new sheet
     * and updating the one shown.
     */
    private var bottomSheetBinding: HeaderBinding? = null
    private var detailBinding: DetailBinding? = null
    /**
     * Items registered through addInputItem. updateTemplate refreshes each of them with the new
     * inputs, bound inputs and values every time a template arrives.
     */
    private val pendingUpdaters = mutableSetOf<InputAdapterItem>()
    // Last scroll position per template id, filled from the view model's scrollPosition.
    private val scrollPositionCache = HashMap<String?, Int>()
    /**
     * Given to the input adapter in initRecyclerView, so that the lists inside the pages can reuse
     * each other's views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Plain scope on Dispatchers.Default, not the lifecycle scope. showAlertsResult and
     * uploadAttachments use it to prepare and send attachments off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Result of the last submit. showAlertsResult stores these fields, onAttachmentsUploaded
     * replays them after uploads, and resetInputState puts all of them back to their defaults.
     */
    private var alertModels: List<AlertModel> = ArrayList()
    private var pendingAlert: AlertModel? = null
    private var autoDismiss: Boolean = true
    private var destinationScreen: DestinationScreen? = null
    private var redirection: Redirection? = null
    private var hasRedirected = false
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set to true by uploadAttachments and back to false at the start of confirmSelection.
     */
    private var alertsPending: Boolean = false
    /**
     * Set by expandBottomSheet. updateBottomSheetDragging reads it and clears it after turning the
     * open sheet back to state 4 once.
     */
    private var isExpanded = false
    /**
     * Once true, later initRecyclerView calls only update the adapter's lifecycle owner and skip
     * the rest of the wiring.
     */
    private var isPopupShown = false
    /**
     * Guards the one-time action bar, title and up-button setup in showTemplate.
     */
    private var isClusterListShown = false
    /**
     * Assigned only by setupBottomSheet, which onCreateView calls only when the header button is
     * visible at inflation. setSheetState, the toggle, the accessibility delegates and state
     * saving all read it afterwards.
     */
    internal lateinit var clusterListBottomSheet: BottomSheetBehavior<View>
    /**
     * Cleared by a drag on the button row through setPageListScrolled.
     */
    private var pageListScrolled = false
    private val timeoutMillis = 1000
    /**
     * Adapter that onThemeColorsChanged fully rebinds and whose first page onTemplateUpdated
     * compares against the current page id.
     */
    @Inject lateinit var itemAdapter: PageAdapter
    private lateinit var indoorMapReservationWrapperViewModel: IndoorMapSelection

    // Indoor map reservation
    private var actionMenuView: HeaderBinding? = null
    private var detailSheetView: DetailBinding? = null
    private var barcodeViewModel: BarcodeMultiScanViewModel? = null

    /**
     * Horizontal layout manager that does not let the user scroll between pages.
     */
    private var isSheetExpanded = false
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Supplies the cards flag, the notifications flag and the time-format rule for the page header
     * that showPageHeader builds.
     */
    @javax.inject.Inject
    lateinit var mobileCardsPropertyProvider: NotificationSettings
    /**
     * Posts the delayed re-enable of the submit include in onDismissClicked.
     */
    @javax.inject.Inject
    lateinit var mainThreadHandler: Handler
    /**
     * Storage from which clearUploadedFiles deletes each attachment once a submit has succeeded.
     */
    @javax.inject.Inject
    lateinit var fileVault: SecureStorage
    /**
     * Factory for all four view models fetched from the parent's store in onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var isDark: LiveData<Boolean>
    /**
     * Another name for parameterViewModel. The JvmName keeps its JVM getter from clashing with the
     * getViewModel() function above, which has the same signature.
     */
    val viewModel: ParameterViewModel
        @JvmName("viewModelOf") get() = parameterViewModel
    /**
     * Read through get() each time, so snackbars, the feedback adapter and the refine tint use the
     * colors current at that moment.
     */
    @Inject
    lateinit var themeColors: Provider<ThemeColors>
    /**
     * Observed in initializeObservers; each emission rebinds itemAdapter and redraws the toolbar.
     * Its current value styles the sheets and the snackbars.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>
    /**
     * The adapter whose state onSaveViewState writes into the safe arguments.
     */
    @Inject
    lateinit var parameterPageAdapter: PageAdapter
    @Inject
    lateinit var scriptErrorPresenter: ScriptErrorPresenter
    @Inject
    lateinit var parameterPerformanceTracker: PerformanceTraceTracker
    @Inject
    lateinit var parameterDialogHelper: DialogBuilder
    /**
     * True when onCreate receives a saved state, that is, when the fragment is being recreated.
     */
    private var isRecreated = false
    private lateinit var customMapViewModel: CustomMapViewModel
    private lateinit var indoorMapSelection: IndoorMapSelection
    /**
     * Extra alert that onSubmitSuccess appends to alerts when it is non-null.
     */
    private var alert: AlertModel? = null

    // The screen to display upon successful submit
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>
    /**
     * When true, onSubmitSuccess only hands the orientation back to the sensor and shows no
     * alerts.
     */
    private var pendingAlerts = false

    //bottom sheet view
    private var isLisShown = false
    @Inject lateinit var clientScriptLogger: ClientScriptLogger
    /**
     * Alerts that onSubmitSuccess shows here and passes on to the parent.
     */
    private var alerts: List<AlertModel> = mutableListOf()
    /**
     * Auto-dismiss flag that onSubmitSuccess passes on to the parent's showAlerts.
     */
    private var shouldAutoDismiss = true // default behaviour
    /**
     * Horizontal, non-reversed list whose canScrollHorizontally is always false, so swipes and
     * flings never move between pages. Pages change only through the scrollToPosition calls in
     * navigateToPosition and scrollToCurrentPage.
     */
    private class NonScrollingLayoutManager(context: Context?) :
        LinearLayoutManager(context, HORIZONTAL, false) {
        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }





    /**
     * Builds the assist sheet from scratch: a header with a feedback list, followed by a detail
     * view, both attached to footerCoordinator. updateLanviToState calls it only when no sheet
     * exists yet; later states update the existing views.
     */
    private fun showBottomSheet(state: UiState.Content.Loaded) {
        // The sheet is built only while the screen's root view exists; with no binding nothing
        // happens.
        binding?.root?.let { root ->
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight: Int = root.height
            // Rough keyboard height: root height minus the bottom of the visible window frame. For
            // example, a 2000 px root with the frame ending at 1200 gives 800.
            val keypadHeight: Int = screenHeight - rect.bottom

            // The spacer is shown even when the keyboard blocks the sheet below.
            binding?.spacerView?.visibility = View.VISIBLE
            // Only show the sheet while the soft keyboard is hidden
            if (keypadHeight <= screenHeight * 0.15) {
                val inflater = LayoutInflater.from(requireContext())
                // Inflated with attachToParent true, so the header becomes a child of
                // footerCoordinator right away. clearBindingViews later removes it by its root.
                val headerBinding =
                    DataBindingUtil.inflate<HeaderBinding>(
                        inflater,
                        R.layout.header,
                        binding?.footerCoordinator,
                        true
                    )
                bottomSheetBinding = headerBinding
                // The lifecycle owner lets the header's data-bound LiveData fields update while
                // the view lives.
                bottomSheetBinding?.lifecycleOwner = viewLifecycleOwner
                bottomSheetBinding?.item = themeColorsLiveData.value

                // A WithLoading state gets the expanded title, and any other loaded state gets the
                // collapsed title. The visibility of the close button and body text below follows
                // the same split.
                bottomSheetBinding?.titleText?.text =
                    getString(
                        if (state is UiState.Content.Loaded.WithLoading) {
                            R.string.sheet_title_expanded
                        } else {
                            R.string.sheet_title_collapsed
                        }
                    )
                // In the loading state only the body text, which dispatches SecondOption, is
                // offered. In other loaded states only the close button, which dispatches
                // FirstOption, is offered.
                bottomSheetBinding?.closeButton?.visibility =
                    if (state is UiState.Content.Loaded.WithLoading) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                bottomSheetBinding?.closeButton?.setOnClickListener {
                    parameterViewModel.dispatchAction(ViewAction.FirstOption)
                }
                bottomSheetBinding?.bodyText?.visibility =
                    if (state is UiState.Content.Loaded.WithLoading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                bottomSheetBinding?.bodyText?.setOnClickListener {
                    parameterViewModel.dispatchAction(ViewAction.SecondOption)
                }
                // BottomSheetBehavior.from throws unless the header root sits in a
                // CoordinatorLayout with a bottom sheet behavior, so the header layout must carry
                // one.
                val behavior = bottomSheetBinding?.root?.let {
                    BottomSheetBehavior.from(it)
                }
                // The peek height is half the display height; for example, a 2400 px tall display
                // gives 1200 px.
                behavior?.setPeekHeight(resources.displayMetrics.heightPixels / 2)
                val adapter =
                    FeedbackListAdapter(
                        getViewModel(),
                        themeColors.get(),
                        state.input,
                        state.textSelection
                    )
                bottomSheetBinding?.itemList?.layoutManager =
                    LinearLayoutManager(requireContext())
                bottomSheetBinding?.itemList?.adapter = adapter
                // Opens half way straight away, without waiting for a drag.
                behavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                // The detail view is inflated into the same coordinator after the header, so it is
                // drawn above the header.
                val detail =
                    DataBindingUtil.inflate<DetailBinding>(
                        inflater,
                        R.layout.detail,
                        binding?.footerCoordinator,
                        true
                    )
                detailBinding = detail
                detail?.setHeaderState(themeColorsLiveData.value)
                // Items are submitted after the adapter is attached, so the list fills on its
                // first layout.
                adapter.submitList(state.items)
                // restoreSelection needs the edit text to be present. If it is missing, an error
                // snackbar appears after the sheet is built.
                restoreSelection(state)
            }
        }
    }

    /**
     * Returns the text after the last slash, the whole path when it has no slash, and null for a
     * null path. For example, "cache/x/photo.jpg" gives "photo.jpg". provideUrlModel uses the
     * result as its lookup key.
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
    /**
     * Makes contentLayout the cluster-list sheet: rounded top corners, half-screen peek, touch and
     * click handling on the button row, and announcements that follow the open or closed state.
     * Needs binding to be set.
     */
    private fun setupBottomSheet() {

        // contentLayout must be a CoordinatorLayout child with a bottom sheet behavior. With a
        // null binding, the cast to a non-null type fails.
        clusterListBottomSheet =
            binding?.let { BottomSheetBehavior.from(it.contentLayout) } as BottomSheetBehavior<View>
        // Only the two top corners are rounded, both with the same radius taken from dimension
        // resources.
        val shapeDrawable = com.google.android.material.shape.ShapeAppearanceModel
            .builder()
            .setTopLeftCorner(com.google.android.material.shape.CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
            .setTopRightCorner(com.google.android.material.shape.CornerFamily.ROUNDED, resources.getDimension(R.dimen.bottom_sheet_corner_radius))
            .build()
        binding?.contentLayout?.background =
            com.google.android.material.shape.MaterialShapeDrawable(shapeDrawable)
        // With fit-to-contents on, the fully expanded height follows the content height instead of
        // the parent height.
        clusterListBottomSheet.isFitToContents = true
        clusterListBottomSheet.setPeekHeight(
            resources.displayMetrics.heightPixels / 2
        )
        // While the sheet is expanded, the views beside it are hidden from accessibility services,
        // so focus stays inside the sheet.
        clusterListBottomSheet.setUpdateImportantForAccessibilityOnSiblings(true)
        // The listener returns false, so a drag only clears pageListScrolled and the row's click
        // listener still receives taps.
        binding?.buttonRow?.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_MOVE) {
                setPageListScrolled(false)
            }
            false
        }
        binding?.buttonRow?.setOnClickListener {
            (toggleClusterListBottomSheet())
        }
        // The text is built each time accessibility asks for it, so it always reflects the sheet's
        // state at that moment and needs no updating on state changes.
        binding?.subtitleView?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = if (clusterListBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    getString(R.string.cluster_list_label) + getString(R.string.cluster_list_expanded)
                } else {
                    getString(R.string.cluster_list_label) + getString(R.string.cluster_list_collapsed)
                }
            }
        }
        // Same live open or closed text for the icon, without the label. The icon is also made
        // focusable for screen readers, so it can be reached on its own.
        binding?.iconImage?.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isScreenReaderFocusable = true
                info.isFocusable = true
                info.text = if (clusterListBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    getString(R.string.cluster_list_expanded)
                } else {
                    getString(R.string.cluster_list_collapsed)
                }
            }
        }
    }
    /**
     * Counts non-hidden input elements across all non-null sections, and gives 0 when sections is
     * null. For example, sections with 3 and 2 elements, one of them hidden, give 4. A count of 0
     * keeps a page out of the page list, the page ids, the compose list and the up-icon page
     * count.
     */
    private fun countVisibleInputs(page: Page): Int {
        return page.sections?.filterNotNull()?.map { section ->
            section.allInputElements
        }?.flatten()?.filterNot { inputElement ->
            inputElement.hidden
        }?.size ?: 0
    }
    /**
     * Fills the footer action row from one action. The icon view is shown only when the button
     * model has an icon model; otherwise it is hidden.
     */
    private fun bindActionButton(parameterAction: ParameterAction) {
        val pc = binding ?: return
        parameterAction.buttonModel?.iconModel?.let {
            pc.iconView.setIcon(it)
            pc.iconView.visibility = View.VISIBLE
        } ?: run { pc.iconView.visibility = View.GONE }
        // On tap, focus is first taken from whatever view holds it in the activity, and then the
        // action's attributes go to the view model.
        pc.labelView.apply {
            text = parameterAction.label
            setOnClickListener {
                activity?.currentFocus?.clearFocus()
                parameterViewModel.applyActionAttributes(parameterAction.attributes)
            }
        }
        // A null label leaves the row's previous content description in place.
        parameterAction.label?.let {
            pc.footerRow.contentDescription = it
        }
    }
    /**
     * Marks the input as current and opens a picker seeded from the Calendar stored under the
     * input name, or from a fresh calendar from the provider when none is stored. Results return
     * through onDateSet or onTimeSet. Calendar.MONTH is zero based, so March arrives as 2 and is
     * passed on unchanged.
     */
    private fun showDatePicker(input: Input) {
        getViewModel().setCurrentInput(input)
        (getViewModel().getDateValues()[input.name] as Calendar?)?.let {
            // Only the DATE render type gets the date-only picker. Any other render type,
            // including a null one when attributes are missing, opens the date-and-time picker.
            when (input.attributes?.renderType) {
                RenderType.DATE -> DatePickerFragment.newInstance(
                    it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)
                ).show(
                    childFragmentManager, DatePickerFragment.TAG
                )

                else -> {
                    // The time part follows the device's 12 or 24 hour setting.
                    val is24HourView = DateFormat.is24HourFormat(context)
                    DateTimePickerFragment.newInstance(
                        it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH),
                        it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE),
                        is24HourView
                    )
                        .show(
                            childFragmentManager, DateTimePickerFragment.TAG
                        )
                }
            }
        } ?: run {
            // Same choice of picker as above, seeded from the provider's calendar because no value
            // is stored for this input yet.
            when (input.attributes?.renderType) {
                RenderType.DATE -> dateTimePickerCalendarProvider.createCalendar().let { now ->
                    DatePickerFragment.newInstance(
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                    )
                }.show(
                    childFragmentManager, DatePickerFragment.TAG
                )

                else -> {
                    val is24HourView = DateFormat.is24HourFormat(context)
                    val now = dateTimePickerCalendarProvider.createCalendar()
                    DateTimePickerFragment.newInstance(
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                        is24HourView
                    )
                        .show(
                            childFragmentManager, DateTimePickerFragment.TAG
                        )
                }
            }
        }
    }

    /**
     * Progress row for the bottom-sheet navigation: a bar plus a sentence such as "3 of 5",
     * followed by a warning row when inputs still have to be created. All counts come from the
     * view model for the given page's sections.
     */
    @Composable
    internal fun BottomSheetNavigationProgressContent(page: Page?) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Read once on first composition into countState; after that only the LaunchedEffect
            // below changes the remaining count.
            val count = viewModel.countRemainingInputs(page?.sections?.filterNotNull())
            // remember keeps the state across recompositions, so the count shown changes only when
            // the effect writes to it.
            val countState = remember { mutableIntStateOf(count) }
            val visibleInputs = viewModel.getVisibleInputs(page?.sections)
            val visibleInputsCount = visibleInputs?.size ?: 0
            // Progress flow keyed by page id, with an empty key when there is no page. Each new
            // percentage restarts the LaunchedEffect.
            val uploadProgressPercent by viewModel.getUploadProgressFlow(
                page?.id ?: ""
            ).collectAsState()

            // The progress text takes a smaller share of the row on large screens and in landscape
            val textWeight = if (isLargeScreen(requireContext()) || isLandscape(requireContext())) 1f else 2f
            // The bar's semantics are cleared, so a screen reader reads only the sentence next to
            // it.
            InputCompletionProgressBar(
                Modifier
                    .clearAndSetSemantics { }
                    .weight(1f)
                    .fillMaxHeight(),
                page,
                visibleInputsCount
            )
            // Recount the remaining inputs whenever the upload progress changes
            LaunchedEffect(uploadProgressPercent) {
                countState.intValue = viewModel.countRemainingInputs(page?.sections?.filterNotNull())
            }
            // With no visible inputs, a fixed sentence replaces the plural one and the bar draws
            // nothing.
            when (visibleInputsCount) {
                0 -> {
                    val sentence = resources.getString(ResourceIds.SAVE_BUTTON_NOTHING_TO_PROGRESS)
                    Text(
                        modifier = Modifier.weight(textWeight).padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        text = sentence,
                        color = colorOf { it.textColor },
                        style = LocalTextStyles.current.body,
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                else -> {
                    // The plural form is chosen by the total, and the arguments are the remaining
                    // and total counts. For example, 2 left of 5 picks the form for 5 and fills in
                    // 2 and 5. The same string serves as the content description.
                    val pluralSentence = resources.getQuantityString(
                        PluralIds.SAVE_BUTTON_PROGRESS,
                        visibleInputsCount,
                        countState.intValue,
                        visibleInputsCount
                    )

                    Text(
                        modifier = Modifier
                            .weight(textWeight)
                            .semantics(mergeDescendants = false) {
                                contentDescription = resources.getQuantityString(
                                    PluralIds.SAVE_BUTTON_PROGRESS,
                                    visibleInputsCount,
                                    countState.intValue,
                                    visibleInputsCount
                                )
                            }
                            .padding(horizontal = 16.dp),
                        text = pluralSentence,
                        color = colorOf { it.textColor },
                        style = LocalTextStyles.current.body,
                        textAlign = TextAlign.Left,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
        }

        // Display warning message about inputs to be created
        val inputsToCreate = viewModel.countInputsToCreate(page?.sections?.filterNotNull())
        // The row appears, animated, only while at least one input still has to be created. With
        // enlarged fonts (scale above 1), the icon aligns to the top so it stays level with the
        // first line of wrapped text.
        AnimatedVisibility(visible = inputsToCreate > 0) {
            // Animated visibility content that depends on inputsToCreate
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription =
                            resources.getQuantityString(
                                PluralIds.INPUTS_TO_CREATE_WARNING,
                                inputsToCreate,
                                inputsToCreate
                            )
                    }
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = if (resources.configuration.fontScale > 1f) {
                    Alignment.Top
                } else {
                    Alignment.CenterVertically
                }
            ) {
                Icon(
                    painter = painterResource(id = DrawableIds.drawableIconWarning),
                    contentDescription = null,
                    modifier = Modifier.size(18.33.dp),
                    tint = colorOf { it.warningStrokeColor }
                )

                Text(
                    text = resources.getQuantityString(PluralIds.INPUTS_TO_CREATE_WARNING, inputsToCreate, inputsToCreate),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorOf { it.textColor },
                    style = LocalTextStyles.current.body,
                    textAlign = TextAlign.Left
                )
            }
        }
    }
    /**
     * Runs on each theme emission: rebinds every row of itemAdapter, then redraws the title and up
     * icon through showTemplate. The toolbar is left as is while detached or before a template has
     * loaded.
     */
    private fun onThemeColorsChanged(fragment: ParameterTemplateFragment, themeColors: ThemeColors) {
        fragment.itemAdapter.notifyDataSetChanged()
        // The activity must be an AppCompatActivity whenever one is attached, because of the cast.
        if (fragment.activity as AppCompatActivity? != null) {
            fragment.showTemplate(fragment.parameterViewModel.templateLiveData2.value ?: return)
        }
    }
    /**
     * Replays the alerts of the last action result, if there are any. onUploadDialogClosed calls
     * it before refreshing.
     */
    private fun resetSelection() {
        viewModel.getActionResult()?.let {
            if (it.alertModels.isNotEmpty()) {
                showAlerts(it.alertModels, it.persistSnackbar)
            }
        }
    }
    /**
     * Shows the template header above the pages. When headerOnlyOnFirstPage is true, the header
     * stays only if the current page id equals the id of the adapter's first page; otherwise the
     * header container is emptied.
     */
    private fun onTemplateUpdated(fragment: ParameterTemplateFragment, model: ParameterTemplateModel) {
        val header = model.header ?: return

        // If header is only on first page, validate that this is the first page
        if (model.headerOnlyOnFirstPage == true) {
            // Compared with itemAdapter's list as it stands when updateTemplate calls this, right
            // after submitting the new page list.
            val childList = fragment.itemAdapter.currentList
            if (childList.isNotEmpty() && fragment.viewModel.parameterId == childList[0].page.id) {
                fragment.showPageHeader(header)
            } else {
                fragment.binding?.flPageContent?.removeAllViews()
            }
        } else {
            fragment.showPageHeader(header)
        }
    }

    /**
     * Opens the item's popup menu at the confirm button of the row whose id is refinedTextId.
     */
    private fun showActionMenu(
        popUpMenuItems: List<PopUpMenuItem>,
        refinedTextId: String
    ) {
        val adapter = bottomSheetBinding?.itemList?.adapter as? FeedbackListAdapter
        val itemIndex = adapter?.indexOfItem(refinedTextId)
        // -1 means the adapter has no row with that id. A null index, when no feedback adapter is
        // attached, ends the method at the view-holder lookup below.
        if (itemIndex == -1) return

        // A row that is not laid out has no view holder, which leads to the error snackbar below
        // instead of a menu.
        val viewHolder =
            bottomSheetBinding?.itemList?.findViewHolderForAdapterPosition(itemIndex ?: return) as? FeedbackListAdapter.FeedbackViewHolder
        val anchorView = viewHolder?.binding?.confirmButton

        // The click builds a MenuItemSelected action from the row. Dismissing the menu does
        // nothing.
        if (viewHolder != null && anchorView != null) {
            showPopupMenu(
                anchorView = anchorView,
                popUpMenuItems = popUpMenuItems,
                onMenuItemClick = { onPopUpItemClicked(this@ParameterTemplateFragment, refinedTextId, viewHolder, it) },
                onDismissListener = { onPopUpDismissed(it) })
        } else {
            showErrorSnackbar()
        }
    }
    /**
     * Hands the adapter its callbacks, fragment manager, view models and view pool once per
     * fragment instance. updateTemplate calls it on every template, but after the first call only
     * the lifecycle owner changes.
     */
    private fun initRecyclerView() {
        inputAdapter.lifecycleOwner = viewLifecycleOwner

        // The lifecycle owner is set before this check on purpose: each new view brings a new view
        // lifecycle owner that the adapter must follow.
        if (isPopupShown) {
            return
        }

        isPopupShown = true

        Logger.info("Initializing recyclerview")

        // Setting the callbacks, the fragment manager, the view models and the view pool
        with(inputAdapter) {
            callbacks = this@ParameterTemplateFragment
            fragmentManager = parentFragmentManager
            viewModel = parameterViewModel
            sessionHolder = parameterCustomMapViewModel
            scrollState = indoorMapSelection
            reservationHandler = indoorMapReservationViewModel
            recycledViewPool = this@ParameterTemplateFragment.recycledViewPool
        }
    }
    /**
     * Turns a tap in a feedback row's menu into a MenuItemSelected action carrying the item id,
     * the row id and the row's visible title.
     */
    private fun onPopUpItemClicked(
        fragment: ParameterTemplateFragment,
        refinedTextId: String,
        viewHolder: FeedbackListAdapter.FeedbackViewHolder,
        menuItem: MenuItem,
    ): Boolean {
        val action = ViewAction.MenuItemSelected(
            menuItem.itemId,
            refinedTextId,
            viewHolder.binding.title.text.toString()
        )
        // Returning true tells PopupMenu the click was handled.
        fragment.parameterViewModel.dispatchAction(action)
        return true
    }
    /**
     * Reads the system auto-rotate setting, where 1 means rotation follows the sensor. The
     * two-argument Settings.System.getInt throws SettingNotFoundException when the setting is
     * absent.
     */
    private fun isAutoRotationEnabled(context: Context?): Boolean =
        Settings.System.getInt(context?.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
    private fun onPopUpDismissed(menu: PopupMenu) {}
    /**
     * Removes any progress dialog already shown before adding a new one, so two never stack from
     * this path.
     */
    private fun showProgressDialog() {
        activity?.let { activity ->
            dismissDialogFragments()
            val message = getString(R.string.progress_message)
            ProgressDialogFragment.newInstance(message, false).show(activity)
        }
    }
    private fun getAccentColor(c: ThemeColors) =
        c.accentColor
    /**
     * Fixes the screen to its current orientation while auto-rotate is on. finishWithAlerts, the
     * Idle state and updateOrientation later hand control back. With auto-rotate off, nothing
     * changes.
     */
    private fun lockCurrentOrientation() {
        if (isAutoRotationEnabled(context)) {
            val orientation = resources.configuration.orientation
            // Any orientation other than portrait, including an undefined one, is fixed as
            // landscape.
            activity?.requestedOrientation =
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
        }
    }
    /**
     * Shows a client-script error snackbar. The debug message is logged in the lifecycle scope,
     * while the snackbar is built at once without waiting for the log.
     */
    private fun showSnackBar(error: ScriptError) {
        val title = activity?.getString(R.string.client_script_error)
        val detailedMessage = "$title\n${activity?.getString(R.string.client_script_error_details)}"
        // Logging runs in a coroutine, so this method returns before the message has been written.
        lifecycleScope.launch {
            clientScriptLogger.log(error.debugErrorMessage)
        }
        // When script logging is on, the text gains a second line with details; otherwise it is
        // the title alone. The snackbar is anchored to snackbar_container, or to the activity
        // content when that view is missing.
        val snackbar = SnackbarHelper.createErrorSnackbarNoIcon(
            if (clientScriptLogger.isLogging()) detailedMessage else title,
            screenHeaderProvider.value
        )?.makeSnackbarFor(
            activity?.findViewById<View>(R.id.snackbar_container)
                ?: activity?.findViewById<View>(android.R.id.content)
        )
        snackbar?.addCallback(SnackbarCallback())
    }
    /**
     * Writes a progress content description: a whole percentage, a suffix and a step count. total
     * must be non-zero, because integer division by zero throws.
     */
    private fun describeProgress(
        total: Int,
        fragment: ParameterTemplateFragment,
        state: MutableIntState,
        receiver: SemanticsPropertyReceiver
    ) {
        // Integer division truncates: for example, 3 of 8 gives 300 / 8 = 37.
        receiver.contentDescription = "${state.intValue * 100 / total}" +
            fragment.resources.getString(R.string.progress_percent_suffix) +
            fragment.resources.getQuantityString(R.plurals.progress_steps, total, state.intValue, total)
    }
    /**
     * Alerts are shown only when the view model reports the screen as visible; a null answer
     * counts as not visible.
     */
    private fun handleAlerts(alerts: List<AlertModel>, persistSnackbar: Boolean) {
        if (viewModel.isScreenVisible() == true) {
            showAlerts(alerts, persistSnackbar)
        }
    }
    /**
     * Runs the top menu button's action. It returns true even when there is no action model, so
     * the menu treats the tap as handled in both cases.
     */
    private fun onActionMenuItemClicked(
        fragment: ParameterTemplateFragment,
        model: ActionButtonModel,
        item: MenuItem
    ): Boolean {
        fragment.parameterViewModel.performAction(model.actionModel ?: return true)
        return true
    }
    /**
     * Shows the alert snackbar when the alerts format to non-empty text. Without a context, the
     * pending alert is consumed in the view model instead, so it is not kept for later.
     */
    internal fun showAlerts(alertModels: List<AlertModel>, persistSnackbar: Boolean) {
        if (context == null) {
            viewModel.consumePendingAlert()
            return
        }
        // The text is formatted only to decide whether anything is shown; showAlertSnackbar
        // formats again from the models.
        val text = if (context?.resources != null) alertTextProvider.formatAlerts(alertModels) else null
        if (!text.isNullOrEmpty()) {
            showAlertSnackbar(alertModels, persistSnackbar)
        }
    }
    /**
     * Thin, rounded progress bar with cleared semantics, coloured from the positive button color
     * over the track color.
     */
    @Composable
    private fun InputCompletionProgressBar(modifier: Modifier, page: Page?, itemCount: Int) {
        // With zero items, nothing is drawn and nothing is tracked.
        if (itemCount != 0) {
            val progress by viewModel.pageProgress(page?.id ?: "").collectAsState()
            LinearProgressIndicator(
                progress = progress,
                modifier = modifier
                    .height(8.dp)
                    .border(0.dp, androidx.compose.ui.graphics.Color.Transparent, RoundedCornerShape(20.dp))
                    .composed { Modifier.clearAndSetSemantics {} },
                color = colorOf { getProgressStartColor(it) },
                backgroundColor = colorOf { getProgressEndColor(it) },
                strokeCap = StrokeCap.Round
            )
            // Called on every recomposition of this branch, so the view model is told about the
            // page each time the bar redraws.
            viewModel.trackPageProgress(page)
        }
    }
    /**
     * Reads the selection of input_edit_text. It fails with NotReady when that view is not in the
     * layout, and otherwise always succeeds.
     */
    private fun getTextSelection(): Result<TextSelection> {
        val editText = binding?.root?.findViewById<EditText>(R.id.input_edit_text)
            ?: return Result.failure(TransformFailure.NotReady)

        val start = editText.selectionStart
        val end = editText.selectionEnd

        // Both ends must be set and apart to form a Range. For example, selecting characters 4 to
        // 9 gives Range(4, 9), while a caret at 5 gives None.
        val selection = if (start == -1 || end == -1 || start == end) {
            TextSelection.None
        } else {
            TextSelection.Range(
                start = start,
                end = end
            )
        }

        return Result.success(selection)
    }
    /**
     * Click handler of the footer's secondInclude button: it goes back one page.
     */
    private fun onAlertDismissClicked(fragment: ParameterTemplateFragment, view: View) {
        fragment.goToPreviousPage()
    }
    /**
     * Shows the unsaved-changes confirmation in the child fragment manager under a fixed tag. The
     * answer comes back through onPositiveAction or onNegativeAction. Nothing is shown when the
     * template has no dialog info.
     */
    private fun showUnsavedChangesDialog() {
        val unsavedChangesConfirmationDialogInfo =
            viewModel.templateLiveData2.value?.unsavedChangesConfirmationDialogInfo ?: return
        val fragment =
            ConfirmationDialogFragment.newDynamicInstance(unsavedChangesConfirmationDialogInfo)
        this.context?.let {
            fragment.showFragmentSafely(
                it,
                "UnsavedChangesDialogFragment",
                this.childFragmentManager
            )
        }
    }
    private fun getProgressStartColor(c: ThemeColors) =
        c.positiveButtonColor
    /**
     * Click handler of the footer's firstInclude button: it moves forward one page.
     */
    private fun onPrimaryClicked(fragment: ParameterTemplateFragment, view: View) {
        fragment.goToNextPage()
    }
    /**
     * Pops the body's badge into view by scaling it from 0 to full size over 500 ms.
     */
    private fun showWithScaleAnimation() {
        val screenBinding = this.binding ?: return
        val view = screenBinding.bodyInclude.badgeView
        view.visibility = View.VISIBLE

        view.scaleX = 0f
        view.scaleY = 0f

        // The null listener clears any listener left from an earlier animation on this view's
        // animator.
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(500)
            .setListener(null)
    }
    private fun getProgressEndColor(c: ThemeColors) =
        c.trackColor
    private fun noopSnackbarCallback(snackbar: Snackbar) {}
    /**
     * The page indicator button in the header opens the cluster-list sheet half way.
     */
    private fun onRetryClicked(fragment: ParameterTemplateFragment, view: View) {
        fragment.expandBottomSheet()
    }
    /**
     * Builds an error or info snackbar styled from the current screen header and anchors it to
     * snackbar_container, or to the activity content when that view is missing.
     */
    private fun showMessage(message: String, isError: Boolean) {
        val snackbarBuilder = if (isError) {
            SnackbarHelper.createErrorSnackbarNoIcon(
                message,
                screenHeaderProvider.value
            )
        } else {
            SnackbarHelper.createInfoSnackbar(
                message,
                screenHeaderProvider.value
            )
        }
        snackbarBuilder?.makeSnackbarFor(
            snackbarRootView = activity?.findViewById(R.id.snackbar_container)
                ?: activity?.findViewById(android.R.id.content)
        )
    }
    /**
     * Opens image annotation for the document id with request code 107, using the toolbar title.
     * Without a document id, nothing opens.
     */
    private fun openImageAnnotation() {
        val documentId = viewModel.getDocumentId() ?: return
        ImageAnnotationActivity.start(
            fragment = this,
            context = requireContext(),
            path = documentId,
            mediaType = PreviewMediaActivity.PreviewMedia.IMAGE,
            requestCode = 107,
            title = binding?.bodyInclude?.titleText?.text.toString()
        )
    }
    /**
     * Submit button handler. The include is turned off, the submit runs, and the handler turns it
     * back on 2000 ms later.
     */
    private fun onDismissClicked(
        screenBinding: ParameterScreenBinding,
        fragment: ParameterTemplateFragment,
        view: View
    ) {
        screenBinding.thirdInclude.setEnabled(false)
        fragment.confirmSelection()
        // The re-enable is posted, not run directly, so it happens even when the submit finishes
        // quickly.
        fragment.mainThreadHandler.postDelayed({
            setRefreshingTrue(screenBinding)
        }, 2000)
    }
    /**
     * Ends the parent's flow. The parent fragment must be a ParameterFragment, or the cast throws.
     */
    private fun closeContainer() {
        val container = parentFragment as ParameterFragment
        container.finishWithResult()
    }
    private fun noopSnackbarCallbackAlt(
        snackbar: Snackbar
    ) {}

    private fun setRefreshingTrue(screenBinding: ParameterScreenBinding) {
        screenBinding.thirdInclude.setEnabled(true)
    }
    /**
     * With auto-rotate on, the orientation goes back to the sensor, undoing
     * lockCurrentOrientation. With it off, the lock stays.
     */
    private fun finishWithAlerts() {
        val isAutoRotate = isAutoRotationEnabled(context)

        if (isAutoRotate) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
    /**
     * Marks the sheet as opened for updateBottomSheetDragging, updates the page count and shows
     * the sheet half way.
     */
    private fun expandBottomSheet() {
        isExpanded = true
        parameterViewModel.updatePageCount()
        expandToHalf()
    }

    /**
     * Sets the footer buttons and the header page indicator for a zero-based position, measured
     * against the adapter's page count.
     */
    private fun updatePageIndicator(pagePosition: Int) {
        val pc = binding ?: return
        // The page count is the size of the adapter's current list, which holds only pages that
        // have visible inputs.
        val totalPages = inputAdapter.currentList.size

        // With 3 pages: at position 0 only next is shown; at 1, previous and next; at 2, previous
        // and submit. With a single page, only submit shows.
        pc.secondInclude.button.visibility = if (pagePosition > 0) View.VISIBLE else View.GONE
        pc.firstInclude.button.visibility = if (pagePosition < totalPages - 1) View.VISIBLE else View.GONE
        pc.thirdInclude.button.visibility = if (pagePosition == totalPages - 1) View.VISIBLE else View.GONE

        // Icon glyph drawn with the icon font
        val chevronText = SpannableString("\ue90f ")
        val chevronFont = resources.getFont(FontResources.nowMobileIcons)
        chevronText.setSpan(TypefaceSpan(chevronFont), 0, chevronText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Built from the one-based position: position 1 of 3 pages reads as page 2 of 3.
        val pageIndicatorText = SpannableString(getString(Strings.pageIndicator, pagePosition + 1, totalPages))
        pageIndicatorText.setSpan(TextAppearanceSpan(requireContext(), Styles.pageIndicatorText), 0, pageIndicatorText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val displayText = SpannableStringBuilder()
            .append(chevronText)
            .append(pageIndicatorText)

        // Size the icon glyph at 18dp
        displayText.setSpan(AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        pc.headerInclude.button.text = displayText
        // Large screens and landscape let the indicator take its full width without an ellipsis.
        // Other configurations keep the layout's own limits.
        if (DimensionUtils.isLargeScreen(requireContext()) || DimensionUtils.isLandscape(
                requireContext()
            )) {
            pc.headerInclude.button.maxWidth = Int.MAX_VALUE
            pc.headerInclude.button.ellipsize = null
        }

        // The spoken label uses the same one-based numbers as the text, without the glyph.
        val wordLabel = getString(Strings.pageIndicatorDescription, pagePosition + 1, totalPages)
        pc.headerInclude.button.contentDescription = wordLabel
    }

    // Horizontal layout that does not let the user scroll between pages
    private fun goToNextPage(pos: Int? = null) {
        // Moves one page forward, or to pos when given (restorePagePosition passes one). Without a
        // binding, on the last page, or when the current page id is not in the adapter, nothing
        // moves. For example, with 4 pages at index 1 and no pos, the target is 2.
        val pc = binding ?: return

        // Progress is hidden before the early returns, so it disappears even when no move happens.
        getViewModel().hideProgress()

        // Get current adapter position
        val currentAdapterPosition: Int? = inputAdapter.findPagePosition(getViewModel().parameterId)
        // Index of the last page; an empty list gives -1.
        val totalAdapterPositions = inputAdapter.currentList.size - 1
        if (currentAdapterPosition == totalAdapterPositions) {
            return  // No next page
        }
        // The current page's signature view is restored before leaving it. This also runs when the
        // page is not found and the method returns right after.
        resumeSignature()
        if (currentAdapterPosition == null) {
            return
        }
        pc.inputList.focusedChild?.clearFocus()
        // A pos argument overrides the step by one. It must be a valid index into the current
        // list, or the lookup below throws.
        val nextAdapterPosition = pos ?: (currentAdapterPosition + 1)
        // Get next page from adapter
        val nextPage = inputAdapter.currentList[nextAdapterPosition].page
        // The view model is moved to the new page before the list scrolls, so navigateToPosition
        // sees the updated state.
        getViewModel().selectPage(nextPage, false)
        getViewModel().focusSingleReferencePage(nextPage)
        getViewModel().focusPageIfOnlyType(nextPage, InputType.CUSTOM_MAP)
        getViewModel().showProgressIfHasInput(nextPage, InputType.BARCODE)
        getViewModel().postCloseIndoorMap()
        getViewModel().applyPendingInput()
        parameterCustomMapViewModel?.resetState()
        indoorMapReservationViewModel?.onAction(ReservationMvi.ReservationAction.MapAction.Close)
        // Link data to page
        getViewModel().updateSignatureState(inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page)
        getViewModel().showCustomMapInput(
            inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page
        )
        // Mark visited page
        getViewModel().markPageVisited(parameterViewModel, nextPage)
        // Does the actual scroll and updates the page id, the indicator and the header.
        navigateToPosition(nextAdapterPosition)

        // Move focus to the toolbar
        val toolBar: ThemedToolbar = pc.bodyInclude.toolbar
        // Accessibility focus moves to the first image button in the toolbar, so a screen reader
        // starts again at the top of the new page.
        ToolbarHelper.focusFirstImageButton(toolBar, context)
    }

    /**
     * Shows or clears the template header for a page index. Nothing happens without a binding, a
     * template or a header.
     */
    private fun showHeaderForPage(pagePosition: Int) {
        val pc = binding ?: return
        val template = getViewModel().templateLiveData2.value
            ?: return
        val header = template.header ?: return
        val model = getViewModel().templateLiveData2.value
        // With headerOnlyOnFirstPage set, only index 0 gets the header and every other page
        // empties the container. With it unset or null, every page gets the header.
        if (model?.headerOnlyOnFirstPage == true) {
            if (pagePosition == 0) {
                showPageHeader(header)
            } else {
                pc.flPageContent.removeAllViews()
            }
        } else {
            showPageHeader(header)
        }
    }
    /**
     * Replays the cluster-sheet state that onSaveViewState saved in the safe arguments.
     */
    private fun restoreBottomSheetState(safeArgs: Bundle) {
        val state = safeArgs.getInt(BOTTOM_SHEET_STATE_KEY)
        // Only a saved collapsed or expanded state is replayed. Any other saved value leaves the
        // sheet as onCreateView set it.
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
            Logger.log("state ${clusterListBottomSheet.state}")
            // Posted to the action row, so the replay runs after the next layout pass instead of
            // during view restore.
            binding?.actionRow?.post {
                onBottomSheetStateChanged(state, this)
            }
        }
    }
    /**
     * Nothing is left to upload: the alerts of the last result, stored by showAlertsResult, are
     * shown here and in the parent.
     */
    internal fun onAttachmentsUploaded() {
        showAlerts(alertModels, hasRedirected)
        (parentFragment as ParameterFragment).showAlerts(alertModels, autoDismiss, destinationScreen, redirection, hasRedirected)
    }
    /**
     * Queues the upload of the attachments the server asked for, off the main thread.
     * isReplaceFlow is passed on unchanged.
     */
    private fun uploadAttachments(
        unUploadedAttachments: Map<String, AlertResponse.AttachmentResponse>,
        isReplaceFlow: Boolean = false
    ) {
        // Set before the coroutine starts, so the flag is already true while the upload runs.
        alertsPending = true
        coroutineScope.launch {
            uploadAttachmentsContinuation(isReplaceFlow, unUploadedAttachments)
        }
    }

    /**
     * Expanded goes to collapsed. Any other state, including hidden and half expanded, goes to
     * expanded.
     */
    private fun toggleClusterListBottomSheet() {
        if (clusterListBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (clusterListBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            }

        } else {
            setSheetState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Removes the assist sheet: hides it, takes its header and detail views out of the
     * coordinator, and clears both bindings, so the next loaded state inflates them again.
     */
    private fun clearBindingViews() {
        bottomSheetBinding?.let {
            BottomSheetBehavior.from(it.root).state = BottomSheetBehavior.STATE_HIDDEN
        }

        // The header is hidden first, then removed. Removing a null root passes null to
        // removeView.
        binding?.footerCoordinator?.removeView(bottomSheetBinding?.root)
        bottomSheetBinding = null
        binding?.spacerView?.visibility = View.GONE

        binding?.footerCoordinator?.removeView(detailBinding?.root)
        detailBinding = null

    }

    /**
     * Mirror of goToNextPage, one page back or to pos. At index 0, or when the current page is not
     * found, nothing moves. It also hides the view model's loading state, which the forward move
     * does not.
     */
    private fun goToPreviousPage(pos: Int? = null) {
        val pc = binding ?: return

        getViewModel().hideProgress()

        // Get current adapter position
        val currentAdapterPosition: Int? = inputAdapter.findPagePosition(getViewModel().parameterId)
        // Checked before resumeSignature, so on the first page the signature view is not touched.
        if (currentAdapterPosition == 0) {
            // No previous page
            return
        }
        resumeSignature()
        if (currentAdapterPosition == null) {
            return
        }
        pc.inputList.focusedChild?.clearFocus()
        // For example, from index 2 with no pos the target is 1.
        val pervioudAdapterPosition = pos ?: (currentAdapterPosition - 1)
        // Get previous page from adapter
        val previousPage = inputAdapter.currentList[pervioudAdapterPosition].page
        getViewModel().selectPage(previousPage, false)
        getViewModel().focusSingleReferencePage(previousPage)
        getViewModel().focusPageIfOnlyType(previousPage, InputType.CUSTOM_MAP)
        getViewModel().showProgressIfHasInput(previousPage, InputType.BARCODE)
        getViewModel().postCloseIndoorMap()
        getViewModel().applyPendingInput()
        parameterCustomMapViewModel?.resetState()
        // Loading is hidden only on backward moves.
        parameterViewModel.hideLoading()
        indoorMapReservationViewModel?.onAction(ReservationMvi.ReservationAction.MapAction.Close)
        // Link data to page
        getViewModel().updateSignatureState(inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page)
        getViewModel().showCustomMapInput(
            inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page
        )
        // Mark visited page
        getViewModel().markPageVisited(parameterViewModel, previousPage)
        navigateToPosition(pervioudAdapterPosition)
        // Move focus to the toolbar
        val toolBar: ThemedToolbar? = pc.bodyInclude?.toolbar
        toolBar?.let { ToolbarHelper.focusFirstImageButton(it, context) }
    }

    /**
     * Reads the selection from input_edit_text, moves the caret of textSelectionInput to its end,
     * and after the next layout dispatches the selection once and shows the keyboard. If either
     * view is missing, an error snackbar appears instead.
     */
    private fun setupTextFieldSelection() {
        val selectData = getTextSelection().getOrNull()

        // This view is looked up separately from the one getTextSelection reads, so the selection
        // is taken before any caret moves here.
        val textView = binding?.root?.findViewById<EditText>(R.id.textSelectionInput)

        if (textView != null && selectData != null) {
            // Move the cursor to the end of the text
            textView.text?.let {
                // A null text leaves the caret where it is.
                textView.setSelection(it.length)
            }

            // Wait for layout before dispatching the selection
            globalLayoutListener =
                ViewTreeObserver.OnGlobalLayoutListener { onTextFieldLaidOut(this@ParameterTemplateFragment, selectData) }

            // The listener removes itself in onTextFieldLaidOut, so TextSelected is dispatched
            // once per call of this method.
            binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

            // The keyboard opens right away and does not wait for the layout pass.
            DimensionUtils.showKeyboard(requireContext(), textView)

        } else {
            showErrorSnackbar()
        }
    }
    /**
     * Handles submit: closes the container when the view model is ready, submits the parameters
     * when it is on page index -1, and otherwise dispatches the parameter data.
     */
    private fun confirmSelection() {
        // Cleared before the binding check, so it resets even when the view is gone and nothing
        // else runs.
        alertsPending = false

        val pc = binding ?: return

        resumeSignature()
        pc.inputList.focusedChild?.clearFocus()

        // A ready view model ends the flow without submitting again.
        if (getViewModel().isReady) {
            closeContainer()
        } else {
            // -1 from the view model leads to a full submit; any other index only sends the
            // parameter data.
            if (getViewModel().getCurrentPageIndex() == -1) {
                // Orientation is locked only when attachments exist. finishWithAlerts or the Idle
                // state release it later.
                if (getViewModel().getAttachmentCount() > 0) {
                    lockCurrentOrientation()
                }
                // When the submit callback reports true, the multi-scan view model gets a
                // back-press event.
                getViewModel().submitParameters(actionManager, getPreviousDocumentId()) {
                    if (it) {
                        barcodeViewModel?.onEvent(ScanEvent.OnBackPressed)
                    }
                }
                // After a submit, the barcode scanner on the current page is removed rather than
                // reset.
                val adapterPosition = inputAdapter.findPagePosition(getViewModel().parameterId)
                if (adapterPosition != null) {
                    prepareBarcodePage(adapterPosition, pc,true)
                }
            } else {
                // Sends the current data without a full submit.
                getViewModel().dispatchParameterData(actionManager)
            }
        }
    }
    /**
     * Routes each side effect to the screen: a refine menu, a row's action menu, or an error
     * snackbar on Close.
     */
    private fun handleSideEffect(sideEffect: ActionSheet) {
        when (sideEffect) {
            is ActionSheet.ShowMenu -> showRefineMenu(sideEffect.popupMenuItems)
            is ActionSheet.ShowActionMenu -> showActionMenu(sideEffect.popUpMenuItems, sideEffect.refinedTextId)
            // A Close side effect is shown to the user as an error snackbar.
            ActionSheet.Close -> showErrorSnackbar()
        }
    }
    /**
     * Maps the assist UiState onto the footer buttons, the assist bottom sheet and the screen
     * orientation.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun updateLanviToState(parameterLanviToState: UiState) {
        val pb = binding ?: return
        // Without a binding, the state is dropped and not replayed later.
        when (parameterLanviToState) {

            // Hide the footer buttons and release the orientation lock
            UiState.Idle -> {
                pb.includedFooter.buttonSecond.visibility = View.GONE
                pb.includedFooter.buttonFirst.visibility = View.GONE
                pb.includedFooter.buttonThird.visibility = View.GONE
                // The assist sheet is torn down, so the next loaded state builds a fresh one.
                clearBindingViews()
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            // Empty shows the second and third buttons and leaves any earlier click listeners in
            // place.
            UiState.Empty -> {
                pb.includedFooter.buttonSecond.visibility = View.VISIBLE
                pb.includedFooter.buttonFirst.visibility = View.GONE
                pb.includedFooter.buttonThird.visibility = View.VISIBLE
            }

            // Only this state sets a click listener on buttonFirst, which dispatches Start.
            UiState.Initial -> {
                pb.includedFooter.buttonSecond.visibility = View.VISIBLE
                pb.includedFooter.buttonThird.visibility = View.GONE
                pb.includedFooter.buttonFirst.run {
                    visibility = View.VISIBLE
                    setOnClickListener(::onFirstActionClick)
                }
            }

            // Bottom sheet with the list and the refine action, shown in portrait only
            is UiState.Content.Loaded.WithLoading -> {
                // Orientation is locked to portrait here and released only by the Idle state.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // A missing sheet is built by showBottomSheet; an existing one is switched to the
                // title, actions and items of this state.
                if (bottomSheetBinding == null) {
                    showBottomSheet(parameterLanviToState)
                } else {
                    bottomSheetBinding?.titleText?.setText(getString(R.string.now_assist_bottom_sheet_title))
                    bottomSheetBinding?.closeButton?.visibility = View.GONE
                    bottomSheetBinding?.bodyText?.visibility = View.VISIBLE
                    bottomSheetBinding?.bodyText?.setOnClickListener(::onSecondActionClick)
                    pb.spacerView.visibility = View.VISIBLE
                    (bottomSheetBinding?.itemList?.adapter as ListAdapter<ListItem, FeedbackListAdapter.FeedbackViewHolder>)
                        .submitList(parameterLanviToState.items)
                }
            }
            // Bottom sheet with the list and the close action
            is UiState.Content.Loaded.Ready -> {
                // Ready keeps the current orientation and switches the existing sheet to the close
                // action and its title.
                if (bottomSheetBinding == null) {
                    showBottomSheet(parameterLanviToState)
                } else {
                    pb.spacerView.visibility = View.GONE
                    bottomSheetBinding?.bodyText?.visibility = View.GONE
                    bottomSheetBinding?.closeButton?.visibility = View.VISIBLE
                    bottomSheetBinding?.closeButton?.setOnClickListener(::onThirdActionClick)
                    bottomSheetBinding?.titleText?.setText(getString(R.string.now_assist_no_items_title))
                    (bottomSheetBinding?.itemList?.adapter as ListAdapter<ListItem, FeedbackListAdapter.FeedbackViewHolder>)
                        .submitList(parameterLanviToState.items)
                }
            }
            is UiState.Content.Loading -> {
                // A loading state restarts the text selection flow.
                setupTextFieldSelection()
            }
            // The refine-menu states (Pending, Loading, Done, Active) change nothing on the
            // screen's footer or sheet.
            else -> Unit
        }
    }

    /**
     * Shows a client script error, hides the keyboard and clears the focus of the page list.
     *
     * @param pair Has the error (first) and the ClientRuleEvent (second) which was the triggering event
     */
    private fun showScriptError(pair: Pair<UIRulesScriptExecutionException, ClientRuleEvent>) {
        // Shows a UI rule script error through the presenter, with the parameter screen as the
        // data source, then hides the keyboard and clears focus in the page list.
        val pb = binding ?: return
        val (error, currentRule) = pair
        // The container layout is where the presenter places the error, and the parent fragment
        // manager holds any dialog it opens.
        scriptErrorPresenter.showError(
            error,
            RuleDataSource.ParameterScreen,
            currentRule,
            pb.containerLayout,
            parentFragmentManager
        )
        // The keyboard closes even when there is no binding to clear focus in.
        activity?.let { DimensionUtils.hideKeyboard(it) }
        binding?.let {
            val  currentFocus = it.inputList.focusedChild
            currentFocus?.clearFocus()
        }

    }
    /**
     * When a page has barcode inputs, pauses the scanner tagged QrScannerFragmentTag and, after
     * 500 ms, removes or resets the scanners of that page's view holders.
     */
    private fun prepareBarcodePage(
        newPosition: Int,
        binding: ParameterScreenBinding,
        shouldRemoveFragment: Boolean
    ) {
        // Adapter items are expected to be PageWithData; the cast throws for any other item type.
        val sections = (inputAdapter.currentList[newPosition] as PageWithData).page.sections
        var targetSection = false
        // The flag is set by the first BARCODE input found and is never reset inside the loop.
        sections?.forEach { section ->
            section?.inputs?.forEach { input ->
                if (input?.type == InputType.BARCODE) {
                    targetSection = true
                }
            }

            // The check runs once per section, after that section's inputs have been scanned.
            if (targetSection) {
                val fragment: QrScannerFragment? =
                    inputAdapter.fragmentManager.findFragmentByTag("QrScannerFragmentTag") as? QrScannerFragment
                fragment?.pauseScanner()
                // Waits 500 ms on the root view before looking up the page's view holders.
                binding.root.postDelayed({
                    resumeBarcodeScanner(binding, newPosition, shouldRemoveFragment, this)
                }, 500L)
            }
        }
    }

    /**
     * when the button is pressed
     *
     * @param view not used
     */
    private fun onFirstActionClick(view: View) {
        // Bound to includedFooter.buttonFirst only in the Initial UiState.
        parameterViewModel.dispatchAction(ViewAction.Start)
    }
    /**
     * The value is ignored: every emission redraws the options menu, so onCreateMenu runs again
     * and reads the offline state anew.
     */
    private fun onMenuInvalidate(menuChanged: Boolean?) {
        activity?.invalidateMenu()
    }
    /**
     * Walks only the laid-out view holders of one page: section rows, then the input rows in each
     * section. The first barcode-related row in each section acts, then the loop for that section
     * stops.
     */
    private fun resumeBarcodeScanner(
        screenBinding: ParameterScreenBinding,
        position: Int,
        shouldRemoveFragment: Boolean,
        owner: ParameterTemplateFragment
    ) {
        // A page that is not laid out has no view holder, so nothing is resumed.
        val inputPageAdapter =
            screenBinding.inputList.findViewHolderForAdapterPosition(position) as? ParameterPageViewHolder
        inputPageAdapter?.let {
            val sectionRecyclerView = it.binding.sectionList
            // childCount counts attached child views only, so sections scrolled out of view are
            // skipped.
            for(j in 0 until sectionRecyclerView.childCount) {
                val sectionViewHolder =
                    sectionRecyclerView.getChildViewHolder(sectionRecyclerView.getChildAt(j))

                if (sectionViewHolder is SectionInputViewHolder) {
                    val recyclerView = sectionViewHolder.binding.itemList
                    for (j in 0 until recyclerView.childCount) {
                        val viewHolder =
                            recyclerView.getChildViewHolder(recyclerView.getChildAt(j))
                        // shouldRemoveFragment picks between removing the scanner fragment (after
                        // a submit) and resetting it (after a page move).
                        if (viewHolder is BarcodeScannerViewHolder) {
                            if (shouldRemoveFragment) {
                                viewHolder.removeScannerFragment()
                            } else {
                                viewHolder.resetScannerIfAttached()
                            }
                            break
                        } else if (viewHolder is ParameterTextViewHolder) {
                            // A text row stops the walk only when the view model's current
                            // fragment provider yields a BarcodeScannerFragment; that fragment
                            // then resumes scanning.
                            val fragmentIsBarcode =
                                owner.parameterViewModel.getFragmentStates().value?.fragmentProvider
                                    ?.invoke() is BarcodeScannerFragment
                            if (fragmentIsBarcode) {
                                val fragment =
                                    owner.parameterViewModel.getFragmentStates().value?.fragmentProvider
                                        ?.invoke()
                                (fragment as BarcodeScannerFragment).resumeScanning()
                                break
                            }
                        } else if (viewHolder is ParameterBarcodeMultiScanViewHolder) {
                            // A multi-scan row only refreshes its scanner, whatever
                            // shouldRemoveFragment says.
                            viewHolder.refreshScanner()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches the refine action of the bottom sheet.
     * @param view not used
     */
    private fun onSecondActionClick(view: View) {
        parameterViewModel.dispatchAction(ViewAction.Refine)
    }
    /**
     * Shows or hides the progress dialog as processing starts and stops.
     */
    private fun onPendingStateChanged(pending: Boolean?) {
        // While the upload manager dialog is added, or while changes are pending, processing
        // changes are ignored and any shown dialog stays as it is.
        if (!isUploadManagerDialogAdded() && !getViewModel().hasPendingChanges) {
            if (pending == true) {
                showProgressDialog()
            } else {
                dismissDialogFragments()
            }
        }
    }
    /**
     * Clears stored values and attachments and resets the last submit result fields to their
     * defaults.
     */
    private fun resetInputState() {
        getViewModel().saveValues(ConcurrentHashMap())
        getViewModel().uploadAttachments = LinkedHashMap()
        alertModels = ArrayList()
        pendingAlert = null
        autoDismiss = true
        destinationScreen = null
        redirection = null
        hasRedirected = false
    }

    /**
     * Dispatches the close action of the bottom sheet.
     * @param view not used
     */
    private fun onThirdActionClick(view: View) {
        parameterViewModel.dispatchAction(ViewAction.Close)
    }

    /**
     * Uploads the attachments again when the replace flow starts while the upload manager dialog is shown.
     */
    private fun onReplaceFlowChanged(isReplaceFlow: Boolean) {
        Logger.log("#viewModel.isReplaceFlowSubjectObserver = $isReplaceFlow and isUploadManagerDialogAdded = ${isUploadManagerDialogAdded()}")
        // All three must hold: a replace flow, the upload manager dialog on screen, and a non-null
        // replace-flow value.
        if (isReplaceFlow && isUploadManagerDialogAdded() && getViewModel().replaceFlowSubject.value != null) {
            uploadAttachments(getViewModel().getAttachmentResponses(), true)
        }
    }
    /**
     * A failure shows the alerts and may offer the updates button; a success uploads the returned
     * attachments, or an empty map when there are none.
     */
    private fun onInputChanged(result: AlertResult) {
        when (result) {
            is AlertResult.Fail -> {
                showAlertsSimple(result.alertModels, result.persistSnackbar, result.showUpdatesButton)
            }
            is AlertResult.Success -> {
                // An empty map still starts the upload coroutine and sets alertsPending.
                uploadAttachments(result.attachments ?: mapOf())
            }
        }
    }

    /**
     * Clears the focus of the focused view.
     *
     * @param event not used
     */
    private fun onFocusClear(event: Any?) {
        // Drops focus from whichever view inside this fragment's view holds it; without a view,
        // nothing happens.
        view?.findFocus()?.clearFocus()
    }

    /**
     * close the screen
     */
    private fun closeScreen() {
        // Finishes a ParameterActivity directly; any other host activity gets a back press through
        // its dispatcher.
        getActivity()?.let { activity ->

            if (activity is ParameterActivity) {
                activity.finish()
            } else {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Whether the toolbar has already been set up.
     */
    private fun showTemplate(templateModel: ParameterTemplateModel) {
        // Sets up the toolbar once per instance, then on every call picks the up icon from the
        // number of pages that have visible inputs and tints the title from the header style.
        val pb = binding ?: return

        (activity as AppCompatActivity?)?.let {
            // Action bar, title, role description and up button are set only the first time.
            if (!isClusterListShown) {
                it.setSupportActionBar(pb.bodyInclude.toolbar)
                pb.bodyInclude.titleText.text = templateModel.getTitle()
                AccessibilityUtils.setRoleDescription(pb.bodyInclude.titleText, it.getString(R.string.parameters_screen_header_role_description))
                it.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
                isClusterListShown = true
            }
            // Counts pages with at least one visible input. For example, pages with 3, 0 and 2
            // visible inputs count as 2.
            val pageCount = templateModel.pages?.filterNotNull()?.count { pageModel ->
                countVisibleInputs(pageModel) != 0
            }  ?: 0
            val headerStyle = screenHeaderProvider.value
            // With one such page or none, the up button shows the success icon, tinted with the
            // header text color when there is a header style.
            if (pageCount <= 1){
                headerStyle?.let { style ->
                    val tintedDrawable: Drawable? =
                        ColorUtils2.tintedDrawableFromResource(
                            getContext(),
                            DrawableIds.drawableIconSuccess,
                            style.screenHeaderTextColor
                        )
                    it.getSupportActionBar()?.setHomeAsUpIndicator(tintedDrawable)
                } ?: it.getSupportActionBar()?.setHomeAsUpIndicator(DrawableIds.drawableIconSuccess)
            }else{

                // With a header style, the back arrow is tinted; without one, a null drawable is
                // passed.
                val tintedDrawable: Drawable? = headerStyle?.let { style ->
                    ColorUtils2.tintedDrawableFromResource(
                        getContext(),
                        androidx.appcompat.R.drawable.abc_ic_ab_back_material,
                        style.screenHeaderTextColor
                    )
                }
                it.getSupportActionBar()?.setHomeAsUpIndicator(tintedDrawable)

                it.getSupportActionBar()?.setHomeActionContentDescription(R.string.footer_navigation_back)
            }

            // The title color follows the header style only when one exists.
            headerStyle?.let { style ->
                 pb.bodyInclude.titleText.setTextColor(style.screenHeaderTextColor)

            }
        }
    }

    /**
     *  @param scriptError the error to show in the snackbar.
     */
    private fun onRedirectionChanged(scriptError: ScriptError?) {
        // Every navigation event is shown as a client script error snackbar. A null event fails
        // the !! check.
        showSnackBar(scriptError!!)
    }


    /**
     * Replaces the page header with a view built from the header's item view.
     */
    private fun showPageHeader(header: Header) {
        // Replaces the header container's content with a newly built view for the header, so
        // repeated calls never stack headers.
        val pb = binding ?: return
        pb.flPageContent.removeAllViews()
        // The time flag follows the device's 24-hour setting only when the provider says to honor
        // it; otherwise it is always true.
        val sgView: RootSGViewContainer = SGViewFactory.createRootContainer(
            pb.flPageContent.getContext(),
            header.getItemView()?.rootView,
            themeColors,
            mobileCardsPropertyProvider.getIsCardsEnabled(),
            mobileCardsPropertyProvider.getIsNotificationsEnabled(),
            if(mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()){
                DateFormat.is24HourFormat(context)}else{
                true
                                                                     },
            appseeAnalyticsTrackerProvider = analyticsTracker
        )
        // Binds after building, with a style taken from the current theme colors.
        sgView.bind(
            header,
            SgvStyle.fromTheme(themeColors)
        )

        pb.flPageContent.addView(sgView)
    }

    /**
     * Composes the page list from pages with visible inputs, inside a theme that follows the theme
     * LiveData. Nothing happens before a template has loaded.
     */
    private fun initComposeViews() {
        viewModel.templateLiveData2.value?.pages?.filterNotNull()?.let { pages ->
            // Only pages that contain at least one visible input are shown.
            val visiblePages = pages.filter { countVisibleInputs(it) != 0 }
            // setContent replaces any earlier composition in the same view.
            binding?.composeView?.setContent {
                NowThemeFromLiveData(themeColorsLiveData) {
                    PageListContent(visiblePages, this@ParameterTemplateFragment)()
                }
            }
        }
    }

    /**
     * Error snackbar with a dismiss action, anchored to parameter_content. Its text view is set to
     * show up to 10 lines of the message.
     */
    override fun showErrorMessage(message: String) {
        CustomSnackbar.makeFromText(message, Severity.ERROR, themeColorsLiveData.value)
            .withActionRes(R.string.dismiss) { snackbar ->
                noopSnackbarCallbackAlt(snackbar)
            }
            .makeSnackbarFor(activity?.findViewById<View>(R.id.parameter_content))
            ?.let { snackbar ->
                val snackbarTextView =
                    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                // The text is set again on the snackbar's own text view, along with the line
                // limit.
                snackbarTextView?.apply {
                    text = message
                    maxLines = 10
                }
            }
    }
    /**
     * Registers every view-level observer. It must run after onCreateView, because it returns at
     * once when binding is null.
     */
    private fun initializeObservers() {
        if (binding == null) return
        binding?.viewModel = viewModel

        // The alert button shows only for a non-empty list and opens AlertActivity with the alerts
        // and the document id. A null list fails the !! check.
        viewModel.getAlerts().observe(viewLifecycleOwner) { alerts ->
            binding?.alertInclude?.alertButton?.let { alertButton ->
                alertButton.visibility = if (alerts!!.isNotEmpty()) View.VISIBLE else View.GONE
                alertButton.setOnClickListener {
                    AlertActivity.start(
                        alertButton.context,
                        alerts,
                        parameterViewModel.getDocumentId()
                    )
                }
            }
        }

        // Null positions are ignored; the rest are cached under the current template id.
        parameterViewModel.scrollPosition.observe(viewLifecycleOwner) { position ->
            if (position != null) {
                scrollPositionCache.put(viewModel.templateId, position)
            }
        }

        // Each new template rebuilds the page list in updateTemplate.
        parameterViewModel.templateLiveData2.observe(viewLifecycleOwner) { updateTemplate(this, it) }

        parameterViewModel.parameterAction.observe(viewLifecycleOwner) { showLoadError(this, it) }

        parameterViewModel.permissionRequests.observe(viewLifecycleOwner) { onPermissionRequested(this, it) }

        parameterViewModel.getTimeoutError().observe(viewLifecycleOwner) { showTimeoutError(this, it) }

        // Drives the progress dialog through onPendingStateChanged.
        parameterViewModel.isProcessing.observe(viewLifecycleOwner) { onPendingStateChanged(it) }

        // Page changes from the view model are followed only while a submission is pending; see
        // restorePagePosition.
        parameterViewModel.currentPage.observe(viewLifecycleOwner) { restorePagePosition(this, it) }

        parameterViewModel.refreshItemId.observe(viewLifecycleOwner) { refreshItemById(this, it) }

        parameterViewModel.customMapSelectionsChanged.observe(viewLifecycleOwner) {
            updateCustomMapSelections(this, it)
        }

        parameterViewModel.referenceSelectionChanged.observe(viewLifecycleOwner) {
            applyReferenceSelection(this, it)
        }

        parameterViewModel.customMapInputLiveData.observe(viewLifecycleOwner) { selectCustomMapInput(this, it) }

        parameterViewModel.itemAnimatorEnabled.observe(viewLifecycleOwner) { applyItemAnimator(this, it) }

        parameterViewModel.orientationChanged.observe(viewLifecycleOwner) { updateOrientation(this, it) }

        parameterViewModel.viewMessage.observe(viewLifecycleOwner) { relayMessageToView(this, it) }

        parameterViewModel.warningMessageLiveData.observe(viewLifecycleOwner) { relayWarningMessage(this, it) }

        parameterViewModel.infoMessageLiveData.observe(viewLifecycleOwner) { relayInfoMessage(this, it) }

        parameterViewModel.refreshState.observe(viewLifecycleOwner) { handleRefresh(this, it) }

        parameterViewModel.attachmentViewModel.observe(viewLifecycleOwner) { setSelectedFilter(this, it) }

        parameterViewModel.barcodeScanViewModel.observe(viewLifecycleOwner) { setStateHolder(this, it) }

        // distinctUntilChanged skips a new pair that equals the previous one, so the footer row is
        // not rebound needlessly.
        parameterViewModel.actionVisibility.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateActionVisibility(this, it)
        }

        // Both flows are collected in the fragment's lifecycleScope, so collection lasts until the
        // fragment itself is destroyed, not just its view.
        parameterViewModel.uiState
            .onEach { updateLanviToState(it) }
            .launchIn(lifecycleScope)

        parameterViewModel.sideEffects
            .onEach { handleSideEffect(it) }
            .launchIn(lifecycleScope)

        // Each theme change rebinds the rows and redraws the toolbar.
        themeColorsLiveData.observe(viewLifecycleOwner) { onThemeColorsChanged(this, it) }
    }

    /**
     * A null message fails the !! check.
     */
    private fun showInfoMessage(message: String?) {
        showMessage(message!!, false)
    }
    /**
     * The event value is ignored; each emission opens the unsaved-changes dialog.
     */
    private fun onUnsavedChangesEvent(event: Any?) {
        showUnsavedChangesDialog()
    }
    private fun onScriptError(error: Pair<UIRulesScriptExecutionException, ClientRuleEvent>) {
        showScriptError(error)
    }
    /**
     * Wires the refine button and opens its popup menu with the given items. The button stays
     * selected while the menu is open.
     */
    private fun showRefineMenu(popupMenuItems: List<PopUpMenuItem>) {
        val binding = binding ?: return
        // Tapping the button again selects it and dispatches Refine.
        binding.refineInclude.refineButton.setOnClickListener {
            binding.refineInclude.refineButton.isSelected = true
            parameterViewModel.dispatchAction(ViewAction.Refine)
        }
        // The unselected state uses surfaceColor; every other state matches the empty state set
        // and uses primaryColor.
        val tintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf()),
            intArrayOf(
                themeColors.get().surfaceColor,
                themeColors.get().primaryColor,
                themeColors.get().secondaryColor
            )
        )
        binding.refineInclude.refineButton.backgroundTintList = tintList
        binding.refineInclude.refineButton.isSelected = true
        // Each item tap sends the item id with the current text selection. If the selection cannot
        // be read, an error snackbar appears and the tap is reported as not handled.
        showPopupMenu(
            binding.refineInclude.refineButton,
            popupMenuItems,
            { menuItem ->
                getTextSelection().fold(
                    onSuccess = { refineContext ->
                        parameterViewModel.onUserAction(
                            UserAction.MenuItemSelected(menuItem.itemId, refineContext)
                        )
                        true
                    },
                    onFailure = {
                        showErrorSnackbar()
                        false
                    }
                )
            },
            { binding.refineInclude.refineButton.isSelected = false }
        )
    }

    /**
     * The picker is hidden before the view model is told about the chosen input.
     */
    private fun selectInput(input: Input) {
        parameterViewModel.setPickerVisible(false)
        parameterViewModel.onInputSelected(input)
    }

    /**
     * Shows a popup menu anchored to the given view and filled with the given items.
     *
     * @param anchorView the view to anchor the popup menu on
     * @param onMenuItemClick the function to call when an item is clicked, returns true if the click is handled.
     * @param onDismissListener the function to call when the popup menu is dismissed.
     */
    private fun showPopupMenu(
        anchorView: View,
        popUpMenuItems: List<PopUpMenuItem>,
        onMenuItemClick: (MenuItem) -> Boolean,
        onDismissListener: (PopupMenu) -> Unit
    ) {
        // Menus open from the anchor's start edge, and every item goes in group 0.
        val menu = PopupMenu(requireActivity(), anchorView, Gravity.START)
        // Leaf items become plain entries and Expandable items become sub-menu headers. Both keep
        // their id, order and title.
        popUpMenuItems.forEach { menuItem ->
            when (menuItem.type) {
                PopUpMenuItemType.Leaf ->
                    menu.menu.add(0, menuItem.menuItemId, menuItem.order, menuItem.title)
                PopUpMenuItemType.Expandable ->
                    menu.menu.addSubMenu(0, menuItem.menuItemId, menuItem.order, menuItem.title)
            }
        }
        // The item callback's return value is what PopupMenu receives as handled.
        menu.setOnMenuItemClickListener { onMenuItemClick(it) }
        menu.setOnDismissListener { onDismissListener(it) }

        menu.show()
    }

    /**
     * A negative answer does nothing beyond the dialog closing.
     */
    override fun onNegativeAction(dialogType: ConfirmationDialogFragment.Factory.DialogType) {
    }
    override fun onDismissed() {}
    /**
     * The button model is not used; the action runs through the base class's performAction.
     */
    override fun onActionSelected(actionModel: ActionModel, buttonModel: ActionButtonModel) {
        performAction(actionModel)
    }
    /**
     * Logs the group and opens multi-scan for the given inputs with their entry limit and toolbar
     * title.
     */
    override fun showInputList(
        inputs: List<Input>,
        maxEntries: String?,
        groupScanToolbarTitle: String?
    ) {
        timber.log.Timber.d("handleBarcodeGroupClicked " + inputs)
        viewModel.showMultiScan(inputs, maxEntries, groupScanToolbarTitle)

    }

    /**
     * Deletes every attachment file named by the view model's attachment keys from the vault, then
     * clears the input cache. onSubmitSuccess calls it after the alerts are shown.
     */
    private fun clearUploadedFiles() {
        viewModel.getAttachmentItems()?.entries?.forEach {
            try {
                // A missing file is logged and skipped. Only FileNotFoundException is caught, so
                // any other error stops the loop.
                val removed = fileVault.delete(it.key)
                timber.log.Timber.d("Remove file from vault (${it.key}): $removed")
            } catch (fileNotFound: FileNotFoundException) {
                timber.log.Timber.d("Cannot find file %s", it.key)
            }
        }

        // The cache is cleared even when some deletes failed with a missing file.
        parameterViewModel.clearInputCache()
    }
    /**
     * Requests the camera with code 207 unless it is already granted. The answer arrives in
     * onPermissionsGranted or onPermissionsDenied, where the waiting scanner view model gets it.
     */
    private fun requestCameraPermission() {
        if (permissionFacade.hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
            return
        }
        permissionFacade.requestFragmentPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA), 207
        )
    }
    /**
     * Dismisses every progress dialog in the activity's fragment manager; dialogs in this
     * fragment's child manager are not searched.
     */
    private fun dismissDialogFragments() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        fragmentManager.fragments.filterIsInstance<ProgressDialogFragment>().forEach {
            // Once state is saved, dismiss would commit a transaction and throw, so the state-loss
            // variant is used.
            if (!fragmentManager.isStateSaved) {
                it.dismiss()
            } else {
                it.dismissAllowingStateLoss()   // safe during saved state
            }
        }
    }
    /**
     * Applies the state's text selection to parameterEditText. If that view is missing, an error
     * snackbar appears.
     */
    private fun restoreSelection(action: UiState.Content.Loaded) {
        val editText = binding?.root?.findViewById<EditText>(IdResources.parameterEditText)
        if (editText == null) {
            showErrorSnackbar()
            return
        }
        // None leaves the caret where it is. A Range past the current text length makes
        // setSelection throw.
        when (val selection = action.textSelection) {
            is TextSelection.None -> {}
            is TextSelection.Range -> editText.setSelection(selection.start, selection.end)
        }
    }
    /**
     * Only actions with a null or empty localValue are offered in the sheet. A null list stays
     * null.
     */
    private fun createParameterActionsFragment(
        actions: List<ParameterAction?>?,
        actionsHandler: ParameterEventHandler?,
        input: Input?
    ): ActionSheetFragment =
        ActionSheetFragment.newInstanceWithInput(
            actions?.filter { it?.localValue.isNullOrEmpty() },
            actionsHandler,
            input
        )
    /**
     * Every adapter data change, whatever its kind, re-syncs the list with the current page.
     */
    private fun onAdapterChanged() = scrollToCurrentPage()
    /**
     * Scrolls to the page with the view model's parameterId and updates the indicator. It also
     * tells the view model whether that page consists of a single reference or screen input.
     */
    private fun scrollToCurrentPage() {
        val binding = binding ?: return
        // Item could not be found
        val currentPagePosition =
            adapter.findPagePosition(viewModel.parameterId)
                ?: return
        // Check if the page holds a single reference or screen input
        val item: Page = adapter.currentList[currentPagePosition].page
        // True only for exactly one section holding exactly one input of type REFERENCE or SCREEN.
        // For example, one section with a single REFERENCE input gives true; two inputs give
        // false.
        val isScreenDismissed = item.sections?.size == 1 && item.sections?.get(0)?.inputs?.size == 1
                && (item.sections?.get(0)?.inputs?.get(0)?.type == InputType.REFERENCE
                || item.sections?.get(0)?.inputs?.get(0)?.type == InputType.SCREEN)
        viewModel.isScreenDismissed = isScreenDismissed
        val positionInt = currentPagePosition
        (binding.inputList.scrollToPosition(positionInt))
        updatePageIndicator(positionInt)
    }
    /**
     * Restores the signature view of the current page. A page that is not laid out has no view
     * holder, so nothing happens.
     */
    private fun resumeSignature() {
        val binding = binding ?: return
        val parameterName = viewModel.parameterId
        val currentPageIndex = adapter.findPagePosition(parameterName)
        if (currentPageIndex != null) {
            val currentPageIndexInt = (currentPageIndex)
            val currentViewHolder: ParameterPageViewHolder? = binding.inputList.findViewHolderForAdapterPosition(currentPageIndexInt) as? ParameterPageViewHolder
            currentViewHolder?.showResumedSignature()
            timber.log.Timber.d("showResumedSignature %s", binding.inputList.findViewHolderForAdapterPosition(currentPageIndexInt))
        }
    }
    /**
     * Core move: scrolls, resets the barcode scanner, updates the page id and current page, the
     * indicator and the header, and empties the input-id map.
     */
    private fun navigateToPosition(newPosition: Int) {
        val binding = binding ?: return
        val itemListSize = adapter.currentList.size
        // Positions past the end are ignored. For example, with 3 pages, index 3 returns at once.
        if (newPosition > itemListSize - 1) return

        binding.inputList.scrollToPosition((newPosition))
        // After a plain page move, scanners are reset rather than removed.
        prepareBarcodePage(newPosition, binding, false)
        parameterViewModel.parameterId = (
            adapter.currentList[newPosition].page.id ?: "")
        parameterViewModel.setCurrentPage(adapter.currentList[newPosition].page)
        updatePageIndicator(newPosition)
        showHeaderForPage(newPosition)
        // The map of input ids by name starts empty for each page.
        viewModel.getInputIdsByName().clear()
    }

    // Falls back to a generic message when the alerts give no text
    private fun showAlertSnackbar(alertModels: List<AlertModel>, persistSnackbar: Boolean) {
        // Without a context, unsaved changes are saved in the view model and no snackbar is shown.
        if (context == null) {
            viewModel.saveUnsavedChanges()
            return
        }
        val currentContext: Context? = context
        val message = if (currentContext?.resources != null) {
            alertTextProvider.formatAlerts(alertModels)
        } else {
            null
        }
        // Non-empty formatted text gets the alert snackbar built from the models; otherwise a
        // generic error snackbar with the default alert message is shown.
        showSnackbar(
            if (!message.isNullOrEmpty()) {
                AlertSnackbars.buildAlertSnackbar(currentContext, alertModels, themeColors.get())
            } else {
                SnackbarHelper.createErrorSnackbar(
                    getString(StringResources.defaultAlertMessage),
                    themeColors.get()
                )
            }
        )
    }
    /**
     * requireActivity throws when the fragment is detached. A null snackbar shows nothing.
     */
    private fun showSnackbar(snackbar: CustomSnackbar?) {
        snackbar?.makeSnackbarFor(requireActivity().findViewById(R.id.parameter_content))?.show()
    }
    private fun setPendingAlert(alertData: AlertModel) {
        pendingAlert = alertData
    }
    /**
     * Without a context, unsaved changes are saved and no snackbar appears.
     */
    private fun showErrorSnackbar() {
        if (context == null) {
            viewModel.saveUnsavedChanges()
            return
        }
        val errorMessage: String = resources.getString(
            StringResources.unexpectedError
        )
        val errorSnackbar = SnackbarHelper.createErrorSnackbar(
            errorMessage,
            themeColors.get()
        )
        errorSnackbar.show(activity?.findViewById<View>(
            IdResources.snackbarAnchor
        ))
    }
    /**
     * Stores the submit result for onAttachmentsUploaded. When the server returned attachments,
     * they are prepared off the main thread before the alerts are shown; otherwise the alerts are
     * shown here and in the parent at once.
     */
    override fun showAlertsResult(
        alerts: List<AlertModel>,
        autoDismiss: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        attachmentResponses: Map<String, AlertResponse.AttachmentResponse>?,
        hasRedirected: Boolean
    ) {
        this.alertModels = alerts
        this.autoDismiss = autoDismiss
        this.destinationScreen = destinationScreen
        this.redirection = redirection
        this.hasRedirected = hasRedirected

        // A null or empty map skips the upload path.
        if (!attachmentResponses.isNullOrEmpty()) {
            // Queue preparation and attachment mapping run on the default dispatcher, one after
            // the other.
            coroutineScope.launch {
                val inputsToUpload = viewModel.prepareUploadQueue(attachmentResponses)
                val inputsUpdated = parameterViewModel.mapAttachments(attachmentResponses)

                // The continuation runs back on the main thread, because it touches views.
                withContext(Dispatchers.Main) {
                    onSuccessContinuation(
                        inputsToUpload,
                        inputsUpdated,
                        alerts,
                        hasRedirected,
                        autoDismiss,
                        destinationScreen,
                        redirection
                    )
                }
            }
        } else {
            // This fragment's snackbar takes hasRedirected as its persist flag; the parent gets
            // the full result.
            showAlerts(alerts, hasRedirected)
            (parentFragment as ParameterFragment).showAlerts(
                alerts, autoDismiss, destinationScreen, redirection, hasRedirected
            )
        }
    }
    /**
     * An input with a null name is ignored.
     */
    override fun setInputValid(input: Input, isValid: Boolean) {
        viewModel.getInputValidity()[input.name ?: return] = isValid
    }
    /** A pending reference-list reload is done only while this screen is the one shown. */
    fun shouldReloadReferenceLists(): Boolean = isResumed

    /**
     * Registers an item for refresh on every template update.
     */
    override fun addInputItem(inputAdapterItem: InputAdapterItem) {
        // Removing before adding moves an item that is already present to the end of the set's
        // insertion order, so items refresh in order of their latest registration.
        pendingUpdaters.remove(inputAdapterItem)
        pendingUpdaters.add(inputAdapterItem)
    }
    /**
     * Opens the input's actions in a bottom sheet in the child fragment manager, tagged
     * ActionsBottomSheet.
     */
    override fun bindActions(
        input: Input,
        actionsHandler: ParameterEventHandler?
    ) {
        createParameterActionsFragment(input.parameterActions, actionsHandler, input)
            .show(childFragmentManager, "ActionsBottomSheet")
    }
    /**
     * True whenever the fragment has a parent fragment of any type.
     */
    override fun isEmbedded(): Boolean {
        val parameterFragment = parentFragment
        return parameterFragment != null
    }
    override val label: String
        get() = AppseeAnalyticsTracker.ScreenType.INPUT_FROM.value
    /**
     * Looks up the upload context by the path's file name. Only an UploadAttachmentContext yields
     * a URL model; any other value, a missing entry or a null path gives null.
     */
    override fun provideUrlModel(path: String?): UrlModel? {
        val fileName = getFileName(path)
        if (fileName != null) {
            val uploadContext = viewModel.getUploadContexts()[fileName]
            // For example, "cache/x/photo.jpg" is looked up as "photo.jpg".
            if (uploadContext is UploadAttachmentContext) {
                return uploadContext.urlModel
            }
        }
        return null
    }
    fun showSnackbarMessage(message: String) {
        val defaultSnackbarCallback = CustomSnackbar.makeFromText(
            message, Severity.INFO, themeColorsLiveData.value
        )
            .withActionRes(R.string.dismiss) { snackbar ->
                onSnackbarDismissed(snackbar)
            }
        defaultSnackbarCallback.makeSnackbarFor(activity?.findViewById<View>(R.id.parameter_content))
    }
    /**
     * After the base handling, the message is kept as a success alert with no redirection.
     */
    override fun onAlertMessage(alertMessage: String) {
        super.onAlertMessage(alertMessage)
        // Stored in pendingAlert, the field setPendingAlert writes.
        setPendingAlert(AlertModel(alertMessage, null as Redirection?, AlertModel.AlertType.success))
    }
    fun showWarningMessage(message: String) {
        SnackbarHelper.createWarningSnackbar(
            message,
            themeColorsLiveData.value
        )
            .makeSnackbarFor(requireActivity().findViewById(R.id.parameter_content))
    }
    /**
     * Routes granted permissions by request code: 549 completes the view model's permission
     * request, and 207 restarts whichever barcode scan was waiting.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // 549 is the code used in onPermissionRequested.
        if (requestCode == 549) {
            viewModel.onPermissionRequestCompleted()
        }
        // A waiting single scan is served first and the method returns, so the multi-scan holder
        // keeps waiting.
        if (requestCode == 207) {
            if (stateHolder != null) {
                stateHolder?.dispatch(BarcodeScannerAction.OnCameraPermissionGranted)
                stateHolder = null
                return
            }
            // The multi-scan view model gets a scan-button tap, and its holder is cleared so a
            // later result does not reach it again.
            if (inputHandler != null) {
                inputHandler?.onEvent(ScanEvent.OnScanButtonTapped)
                inputHandler = null
            }
        }
    }
    /**
     * Routes denials by request code: 549 completes the permission request, and 207 releases the
     * waiting scanner and may explain why the camera is needed.
     */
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

            // The rationale dialog, with right-to-left support, appears only when the platform
            // says a rationale should be shown.
            if (permissionFacade.shouldShowRationale(this, Manifest.permission.CAMERA)) {
                val context = context
                if (context != null) {
                    val dialog = parameterDialogHelper.createPermissionDialog(
                        this, context, context.getString(R.string.camera_permission_required)
                    )
                    dialog.addRtlSupport()
                    DialogHelper.show(dialog)
                }
            }
        }
    }
    /**
     * Saves the cluster-sheet state, a position value and the page adapter's state into the safe
     * arguments, which restoreBottomSheetState and onViewStateRestored read back.
     */
    override fun onSaveViewState() {
        super.onSaveViewState()
        val savedArgs = safeArguments
        // Same key as BOTTOM_SHEET_STATE_KEY, which restoreBottomSheetState reads.
        savedArgs.putInt("bottom_sheet_state", clusterListBottomSheet.state)
        // The value written under "position" is the current page's visible-input count; nothing is
        // written when there is no current page.
        viewModel.currentPage.value?.let { countVisibleInputs(it) }
            ?.let { position ->
                safeArguments.putInt(
                    "position",
                    position
                )
            }
        // Saved into the safe arguments, so it survives alongside them.
        parameterPageAdapter.saveState(safeArguments)
    }
    /**
     * The only writer of pageListScrolled; the button row's touch listener calls it with false on
     * drags.
     */
    fun setPageListScrolled(scrolled: Boolean) {
        pageListScrolled = scrolled
    }
    // Ids of the pages the page list shows, in list order (pages with no visible input are left out).
    fun pageIndexes(): List<String?> =
        viewModel.templateLiveData2.value?.pages?.filterNotNull()
            ?.filter { countVisibleInputs(it) != 0 }?.map { it.id } ?: emptyList()
    /**
     * Selects the page in the view model and runs the collapse handler. A null page does nothing.
     */
    fun onClusterPageSelected(page: Page?) {
        if (page != null) {
            viewModel.selectPage(page, true)
            onBottomSheetCollapseClicked()
        }
    }
    /**
     * Opens the editor that matches the input's type. Read-only inputs and non-Input elements only
     * get the reset below.
     */
    override fun showElement(inputElement: InputElement) {
        // Before dispatching, the element's stored value, the current input and the input list are
        // cleared in the view model.
        viewModel.getInputValues().remove(inputElement.name)
        viewModel.setCurrentInput(null)
        viewModel.setInputs(null)
        // The smart cast already makes the element an Input; the explicit cast below changes
        // nothing.
        if (inputElement is Input) {
            val input = inputElement as Input
            if (!input.readOnly) {
                val inputType = input.type
                when (inputType) {
                    InputType.STRING -> viewModel.openStringInput(input)
                    InputType.STRING_TEMPLATE -> {
                        // String templates are not opened while offline.
                        if (offlineModeManager.isOffline) return
                        viewModel.openStringInput(input)
                    }

                    InputType.DATE_TIME -> showDatePicker(input)
                    // References open only when inline is explicitly false; null attributes or a
                    // null inline value do nothing.
                    InputType.REFERENCE -> if (input.attributes?.inline == false) {
                        parameterViewModel.openReferenceInput(input)
                    }

                    // Multi-select applies only when the attribute is true; null counts as single
                    // select.
                    InputType.CHOICE -> viewModel.showChoiceModal(
                        input,
                        input.attributes?.multiSelect == true
                    )

                    InputType.ATTACHMENT -> onCameraClicked(input.name, input.attributes?.hiddenAttachmentSources, input.readOnly)
                    InputType.RANKING -> viewModel.openRankingInput(input)
                    InputType.CUSTOM_MAP -> viewModel.showIndoorMap(input)
                    InputType.BARCODE -> viewModel.showBarcodeScan(input)
                    else -> Timber.d("Unknown or invalid input type when handling click")
                }
            }
        }
    }
    /**
     * Opens the attachment source picker for the named input after recording which sources to
     * hide. Read-only inputs are ignored.
     */
    override fun onCameraClicked(
        name: String?,
        hiddenAttachmentSources: String?,
        isReadOnly: Boolean
    ) {
        if (isReadOnly) {
            return
        }
        viewModel.setHiddenAttachmentSources(hiddenAttachmentSources)
        viewModel.showAttachmentSourcePicker(this, name)
    }
    /**
     * Starts gallery selection with request type 104 for the named input. Read-only inputs are
     * ignored.
     */
    override fun onGalleryClicked(
        name: String?,
        hiddenAttachmentSources: String?,
        isReadOnly: Boolean
    ) {
        if (isReadOnly) {
            return
        }
        viewModel.setHiddenAttachmentSources(hiddenAttachmentSources)
        viewModel.setAttachmentInputName(name)
        // The same code keys both the selection and its properties.
        viewModel.sessionStore.selectFor(104, AttachmentSelectionProperties(104, true))
    }
    /**
     * Starts file selection with request type 105 for the named input. Read-only inputs are
     * ignored.
     */
    override fun onFilesClicked(
        name: String?,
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
        viewModel.sessionStore.selectFor(105, attachmentSelectionProperties)
    }
    override fun isQueueEnabled(hasQueue: Boolean): Boolean {
        return hasQueue
    }
    /**
     * The picker's month is zero based and goes to the view model unchanged.
     */
    override fun onTimeSet(year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int) {
        viewModel.applyDateToPendingInput(year, month, dayOfMonth, hour, minute)
    }
    override fun showCommentInput(input: Input) {
        viewModel.showCommentModal(input)
    }
    override fun showInput(input: Input) {
        viewModel.showInputModal(input)
    }
    override fun onTextSubmitted(password: String) {
        viewModel.submitPassword(actionManager, password)
    }
    override fun onInputClicked(input: Input) {
        showElement(input)
    }
    /**
     * Any dialog type confirms the view model's pending action.
     */
    override fun onPositiveAction(dialogType: ConfirmationDialogFragment.Factory.DialogType) {
        viewModel.confirmPendingAction()
    }
    /**
     * Tracks a confirmation for this input screen with the current offline flag.
     */
    override fun onConfirmed(
        functionId: String,
        functionName: String,
        acceptance: String
    ) {
        analyticsTracker.get()
            .trackConfirmation(
                functionId,
                functionName,
                acceptance,
                offlineModeManager.isOffline,
                AppseeAnalyticsTracker.ScreenType.INPUT_FROM
            )
    }
    /**
     * Shows the alerts. If the caller wants the updates button and the view model allows it, the
     * alerts are also posted to the view model and the badge pops in.
     */
    override fun showAlertsSimple(
        alertModels: List<AlertModel>,
        persistSnackbar: Boolean,
        showUpdatesButton: Boolean
    ) {
        showAlerts(alertModels, persistSnackbar)
        // The alerts are formatted again, and a null or empty text skips posting and the
        // animation.
        if (showUpdatesButton && viewModel.isScreenActionVisible()) {
            val result = alertTextProvider.formatAlerts(alertModels)
            if (result != null && result.isNotEmpty()) {
                viewModel.postAlerts(alertModels)
                showWithScaleAnimation()
            }
        }
        // The activity result is set to code 0 with no data, whatever the alerts.
        activity?.setResult(0, null)
    }
    /**
     * Opens the cluster list sheet at half height.
     */
    private fun expandToHalf() {
        setSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    /**
     * True while the upload manager dialog is added to this fragment, under the tag it is shown
     * with (its class name).
     */
    private fun isUploadManagerDialogAdded(): Boolean =
        childFragmentManager.findFragmentByTag(UploadManagerFragment::class.java.simpleName)?.isAdded == true

    /**
     * The view is ignored, so the overlay click and onClusterPageSelected both use this handler.
     */
    fun onBottomSheetCollapseClicked(view: View? = null) {
        setSheetState(5)
    }
    /**
     * Applies a cluster-sheet state and mirrors it on the overlay: any state other than 5 makes
     * the overlay a clickable scrim that collapses the sheet; 5 makes it inert.
     */
    fun setSheetState(state: Int) {
        clusterListBottomSheet.state = state
        // The binding's expanded flag is true only for state 3.
        binding?.setIsExpanded(state == 3)
        // The overlay's spoken description asks the user to collapse the sheet.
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
            // Background, clickability and accessibility delegate are all cleared together.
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
    /**
     * Turns an open sheet (one set by expandBottomSheet) to state 4 once, then adds a callback
     * that, when shouldDisable is true, snaps any drag back to collapsed.
     */
    fun updateBottomSheetDragging(shouldDisable: Boolean) {
        val bottomSheetBehavior = clusterListBottomSheet
        // isExpanded is cleared after use, so later calls skip this step.
        if (isExpanded) {
            setSheetState(4)
            isExpanded = false
        }
        // A new callback is added on each call.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (shouldDisable && newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
    override fun onDialogCancelled() {}
    /**
     * Orientation is locked before the base class runs the action.
     */
    override fun performActionWithParams(
        actionModel: ActionModel,
        prefilledParam: List<ParamValue<*>>
    ) {
        lockCurrentOrientation()
        super.performActionWithParams(actionModel, prefilledParam)
    }

    /**
     * After the base handling, the last result's alerts are replayed and the view model refreshes.
     */
    override fun onUploadDialogClosed(closedByUser: Boolean, numberOfFilesUploaded: Int) {
        super.onUploadDialogClosed(closedByUser, numberOfFilesUploaded)
        resetSelection()
        viewModel.refresh()
    }
    /**
     * The response text is not read.
     */
    override fun onSubmitSuccess(response: String) {
        // With pendingAlerts set, only the orientation is released, and files and data are left as
        // they are.
        if (pendingAlerts) {
            finishWithAlerts()
            return
        }
        // A copy, so appending alert leaves the alerts field unchanged.
        val allAlerts = ArrayList(alerts)
        alert?.let { allAlerts.add(it) }

        showAlerts(allAlerts, hasRedirected)
        (parentFragment as ParameterFragment).showAlerts(allAlerts, shouldAutoDismiss,
            destinationScreen, redirection, hasRedirected)
        // Uploaded files are deleted before the refresh.
        clearUploadedFiles()
        getViewModel().refresh()
    }
    /**
     * A non-OK result only tells the view model the action was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            viewModel.onActivityResultCanceled()
            return
        }

        // A request with code 102 goes to image annotation when that is enabled; everything else
        // goes to the view model.
        if (requestCode == 102 && viewModel.isImageAnnotationEnabled()) {
            openImageAnnotation()
        } else {
            viewModel.handleActivityResult(requestCode, data)
        }
    }
    /**
     * Takes the safe arguments and view models from the parent ParameterFragment, creates the
     * action manager, submits the document, and makes every adapter change re-sync the current
     * page.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a parent fragment, the lateinit view model and action manager stay unset and
        // later use throws.
        parentFragment?.let { parentFragment ->
            safeArguments = (parentFragment as ParameterFragment).safeArguments
            val owner = parentFragment.viewModelStore
            // Using the parent's store returns the same instances as the parent and its other
            // children.
            parameterViewModel = ViewModelProvider(owner, viewModelFactory)[ParameterViewModel::class.java]
            actionManager = ActionManager(this, this, tag)
            // The document submit starts at attach, before any view exists.
            parameterViewModel.submitDocument(parameterViewModel.parameterDocumentId, actionManager)
            parameterCustomMapViewModel = ViewModelProvider(owner, viewModelFactory)[CustomMapViewModel::class.java]
            indoorMapSelection = ViewModelProvider(owner, viewModelFactory)[IndoorMapSelection::class.java]
            indoorMapReservationViewModel = ViewModelProvider(owner, viewModelFactory)[IndoorMapReservationViewModel::class.java]
        }
        // Every kind of change, whether full, range with or without payload, insert, move or
        // remove, ends in scrollToCurrentPage.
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
    /**
     * Only the recreation flag is added to the base behavior.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRecreated = savedInstanceState != null
    }
    /**
     * Adds the top icon button as an always-shown menu item and tints its icon from the header
     * style. While offline, the button is disabled and its view is dimmed.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateMenu(menu, menuInflater)
        val iconButton = parameterViewModel.getTopIconButton()
        val menuItem = iconButton?.let { iconModel ->
            val title = iconModel.title ?: ""
            // The title falls back to an empty string, and that value becomes the content
            // description.
            val item = menu.add(
                Menu.NONE, IdResources.actionButton, 100, iconModel.label
            ).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setTitle(title)
                contentDescription = title
                // Disabled only while offline at the moment the menu is built; offline changes
                // rebuild the menu through onMenuInvalidate.
                isEnabled = !offlineModeManager.isOffline
            }
            item.setOnMenuItemClickListener {
                onActionMenuItemClicked(this@ParameterTemplateFragment, iconModel, it)
            }
            item
        }

        // No icon has been set, exit out
        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            24f, resources.displayMetrics)
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            24f, resources.displayMetrics)
        // Both the size and the margin are 24 sp converted to pixels. Without an icon model, the
        // method ends here, before tinting or dimming.
        val iconDrawable = iconButton?.iconModel?.let { iconModel ->
            IconDrawables.createIconDrawable(context,
                iconModel, margin, iconSize, ColorUtils2.parseColorOrDefault(iconModel.fontColor, Color.WHITE))
        } ?: return

        menuItem?.icon = iconDrawable
        // Without a header style, the tint and the offline dimming below are skipped.
        menuItem?.icon?.setTint(screenHeaderProvider.value?.screenHeaderTextColor ?: return)

        // Online menus end here; the dimming below runs only offline.
        if (!offlineModeManager.isOffline) {
            return
        }
        // Searches the content container for the ActionMenuView holding the button, because the
        // item's own enabled flag does not set the alpha of its view.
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
                // Stops after the first ActionMenuView that has children, whether or not the
                // button was found in it.
                return
            }
        }
    }
    /**
     * Inflates the screen, binds header, loading and API data, wires the four footer buttons, and
     * sets up the page list and, when the header button is visible, the cluster sheet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenBinding = ParameterScreenBinding.inflate(inflater, container, false)
        binding = screenBinding
        // The modern-API flag is read once per view creation.
        screenBinding.apply {
            status = screenHeaderProvider
            loading = loadingState
            selected = apiVersionProvider.get().isModernApi()
            lifecycleOwner = viewLifecycleOwner

            secondInclude.button.setOnClickListener { v -> onAlertDismissClicked(this@ParameterTemplateFragment, v) }
            firstInclude.button.setOnClickListener { v -> onPrimaryClicked(this@ParameterTemplateFragment, v) }
            headerInclude.button.setOnClickListener { v -> onRetryClicked(this@ParameterTemplateFragment, v) }
            // The submit button gets the binding as well, so it can turn the include off during
            // the submit.
            thirdInclude.button.setOnClickListener { v -> onDismissClicked(this, this@ParameterTemplateFragment, v) }
            AccessibilityUtils.replaceClickAction(bodyInclude.showUpdatesButton, context?.getString(ResourceIds2.showUpdates))
        }

        inputAdapter.callbacks = this@ParameterTemplateFragment
        inputAdapter.fragmentManager = parentFragmentManager
        // The list always uses the non-scrolling manager, so page moves happen only through code.
        screenBinding.inputList.apply {
            layoutManager = NonScrollingLayoutManager(requireContext())
            adapter = inputAdapter
        }

        // Inputs count as not loaded until a template arrives for this view.
        viewModel.setInputsLoaded(false)

        // The sheet exists only when the header button is visible at inflation.
        if (screenBinding.headerInclude.button.visibility == View.VISIBLE) {
            setupBottomSheet()
            when {
                // A fresh screen starts with the sheet hidden.
                savedInstanceState == null -> setSheetState(BottomSheetBehavior.STATE_HIDDEN)
                else -> {
                    val sheetState = savedInstanceState.getInt("bottom_sheet_state")

                    // A saved collapsed sheet reopens half way, and a saved expanded one goes half
                    // way and then fully open.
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
        viewModel.applyDateToPendingInput(year, month, dayOfMonth, null, null)
    }
    /**
     * Detaching the adapter lets the injected adapter, which outlives the view, drop the old list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Done before the binding is cleared, while the list view can still be reached.
        binding?.inputList?.adapter = null
        binding?.unbind()
        binding = null
    }
    /**
     * The result is also forwarded to the facade, which calls back into onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionFacade.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
    /**
     * Saves state only while a view exists: the cluster-sheet state and adapter state go into
     * outState, and the current page index goes into the safe arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        view?.let {
            resumeSignature()
            outState.putInt("bottom_sheet_state", clusterListBottomSheet.state)
            // A page id missing from the adapter leaves the saved position unchanged.
            val currentInputModel = inputAdapter.findPagePosition(viewModel.parameterId)
            currentInputModel?.let {
                val positionIndex = it.toInt()
                safeArguments.putInt("position", positionIndex)
            }
            // onViewStateRestored reads this back when the saved state is not null.
            inputAdapter.saveState(outState)
        }
    }
    /**
     * Subscribes to the view model's banner, menu, event, message, navigation and script-error
     * streams for this view, then registers the rest in initializeObservers.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offline changes redraw the menu, so the action button's enabled state follows them.
        offlineModeManager.offlineState.observe(viewLifecycleOwner) { required: Boolean -> onMenuInvalidate(required) }
        viewModel.bannerVisible.observe(viewLifecycleOwner) { enabled: Boolean -> onEnabledChanged(enabled) }
        // Each Rx stream is bound to this fragment's lifecycle through LifecycleDisposer.
        LifecycleDisposer.bindObservableToFragment(
            this, viewModel.getResumeSignal()).subscribeBy(
            onNext = { onMenuInvalidate(it) })
        LifecycleDisposer.bindObservableToFragment(
            this, viewModel.eventObservable).subscribeBy(
            onNext = { onInputChanged(it) })
        LifecycleDisposer.bindObservableToFragment(this, viewModel.resultStream).subscribeBy(
            onNext = { onFocusClear(it) })
        LifecycleDisposer.bindObservableToFragment(this, viewModel.navigationEvents).subscribeBy(
            onNext = { onRedirectionChanged(it) })
        LifecycleDisposer.bindObservableToFragment(this, viewModel.stringEvents).subscribeBy(
            onNext = { onTitleChanged(it) })
        LifecycleDisposer.bindObservableToFragment(this, viewModel.parameterEvents).subscribeBy(
            onNext = { onMessageChanged(it) })
        LifecycleDisposer.bindObservableToFragment(this, viewModel.getEventFlow()).subscribeBy(
            onNext = { onUnsavedChangesEvent(it) })
        LifecycleDisposer.bindObservableToFragment(this, viewModel.uiRulesErrorEventObservable).subscribeBy(
            onNext = { showScriptError(it) })
        // Called last, after the stream subscriptions.
        initializeObservers()
    }
    /**
     * Restores the selected position, the cluster-sheet state and the page adapter's state after
     * the view is recreated.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val args = safeArguments
        // The selected position is cleared before any restore.
        viewModel.setSelectedPosition(null)

        restoreBottomSheetState(args)

        // Saved instance state wins; otherwise a scroll-state bundle in the arguments is used.
        when {
            savedInstanceState != null -> {
                inputAdapter.highlightPage(viewModel.parameterId, args.getInt("position"))
                inputAdapter.restoreState(savedInstanceState)
            }
            // The bundle is removed once applied, so it is not restored again later.
            args.containsKey("ScrollStateBundle") -> {
                inputAdapter.restoreState(args)
                args.remove("ScrollStateBundle")
            }
        }
    }
    /**
     * The screen's state is published as shown while it is the stack's current fragment, and as in
     * the back stack once another fragment is on top.
     */
    private val navigationObserver = androidx.lifecycle.Observer<com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentState?> { state ->
        if (state?.fragmentTag == tag) {
            viewModel.publishShownState()
        } else {
            viewModel.publishInBackStackState()
        }
    }
    /** The offline banner follows the view model's banner state. */
    private fun onEnabledChanged(enabled: Boolean) {
        binding?.messageView?.visibility = if (enabled) View.VISIBLE else View.GONE
    }
    /** A new screen title from the view model. */
    private fun onTitleChanged(title: String) {
        binding?.title?.text = title
    }
    /** A message the view model raised for the screen. */
    private fun onMessageChanged(event: ParameterEvent) {
        showMessage(event.message)
    }
    /**
     * Follows the host menu's current fragment only for documents shown as a SCREEN style with a
     * document id; the view model records this fragment's tag for the comparison.
     */
    override fun observeNavigationState() {
        // Other presentation styles never publish shown or back-stack states.
        if (documentId != null && viewModel.presentationStyle == PresentationStyle.SCREEN) {
            viewModel.fragmentTag = tag ?: ""
            getDynamicMenuHost()?.currentFragmentState
                ?.observe(viewLifecycleOwner, navigationObserver)
        }
    }
    override fun onWriteBack(writeBackAction: ActionManager.WriteBackAction) {
        parameterViewModel.performWriteBackAction(actionManager, writeBackAction)
    }
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return parameterViewModel.handleActivityResult(actionManager, requestCode, resultCode, data)
    }
    /**
     * Returns true, consuming the up navigation, only when the view model can show an inline
     * upload; the unsaved-changes dialog opens in that case.
     */
    override fun isHomeNavigationHandled(): Boolean =
        if (viewModel.canShowInlineUpload()) {
            showUnsavedChangesDialog()
            true
        } else {
            false
        }
    /**
     * Opens the signature bottom sheet for the input in the child fragment manager.
     */
    override fun focusInput(input: Input) {
        ParameterNameSignatureBottomSheetFragment.show(childFragmentManager, input)
    }
    /**
     * Every message goes out as an error snackbar with a no-op action and a duration of 10.
     */
    override fun showMessage(message: String) {
        CustomSnackbar.makeFromText(message, Severity.ERROR, screenHeaderProvider.value)
            .setAction(ResourceIds2.snackbarAction, { noopSnackbarCallback(it) })
            .withDuration(10)
            .makeSnackbarFor(activity?.findViewById(IdResources.snackbarAnchor))
    }
    /**
     * Sets up gallery selection for the named input with request type 104 and records the name as
     * the selected document id. Read-only inputs are ignored.
     */
    override fun setAttachmentSources(
        name: String,
        hiddenAttachmentSources: String?,
        isReadOnly: Boolean,
    ) {
        if (isReadOnly) {
            return
        }

        val requestType = 104
        val properties =
            AttachmentSelectionProperties(requestType, true)

        viewModel.setHiddenAttachmentSources(hiddenAttachmentSources)
        viewModel.setSelectedDocumentId(name)
        viewModel.sessionStore.selectFor(requestType, properties)
    }
    override fun setInputValue(input: Input, value: Any?) {
        viewModel.updateInputValue(input, value)
    }

    /**
     * Static helpers that receive the fragment as a parameter, plus the factory functions.
     */
    companion object {


        /**
         * Creates a fragment with no arguments; the safe arguments come from the parent in
         * onAttach.
         */
        fun newInstance(): ParameterTemplateFragment {
            return ParameterTemplateFragment()
        }

        /**
         * Locks portrait when asked. Otherwise the orientation goes back to the sensor only while
         * auto-rotate is on; with it off, the orientation stays as it is.
         */
        private fun updateOrientation(fragment: ParameterTemplateFragment, lockPortrait: Boolean) {
            if (lockPortrait) {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else if (fragment.isAutoRotationEnabled(fragment.context)) {
                fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }

        /**
         * The first value decides visibility and the second supplies the action.
         */
        private fun updateActionVisibility(
            fragment: ParameterTemplateFragment,
            actionState: Pair<Boolean, ParameterAction?>
        ) {
            val pc = fragment.binding ?: return
            // A true flag with a null action leaves the footer row unchanged.
            if (actionState.first) {
                val action = actionState.second ?: return
                fragment.bindActionButton(action)
                pc.footerRow.visibility = View.VISIBLE
            } else {
                pc.footerRow.visibility = View.GONE
            }
        }

        /**
         * The relays below need a non-null message; a null one fails the !! check.
         */
        private fun relayMessageToView(fragment: ParameterTemplateFragment, message: String?) {
            fragment.showMessage(message!!)
        }

        private fun relayWarningMessage(fragment: ParameterTemplateFragment, message: String?) {
            fragment.showWarningMessage(message!!)
        }

        private fun relayInfoMessage(fragment: ParameterTemplateFragment, message: String?) {
            fragment.showInfoMessage(message!!)
        }

        /**
         * The animator is toggled on the page list only; null turns animations off.
         */
        private fun applyItemAnimator(fragment: ParameterTemplateFragment, animate: Boolean) {
            val pc = fragment.binding ?: return
            pc.inputList?.apply {
                itemAnimator = if (animate) androidx.recyclerview.widget.DefaultItemAnimator() else null
            }
        }

        /**
         * Holds the single-scan view model until the result of camera request 207 arrives.
         */
        private fun setStateHolder(fragment: ParameterTemplateFragment, stateHolder: BarcodeSingleScanViewModel) {
            fragment.stateHolder = stateHolder
        }

        private fun setSelectedFilter(fragment: ParameterTemplateFragment, inputHandler: BarcodeMultiScanViewModel) {
            fragment.inputHandler = inputHandler
        }

        /**
         * The refresh value is ignored; each emission asks for the camera permission.
         */
        private fun handleRefresh(fragment: ParameterTemplateFragment, refresh: Boolean) {
            fragment.requestCameraPermission()
        }


        /**
         * Key for the cluster-sheet state in the safe arguments.
         */
        private const val BOTTOM_SHEET_STATE_KEY = "bottom_sheet_state"

        private fun onSnackbarDismissed(snackbar: Snackbar) {
            // Nothing to do when the snackbar is dismissed
        }

        /**
         * Replays a saved state: collapsed reopens half way, and expanded goes half way and then
         * fully open. Other states do nothing.
         */
        private fun onBottomSheetStateChanged(state: Int, fragment: ParameterTemplateFragment) {
            when (state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    fragment.expandBottomSheet()
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    fragment.expandToHalf()
                    fragment.setSheetState(BottomSheetBehavior.STATE_EXPANDED)
                }

            }
        }

        /**
         * Runs on the first layout pass after setupTextFieldSelection: dispatches the selection,
         * then removes its listener.
         */
        private fun onTextFieldLaidOut(
            fragment: ParameterTemplateFragment,
            selectData: TextSelection
        ) {
            fragment.parameterViewModel.dispatchAction(ViewAction.TextSelected(selectData))
            // Remove listener to avoid extra calls
            fragment.binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(fragment.globalLayoutListener)
        }

        /**
         * Generated once, when the companion is first loaded, and stays the same for the rest of
         * the process.
         */
        @JvmField
        val FRAGMENT_CONTAINER_ID: Int = View.generateViewId()


        /**
         * Another no-argument factory that gives the same result as newInstance.
         */
        fun createFragment(): ParameterTemplateFragment = ParameterTemplateFragment()


        /**
         * Rebuilds the screen from a template: footer labels, inputs in the view model, adapter
         * wiring and toolbar, then the page list, the current page, the header and the registered
         * updaters.
         */
        private fun updateTemplate(
            source: ParameterTemplateFragment,
            template: ParameterTemplateModel
        ) {
            timber.log.Timber.v("Template updated!")
            // Without a binding, the template is dropped and not applied later.
            val binding = source.binding ?: return

            binding.parameterTemplate = template

            binding.secondInclude.button.text = template.prevLabel
            binding.firstInclude.button.text = template.nextLabel
            binding.thirdInclude.button.text = template.submitLabel
            // Inputs are passed to the view model before the pages are checked, so they are set
            // even for a template with no pages.
            val inputs = template.allInputs
            source.viewModel.setInputs(inputs)
            source.viewModel.commitPendingInput()
            source.viewModel.initSliderStates(inputs)
            // The adapter is wired before pages are submitted, so it already has its callbacks and
            // view models.
            source.initRecyclerView()
            source.showTemplate(template)

            source.parameterViewModel.onTemplateUpdated()

            val pageList = template.pages
            // A template without pages shows a generic error and stops before any list is
            // submitted.
            if (pageList == null) {
                timber.log.Timber.e(
                    "Received parameter template model with no pages"
                )
                val message = source.getString(StringResources.genericError)
                source.showMessage(message)
                return
            }
            // Keeps one cached view per page, so moving between pages reuses them instead of
            // rebinding.
            binding.inputList.setItemViewCacheSize(
                template.pages?.size ?: 2
            )

            // Pages with no visible inputs are dropped. For example, pages A (3 visible), B (0)
            // and C (2) become [A, C].
            val pageListWithData = if (template.pages != null) {
                template.pages.orEmpty()
                    .filter { page ->
                        page != null && source.countVisibleInputs(page) > 0
                    }
                    .map { page ->
                        if (page == null) {
                            PageWithData(Page(), emptyMap())
                        } else {
                            // Each page gets only the values whose keys are names of its visible
                            // inputs; without values it gets an empty map.
                            val inputIds =
                                page.allVisibleInputsElements.map { it.name }
                            val pageValues = (template.parameterData.inputValues)
                                ?.filterKeys { key -> key in inputIds }
                                ?: emptyMap()
                            PageWithData(page, pageValues)
                        }
                    }
            } else {
                null
            }

            // The page id the view model already holds, kept from before the update.
            val desiredPageId = source.viewModel.parameterId

            // An empty id picks the first page. Otherwise the matching page is picked, or the
            // first page when there is no match. With [A, C], asking for C gives C, while asking
            // for B gives A and clears the list's views.
            val firstPage =
                when {
                    desiredPageId.isEmpty() -> {
                        pageListWithData?.getOrNull(0)
                    }
                    else -> {
                        val newPage =
                            pageListWithData?.firstOrNull({ item ->
                                item.page.id == desiredPageId
                            })

                        // Views are cleared only when the wanted page has gone.
                        newPage ?: pageListWithData?.getOrNull(0).also {
                            binding.inputList.removeAllViews()
                        }
                    }
                }


            // The list is submitted before the page id is set, so adapter-change callbacks can
            // still see the old id.
            source.adapter.submitList(pageListWithData)
            // A missing first page leaves an empty id.
            val pageIdValue = (firstPage?.page?.id ?: "")
            source.viewModel.parameterId = (pageIdValue)
            source.viewModel.setCurrentPage(firstPage?.page)
            source.onTemplateUpdated(source, template)
            // Each registered item gets the full input list, its own bound inputs (or an empty
            // list) and all template values.
            for (updater in source.pendingUpdaters) {
                updater.parameterInputAdapter.updateInputs(
                    inputs, updater.boundInputs
                        ?: emptyList(),
                    template.allValues, null
                )
            }
            // The indicator is updated only when the chosen page is found in the adapter.
            val idx =
                source.adapter.findPagePosition(source.viewModel.parameterId)
            idx?.let { source.updatePageIndicator(it) }
        }

        private fun invokeMenuItemListener(menuBuilder: ((android.view.MenuItem) -> Boolean), menuItem: android.view.MenuItem): Boolean {
            return menuBuilder(menuItem)
        }

        /**
         * Only ErrorResult shows a message: the error's own message, or the generic error text
         * when it has none.
         */
        private fun showLoadError(source: ParameterTemplateFragment, errorResult: ParameterAction2) {
            if (errorResult is ErrorResult) {
                val message = errorResult.error.message
                if (message != null) {
                    source.showMessage(message)
                } else {
                    val genericMsg = source.getString(StringResources.genericError)
                    source.showMessage(genericMsg)
                }
            }
        }

        private fun showPopupMenu(menuBuilder: (PopupMenu) -> Unit, popupMenu: PopupMenu) {
            menuBuilder(popupMenu)
        }

        /**
         * The value is ignored; each emission requests the foreground permissions with code 549,
         * which the grant and denial handlers match.
         */
        private fun onPermissionRequested(source: ParameterTemplateFragment, request: Unit) {
            source.permissionFacade
                .requestFragmentPermissions(
                    source,
                    AppNotifier.foregroundPermissions,
                    549
                )
        }

        /**
         * A null timeout shows nothing.
         */
        private fun showTimeoutError(source: ParameterTemplateFragment, error: SocketTimeoutException?) {
            if (error != null) {
                val timeoutMsg = source.getString(StringResources.requestTimeoutError)
                source.showMessage(timeoutMsg)
            }
        }

        /**
         * The flag reaches the binding only while the fragment is visible.
         */
        private fun applyFlagToBinding(source: ParameterTemplateFragment, hasError: Boolean?) {
            if (source.isVisible) {
                source.binding?.setHasError(hasError)
            }
        }

        /**
         * Follows a page change from the view model, but only while a submission is pending and
         * both the new and the current page are in the adapter.
         */
        private fun restorePagePosition(source: ParameterTemplateFragment, newPosition: Page) {
            newPosition.id?.let { it ->
                source.adapter.findPagePosition(it)?.let { newPagePosition ->
                    val newPagePositionInt = newPagePosition
                    val parameterName = source.viewModel.parameterId
                    val oldPagePosition = source.adapter.findPagePosition(parameterName)

                    // A forward target goes through goToNextPage; any other target, including the
                    // same index, goes through goToPreviousPage. For example, from 1 to 3 the call
                    // is goToNextPage(3).
                    oldPagePosition?.let { oldIdx ->
                        if (source.viewModel.isPendingSubmission) {
                            if (oldIdx < newPagePositionInt) {
                                source.goToNextPage(newPagePositionInt)
                            } else {
                                source.goToPreviousPage(newPagePositionInt)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Redraws only the page whose id matches; an unknown id does nothing.
         */
        private fun refreshItemById(source: ParameterTemplateFragment, scriptUpdate: String) {
            val position = source.adapter.findPagePosition(scriptUpdate)
            if (position != null) {
                source.adapter.notifyItemChanged(position)
            }
        }

        /**
         * Turns the map's items, the second value of the pair, into reference selections and
         * applies them. A missing map or map view model does nothing.
         */
        private fun updateCustomMapSelections(source: ParameterTemplateFragment, triggerField: Boolean?) {
            val customMap = source.viewModel.getCustomMapItems()
                    ?: return
            val itemsList = customMap.second

            val derivedSelections =
                source.parameterCustomMapViewModel?.toReferenceSelectionsFromItems(itemsList) ?: return

            source.viewModel.applyReferenceListSelections(derivedSelections)
        }

        /**
         * Applies the pending reference selection (the input and its token), shows that input's
         * page and then clears the selection, so the same selection is applied once.
         */
        private fun applyReferenceSelection(source: ParameterTemplateFragment, trigger: Boolean?) {
            val selection = source.viewModel.getReferenceSelection()
                    ?: return

            val inputField = selection.first
            val token = selection.second

            source.setInputValue(inputField, token)
            source.viewModel.focusPageOfInput(inputField)
            // Cleared last, after the value and the focus have been applied.
            source.viewModel.setReferenceSelection(null)
        }

        /**
         * Pushes the input's current value to the map view model as reference selections. Nothing
         * happens when there is no map view model.
         */
        private fun selectCustomMapInput(source: ParameterTemplateFragment, input: Input) {
            // The input's value, as reference selections, is applied to the map.
            source.parameterCustomMapViewModel?.let { mapViewModel ->
                mapViewModel.onSelectionsChanged(mapViewModel.toReferenceSelections(source.viewModel.getInputValue(input)))
            }
        }


        /**
         * A third no-argument factory that gives the same result as newInstance.
         */
        fun create8(): ParameterTemplateFragment {
            return ParameterTemplateFragment()
        }
    }
}
