/*
 * Hosts an indoor map view for one destination polygon and lets the user pick a start point, fetch
 * directions and step through the route floor by floor. Two view models are taken from the parent
 * fragment: CustomMapViewModel2 holds the venue, current map, blue-dot stream, selected node and
 * navigation actions, and CustomMapViewModel holds the journey phase, route and loading state.
 * Map-view callbacks and button clicks are forwarded to these view models. Their LiveData drives
 * this fragment back through the MapViewController methods, which draw pins, journeys and focus on
 * binding.mapView. The view models must be created before the observers and binding variables are
 * set, and binding is only usable between onCreateView and onDestroyView.
 */
package custommap2

import pub.devrel.easypermissions.EasyPermissions
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toPublisher
import androidx.recyclerview.widget.LinearLayoutManager
import app.custommap.CustomLocation
import app.custommap.FloorAccessibilityUpdater
import app.custommap.InstructionItem
import app.custommap.LoadState
import app.custommap.NavigationPhase
import app.custommap.NavigationState
import app.databinding.MainScreenBinding
import app.feedback.Severity
import app.report.list.BaseDocumentFragment
import app.report.list.DocumentViewModel
import app.res.DrawableIds
import app.res.NavigationHelper
import com.zennetec.mobilesky.R
import com.google.android.material.snackbar.Snackbar
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPINavigatable.MPINode
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions.BlueDot
import com.dalrorix.sdk.web.MPIOptions.Focus
import com.dalrorix.sdk.web.MPIOptions.Journey
import com.dalrorix.sdk.web.MPIOptions.MARKER_ANCHOR
import com.dalrorix.sdk.web.MPIOptions.Marker
import com.dalrorix.sdk.web.MPIOptions.ShowVenue
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.toHexString
import com.zennetec.sdk.analytics.AnalyticsEvents
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.utils.Result2
import com.zennetec.sdk.utils.typedValue
import common.DialogHelper
import common.DimensionUtils
import common.toUri
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxjava3.core.Flowable

/**
 * Most MapViewController overrides here pass straight through to binding.mapView, so the view
 * models can draw markers, journeys and floors while holding only this controller and not the view
 * itself.
 */
