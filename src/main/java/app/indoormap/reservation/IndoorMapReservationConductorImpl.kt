/*
 * Shows a reservation map either inline inside a FrameLayout or as a fragment, choosing the kind
 * of screen by the provider that the resolver reads from the wrapper state's map properties. Both
 * public entry points first build reservation data from the input and post it as a DataLoaded
 * event to the wrapper view model. They then switch to the main dispatcher and react to the
 * wrapper's state flow: Success leads to the provider check, and Error goes to the error handler.
 * DalroRix gets a custom map binding or a modal map fragment. ServiceNow gets a reservation screen
 * or a ReservationFragment built from the map init models use case, and an unknown provider falls
 * back to DalroRix.
 */
package app.indoormap.reservation

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragment
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragmentFactory
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import custommap.CustomMapViewFactory
import custommap.CustomMapViewModel
import custommap.MapEventListenerFactory
import custommap.ParameterMapFragment
import custommap.ParameterMapFragmentProvider
import app.databinding.BaseMapScreenBinding
import databinding.CustomMapBinding
import com.zennetec.nowchat.utilities.async.DispatcherProvider as AuthProvider
import injectors.reservation.ReservationDataFactory
import injectors.reservation.ReservationScreenFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import reservation.ReservationData as ReservationDataModel
import mapprovider.MapProviderError
import mapprovider.MapProviderResolver
import app.res.IdResources
import reservation.ReservationData as ReservationModel
import app.model.ThemeColors
import reservableitems.NoReservableItemsException as ReservationUnavailableException
import custommap.CreateInitialMapInitModels as AuthSource
import app.parameter.ParameterPresenter
import app.parameter.ParameterPresenterFactory
import app.indoormap.reservation.ReservationViewModels as ReservationModels
import app.indoormap.reservation.ReservationWrapperState as GlobalSearchViewModel

/**
 * Holds only factories, helpers and the shared theme colors LiveData, with no per-screen state
 * between calls, so every view model, binding, input and lifecycle owner arrives as a method
 * argument.
 */
