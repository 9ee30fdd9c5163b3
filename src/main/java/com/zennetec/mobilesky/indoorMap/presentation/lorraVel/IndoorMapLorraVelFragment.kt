/*
 * Shows a full-screen bottom sheet where the user picks a start location on an indoor map
 * template, and hands the pick back to the caller through the activity's fragment-result API. The
 * companion show() stores the template in the arguments and registers a one-shot result listener.
 * onCreateView then builds the view model, collects its state and effect flows, wires clicks and
 * loads the map view. Data flows one way: clicks and dialog answers go to the view model as
 * LorraVelAction values. It answers with LorraVelViewState values that set view visibility, and
 * with LorraVelEffect values that open dialogs, request permissions, show toasts or publish the
 * result.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel

import accessibility.IndoorMapAccessibilityVoiceOver
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LorraVelInitModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.VelnoRiaUiModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelAction
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelEffect
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelViewState
import com.zennetec.nowchat.utilities.addRtlSupport
import databinding.EditStartLocationBinding
import dialogs.showDialog
import app.map.sizing.SizeCalculator
import app.velnoria.VelnoRiaDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.indoormap.ui.ItemListDialogPresenter
import app.indoormap.ui.MapLegendDialogPresenter
import mapview.MapViewProvider
import mapview.MapViewWrapper
import app.injection.debug.MoreActionsBottomSheetFragment
import app.indoormap.permission.IndoorMapPermissionRequestResult
import app.indoormap.permission.LocationPermissionUse
import app.indoormap.permission.PermissionResult
import permissions.Permission
import permissions.Permission.Companion.fromManifestValue
import permissions.requestPermissions
import safeargs.SafeArgsBottomSheet
import app.model.ThemeColors
import timber.log.Timber
import app.res.AlertDialogFactory
import com.zennetec.mobilesky.R

/**
 * Bottom sheet whose injected fields are filled in onAttach, so none of them may be read before
 * the fragment is attached.
 */