class CustomMapFragment : BaseDocumentFragment(),
  EasyPermissions.PermissionCallbacks,
  StateListener,
  MapViewController {

  /**
   * The bottom sheet is shown when loading succeeds, expanded to full screen height by "view
   * steps", collapsed when navigation starts, and made draggable after each route update.
   */
  @Inject
  lateinit var bottomSheetManager: BottomSheetManager

  @Inject
  lateinit var customMapTemplateAdapter: CustomMapInstructionAdapter

  @Inject
  lateinit var customMapAccessibility: FloorAccessibilityUpdater

  @Inject
  lateinit var navigationHelper: NavigationHelper

  /**
   * Both view models are looked up in the parent fragment's ViewModelStore, so the same instances
   * are returned to any fragment under that parent and survive this fragment's view being
   * recreated.
   */
  private lateinit var parentViewModel: CustomMapViewModel2

  private lateinit var viewModel: CustomMapViewModel
  private var _binding: MainScreenBinding? = null
  /**
   * Non-null only from the inflate in onCreateView until onDestroyView clears it; any access
   * outside that window throws a NullPointerException.
   */
  private val binding: MainScreenBinding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = MainScreenBinding.inflate(inflater, container, false)
    // This must run before observeViewModel and before the binding assignments below, because both
    // read the lateinit view-model fields and would throw UninitializedPropertyAccessException
    // otherwise.
    initViewModel()
    observeViewModel()

    binding.map = parentViewModel
    binding.venue = viewModel
    // Setting the lifecycle owner lets LiveData used in the layout's binding expressions update
    // the views automatically.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.headerState = themeColors.get()
    hideProgress()
    setupRecyclerView()
    binding.currentLocation.setOnClickListener {
      onRequestLocationClick()
    }
    binding.requestLocation.setOnClickListener {
      onRequestLocationRetryClick()
    }
    binding.bottomSheet.startLocationButton.setOnClickListener {
      onStartLocationClick()
    }
    binding.backButton.setOnClickListener {
      onBackClick()
    }
    binding.bottomSheet.editLocationButton.setOnClickListener {
      onEditLocationClick()
    }
    binding.bottomSheet.viewStepsButton.setOnClickListener {
      onViewStepsClick()
    }
    binding.bottomSheet.startDirectionsButton.setOnClickListener {
      onStartDirectionsClick()
    }
    binding.incrementFloorButton.setOnClickListener {
      onIncrementFloorClick()
    }
    binding.decrementFloorButton.setOnClickListener {
      onDecrementFloorClick()
    }
    binding.recenterButton.setOnClickListener {
      onRecenterClick()
    }
    // Map-view events are pushed into the view models here, and this is the only place where
    // blue-dot positions enter the app.
    binding.mapView.setListener(object: MPIMapViewListener {
      override fun onDataLoaded(data: MPIData) {
        enableBlueDot()
        Timber.d("onDataLoaded")
      }

      override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {
        Timber.d("onBlueDotStateChange")
      }

      override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {
        Timber.d("onBlueDotPositionUpdate")
        // Each update is first emitted on the parent's blue-dot stream and then handed to the
        // journey view model, together with the current map, the settled flag and the destination
        // polygon.
        parentViewModel.getBlueDotUpdates().onNext(update)
        viewModel.onBlueDotPositionUpdate(
          this@CustomMapFragment,
          update,
          parentViewModel.getMapLiveData().value,
          parentViewModel.hasSettledBlueDot(),
          parentViewModel.getCurrentPolygon()
        )
      }

      override fun onBlueDotUpdated(blueDot: MPIBlueDot) {
        Timber.d("onBlueDotUpdated")
      }

      override fun onStateChanged(state: MPIState) {
        Timber.d("onStateChanged $state")
        viewModel.onMapStateChanged(state)
      }

      override fun onMapChanged(map: MPIMap) {
        // A map with an empty id resets navigation to DefaultAction and is never stored as the
        // current map.
        if (map.id.isEmpty()) {
          parentViewModel.setState(MapNavigationAction.DefaultAction)
          return
        }
        // The map is read back from the view and not from the callback argument; if the view has
        // none, nothing is stored.
        val currentMap = binding.mapView.currentMap ?: return
        parentViewModel.setMap(currentMap)
        Timber.d("onMapChanged")
        val currentState = viewModel.journeyState.value
        // Every floor change re-zooms to the path, except in destination overview, where
        // updateViewState focuses on the destination polygon instead.
        if (currentState?.phase != NavigationPhase.DESTINATION_OVERVIEW) {
          Timber.d("Zoom to show path")
          viewModel.zoomToPath(this@CustomMapFragment)
        }
      }

      override fun onPolygonClicked(polygon: MPIPolygon) {
        Timber.d("onPolygonClicked")
      }

      override fun onNothingClicked() {
        Timber.d("onNothingClicked")
      }

      override fun onFirstMapLoaded() {
        Timber.d("onMapFirstLoaded")
        viewModel.onFirstMapLoaded()
        val currentPolygon = parentViewModel.getCurrentPolygon()
        val currentItem = parentViewModel.getCurrentItem()
        // The destination pin is added with the item's pin colour (null if there is no current
        // item) before the delayed focus below.
        viewModel.addDestination(
          this@CustomMapFragment,
          currentPolygon,
          currentItem?.pinColor,
          themeColors.get()
        )
        currentPolygon?.let {
          // Focus runs on the main thread 1000 ms after the first map loads and only when a
          // destination polygon exists; with no polygon the camera is left where it is.
          Handler(Looper.getMainLooper()).postDelayed({ focusOnDestination(it) }, 1000)
        }
      }

      private fun focusOnDestination(polygon: MPIPolygon) {
        Timber.d("Focusing on destination")
        focusOn(Focus(polygons = listOf(polygon)))
      }

    })
    return binding.root
  }

  fun initViewModel() {
    // Both view models come from the same factory and the same parent-fragment scope.
    parentViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(
      CustomMapViewModel2::class.java
    )
    viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(
      CustomMapViewModel::class.java
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The overlay is hidden and the binding unbound before the reference is dropped, because
    // binding is unreadable once it is null.
    binding.overlay.visibility = View.GONE
    binding.unbind()
    _binding = null
  }

  fun observeViewModel() {
    // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
    // registered again on the next onCreateView.
    parentViewModel.getVenueLiveData().observe(viewLifecycleOwner, Observer(
      onVenueLoaded()))
    parentViewModel.getLocationLiveData().observe(viewLifecycleOwner, Observer(
      onNavigationEvent()))
    viewModel.getDirectionsResult().observe(viewLifecycleOwner, Observer(onDirectionsState()))
    viewModel.route.observe(viewLifecycleOwner, Observer(onRouteUpdate()))
    viewModel.loadingState.observe(viewLifecycleOwner, Observer(onLoadStateChanged()))

    viewModel.journeyState.observe(viewLifecycleOwner, Observer(onViewStateChanged()))
    viewModel.startLocationResult.observe(viewLifecycleOwner, Observer(onDirectionsAction()))
    viewModel.errorLiveData.observe(viewLifecycleOwner, Observer(onErrorReceived()))
    viewModel.nextStep.observe(viewLifecycleOwner, Observer(onNextStepChanged()))

    parentViewModel.templateLiveData.observe(viewLifecycleOwner) { templateModel ->
      if (!viewModel.setupTemplate(
          context,
          binding.bottomSheet.templateContainer,
          themeColors,
          templateModel
        )
      ) {
        // A template that cannot be set up returns the user to the default navigation state, and
        // the bottom sheet is not filled.
        parentViewModel.setState(MapNavigationAction.DefaultAction)
        return@observe
      }
      // Shows the first item of the first template group in the bottom sheet
      templateModel.groups.getOrNull(0)?.items?.getOrNull(0)?.let { item ->
        binding.bottomSheet.setMapTemplate(item)
      }
    }
    parentViewModel.getMapLiveData().observe(viewLifecycleOwner, Observer(onMapLoaded()))
    // Null selections are ignored; for a real node the view model is only notified, and the node
    // itself is read again from this LiveData in updateMapState and onDirectionsState.
    parentViewModel.getSelectedNodeLiveData().observe(viewLifecycleOwner) { selectedNode ->
      if (selectedNode == null) {
        return@observe
      }
      viewModel.onSelectedNodeChanged()
    }
  }

  private fun onRequestLocationClick() {
    // The result for request code 5923 arrives in K2 or T: when granted it calls
    // showCurrentLocation, and when permanently denied it opens the location-settings dialog.
    permissionHelper.requestPermissions(
      this, getString(R.string.location_permission),
      arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 5923
    )
  }

  private fun onRequestLocationRetryClick() {
    permissionHelper.requestPermissions(
      this, getString(R.string.location_permission),
      arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 5923
    )
  }

  private fun onStartLocationClick() {
    // While the parent's loading flag is true, permission is requested with code 5924, whose grant
    // chooses GetDirections and whose denial opens the picker; otherwise the picker opens at once.
    // The parent is notified in both cases.
    if (parentViewModel.getLoadingLiveData().value == true) {
      permissionHelper.requestPermissions(
        this, getString(R.string.location_permission),
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 5924
      )
    } else {
      showStartLocationPicker()
    }
    parentViewModel.onStartLocationClicked()
  }

  private fun onBackClick() {
    Timber.d("Back Button Clicked")
    // The parent view model is told about the click before the back press is dispatched, so it
    // runs while this fragment is still attached.
    parentViewModel.onBackClicked()
    activity?.onBackPressedDispatcher?.onBackPressed()
  }

  private fun onEditLocationClick() {
    Timber.d("Edit Location Clicked")
    showStartLocationPicker()
  }

  private fun onViewStepsClick() {
    Timber.d("View Steps Clicked")
    // Expanding to the full screen height reveals the instruction list set up in
    // setupRecyclerView.
    bottomSheetManager.expandTo(DimensionUtils.getScreenHeight(context))
  }

  private fun onStartDirectionsClick() {
    Timber.d("Start Directions Clicked")
    val currentState = viewModel.journeyState.value
    // The parent is notified only on the first start, but startNavigation runs on every click,
    // including during an active navigation.
    if (currentState?.phase != NavigationPhase.NAVIGATION_STARTED) {
      parentViewModel.onStartDirectionsClicked()
    }
    viewModel.startNavigation(binding.mapView)
  }

  private fun onIncrementFloorClick() {
    Timber.d("Increment Floor Clicked")
    changeFloor(isIncrementing = true)
  }

  private fun onDecrementFloorClick() {
    Timber.d("Decrement Floor Clicked")
    changeFloor(isIncrementing = false)
  }

  private fun onRecenterClick() {
    viewModel.recenter()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 5925 only leads to showCurrentLocation if fine location is granted when the
    // result returns.
    if (requestCode == 5925 &&
      permissionHelper.hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    ) {
      showCurrentLocation()
    }
  }

  override fun onPause() {
    super.onPause()
    parentViewModel.onViewPaused()
  }

  override fun onResume() {
    super.onResume()
    parentViewModel.onViewResumed()
  }

  override fun enableBlueDot() {

    // The blue dot has no bearing arrow, may infer its floor level, and is drawn in the theme's
    // primary colour as a hex string.
    val blueDotOptions = BlueDot(
      showBearing = false,
      allowImplicitFloorLevel = true,
      baseColor = themeColors.get().primaryColor.toHexString()
    )

    binding.mapView.enableBlueDot(blueDotOptions)
  }

  override fun disableBlueDot() {
    binding.mapView.blueDotManager.disable()
  }

  override fun setTouchListener(listener: View.OnTouchListener) {
    super.setTouchListener(listener)
  }

  override fun getDirections(
    destination: MPIPolygon,
    nearestNode: MPINode,
    isShowingJourney: Boolean
  ) {
    // A null directions result is dropped without any callback; otherwise the view model receives
    // it with requireContext(), which throws if the fragment is detached by then.
    binding.mapView.getDirections(
      destination,
      nearestNode,
      isShowingJourney
    ) { directions: MPIDirections? ->
      if (directions == null) {
        return@getDirections
      }
      val context = requireContext()
      viewModel.onDirectionsReceived(
        context,
        directions
      )
    }
  }



  override fun onFunctionResult(functionId: String?, functionName: String?, acceptance: String?) {
  }

  override fun clearPins() {
    super.clearPins()
  }

  private fun hideProgress() {
    if (context == null) {
      return
    }
    binding.loadingProgress.visibility = View.GONE
  }

  override fun showCurrentLocationButton() {
    binding.currentLocation.visibility = View.VISIBLE
    binding.requestLocation.visibility = View.INVISIBLE
  }

  override fun clearJourney() {
    binding.mapView.clearJourney()
  }

  override fun onStateReset() {
  }

  override fun addGreyDotPin(startLocation: MPINode, pinHtml: String) {
    // The grey-dot marker is centred on the start node and its handle is stored in the view model,
    // which is how removeGreyDotPin finds it later.
    val marker = binding.mapView.createMarker(
      startLocation,
      pinHtml,
      Marker(anchor = MARKER_ANCHOR.CENTER)
    )
    viewModel.setGreyDotMarker(marker)
    Timber.d("Added Grey Dot Pin Icon $marker")
  }

  override fun removeGreyDotPin() {
    // Nothing happens if no grey-dot marker has been stored.
    val marker = viewModel.greyDotMarker ?: return
    binding.mapView.removeMarker(marker)
    Timber.d("Removed Grey Dot Pin Icon $marker")
  }

  override fun addMapListener(listener: MPIMapViewListener) {
    super.addMapListener(listener)
  }

  override fun setPolygonColor(polygon: MPIPolygon, color: String, opacity: Double) {
    binding.mapView.setPolygonColor(polygon, color, opacity = opacity)
  }

  override fun drawJourney(directions: MPIDirections, options: Journey) {
    binding.mapView.drawJourney(directions, options)
  }

  override fun showVenue(
    response: MPIVenueResponse,
    venue: ShowVenue,
    l1: ((MPIError?) -> Unit)?
  ) {
    super.showVenue(response, venue, l1)
  }

  override fun showStartPin(node: MPINode, s: String) {
    super.showStartPin(node, s)
  }

  override fun addDestinationPin(destination: MPINode, pinHtml: String) {
    // The destination marker is anchored at its top edge and its handle is not kept, so
    // removeGreyDotPin cannot remove it.
    binding.mapView.createMarker(destination, pinHtml, Marker(anchor = MARKER_ANCHOR.TOP))
    Timber.d("Added Destination Pin Icon")
  }

  override fun getDocumentUrl(name: String?): UrlModel? {
    // Always returns null.
    return null
  }

  override fun getCurrentMapId(): String? {
    return binding.mapView.currentMap?.id
  }

  override fun updatePosition(position: MPIPosition) {
    binding.mapView.updatePosition(position)
  }

  override fun setBlueDotState(state: MPIState) {
    binding.mapView.blueDotManager.setState(state)
  }

  override fun analyticsScreenName(): String {
    return AnalyticsEvents.Screen.CUSTOM_MAP.screenName
  }

  override fun getCurrentMap(): MPIMap? {
    return binding.mapView.currentMap
  }

  override fun setMap(map: String, completionCallback: ((String?) -> Unit)?) {
    binding.mapView.setMap(map, completionCallback)
  }

  override fun onBottomSheetStateChanged(state: BottomSheetState) {
    viewModel.onBottomSheetStateChanged(state)
  }

  override fun isRefreshable(): Boolean {
    // Always false.
    return false
  }

  override fun focusOn(mpiFocus: Focus) {
    binding.mapView.focusOn(mpiFocus)
  }

  override fun getDocumentViewModel(): DocumentViewModel {
    return viewModel
  }

  override fun K2(requestCode: Int, perms: MutableList<String>) {
    // The granted flag is set for every request code before the code is checked. For example, code
    // 5923 shows the current location, and code 5924 starts a GetDirections choice fed by the
    // location LiveData, turned into a publisher bound to the view lifecycle, and by the blue-dot
    // stream.
    parentViewModel.setLocationPermissionGranted(true)
    if (requestCode == 5923) {
      Timber.d("location permission granted: show location on map")
      showCurrentLocation()
    }
    if (requestCode == 5924) {
      Timber.d("Location permissions granted: Updating bottom sheet buttons")
      viewModel.chooseLocation(
        LocationChoice.GetDirections,
        parentViewModel.getLocationLiveData().toPublisher(viewLifecycleOwner),
        parentViewModel.getBlueDotUpdates(),
        this
      )
    }
  }

  override fun T(requestCode: Int, perms: MutableList<String>) {
    // The granted flag is cleared for every request code. For 5923, a dialog appears only when the
    // permission is permanently denied; a plain denial does nothing more.
    parentViewModel.setLocationPermissionGranted(false)
    if (requestCode == 5923 && permissionHelper.isPermanentlyDenied(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
      )
    ) {
      val context = context

      // A detached fragment has no context, so no dialog can be built and the denial is left
      // unhandled.
      if (context != null) {
        val dialog =
          parentViewModel.createLocationSettingsDialog(
            this,
            context
          )
        DialogHelper.show(dialog)
      }
    }
    if (requestCode == 5924) {
      Timber.d("location permission denied: show \"choose a start location\" screen")
      // For 5924, a permanent denial shows a dialog whose action opens the start-location picker;
      // a plain denial opens the picker directly.
      if (permissionHelper.isPermanentlyDenied(
          this,
          Manifest.permission.ACCESS_FINE_LOCATION
        )
      ) {
        val context = context
        if (context != null) {
          DialogHelper.show(parentViewModel.createStartLocationDialog(this, context) {
            showStartLocationPicker()
          })
        }
      } else {
        showStartLocationPicker()
      }
    }
  }
  private fun setupRecyclerView() {
    // The instruction list in the bottom sheet is filled by onRouteUpdate through the injected
    // adapter.
    binding.bottomSheet.instructionsList.layoutManager = LinearLayoutManager(context)
    binding.bottomSheet.instructionsList.adapter = customMapTemplateAdapter
    binding.bottomSheet.instructionsList.isNestedScrollingEnabled = true
  }

  private fun updateViewState(viewState: NavigationState?) {
    // The sheet's orientation is set from the current configuration on every state change,
    // including a null state.
    bottomSheetManager.setOrientation(context?.resources?.configuration?.orientation)
    Timber.d("Mode updated: $viewState")
    when (viewState?.phase) {
      NavigationPhase.DESTINATION_OVERVIEW -> {
        parentViewModel.getCurrentPolygon()?.let {
          // Switching to the destination's floor comes first, and focus happens in the completion
          // callback, so the camera moves only after that map is shown.
          setMap(it.map) { _ -> focusOn(Focus(polygons = listOf(it))) }
        }
      }
      NavigationPhase.ROUTE_OVERVIEW -> {
        // viewState cannot be null here because its phase matched a non-null value; accessible is
        // passed on as the grey-dot flag for getDirections.
        updateMapState(viewState!!.accessible)
      }
      NavigationPhase.NAVIGATION_STARTED -> {
        updateMapState(viewState!!.accessible)
        bottomSheetManager.collapse()
      }
      else -> {
      }
    }
    val nodeName = parentViewModel.getMapName()
    // The accessibility label is null when the parent has no map name.
    val accessibilityContentDescription = nodeName?.let {
      getString(R.string.custommap_accessibilityMapLabel, it)
    }
    customMapAccessibility.updateAccessibility(
      viewState?.phase,
      binding,
      parentViewModel.getMapName(),
      accessibilityContentDescription,
    )
  }

  private fun showStartLocationPicker() {
    // Opening the picker means setting the parent's navigation action to EmptyAction; no view is
    // shown directly here.
    parentViewModel.setState(MapNavigationAction.EmptyAction)
  }

  private fun showErrorDialog() {
    val context = context ?: return
    val errorDialog = AlertDialog.Builder(context).create()
    errorDialog.setTitle(R.string.custommap_error)
    errorDialog.setMessage(context.getString(R.string.custommap_error_no_route_locations))
    // Confirming the dialog dismisses it and sends the user back to the start-location picker.
    errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.custommap_ok)) { dialog, _ ->
      dialog.dismiss()
      showStartLocationPicker()
    }
    DialogHelper.show(errorDialog)
  }

  private fun showVenueError() {
    // This snackbar is shown when the start-location result fails, while showLocationError is
    // shown when fetching directions fails.
    CustomSnackbar
      .makeFromRes(
        R.string.ui3_webViewLoadingError, Severity.ERROR, themeColors.get()
      )
      .withAction(resources.getString(R.string.ui3_systemClose), onSnackbarDismissed())
      .withDuration(4)
      .withMargins(0, 0, 0, 0)
      .makeSnackbarFor(binding.snackbarContainer)
  }

  private fun showLocationError() {
    CustomSnackbar
      .makeFromRes(
        R.string.custommap_error_no_valid_locations,
        Severity.ERROR, themeColors.get()
      )
      .withAction(resources.getString(R.string.ui3_systemClose), onVenueSnackbarDismissed())
      .withDuration(4)
      .withMargins(0, 0, 0, 0)
      .makeSnackbarFor(binding.snackbarContainer)
  }

  private fun showCurrentLocation() {
    // The current-location button's visibility decides the path. When checkPolygonMap found the
    // blue dot on the destination's floor, the current location becomes the start; otherwise the
    // map only locates the destination.
    if (binding.currentLocation.visibility == View.VISIBLE) {
      viewModel.chooseLocation(
        LocationChoice.CurrentLocation,
        parentViewModel.getLocationLiveData().toPublisher(viewLifecycleOwner),
        parentViewModel.getBlueDotUpdates(),
        this
      )
    } else {
      viewModel.locateDestination(this, parentViewModel.getCurrentPolygon())
    }
  }

  fun showMapView() {
    // This is the reverse of showCurrentLocationButton: the retry button replaces the
    // current-location button.
    binding.currentLocation.visibility = View.INVISIBLE
    binding.requestLocation.visibility = View.VISIBLE
  }

  private fun checkStartLocation() {
    // Runs after a successful start-location result, and the resolve callback then compares the
    // floors of the blue dot and the destination.
    val blueDotPos = parentViewModel.getBlueDotUpdates().u0()
    val destPolygon = parentViewModel.getCurrentPolygon()
    parentViewModel.resolveStartLocation(this, blueDotPos, destPolygon) {
      checkPolygonMap(this, blueDotPos, destPolygon)
    }
  }

  private fun updateMapState(shouldAddGreyDot: Boolean) {
    val currentPolygon = parentViewModel.getCurrentPolygon()
    if (currentPolygon != null) {
      val selectedNode = parentViewModel.getSelectedNodeLiveData().value
      // A user-selected node wins as the start; otherwise the blue dot's nearest node is used. If
      // neither exists the method returns early and also skips the bottom-sheet adjustment below.
      var startNode = selectedNode
      if (startNode == null) {
        val update = parentViewModel.getLatestBlueDot()
        startNode = update?.nearestNode ?: return
      }
      getDirections(
        currentPolygon,
        startNode,
        shouldAddGreyDot
      )
      // The route is updated with the previous route's directions, so the view model can compare
      // old and new.
      viewModel.updateRoute(
        this,
        parentViewModel.getBlueDotUpdates().u0(),
        selectedNode,
        viewModel.route.value?.directions
      )
      if (selectedNode != null) {
        // A start pin is drawn only for a user-selected node, not when the start comes from the
        // blue dot.
        viewModel.showStartNode(
          this,
          selectedNode
        )
      }
    }
    // When there is no destination polygon, only the sheet is adjusted and no directions are
    // requested.
    bottomSheetManager.adjustForOrientation(resources.configuration.orientation)
    bottomSheetManager.setDraggable(true)
  }

  private fun changeFloor(isIncrementing: Boolean) {
    val currentMap = binding.mapView.currentMap ?: return
    val pathMaps = viewModel.route.value?.currentPathMaps ?: listOf()
    // For example, with path maps [A, B, C] and the current map B at index 1, incrementing gives
    // index 2 and shows C. Incrementing again on C gives index 3, which is at least the size 3, so
    // the floor stays on C.
    val indexInPath = pathMaps.indexOf(currentMap)

    val nextIndex = if (indexInPath != -1) {
      val newIndex = if (isIncrementing) {
        indexInPath + 1
      } else {
        indexInPath - 1
      }
      if (newIndex < 0 || newIndex >= pathMaps.size) {
        return
      }
      newIndex
    } else {
        return // We were not on the path
    }

    setMap(pathMaps[nextIndex].id)
  }

  // Shows the current-location button only when the blue dot is on the destination's map
  private fun checkPolygonMap(scope: CustomMapFragment, blueDotPos: MPIBlueDotPositionUpdate?, destPolygon: MPINavigatable.MPIPolygon?) {
    val bluePin = blueDotPos?.nearestNode?.map
    val redPin = destPolygon?.map
    // If both maps are null they compare equal, and the current-location button is shown.
    if (bluePin == redPin) {
      scope.showCurrentLocationButton()
    } else {
      scope.showMapView()
    }
  }

  private fun onVenueLoaded(): (MPIVenueResponse) -> Unit =
    { response ->
      if (response.data.isEmpty()) {
        // An empty venue response is only logged; state is not reset and the map stays empty.
        Timber.e("MPIVenueResponse data is empty - cannot show venue")
      } else {
        val destPolygon = parentViewModel.getCurrentPolygon()
        // Without a destination polygon the venue is never shown, because the starting floor is
        // taken from that polygon's map.
        if (destPolygon != null) {
          viewModel.onVenueLoading()
          binding.mapView.showVenue(
            response,
            ShowVenue(
              destPolygon.map,
              false,
              requireContext().resources?.getString(DrawableIds.drawableLogo).toUri()
            )
          ) {
            Timber.e(it?.errorMessage)
            // The completion callback logs the error message and resets navigation to
            // DefaultAction.
            parentViewModel.setState(MapNavigationAction.DefaultAction)
          }
        }
      }
    }

  private fun onLoadStateChanged(): (LoadState) -> Unit =
    { loadState ->
      if (loadState == LoadState.SUCCESS) {
        bottomSheetManager.show(
          context, binding.bottomSheet, this@CustomMapFragment
        )
        binding.bottomSheet.lifecycleOwner = viewLifecycleOwner
        val navigationState = viewModel.journeyState.value
        updateViewState(navigationState)
      }
    }

  private fun onViewStateChanged(): (NavigationState?) -> Unit =
    { viewState -> updateViewState(viewState) }

  private fun onDirectionsState(): (Result2<*>) -> Unit =
    { result ->
      when (result) {
        is Result2.Success<*> -> {
          // The success value is cast to MPIDirections, so any other payload throws a
          // ClassCastException. The view model also gets the blue-dot stream, the selected node
          // and the current map.
          viewModel.onDirectionsFetched(
            result.value as MPIDirections,
            this@CustomMapFragment,
            parentViewModel.getBlueDotUpdates().u0(),
            parentViewModel.getSelectedNodeLiveData().value,
            parentViewModel.getMapLiveData().value
          )
        }
        is Result2.Failure -> {
          showLocationError()
        }
      }
    }

  private fun onRouteUpdate(): (CustomMapDirections) -> Unit =
    { directions ->
      if (directions.currentPathMaps.isNotEmpty()) {
        val currentDirections = directions.directions
        if (currentDirections != null) {
          val instructions = currentDirections.instructions.map {
            InstructionItem.Builder.create(
              requireContext().resources,
              it,
              directions.currentPathMaps
            )
          }
          customMapTemplateAdapter.submitList(instructions)
          // Instructions are rebuilt on every update, but the route is redrawn only when the path
          // differs from the previous one. For example, a recomputed route with an identical path
          // refreshes the list without redrawing.
          val shouldShowRoute = directions.previousDirections?.path != currentDirections.path
          if (shouldShowRoute) {
            viewModel.onRouteSuccess(this@CustomMapFragment, currentDirections, themeColors.get(), requireContext())
          }
        }
      }
    }

  private fun onDirectionsAction(): (Result2<*>) -> Unit =
    { result ->
      when (result) {
        is Result2.Success<*> -> checkStartLocation()
        is Result2.Failure -> {
          // A failed start-location result shows the venue snackbar, and the picker is not opened.
          showVenueError()
        }
      }
    }

  private fun onNavigationEvent(): (CustomLocation) -> Unit =
    { location ->
      Timber.v(location.toString())
      viewModel.onLocationChanged(this@CustomMapFragment, location)
    }

  private fun onMapLoaded(): (MPIMap) -> Unit =
    { map ->
      val name = map.name
      binding.floorName.text = name
      binding.floorNameHeader.text = name
      customMapAccessibility.updateAccessibility(
        viewModel.journeyState.value?.phase,
        binding, name, getString(R.string.custommap_accessibilityMapLabel, name)
      )
    }

  private fun onNextStepChanged(): (String) -> Unit =
    { _ ->
      Flowable.just(binding.nextStep.typedValue())
        .r(200L, TimeUnit.MILLISECONDS)
        .l0(5L)
        .H { true }
        .x0(1L)
        .r0(
          {
            // A focused accessibility event on the next-step view lets accessibility services move
            // to and read the new instruction.
            binding.nextStep.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
          },
          { mt.g.e(it) }
        )
    }

  private fun onErrorReceived(): (Throwable) -> Unit =
    { _ -> showErrorDialog() }

  private fun onSnackbarDismissed(): (Snackbar) -> Unit {
    return {
    }
  }

  private fun onVenueSnackbarDismissed(): (Snackbar) -> Unit {
    return {
    }
  }

  companion object {
    val tag: String = CustomMapFragment::class.java.simpleName

    /**
     * Builds the fragment with the document id, the wrapped parameter list and the document
     * context under fixed keys, passed in through setSafeArguments.
     */
    fun newInstance(
      documentId: String?,
      paramValues: List<ParamValue<*>>?,
      documentContext: String?
    ): Fragment {
      val fragment: CustomMapFragment = CustomMapFragment()
      val safeArgs = Bundle()
      safeArgs.putString("DOCUMENT_ID", documentId)
      safeArgs.putParcelable(
        "DOCUMENT_PARAMS",
        ParamValue.wrapParcelList(paramValues)
      )
      safeArgs.putString(
        "DOCUMENT_CONTEXT",
        documentContext
      )
      fragment.setSafeArguments(safeArgs)
      return fragment
    }
  }
}