internal class IndoorMapReservationConductorImpl(
    private val mapViewListenerFactory: MapEventListenerFactory,
    private val customMapViewManagerFactory: CustomMapViewFactory,
    private val indoorMapReservationPseudoFragmentFactory: ReservationScreenFactory,
    private val indoorMapReservationFragmentFactory: ReservationFragmentFactory,
    private val parameterCustomMapModalFragmentFactory: ParameterMapFragmentProvider,
    private val reservationDataFactory: ReservationDataFactory,
    private val parameterScreenWritebackManagerFactory: ParameterPresenterFactory,
    private val indoorMapReservationWrapperErrorHandler: ScheduleRepository,
    private val dispatcherProvider: AuthProvider,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val indoorMapPropertyParser: MapProviderResolver,
    private val createInitialMapInitModelsUseCase: AuthSource,
    private val indoorMapDataBindingHelper: LayoutBinder,
) : ReservationScreenDelegate {
    /**
     * Handles one outcome only: first suspends until the wrapper state flow emits Success or
     * Error, then stops collecting, so later states do not rebuild the inline view.
     * initReservationWrapper runs before this wait and throws IllegalStateException when input or
     * parameterViewModel is null, in which case nothing is shown.
     */
    @Suppress("LongParameterList")
    override suspend fun bindReservationScreen(
        indoorMapReservationWrapperViewModel: IndoorMapSelection,
        indoorMapReservationViewModel: IndoorMapReservationViewModel?,
        parameterCustomMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: BaseMapScreenBinding,
        frameLayout: FrameLayout,
        input: Input?,
        lifecycleOwner: LifecycleOwner?,
    ) {
        initReservationWrapper(
            indoorMapReservationWrapperViewModel,
            parameterViewModel,
            input,
        )
        // Views are inflated and added below, so the rest of the method runs on the main
        // dispatcher.
        withContext(dispatcherProvider.main()) {
            // If the flow completes before any Success or Error arrives, first throws
            // NoSuchElementException.
            val state =
                indoorMapReservationWrapperViewModel.stateFlow()?.first {
                    it is GlobalSearchViewModel.Success || it is GlobalSearchViewModel.Error
                }
            when (state) {
                is GlobalSearchViewModel.Loading -> Unit

                is GlobalSearchViewModel.Success -> showMapForInlineState(
                    state,
                    indoorMapReservationWrapperViewModel,
                    indoorMapReservationViewModel,
                    parameterCustomMapViewModel,
                    parameterViewModel,
                    binding,
                    frameLayout,
                    input,
                    lifecycleOwner,
                )

                is GlobalSearchViewModel.Error -> indoorMapReservationWrapperErrorHandler.showInlineError(
                    state.error,
                    binding,
                    frameLayout,
                )
                // Reached when stateFlow() returns null; the frame layout and binding are left
                // untouched.
                null -> Unit
            }
        }
    }

    /**
     * Resolves the provider from the Success state's map properties. When the resolver fails with
     * anything other than UnknownProviderError, no view is added to frameLayout and the failure is
     * reported only as an Error event on the wrapper view model.
     */
    @Suppress("LongParameterList")
    private fun showMapForInlineState(
        state: GlobalSearchViewModel.Success,
        indoorMapReservationWrapperViewModel: IndoorMapSelection,
        indoorMapReservationViewModel: IndoorMapReservationViewModel?,
        parameterCustomMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: BaseMapScreenBinding,
        frameLayout: FrameLayout,
        input: Input?,
        lifecycleOwner: LifecycleOwner?,
    ) {
        indoorMapPropertyParser.resolve(state.mapProperties)
            .onSuccess {
                showInlineForProvider(
                    it,
                    state,
                    indoorMapReservationViewModel,
                    parameterCustomMapViewModel,
                    parameterViewModel,
                    binding,
                    frameLayout,
                    input,
                    lifecycleOwner,
                )
            }
            .onFailure { error ->
                when (error) {
                    // An unrecognised provider is not an error here: it falls back to
                    // defaultMapProvider, which is DalroRix. Only other resolver errors are posted
                    // to the wrapper view model.
                    MapProviderError.UnknownProviderError -> {
                        showInlineForProvider(
                            defaultMapProvider,
                            state,
                            indoorMapReservationViewModel,
                            parameterCustomMapViewModel,
                            parameterViewModel,
                            binding,
                            frameLayout,
                            input,
                            lifecycleOwner,
                        )
                    }

                    else -> {
                        indoorMapReservationWrapperViewModel.postEvent(
                            ReservationWrapperEvent.Error(
                                IllegalArgumentException("Error while retrieving MapProviderType"),
                            ),
                        )
                    }
                }
            }
    }

    /**
     * DalroRix draws into frameLayout through initInlineMap, while ServiceNow draws into binding
     * and is the only branch that uses the reservation view model and the provider type itself.
     */
    @Suppress("LongParameterList")
    private fun showInlineForProvider(
        mapProviderType: MapProviderType,
        state: GlobalSearchViewModel.Success,
        indoorMapReservationViewModel: IndoorMapReservationViewModel?,
        parameterCustomMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: BaseMapScreenBinding,
        frameLayout: FrameLayout,
        input: Input?,
        lifecycleOwner: LifecycleOwner?,
    ) {
        when (mapProviderType) {
            MapProviderType.DalroRix -> {
                initInlineMap(
                    frameLayout,
                    parameterCustomMapViewModel,
                    parameterViewModel,
                    lifecycleOwner,
                    input,
                )
            }

            MapProviderType.ServiceNow -> {
                showServiceNowInline(
                    state,
                    indoorMapReservationViewModel,
                    parameterViewModel,
                    binding,
                    mapProviderType,
                    input,
                    lifecycleOwner,
                )
            }
        }
    }

    /**
     * Inflates the custom map layout from frameLayout's context and attaches it, wiring the map
     * manager only when all its inputs are present.
     */
    @Suppress("LongParameterList")
    private fun initInlineMap(
        frameLayout: FrameLayout,
        parameterCustomMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        lifecycleOwner: LifecycleOwner?,
        input: Input?,
    ) {
        val mapLayoutBinding: CustomMapBinding =
            indoorMapDataBindingHelper.inflateSheetBinding(frameLayout.context).apply {
                viewModel = parameterCustomMapViewModel
                // The same themeColorsLiveData instance is given to every binding this class
                // inflates.
                themeColors = themeColorsLiveData
                this.lifecycleOwner = lifecycleOwner
                // With any of these four null, the layout is still attached to frameLayout but has
                // no map manager, so the map area stays empty.
                if (parameterViewModel != null && parameterCustomMapViewModel != null && lifecycleOwner != null && input != null) {
                    parameterCustomMapViewModel.createFragmentMapManager(
                        binding = map,
                        parameterViewModel = parameterViewModel,
                        lifecycleOwner = lifecycleOwner,
                        mapViewListenerFactory = mapViewListenerFactory,
                        customMapViewManagerFactory = customMapViewManagerFactory,
                        input = input,
                    )
                }
            }
        // The binding's root is added after apply, so viewModel, themeColors, lifecycleOwner and
        // the map manager are all set before the view joins the hierarchy.
        frameLayout.addView(mapLayoutBinding.root)
    }

    /**
     * Runs the use case and builds the screen inside mapCatching. This means a failed use case, a
     * null view model (requireNotNull throws IllegalArgumentException), a null input (input!!
     * throws NullPointerException) or a map init model that is not a ReservationTemplateModel all
     * end up in onFailure instead of being thrown at this point.
     */
    @Suppress("LongParameterList")
    private fun showServiceNowInline(
        state: GlobalSearchViewModel.Success,
        indoorMapReservationViewModel: IndoorMapReservationViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: BaseMapScreenBinding,
        mapProviderType: MapProviderType,
        input: Input?,
        lifecycleOwner: LifecycleOwner?,
    ) {
        // A null lifecycle owner makes this throw IllegalArgumentException, while the DalroRix
        // inline path accepts null.
        if (lifecycleOwner is LifecycleOwner) {
            createInitialMapInitModelsUseCase.execute(
                state.mapProperties,
                state.mapConfiguration,
            ).mapCatching {
                val result: ReservationModels =
                    ReservationModels(
                        requireNotNull(indoorMapReservationViewModel) {
                            "Reservation View Model is null"
                        },
                        requireNotNull(parameterViewModel) {
                            "Parameter View Model is null"
                        },
                    )
                // This presenter is separate from the one initReservationWrapper created; each
                // path calls createPresenter again for the same parameter view model.
                val writebackManager: ParameterPresenter =
                    parameterScreenWritebackManagerFactory.createPresenter(result.parameterViewModel)

                // The screen is created and initialized in one chain, taking the template cast
                // from the init model and the reservable items converted by
                // ReservableUiItemResponse.fromDomain.
                indoorMapReservationPseudoFragmentFactory.create(
                    binding,
                    result.indoorMapReservationViewModel,
                    writebackManager,
                    input!!,
                    lifecycleOwner,
                ).initialize(
                    it.mapInitModel as IndoorMapTemplateModel.ReservationTemplateModel,
                    com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse.fromDomain(
                        it.reservableItems,
                    ),
                )
            }.onFailure {
                // Only ReservationUnavailableException gets a fallback screen. It is built with
                // the same view models and a new presenter, but receives onMapProviderChanged with
                // the provider type instead of initialize, because there is no template or item
                // list to pass.
                runCatching {
                    when (it) {
                        is ReservationUnavailableException -> {
                            val result: ReservationModels =
                                ReservationModels(
                                    requireNotNull(indoorMapReservationViewModel) {
                                        "Reservation View Model is null"
                                    },
                                    requireNotNull(parameterViewModel) {
                                        "Parameter View Model is null"
                                    },
                                )
                            val writebackManager: ParameterPresenter =
                                parameterScreenWritebackManagerFactory.createPresenter(result.parameterViewModel)

                            indoorMapReservationPseudoFragmentFactory.create(
                                binding,
                                result.indoorMapReservationViewModel,
                                writebackManager,
                                input!!,
                                lifecycleOwner,
                            ).onMapProviderChanged(mapProviderType)
                        }

                        else -> throw it
                    }
                }
            }
        } else {
            throw IllegalArgumentException("Lifecycle Owner is Null")
        }
    }

    /**
     * Container view id that showServiceNowModal adds ReservationFragment into; it is read from
     * IdResources on every access.
     */
    val containerId: Int
        get() = IdResources.reservationContainer

    /**
     * Returns null when stateFlow() is null and Unit once collection ends. The input comes from
     * parameterViewModel, so a null parameterViewModel makes initReservationWrapper fail on the
     * input check before the view model check.
     */
    override suspend fun showParameterFragment(
        indoorMapReservationWrapperViewModel: IndoorMapSelection,
        parameterViewModel: ParameterViewModel?,
        fragmentManager: FragmentManager,
    ): Unit? {
        initReservationWrapper(
            indoorMapReservationWrapperViewModel,
            parameterViewModel,
            parameterViewModel?.getCurrentInput(),
        )
        return withContext(dispatcherProvider.main()) {
            // Unlike bindReservationScreen, this keeps collecting until the flow completes or the
            // caller is cancelled. Each Success that arrives adds a new fragment, and each Error
            // calls showModalError again.
            indoorMapReservationWrapperViewModel.stateFlow()?.collectLatest { state ->
                when (state) {
                    is GlobalSearchViewModel.Loading -> Unit // no op
                    is GlobalSearchViewModel.Success -> showMapForModalState(
                        state,
                        fragmentManager,
                        indoorMapReservationWrapperViewModel,
                        parameterViewModel,
                    )

                    is GlobalSearchViewModel.Error -> {
                        indoorMapReservationWrapperErrorHandler.showModalError(state.error, fragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Input is checked before parameterViewModel, so with both null the IllegalStateException
     * message names the input. DataLoaded is posted only when reservationDataFactory.create
     * succeeds; a failed result posts nothing and throws nothing here.
     */
    private fun initReservationWrapper(
        indoorMapReservationWrapperViewModel: IndoorMapSelection?,
        parameterViewModel: ParameterViewModel?,
        input: Input?,
    ) {
        val inputDefined: Input =
            checkNotNull(input) {
                "Input is null - cannot init"
            }
        val parameterViewModelDefined: ParameterViewModel =
            checkNotNull(parameterViewModel) {
                "ParameterViewModel is null - cannot init"
            }
        // This presenter is passed only to reservationDataFactory; the ServiceNow inline path
        // creates its own.
        val writebackManager: ParameterPresenter =
            parameterScreenWritebackManagerFactory.createPresenter(parameterViewModelDefined)
        reservationDataFactory.create(
            inputDefined,
            writebackManager,
        ).onSuccess { reservationData: ReservationModel ->
            indoorMapReservationWrapperViewModel?.postEvent(
                ReservationWrapperEvent.DataLoaded(reservationData),
            )
        }
    }

    /**
     * The input argument is evaluated before showModalForProvider runs, so a null
     * parameterViewModel or current input throws IllegalStateException even on the DalroRix
     * branch, which ignores input. Other resolver failures post an Error event and add no
     * fragment.
     */
    private fun showMapForModalState(
        state: GlobalSearchViewModel.Success,
        fragmentManager: FragmentManager,
        indoorMapReservationWrapperViewModel: IndoorMapSelection,
        parameterViewModel: ParameterViewModel?,
    ) {
        indoorMapPropertyParser.resolve(state.mapProperties)
            .onSuccess { showModalForProvider(it, fragmentManager, state, parameterViewModel?.getCurrentInput() ?: throw IllegalStateException("Input CAN NOT be null")) }
            .onFailure { error ->
                when (error) {
                    MapProviderError.UnknownProviderError ->
                        showModalForProvider(
                            defaultMapProvider,
                            fragmentManager,
                            state,
                            parameterViewModel?.getCurrentInput()
                                ?: throw IllegalStateException("Input CAN NOT be null"),
                        )

                    else -> {
                        indoorMapReservationWrapperViewModel.postEvent(
                            ReservationWrapperEvent.Error(
                                IllegalArgumentException("Unable to retrieve MapProviderType"),
                            ),
                        )
                    }
                }
            }
    }

    private fun showModalForProvider(
        mapProviderType: MapProviderType,
        fragmentManager: FragmentManager,
        state: GlobalSearchViewModel.Success,
        input: Input?,
    ) {
        // DalroRix needs only the fragment manager, while ServiceNow also uses the Success state
        // and the input.
        when (mapProviderType) {
            MapProviderType.DalroRix -> {
                showDalroRixModal(fragmentManager)
            }

            MapProviderType.ServiceNow -> {
                showServiceNowModal(state, fragmentManager, input)
            }
        }
    }

    /**
     * Creates a new fragment on every call and adds it with a tag but no container view id. The
     * same tag serves as the back stack entry name, so popping the back stack by
     * ParameterMapFragment.tag removes it. commit schedules the transaction instead of running it
     * at once.
     */
    private fun showDalroRixModal(fragmentManager: FragmentManager) {
        val customMapModal = parameterCustomMapModalFragmentFactory.createFragment()
        val mapFragmentTag = ParameterMapFragment.tag
        fragmentManager.beginTransaction()
            .add(customMapModal, mapFragmentTag)
            .addToBackStack(mapFragmentTag)
            .commit()
    }

    /**
     * Unlike the inline path, every use case failure is rethrown here,
     * ReservationUnavailableException included. The exception leaves the collector in
     * showParameterFragment and ends that call. A map init model that is not a
     * ReservationTemplateModel throws ClassCastException from the cast inside onSuccess.
     */
    private fun showServiceNowModal(
        state: GlobalSearchViewModel.Success,
        fragmentManager: FragmentManager,
        input: Input?,
    ) {
        createInitialMapInitModelsUseCase.execute(state.mapProperties, state.mapConfiguration)
            .onSuccess {
                val template: IndoorMapTemplateModel.ReservationTemplateModel =
                    it.mapInitModel as IndoorMapTemplateModel.ReservationTemplateModel
                // The Success state's mapConfiguration serves twice: it goes to the use case above
                // and is also passed to the fragment as its reservation data.
                val reservationData: ReservationDataModel = state.mapConfiguration
                val indoorMapReservation: ReservationFragment =
                    indoorMapReservationFragmentFactory.create(template, input, reservationData)

                // The simple class name, "ReservationFragment", is used both as the fragment tag
                // and as the back stack entry name.
                val set = ReservationFragment::class.java.simpleName
                fragmentManager.beginTransaction()
                    .add(containerId, indoorMapReservation, set)
                    .addToBackStack(set)
                    .commit()
            }.onFailure { throw it }
    }

    companion object {
        /**
         * Used by both the inline and the modal paths when the resolver fails with
         * UnknownProviderError.
         */
        private val defaultMapProvider = MapProviderType.DalroRix
    }
}
