/*
 * Binds an indoor-map reservation screen, held in a BaseMapScreenBinding, to
 * IndoorMapReservationViewModel in an action, state and effect loop. Clicks, carousel scroll stops
 * and list taps become ReservationMvi actions passed to onAction. The state flow decides which
 * layout regions are visible and what the carousel and selected list show. The effect flow drives
 * toasts, progress, dialogs, bottom sheets and a full re-initialization. Both flows are collected
 * with collectLatest in the lifecycle owner's scope, and their jobs are kept so a cleared state
 * can wait on them. initialize or onMapProviderChanged must run first, because they build the
 * lateinit adapters and alert dialog that state and effect handling use.
 */
package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.nowchat.utilities.addRtlSupport
import com.zennetec.sdk.StringResources as SdkStrings
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import app.sheet.contentdescription.AccessibilityBinder
import app.view.visibility.ViewVisibilityToggle
import ui.dialog.GenericBottomSheetListDialog
import indoormap.pointofinterest.PointOfInterestAdapter as CarouselAdapter
import carousel.CarouselItem as IndoorMapReservationPointOfInterestItem
import carousel.BaseViewHolderBinder as SyncSource
import app.databinding.BaseMapScreenBinding
import app.ui4.showDialogSafely as safeShow
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaAdapter
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaViewHolderBinder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reservation.CreateReservationsMapControllerUseCase as UseCaseSource
import app.indoormap.ui.ItemListDialogPresenter
import app.indoormap.ui.MapLegendDialogPresenter
import app.injection.debug.MoreActionsBottomSheetFragment
import app.parameter.ParameterPresenter
import indoormap.pointofinterest.PointOfInterestAdapter
import injectors.reservation.CarouselItemDecoration
import injectors.reservation.ReservationDataFactory
import injectors.reservation.ScreenDimensions
import app.model.ThemeColors
import app.trace.parameters.TraceParameters
import app.res.AlertDialogFactory.ThemedAlertDialogBuilder
import app.res.ResourceIds
import app.di.StringIds
import indoormap.flow.scrollStateChanges

/**
 * A plain class rather than a Fragment subclass: it owns no view lifecycle and works only through
 * the binding, lifecycle owner and view model the caller injects.
 */