class IndoorMapLorraVelFragment : SafeArgsBottomSheet() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: EditStartLocationBinding? = null

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mapViewProvider: MapViewProvider
    @Inject
    lateinit var handleShowMapLegend: MapLegendDialogPresenter
    /**
     * Despite the handler-like name, this is the presenter that shows the item list for the
     * ShowDrareVel effect, not a method.
     */
    @Inject
    lateinit var handleShowDrareVel: ItemListDialogPresenter
    /**
     * Measures the map container when the save button is tapped; the size is sent to the view
     * model as MapSizeChanged.
     */
    @Inject
    lateinit var mapViewDimensionProvider: SizeCalculator
    @Inject
    lateinit var indoorMapAccessibilityVoiceOver: IndoorMapAccessibilityVoiceOver
    /**
     * Read once each time a dialog is built; a null value is treated as false, which selects the
     * light dialog theme.
     */
    @Inject
    lateinit var isDark: LiveData<Boolean>

    private val binding get() = _binding!!
    /**
     * Registered in onAttach and launched only by the LaunchLocationPermissions effect; its
     * results arrive in handleShowLocationPermissionResult.
     */
    private lateinit var requestPermissionsLauncherForShowLocation: ActivityResultLauncher<Array<String>>
    private lateinit var viewModel: IndoorMapLorraVelViewModel
    /**
     * Read again from the arguments on every access; it throws if the fragment was created without
     * show(), because only show() puts "bundle_key_model" into the arguments.
     */
    private val initModel: LorraVelInitModel
        get() = safeArguments.getParcelable<LorraVelInitModel>("bundle_key_model")
            ?: throw IllegalStateException("This value should NOT be null. Was this class instantiated without using a Factory or newInstance()?")

    companion object {
        // Entry point for callers: shows the sheet and delivers the chosen location to onFinish at
        // most once, since the listener clears itself on its first result.
        fun show(
            activity: FragmentActivity,
            model: IndoorMapTemplateModel.Template,
            onFinish: (SelectedStartLocation?) -> Unit
        ) {
            val fragment = IndoorMapLorraVelFragment()
            fragment.safeArguments = bundleOf(
                "bundle_key_model" to LorraVelInitModel(model)
            )
            fragment.show(activity.supportFragmentManager, "IndoorMapFentelinLorraVelFragment")
            // The listener is tied to the activity's lifecycle, not the fragment's, so it can
            // still receive the result while the sheet is being dismissed; publishStartLocation
            // sends on the same request key.
            activity.supportFragmentManager.setFragmentResultListener(
                "request_key_start_location", activity
            ) { requestKey, bundle ->
                when (requestKey) {
                    "request_key_start_location" -> {
                        // onFinish receives null if the bundle holds no SelectedStartLocation
                        // under the expected key.
                        onFinish(bundle.getParcelable<SelectedStartLocation>("bundle_key_selected_start_location"))
                        // Clearing the listener before dismissing ensures that a later result on
                        // this key cannot reach a stale onFinish callback.
                        activity.supportFragmentManager.clearFragmentResultListener("request_key_start_location")
                        fragment.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Both flows are collected in the view lifecycle scope, so collection stops at onDestroyView,
     * before _binding is cleared, and handlers never touch a null binding.
     */
    private fun setUpViewModelObservers() {
        viewModel.state.onEach {
            renderViewState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.effects.onEach {
            handleEffect(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Routes each one-shot effect to a UI action; the when covers every effect type, and the two
     * object cases are matched without "is".
     */
    private fun handleEffect(effect: LorraVelEffect) {
        when (effect) {
            is LorraVelEffect.PublishStartLocation -> handlePublishStartLocation(effect)
            is LorraVelEffect.ShowVelnoRia -> handleShowVelnoRia(effect)
            is LorraVelEffect.Dismiss -> dismiss()
            is LorraVelEffect.ShowMoreActions -> handleShowMoreActions(effect)
            is LorraVelEffect.ShowToast -> handleShowToastEffect(effect)
            is LorraVelEffect.ShowLegend -> handleShowMapLegendEffect(effect)
            is LorraVelEffect.ShowDrareVel -> handleShowDrareVel(effect)
            LorraVelEffect.ShowGenericError -> handleToast(R.string.error_something_went_wrong)
            LorraVelEffect.HideOverlay -> hideOverlay()
            is LorraVelEffect.OpenAppSettings -> openAppSettings(effect)
            is LorraVelEffect.ShowConfirmDialog -> showConfirmDialog(effect)
            is LorraVelEffect.CheckPermissions -> handleResultEffect(effect)
            is LorraVelEffect.LaunchLocationPermissions -> requestLocationPermissions(effect)
            is LorraVelEffect.ShowRetryOverlay -> showRetryOverlay()
            is LorraVelEffect.ShowDiscardDialog -> showDiscardDialog()
        }
    }

    /**
     * Turns the current state into view visibility; Loading and Loaded both set the visibility of
     * the same core views, so switching between them leaves no stale view shown.
     */
    private fun renderViewState(viewState: LorraVelViewState) {
        when (viewState) {
            is LorraVelViewState.Loading -> renderLoadingState()
            is LorraVelViewState.Error -> renderErrorState(viewState)
            is LorraVelViewState.Loaded -> renderLoadedState(viewState)
        }
    }

    /**
     * The map container is made INVISIBLE rather than GONE, so it keeps its layout size while the
     * map loads.
     */
    private fun renderLoadingState() {
        binding.progressView.visibility = View.VISIBLE
        binding.moreActions.cvMoreActions.visibility = View.GONE
        binding.flContainerMapView.visibility = View.INVISIBLE
        binding.tvClickableVelnoRia.visibility = View.GONE
        binding.toolbarLayout.tvSave.visibility = View.GONE
    }

    /**
     * Only logs and toasts; the view visibility stays whatever the previous state left it.
     */
    private fun renderErrorState(viewState: LorraVelViewState.Error) {
        Timber.e(viewState.throwable)
        toast("Error Encountered. Check logs")
    }

    /**
     * Applies the settings shared by both loaded variants first: zoom controls follow the overlay
     * flag, the pin and save button appear, and the pin bitmap is replaced.
     */
    private fun renderLoadedState(viewState: LorraVelViewState.Loaded) {
        binding.zoomControls.root.visibility = if (viewState.overlay.zoomButtonsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.overlayPin.visibility = View.VISIBLE
        binding.toolbarLayout.tvSave.visibility = View.VISIBLE
        binding.editScreenLocationButton.visibility =
            if (viewState.showEditButton) View.VISIBLE else View.GONE

        indoorMapAccessibilityVoiceOver.bind(binding)
        binding.overlayPin.setImageBitmap(viewState.pin.bitmap)

        // Each variant then hides the progress view and shows the more-actions card and map; only
        // WithVelnoRia can show the floor selector.
        when (viewState) {
            is LorraVelViewState.Loaded.NoVelnoRia -> {
                binding.progressView.visibility = View.GONE
                binding.moreActions.cvMoreActions.visibility = View.VISIBLE
                binding.flContainerMapView.visibility = View.VISIBLE
                binding.tvClickableVelnoRia.visibility = View.GONE
            }

            is LorraVelViewState.Loaded.WithVelnoRia -> {
                binding.progressView.visibility = View.GONE
                binding.moreActions.cvMoreActions.visibility = View.VISIBLE
                binding.flContainerMapView.visibility = View.VISIBLE
                // The floor label appears only when a floor is set; for example, a WithVelnoRia
                // state with floor null hides it, and its text becomes null.
                binding.tvClickableVelnoRia.visibility =
                    if (viewState.floor != null) View.VISIBLE else View.GONE
                binding.tvClickableVelnoRia.text = viewState.floor?.name
            }
        }
    }

    private fun handleShowToastEffect(effect: LorraVelEffect.ShowToast) {
        toast(effect.value)
    }

    /**
     * The sheet's callback may return null when nothing is picked; only a non-null choice is sent
     * to the view model.
     */
    private fun handleShowMoreActions(effect: LorraVelEffect.ShowMoreActions) {
        MoreActionsBottomSheetFragment.show(
            requireActivity(),
            effect.items
        ) { selectedMoreAction ->
            selectedMoreAction?.let {
                viewModel.onAction(LorraVelAction.Ui.MoreActionSelected(it))
            }
        }
    }

    private fun onOverlaySecondClick() {
        viewModel.onAction(LorraVelAction.Ui.OverlaySecondClicked)
    }

    private fun onOverlayFirstClick() {
        viewModel.onAction(LorraVelAction.Ui.OverlayFirstClicked)
    }

    /**
     * Bound to the toolbar save button: it measures the map container and reports the size as
     * MapSizeChanged; any result is then published through effects from the view model.
     */
    private fun onMapContainerClick() {
        val size = mapViewDimensionProvider.calculateSize(binding.flContainerMapView)
        viewModel.onAction(LorraVelAction.Ui.MapSizeChanged(size))
    }

    private fun onVelnoRiaClick() {
        viewModel.onAction(LorraVelAction.Ui.VelnoRiaClicked)
    }


    /* Floor Selector */
    private fun handleShowVelnoRia(effect: LorraVelEffect.ShowVelnoRia) {
        // Passes the available floors to the floor dialog, whose answer arrives in
        // onFloorSelected.
        VelnoRiaDialogFragment.show(
            requireActivity(),
            effect.floors,
            ::onFloorSelected
        )
    }

    /**
     * A null selection, such as a dismissed dialog, sends no action.
     */
    private fun onFloorSelected(velnoRiaUiModel: VelnoRiaUiModel?) {
        velnoRiaUiModel?.let { viewModel.onAction(LorraVelAction.Ui.FloorSelected(it)) }
    }

    /* Map View */
    private fun loadMapView(template: IndoorMapTemplateModel.Template) {
        // A provider failure is sent to the view model as MapViewFailed instead of being thrown
        // here.
        mapViewProvider.getMapView(requireContext(), viewLifecycleOwner, template)
            .onSuccess { attachMapView(it, template) }
            .onFailure { viewModel.onAction(LorraVelAction.MapViewFailed(it)) }
    }

    private fun attachMapView(
        mapViewWrapper: MapViewWrapper,
        template: IndoorMapTemplateModel.Template
    ) {
        when (mapViewWrapper) {
            is MapViewWrapper.Loaded -> {
                val mapView = mapViewWrapper.view
                // The map view is added to the container before Loaded is sent, so it is already
                // attached when the view model starts driving the map controller.
                binding.flContainerMapView.addView(mapView)
                viewModel.onAction(LorraVelAction.MapView.Loaded(template, mapViewWrapper.mapController))
            }

            MapViewWrapper.NotLoaded -> TODO()
        }
    }

    /* Bottom Sheet */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Installs the show listener on the dialog before it is shown, so the sizing in
        // onDialogShown runs on the first show.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        setupOnShowListener(dialog)
        return dialog
    }

    private fun setupOnShowListener(dialog: BottomSheetDialog) {
        dialog.setOnShowListener {
            val thisDialog = it as BottomSheetDialog
            onDialogShown(thisDialog)
        }
    }

    private fun onDialogShown(dialog: BottomSheetDialog) {
        // Looks up the Material library's internal sheet container; if it is absent, the sheet
        // keeps its default size and behavior.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            // Both dimensions are set to MATCH_PARENT and the params are assigned back so the new
            // size takes effect, making the sheet fill the screen.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
            setupBottomSheet(it)
        }
    }

    private fun setupBottomSheet(bottomSheet: View) {
        // Starts the sheet expanded; together with the callback below, this keeps it from
        // collapsing while dragged.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keeps the sheet fully expanded whenever the user starts dragging it
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun handlePublishStartLocation(effect: LorraVelEffect.PublishStartLocation) {
        publishStartLocation(effect.value)
    }

    /**
     * Sends on the activity's fragment manager with the same request key that show() listens on;
     * this triggers the caller's onFinish and the dismissal.
     */
    private fun publishStartLocation(selectedStartLocation: SelectedStartLocation) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "request_key_start_location",
            bundleOf("bundle_key_selected_start_location" to selectedStartLocation)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false, because the dialog attaches the returned root view
        // itself.
        _binding = EditStartLocationBinding.inflate(inflater, container, false)
        binding.bindThemeColors(themeColorsLiveData)
        requireDialog().setTitle(R.string.indoor_map_edit_start_location)
        // The view model is scoped to this fragment and must exist before the observers, click
        // listeners and map loading below, as all of them send actions to it.
        viewModel = ViewModelProvider(this, viewModelFactory)[IndoorMapLorraVelViewModel::class.java]
        setUpViewModelObservers()
        bindClickListeners()
        // The template comes from the arguments, so this throws if the fragment was not created
        // through show().
        loadMapView(template = initModel.template)
        return binding.root
    }

    private fun bindClickListeners() {
        val toolbar = binding.toolbarLayout
        toolbar.actionButton.setOnClickListener { onCloseClick() }
        // Save triggers the measure-and-report path rather than publishing directly.
        toolbar.tvSave.setOnClickListener { onMapContainerClick() }

        binding.tvClickableVelnoRia.setOnClickListener { onVelnoRiaClick() }
        binding.moreActions.moreButton.setOnClickListener { onMoreActionsClick() }
        val zoomControls = binding.zoomControls
        // The zoom buttons map to the overlay's first and second click actions; the view model
        // decides what each one does.
        zoomControls.zoomIn.setOnClickListener { onOverlayFirstClick() }
        zoomControls.zoomOut.setOnClickListener { onOverlaySecondClick() }
        binding.editScreenLocationButton.setOnClickListener { onEditScreenLocationClick() }
    }

    private fun onEditScreenLocationClick() {
        viewModel.onAction(LorraVelAction.Ui.EditScreenLocationClicked)
    }

    private fun onMoreActionsClick() {
        viewModel.onAction(LorraVelAction.Ui.MoreActionsClicked)
    }

    /**
     * Closes through the dialog directly; no action reaches the view model, and no result is
     * published, so the caller's onFinish is not called from here.
     */
    private fun onCloseClick() {
        dialog?.dismiss()
    }

    private fun openAppSettings(effect: LorraVelEffect.OpenAppSettings) {
        // Opens this app's own details page in system settings, using a "package:" URI built from
        // the current package name.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            it.data = Uri.fromParts("package", requireContext().packageName, null)
        }.let { startActivity(it) }
    }

    /**
     * Shows the given text as is; handleToast does the same for a string resource.
     */
    private fun toast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun showConfirmDialog(effect: LorraVelEffect.ShowConfirmDialog) {
        // Uses the themed builder with the dark flag; the view model learns the answer as Positive
        // or Negative before the dialog closes.
        AlertDialogFactory.ThemedAlertDialogBuilder(requireContext(), isDark.value ?: false)
            .setMessage(getString(R.string.indoor_map_screen_leave_message))
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                viewModel.onAction(LorraVelAction.Ui.ConfirmDialog.Positive)
                dialog.dismiss()
            }
            .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ ->
                viewModel.onAction(LorraVelAction.Ui.ConfirmDialog.Negative)
                dialog.dismiss()
            }.create().also {
                it.addRtlSupport()
                it.showDialog()
            }
    }

    private fun handleResultEffect(effect: LorraVelEffect.CheckPermissions) {
        // Checks the given permissions and sends either the success result or the error to the
        // view model; unlike the location path, no launcher is used.
        requestPermissions(permissions = effect.permissions)
            .onSuccess { result ->
                viewModel.onAction(LorraVelAction.Permissions.PermissionsGranted(result))
            }
            .onFailure { error ->
                viewModel.onAction(LorraVelAction.Permissions.PermissionsFailed(error))
            }
    }

    /**
     * Must be called before the fragment is created, as the Activity Result API requires; onAttach
     * meets that.
     */
    private fun registerPermissionLauncher() {
        requestPermissionsLauncherForShowLocation =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ::handleShowLocationPermissionResult
            )
    }

    private fun handleShowLocationPermissionResult(result: Map<String, Boolean>) {
        // Converts the raw map of manifest name to granted flag into typed results; if two
        // manifest names map to the same Permission, mapKeys keeps the last one.
        val permissions: Map<Permission, PermissionResult> = result.mapKeys { (manifestValue, _) ->
            manifestValue.fromManifestValue()
        }.mapValues { (permission, granted) ->
            when (granted) {
                true -> PermissionResult.PermissionGranted
                // A denial records whether the system would show a rationale; for example,
                // {"android.permission.ACCESS_FINE_LOCATION" to false} becomes Denied carrying
                // that rationale flag.
                false -> PermissionResult.Denied(shouldShowRequestPermissionRationale(permission.manifestValue))
            }
        }
        // Tags the result with the ShowLocation use, so the view model can tell this request apart
        // from other permission requests.
        viewModel.onAction(
            LorraVelAction.Permissions.LocationPermissionResult(
                IndoorMapPermissionRequestResult(
                    LocationPermissionUse.ShowLocation,
                    permissions
                )
            )
        )
    }

    private fun requestLocationPermissions(effect: LorraVelEffect.LaunchLocationPermissions) {
        // Converts the typed permissions back to manifest strings, because the launcher's contract
        // takes a String array.
        val manifestValues: List<String> =
            effect.permissions.map { permission -> permission.manifestValue }
        requestPermissionsLauncherForShowLocation.launch(manifestValues.toTypedArray())
    }

    private fun handleShowMapLegendEffect(effect: LorraVelEffect.ShowLegend) {
        handleShowMapLegend.showLegend(
            requireContext(),
            themeColorsLiveData,
            effect.legend,
            effect.items,
        )
    }

    private fun handleShowDrareVel(effect: LorraVelEffect.ShowDrareVel) {
        handleShowDrareVel.showItemList(
            requireContext(),
            themeColorsLiveData,
            effect.legend,
            effect.items,
        )
    }

    /**
     * Takes a string resource id instead of text; the generic-error effect uses it.
     */
    private fun handleToast(@StringRes resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    private fun hideOverlay() {
        // Removing the retry listener ensures that a hidden overlay cannot send RetryClicked.
        binding.errorOverlay.root.visibility = View.GONE
        binding.errorOverlay.retryButton.setOnClickListener(null)
    }

    private fun showRetryOverlay() {
        binding.errorOverlay.root.visibility = View.VISIBLE
        binding.errorOverlay.messageView.text = getString(R.string.indoor_map_retrieving_location)
        // The listener is set on each show, so each new listener replaces the previous one.
        binding.errorOverlay.retryButton.setOnClickListener {
            viewModel.onAction(LorraVelAction.Ui.RetryClicked)
        }
    }

    private fun showDiscardDialog() {
        // Chooses the dialog style from the dark flag; a null flag falls back to the light theme.
        val theme = if (isDark.value ?: false) {
            R.style.Theme_AppCompat_Dialog_Alert
        } else {
            R.style.Theme_IndoorMap_LightAlertDialogTheme
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), theme)
        builder
            .setMessage(getString(R.string.indoor_map_location_gone))
            .setPositiveButton(
                getString(R.string.common_ok)
            ) { dialog, _ ->
                viewModel.onAction(LorraVelAction.Ui.DiscardDialog.Confirmed)
                dialog.dismiss()
            }
            .setNegativeButton(
                getString(R.string.common_cancel)
            ) { dialog, _ ->
                viewModel.onAction(LorraVelAction.Ui.DiscardDialog.Cancelled)
                dialog.dismiss()
            }.create().also { it.addRtlSupport() }.showDialog()
    }

    /**
     * Dependencies are injected before super.onAttach, so they are set before any later lifecycle
     * callback, including onCreateDialog and onCreateView, can use them.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as SkyNowApp).getAppComponent().injectLorraVel(this)
        super.onAttach(context)
        registerPermissionLauncher()
    }

    /**
     * Releases the binding so the destroyed view hierarchy is not kept alive; view-scoped
     * collectors have already stopped by then.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