class IndoorMapReservationPseudoFragment(
    private val binding: BaseMapScreenBinding,
    private val indoorMapReservationViewModel: IndoorMapReservationViewModel,
    private val parameterScreenWritebackManager: ParameterPresenter,
    private val input: Input,
    private val lifecycleOwner: LifecycleOwner,
    private val indoorMapReservationVelnoRiaViewHolderBinder: IndoorMapReservationVelnoRiaViewHolderBinder,
    private val indoorMapReservationSelectedPointOfInterestViewHolderBinder: SyncSource,
    private val animationHelper: ViewVisibilityToggle,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val reservationDataFactory: ReservationDataFactory,
    private val createReservationsMapController: UseCaseSource,
    private val handleShowMapLegend: MapLegendDialogPresenter,
    private val handleShowDrareVel: ItemListDialogPresenter,
    private val indoorMapAccessibilityVoiceOver: AccessibilityBinder,
    private val documentRepository: DocumentRepository,
    private val isDark: LiveData<Boolean>
) {
    /**
     * Assigned by initCarousel and given new items with every Ready.All state in showAllPoiState.
     */
    private lateinit var carouselAdapter: CarouselAdapter
    /**
     * Assigned by initSelectedPoiList and refilled from focusedPointOfInterestItems in
     * showSelectedPoiState.
     */
    private lateinit var selectedPoiAdapter: PointOfInterestAdapter
    /**
     * Built once by createAlertDialog and reused for every ShowUnavailableItemsDialog effect, so
     * its theme reflects isDark only at build time.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * Handle of the state collector started in setUpViewModelObservers;
     * handleReadyBackgroundedState joins it and then sets it to null.
     */
    private var viewStateJob: Job? = null
    /**
     * Handle of the effect collector, joined and nulled together with viewStateJob.
     */
    private var effectJob: Job? = null

    /**
     * Runs when the map provider changes, and only the ServiceNow branch does work here.
     */
    fun onMapProviderChanged(mapProviderType: MapProviderType) {
        when (mapProviderType) {
            MapProviderType.DalroRix -> TODO()

            MapProviderType.ServiceNow -> {

                // create returns a Result. On success, the parameter id looks up document
                // metadata, and its app scope feeds the trace parameters; a null document or scope
                // leaves those trace fields empty.
                reservationDataFactory.create(input, parameterScreenWritebackManager).onSuccess { reservationData ->
                    val document = documentRepository.getDocumentMetadata(reservationData.parameterData.id)
                    val appScope = document?.appScopeInfo

                    // Sends ErrorState.Init with the container's current height. View.height is 0
                    // until the container has been laid out, so an early call reports 0.
                    indoorMapReservationViewModel.onAction(
                        ReservationMvi.ReservationAction.ErrorState.Init(
                            traceParameters = TraceParameters(
                                navigationMethod = input.label ?: "",
                                entryPointId = input.id ?: "",
                                reportType = input.type?.name ?: "",
                                appScope = appScope?.name ?: "",
                                appScopeSysId = appScope?.scope ?: "",
                            ),
                            screenDimensions = ScreenDimensions(
                                mapContainerHeight = binding.mapLayoutContainer.height.toDouble(),
                                carouselContainerHeight = binding.mapLayoutContainer.resources.getDimensionPixelSize(
                                    ResourceIds.dataGridHeaderHeight
                                ).toDouble()
                            ),
                            parameterScreenWritebackHandler = parameterScreenWritebackManager,
                            reservationData = reservationData,
                            mapLayoutContainer = binding.mapLayoutContainer,
                            lifecycleOwner = lifecycleOwner
                        )
                    )
                }


                // These four setup steps run whether or not the factory call above succeeded, so
                // the adapters, observers, listeners and dialog exist even when no Init action was
                // sent.
                initAdapters()
                setUpViewModelObservers()
                setUpClickListeners()
                createAlertDialog()
            }
        }
    }

    /**
     * Builds the map controller and sends Init.WithMap. Called by initialize, and again by the
     * Reinitialize effect with the template and first-floor items that effect carries.
     */
    private fun initFromMapProviderType(
        reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel,
        initialFloorReservableItems: ReservableUiItemResponse
    ) {
        when (reservationTemplateModel.mapProviderType) {
            MapProviderType.DalroRix -> TODO()

            MapProviderType.ServiceNow -> {

                // Same data and metadata lookup as onMapProviderChanged. On failure only a
                // LogError action is sent, and no map controller is created.
                reservationDataFactory.create(input, parameterScreenWritebackManager).onSuccess { reservationData ->
                    val document = documentRepository.getDocumentMetadata(reservationData.parameterData.id)
                    val appScope = document?.appScopeInfo

                    // The controller is created inside a coroutine of the lifecycle owner, so it
                    // is cancelled with that lifecycle. The Init action is sent only after
                    // creation finishes.
                    lifecycleOwner.lifecycleScope.launch {
                        // getOrThrow rethrows a failed creation inside this coroutine, so no
                        // Init.WithMap action follows a failure.
                        val mapController = createReservationsMapController(
                            binding.mapLayoutContainer,
                            lifecycleOwner,
                            reservationTemplateModel
                        ).getOrThrow()
                        // The carousel height comes from a dimension resource, so it is known
                        // before layout. The map height is measured from the view and reads 0
                        // until the container is laid out.
                        val screenDimensions = ScreenDimensions(
                            mapContainerHeight = binding.mapLayoutContainer.height.toDouble(),
                            carouselContainerHeight = binding.mapLayoutContainer.resources.getDimensionPixelSize(
                                ResourceIds.dataGridHeaderHeight
                            ).toDouble()
                        )
                        // Null label, id, type or app scope values are replaced by empty strings,
                        // so every trace field is non-null.
                        val traceParameters = TraceParameters(
                            navigationMethod = input.label ?: "",
                            entryPointId = input.id ?: "",
                            reportType = input.type?.name ?: "",
                            appScope = appScope?.name ?: "",
                            appScopeSysId = appScope?.scope ?: "",
                        )
                        indoorMapReservationViewModel.onAction(
                            ReservationMvi.ReservationAction.Init.WithMap(
                                reservationTemplateModel,
                                mapController,
                                screenDimensions,
                                parameterScreenWritebackManager,
                                reservationData,
                                initialFloorReservableItems,
                                traceParameters
                            )
                        )
                    }
                }.onFailure {
                    // The failure's toString is passed as the log text; for a Throwable that
                    // includes its class name and message.
                    indoorMapReservationViewModel.onAction(ReservationMvi.ReservationAction.ErrorState.LogError(it.toString()))
                }
            }
        }
    }

    /**
     * Runs once per initialize or onMapProviderChanged call. Each call starts two new collectors
     * and overwrites the stored job handles.
     */
    private fun setUpViewModelObservers() {
        // collectLatest cancels a handleViewState that is still suspended when a newer state
        // arrives. This matters for the Cleared branch, which suspends while it waits on the jobs.
        viewStateJob = lifecycleOwner.lifecycleScope.launch {
            indoorMapReservationViewModel.state.collectLatest { state ->
                handleViewState(state)
            }
        }

        // handleEffect never suspends, so once an effect handler starts, collectLatest has nothing
        // to cancel and each effect runs to completion.
        effectJob = lifecycleOwner.lifecycleScope.launch {
            indoorMapReservationViewModel.effects.collectLatest { effect ->
                handleEffect(effect)
            }
        }
    }

    /**
     * isDark is read once here; a later change to that LiveData does not restyle the dialog that
     * is already built.
     */
    private fun createAlertDialog() {
        val isDarkMode = isDark.value ?: false
        // The positive button dismisses through the alertDialog field, which is assigned a few
        // lines below, before the dialog can be shown or clicked.
        val builder = ThemedAlertDialogBuilder(binding.root.context, isDarkMode)
            .setTitle(StringIds.reservationAlertTitle)
            .setMessage(StringIds.reservationAlertMessage)
            .setPositiveButton(SdkStrings.dialogPositiveButton) { _, _ ->
                alertDialog.dismiss()
            }

        alertDialog = builder.create()
        alertDialog.addRtlSupport()
    }

    /**
     * Wires fixed buttons to actions, with several controls sharing one action: both the back and
     * close buttons send BackClicked, and both title views send InfoClicked.
     */
    private fun setUpClickListeners() {
        // A tap here sends MapAction.Close, the same action as binding.velnoRia.floorButton below.
        binding.openVelnoRiaView.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.Close
            )
        }
        binding.allPoiHeader.back.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.BackClicked
            )
        }
        binding.allPoiHeader.titleView.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.InfoClicked
            )
        }

        binding.itemList.header.closeButton.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.BackClicked
            )
        }
        binding.itemList.header.titleText.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.InfoClicked
            )
        }

        binding.velnoRia.floorButton.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.Close
            )
        }

        // Zoom taps change no view here; they only send actions to the view model.
        binding.zoomButtons.zoomIn.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.ZoomInClicked
            )
        }

        binding.zoomButtons.zoomOut.setOnClickListener {
            indoorMapReservationViewModel.onAction(
                ReservationMvi.ReservationAction.MapAction.ZoomOutClicked
            )
        }
    }

    /**
     * Routes each state: Loading shows progress, Ready renders the map, and Error goes to
     * showFloorState, which covers both the empty or populated floor results and the failures.
     */
    private suspend fun handleViewState(state: ReservationMvi.ReservationState) {
        when (state) {
            ReservationMvi.ReservationState.Loading -> showProgressState()
            is ReservationMvi.ReservationState.Ready -> renderReadyState(state)
            is ReservationMvi.ReservationState.Error -> showFloorState(state)
        }
    }

    /**
     * Runs on the main thread through the lifecycle scope. Each branch touches views, shows UI or
     * forwards to another method, and none of them suspends.
     */
    private fun handleEffect(effect: ReservationMvi.ReservationSideEffect) {
        when (effect) {
            is ReservationMvi.ReservationSideEffect.Error -> {
                // Error and ShowMessageToast both end in a short toast; Error goes through
                // showToast.
                showToast(effect.message)
            }

            is ReservationMvi.ReservationSideEffect.MoreActions -> {
                // The view's context must be a FragmentActivity, or this cast throws
                // ClassCastException.
                MoreActionsBottomSheetFragment.show(
                    activity = binding.root.context as FragmentActivity,
                    items = effect.items
                ) { item ->
                    if (item != null) {
                        // A null result from the sheet sends no action.
                        indoorMapReservationViewModel.onAction(
                            ReservationMvi.ReservationAction.MapAction.MoreActionItemSelected(item)
                        )
                    }
                }
            }

            is ReservationMvi.ReservationSideEffect.ShowMessageToast -> {
                Toast.makeText(binding.root.context, effect.message, Toast.LENGTH_SHORT).show()
            }

            is ReservationMvi.ReservationSideEffect.MapLegendLoaded -> {
                // The legend and item-list dialogs get the theme LiveData itself rather than its
                // current value, plus the toolbar and items from the effect.
                handleShowMapLegend.showLegend(binding.root.context, themeColorsLiveData, effect.toolbar, effect.items)
            }

            is ReservationMvi.ReservationSideEffect.ShowUnavailableItemsDialog -> {
                // Repeated effects reuse the single dialog built by createAlertDialog.
                showAlertDialog()
            }

            is ReservationMvi.ReservationSideEffect.AttributionsLoaded -> {
                handleShowDrareVel.showItemList(binding.root.context, themeColorsLiveData, effect.toolbar, effect.items)
            }

            // These two effects, and the two below, only toggle the floor-change spinner; the
            // full-screen progressView is left as it is.
            ReservationMvi.ReservationSideEffect.ShowLoading, ReservationMvi.ReservationSideEffect.Initializing -> {
                binding.floorChangeProgressView.isVisible = true
            }

            ReservationMvi.ReservationSideEffect.Dismiss, is ReservationMvi.ReservationSideEffect.MapDataLoaded -> {
                binding.floorChangeProgressView.isVisible = false
            }

            is ReservationMvi.ReservationSideEffect.OpenVelnoRia -> {
                // Opens a bottom sheet listing effect.floors. Picking a row sends ItemSelected
                // through dispatchFloorSelected and then dismisses the sheet's dialog.
                GenericBottomSheetListDialog.genericBottomSheetListDialog<IndoorMapReservationVelnoRiaItem>(binding.root.context) {
                    // Qualified with the outer class label because, inside this builder block, the
                    // bare name refers to the builder's own property.
                    themeColorsLiveData = this@IndoorMapReservationPseudoFragment.themeColorsLiveData
                    itemAdapter = IndoorMapReservationVelnoRiaAdapter(
                        themeColorsLiveData,
                        indoorMapReservationVelnoRiaViewHolderBinder
                    ) { mapDetails ->
                        dispatchFloorSelected(mapDetails)
                        dialog?.dismiss()
                    }.apply {
                        // effect.floors is submitted once, when the sheet is built.
                        submitList(effect.floors)
                    }
                }
            }

            is ReservationMvi.ReservationSideEffect.Reinitialize -> {
                // Only the map controller and the Init action are rebuilt; the adapters,
                // collectors, listeners and dialog from the first setup stay in place.
                initFromMapProviderType(effect.reservationTemplateModel, effect.initialFloorReservableItems)
            }
        }
    }

    /**
     * Resets every non-map overlay first, so each Ready state starts from the same visibility. The
     * subtype then decides which POI group appears.
     */
    private suspend fun renderReadyState(state: ReservationMvi.ReservationState.Ready) {
        binding.progressView.isVisible = false
        binding.floorChangeProgressView.isVisible = false
        binding.emptyState.root.visibility = View.GONE
        binding.loadingState.root.visibility = View.GONE
        binding.mapLayoutContainer.isVisible = true
        binding.errorState.root.visibility = View.GONE

        // Cleared suspends while it waits on the observer jobs; All and Selected return at once.
        when (state) {
            is ReservationMvi.ReservationState.Ready.All -> showAllPoiState(state)
            is ReservationMvi.ReservationState.Ready.Selected -> showSelectedPoiState(state)
            is ReservationMvi.ReservationState.Ready.Cleared -> handleReadyBackgroundedState()
        }

    }

    /**
     * Handles every Error state. The Ready subtypes show the floor label over the map, and the
     * Failed subtypes show the error view.
     */
    private fun showFloorState(state: ReservationMvi.ReservationState.Error) {
        // Hide the progress indicators
        binding.progressView.isVisible = false
        binding.floorChangeProgressView.isVisible = false

        when (state) {
            is ReservationMvi.ReservationState.Error.Ready.Empty -> {
                // Takes the floor flagged isSelected. With no flagged floor the label text becomes
                // null, so the label is visible but empty.
                val selectedFloor = findSelectedFloor(state.floors)
                binding.floorDisplayTextView.text = selectedFloor?.displayValue
                binding.floorDisplayTextView.isVisible = true
                binding.floorDisplayShadowView.isVisible = true
                // Visibility follows state.isSelectable.
                binding.openVelnoRiaView.isVisible = state.isSelectable
                // Empty shows the empty-state view over the map and hides the zoom buttons,
                // header, carousel and selected list.
                binding.emptyState.root.isVisible = true
                binding.loadingState.root.isVisible = false
                binding.velnoRia.root.isVisible = false
                binding.zoomButtons.root.isVisible = false
                binding.allPoiHeader.root.isVisible = false
                binding.mapLayoutContainer.isVisible = true
                binding.groupSelectedPoi.isVisible = false
                binding.carouselRecyclerView.isVisible = false
                binding.errorState.root.isVisible = false
            }

            is ReservationMvi.ReservationState.Error.Ready.Populated -> {
                val selectedFloor = findSelectedFloor(state.floors)
                binding.floorDisplayTextView.text = selectedFloor?.displayValue
                binding.floorDisplayTextView.isVisible = true
                binding.floorDisplayShadowView.isVisible = true
                binding.emptyState.root.isVisible = false
                // Populated differs from Empty only in showing loadingState instead of emptyState.
                binding.loadingState.root.isVisible = true
                binding.openVelnoRiaView.isVisible = state.isSelectable
                binding.velnoRia.root.isVisible = false
                binding.zoomButtons.root.isVisible = false
                binding.emptyState.root.isVisible = false
                binding.allPoiHeader.root.isVisible = false
                binding.mapLayoutContainer.isVisible = true
                binding.groupSelectedPoi.isVisible = false
                binding.carouselRecyclerView.isVisible = false
                binding.errorState.root.isVisible = false
            }

            is ReservationMvi.ReservationState.Error.Failed -> {

                // A failure hides the POI groups and carousel and shows the error view. It leaves
                // the map container, floor label and zoom buttons as they were.
                binding.groupAllPoi.isVisible = false
                binding.groupSelectedPoi.isVisible = false
                binding.carouselRecyclerView.isVisible = false
                binding.emptyState.root.isVisible = false
                binding.errorState.root.isVisible = true
            }

            is ReservationMvi.ReservationState.Error.Failed.VelnoRia -> {

                binding.groupAllPoi.isVisible = false
                binding.groupSelectedPoi.isVisible = false
                binding.carouselRecyclerView.isVisible = false
                binding.emptyState.root.isVisible = false
                binding.errorState.root.isVisible = true
            }

            is ReservationMvi.ReservationState.Error.Failed.MapController -> TODO()
        }
    }

    /**
     * Suspends until both collector jobs complete, then drops their handles and shows the progress
     * state. It is reached only through the Ready.Cleared state.
     */
    private suspend fun handleReadyBackgroundedState() {
        // Wait for the state observer to complete
        viewStateJob?.join()
        // Once this join returns, the state collector has finished, so state is collected again
        // only after setUpViewModelObservers runs again.
        viewStateJob = null

        // Wait for the effect observer to complete
        effectJob?.join()
        effectJob = null

        showProgressState()
    }

    /**
     * Shows the full-screen spinner and hides both POI groups and the error view. The map
     * container and the empty and loading views keep their current visibility.
     */
    private fun showProgressState() {
        binding.progressView.isVisible = true
        binding.floorChangeProgressView.isVisible = false
        binding.groupSelectedPoi.isVisible = false
        binding.groupAllPoi.isVisible = false
        // Clears the floor label so no earlier floor name stays on screen.
        binding.floorDisplayTextView.text = null
        binding.errorState.root.isVisible = false
    }

    /**
     * For Ready.All: shows the carousel group, header and zoom container, refreshes the carousel
     * and floor name, and rebinds the accessibility descriptions for all points.
     */
    private fun showAllPoiState(state: ReservationMvi.ReservationState.Ready) {
        binding.groupAllPoi.isVisible = true
        binding.groupSelectedPoi.isVisible = false

        val header = state.pointOfInterestUiModel
        // Both the header's visibility and its title come from the state's pointOfInterestUiModel.
        binding.allPoiHeader.root.isVisible = header.headerVisible
        binding.allPoiHeader.titleView.text = header.selectedText

        carouselAdapter.submitList(state.allPointOfInterestItems)

        binding.floorDisplayTextView.text = state.currentFloorName

        // scrollEvent decides the carousel's visibility: Visible shows it through animationHelper
        // and may scroll it, while Empty hides it.
        when (val scrollEvent = state.scrollEvent) {
            is ScrollEvent.Visible -> {
                animationHelper.show(binding.carouselRecyclerView)
                // An index of -1 or lower means there is no target, so only visibility changes.
                // For index 3, the list jumps to item 3, placed computeCarouselItemOffset pixels
                // from its start.
                if (scrollEvent.indexToScrollTo > -1) {
                    (binding.carouselRecyclerView.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(
                            scrollEvent.indexToScrollTo, computeCarouselItemOffset()
                        )
                }
            }

            is ScrollEvent.Empty -> animationHelper.hide(binding.carouselRecyclerView)
        }

        // With no floors, the control becomes INVISIBLE and keeps its layout space. Nothing in
        // this method shows it again when floors return.
        if (state.reservationFloorItems.isEmpty()) {
            binding.openVelnoRiaView.isInvisible = true
        }

        // The zoom container follows the accessibility configuration, whereas the Error branches
        // hide its parent zoomButtons.root.
        binding.zoomButtons.zoomButtonsContainer.isVisible = state.accessibilityConfiguration.zoomButtonsVisible
        indoorMapAccessibilityVoiceOver.bindPointsOfInterest(binding, state.allPointOfInterestItems)
    }

    /**
     * For Ready.Selected: swaps to the selected-POI group and fills the vertical list with the
     * focused items.
     */
    private fun showSelectedPoiState(state: ReservationMvi.ReservationState.Ready) {
        binding.groupAllPoi.isVisible = false
        binding.groupSelectedPoi.isVisible = true

        val selectedPoiUI = binding.itemList
        selectedPoiUI.header.titleText.text = state.pointOfInterestUiModel.selectedText
        selectedPoiAdapter.submitList(state.focusedPointOfInterestItems)

        indoorMapAccessibilityVoiceOver.bindSelectedPoint(selectedPoiUI)
    }

    /**
     * Builds the carousel first, then the selected list; both must exist before the state
     * collector starts submitting to them.
     */
    private fun initAdapters() {
        initCarousel()
        initSelectedPoiList()
    }

    private fun initCarousel() {
        // Carousel taps go to handleOnCarouselItemSelected, the same handler the selected list
        // uses.
        carouselAdapter = CarouselAdapter(
            viewHolderBinder = indoorMapReservationSelectedPointOfInterestViewHolderBinder,
            lifecycleOwner = lifecycleOwner,
            onClickListener = ::handleOnCarouselItemSelected
        )
        binding.carouselRecyclerView.let { recyclerView ->
            recyclerView.onFlingListener = null
            // LinearSnapHelper throws IllegalStateException when the RecyclerView already has an
            // OnFlingListener, so the listener is cleared first. Clearing it also allows a new
            // snap helper to attach if the carousel is set up again on the same view.
            LinearSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
            )
            recyclerView.adapter = carouselAdapter
            recyclerView.addItemDecoration(CarouselItemDecoration())
            // Debounced by 150 ms: a burst of state changes, such as dragging then settling,
            // reaches the handler only as its last value, once 150 ms pass with no new change.
            // Collection ends with the lifecycle scope.
            recyclerView.scrollStateChanges()
                .debounce(150)
                .onEach {
                    onCarouselScrollStateChanged(recyclerView, it)
                }
                .launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    private fun initSelectedPoiList() {
        // Uses the carousel's view-holder binder and click handler, so a tap in either list sends
        // the same ParameterSelected action.
        selectedPoiAdapter = PointOfInterestAdapter(
            viewHolderBinder = indoorMapReservationSelectedPointOfInterestViewHolderBinder,
            lifecycleOwner = lifecycleOwner,
            onClickListener = ::handleOnCarouselItemSelected
        )
        // A vertical, non-reversed layout for the selected list.
        binding.itemList.list.let { poisRecyclerView ->
            poisRecyclerView.layoutManager =
                LinearLayoutManager(
                    poisRecyclerView.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            poisRecyclerView.adapter = selectedPoiAdapter
        }
    }

    private fun findSelectedFloor(floors: List<IndoorMapReservationVelnoRiaItem>): IndoorMapReservationVelnoRiaItem? {
        // Returns the first floor flagged isSelected, or null when none is flagged.
        return floors.firstOrNull { it.isSelected }
    }

    /**
     * Sends ItemSelected carrying the picked floor, plus the writeback handler, map container and
     * lifecycle owner.
     */
    private fun dispatchFloorSelected(
        velnoRiaItem: IndoorMapReservationVelnoRiaItem

    ) {
        indoorMapReservationViewModel.onAction(
            ReservationMvi.ReservationAction.MapAction.ItemSelected(
                item = velnoRiaItem,
                parameterScreenWritebackHandler = parameterScreenWritebackManager,
                frameLayout = binding.mapLayoutContainer,
                lifecycleOwner = lifecycleOwner
            )
        )
    }

    /**
     * Sends each tapped point of interest together with the screen's input and the writeback
     * handler.
     */
    private fun handleOnCarouselItemSelected(
        carouselItem: IndoorMapReservationPointOfInterestItem
    ) {
        indoorMapReservationViewModel.onAction(
            ReservationMvi.ReservationAction.MapAction.ParameterSelected(
                item = carouselItem,
                input = input,
                parameterScreenWritebackHandler = parameterScreenWritebackManager
            )
        )
    }

    /**
     * Acts only when the carousel has come to rest. findFirstCompletelyVisibleItemPosition returns
     * -1 when no item is fully shown, and that value is dropped, so a rest with only partly
     * visible items sends nothing. For example, stopping with item 2 fully in view sends
     * FloorSelected(2).
     */
    private fun onCarouselScrollStateChanged(carouselRecyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            (carouselRecyclerView.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()
                .takeIf { it >= 0 }
                ?.let { firstCompletelyVisibleItemPosition ->
                    indoorMapReservationViewModel.onAction(
                        ReservationMvi.ReservationAction.MapAction.FloorSelected(
                            firstCompletelyVisibleItemPosition
                        )
                    )
                }
        }
    }

    /**
     * Returning early while shown keeps repeated ShowVelnoRiaAlert effects from stacking;
     * alertDialog must already be built by createAlertDialog or this throws.
     */
    private fun showAlertDialog() {
        if (alertDialog.isShowing) return
        (alertDialog).safeShow()
    }

    /**
     * Shows a short toast on the view's context; used for the Error effect.
     */
    private fun showToast(message: String) {
        Toast.makeText(binding.root.context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Computes the offset for scrollToPositionWithOffset: half of the carousel width left after
     * subtracting the item width, spacing and horizontal padding. For width 1080, item 800,
     * spacing 40 and padding 40, it gives (1080 − 800 − 40 − 40) / 2 = 100. Integer division drops
     * any odd pixel, and the result is negative while the carousel's width is still 0.
     */
    private fun computeCarouselItemOffset(): Int {
        val resources = binding.root.resources
        return (binding.carouselRecyclerView.width
                - resources.getDimensionPixelSize(ResourceIds.carouselItemWidth)
                - resources.getDimensionPixelSize(ResourceIds.carouselItemSpacing)
                - resources.getDimensionPixelSize(ResourceIds.carouselHorizontalPadding)) / 2
    }


    /**
     * Initializes the map from the reservation template and sets up the adapters,
     * view model observers, click listeners and the alert dialog.
     *
     * @param reservationTemplateModel Template configuration including map provider details
     * @param initialFloorReservableItems Reservable items for the initial floor
     */
    fun initialize(
        reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel,
        initialFloorReservableItems: ReservableUiItemResponse
    ) {
        // Map controller creation runs in a coroutine, so the Init.WithMap action may be sent
        // after the setup calls below have returned.
        initFromMapProviderType(reservationTemplateModel, initialFloorReservableItems)
        initAdapters()
        // Collectors start only after the adapters exist, because state handling submits lists to
        // them.
        setUpViewModelObservers()
        setUpClickListeners()
        createAlertDialog()
    }

    companion object
}
