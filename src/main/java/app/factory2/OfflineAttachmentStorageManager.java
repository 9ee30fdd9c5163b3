/*
 * Declares Dagger bindings for the indoor map screens. Each @Provides method builds one concrete
 * class and returns it under an interface or its own type, and Dagger fills its parameters from
 * other bindings in the component. Several bindings here build on one another: MoreActionsStrings
 * feeds six of them, StartLocationUseCase feeds four location handlers, and the view-model factory
 * leads through the tab dispatcher and bottom-nav helper to the fragment lifecycle listener. None
 * of the methods carries a scope annotation, so Dagger calls a method again for every dependent it
 * builds, and no object is shared between consumers through this module. The module holds no
 * mutable state; its only fields are the static instance and the simulated-paths folder name.
 */
package app.factory2;

import custommap.GetCustomMapTemplateModel;
import app.fentelin.FentelinLocationFocusUseCase;
import app.indoormap.repository.IndoorMapRepository;
import custommap.CreateInitialMapInitModels;
import tracking.IndoorMapEventTracker;
import indoormap.performance.ReservationPerformanceTracker;
import app.map.reservation.ReservationContract;
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel;
import app.indoormap.startlocation.LorraVelView;
import app.editstart.LorraVelTapResolver;
import app.moreactions.GetLorraVelMoreActionItemsUseCase;
import indoormap.performance.FentelinPerformanceTracker;
import app.editstart.EditScreenPermissionUseCase;
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelViewModel;
import android.content.Context;
import android.content.res.Resources;
import app.accessibility.MapAccessibilitySettings;
import app.core.EventHandler;
import app.directions.DefaultSegmentLabelProvider;
import app.directions.DefaultSegmentPositionResolver;
import app.directions.SegmentPositionResolver;
import app.indoormap.container.ActivityContainerResolver;
import app.indoormap.container.ActivityContainerResolverImpl;
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaViewHolderBinder;
import app.lorravel.LocationLabels;
import app.lorravel.ResourceLocationLabels;
import androidx.lifecycle.ViewModelProvider;
import tabs.visibility.BottomNavVisibilityHelperImpl;
import tabs.visibility.TabVisibilityEventDispatcher;
import tabs.visibility.ViewModelTabVisibilityEventDispatcher;
import app.directions.SegmentLabelProvider;
import app.editstart.InitializeLorraVelUseCase;
import app.editstart.LorraVelMoreActionUseCase;
import app.indoormap.lifecycle.IndoorMapFragmentLifecycleListener;
import app.indoormap.lifecycle.IndoorMapLifecycleEventHandler;
import app.indoormap.permission.LocationPermissionsProvider;
import app.indoormap.permission.SdkAwareLocationPermissionsProvider;
import app.indoormap.ui.MapAttributionsMapper;
import app.indoormap.ui.MapLegendDialogPresenter;
import app.indoormap.ui.MapLegendMapper;
import app.indoormap.ui.DirectionModeMapper;
import app.direction.DirectionUiModelFactory;
import app.navigation.NavigationDataUiMapper;
import app.navigation.NavigationDataUiMapperImpl;
import app.fentelin.HandleFentelinMoreActionSelectableItemClickedUseCase;
import app.fentelin.InitializeFentelinViewModelUseCase;
import tracking.IndoorMapEventTracker2;
import app.fentelin.SimulatedPathsRepository;
import app.inject3.CacheSizeFormatter;
import app.inject3.MapSettingsViewModel;
import app.inject3.ReadableSizeFormatter;
import app.map.sizing.HalfSizeCalculator;
import app.map.sizing.SizeCalculator;
import app.model.ThemeColors;
import app.orientation.OrientationController;
import app.orientation.OrientationControllerImpl;
import app.view.visibility.AnimatedViewVisibility;
import app.view.visibility.ViewVisibilityToggle;
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem;
import indoormap.controller.ServiceAggregate;
import indoormap.domain.cache.ClearMapCacheUseCase;
import indoormap.domain.cache.GetCacheSizeInBytesUseCase;
import indoormap.image.DrawableAssetLoader;
import indoormap.image.IndoorMapAssetLoader;
import indoormap.style.ThemeColorResolver;
import indoormap.style.ValueResolver;
import imagedecode.DataUriImageDecoder;
import imagedecode.ImageDecoder;
import java.util.Arrays;
import java.util.List;
import moreactions.GetReservationsMoreActionItems;
import reservation.HandleReservationMoreActionSelectableItemClickedUseCase;
import reservation.InitializeReservationViewModelInErrorStateUseCase;
import reservation.InitializeReservationViewModelUseCase;
import moreactions.MoreActionsStrings;
import injectors.reservation.ReservationDataFactory;
import injectors.reservation.ReservationDataFactoryImpl;
import reservation.parsing.ReservationDataParser;
import custommap.ParameterMapFragmentProvider;
import moreactions.MoreActionProvider;
import app.bottomsheet.BottomSheetFactory;
import app.bottomsheet.BottomSheetFactoryImpl;
import app.parameter.ParameterPresenterFactory;
import app.parameter.ParameterPresenterFactoryImpl;
import tabs.visibility.BottomNavVisibilityHelper;
import travel.DefaultTravelTimeFormatter;
import travel.ResourcesTravelTimeTextGenerator;
import travel.TravelTimeFormatter;
import travel.TravelTimeTextGenerator;
import navigation.NavigationStateProvider;
import navigation.DefaultNavigationStateProvider;
import topsheet.TopSheetViewBinder;
import topsheet.TopSheetViewManager;
import topsheet.TopSheetViewManagerImpl;
import mapprovider.MapProviderResolver;
import mapprovider.DefaultMapProviderResolver;
import fentelin.FocusStrategy;
import fentelin.DefaultFocusStrategy;
import fentelin.FocusForState;
import app.fentelin.FentelinActionDispatcher;
import app.fentelin.FentelinActionHandler;
import app.fentelin.FentelinLocationHandler;
import app.fentelin.GetDirectionsHandler;
import app.fentelin.HandleFentelinLocationActionUseCase;
import app.fentelin.HandleShowLocationUseCase;
import app.fentelin.StartLocationActionHandler;
import app.fentelin.StartLocationUseCase;
import mapper.RequestBuilder;
import fentelin.DefaultFocusForState;
import moreactions.MapModeActionProvider;
import app.accessibility.MapAccessibilityPrefs;
import sgv.factory.SgvViewCreator;
import sgv.factory.SgvViewCreatorImpl;
import app.galteno.GalteNo;
import app.theme2.ThemeApplier;
import moreactions.FentelinMoreActionsProvider;
import app.theme2.BindingThemeApplier;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import obrelia.NotificationSettings;
import app.sheet.contentdescription.TopSheetContentDescriptionMapper;
import app.sheet.contentdescription.TopSheetContentDescriptionMapperImpl;
import rallenex.ThemeBinder;
import rallenex.DefaultThemeBinder;
import app.indoormap.reservation.LayoutBinder;
import app.indoormap.reservation.ScheduleRepository;
import app.sheet.contentdescription.BottomSheetBinder;
import app.sheet.contentdescription.BottomSheetContentDescriptionMapper;
import bottomsheet.BottomSheetViewManager;
import bottomsheet.BottomSheetViewManagerImpl;
import app.destination.overview.DestinationOverviewBinder;
import moreactions.MoreActionsStringsImpl;
import android.content.res.AssetManager;
import ri.ResourceDispatcherSource;
import app.maplayers.MapLayerManager;
import app.maplayers.MapLayerSettings;
import app.indoormap.ui.MapPresenter;
import analytics.AnalyticsService;
import encoder.EncoderConfig;
import encoder.EncoderProvider;
import app.editstart.LorraVelStore;
import app.template.ThemeSource;
import app.template.DefaultThemeSource;
import app.indoormap.fentelin.FentelinPropertiesState;
import app.indoormap.fentelin.FentelinProperties;
import app.indoormap.fentelin.FentelinPropertiesStore;
import topsheet.TopSheetViewBinderImpl;
import reservation.CreateReservationsMapControllerUseCase;
import mapview.MapViewProvider;
import carousel.BaseViewHolderBinder;
import indoormap.pointofinterest.IndoorMapReservationSelectedPointOfInterestViewHolderBinder;
import androidx.lifecycle.LiveData;
import app.directions2.DirectionsController;
import app.directions2.FentelinStateProviderImpl;
import directionsegment.UserSource;
import bottomsheet.SyncEngine;
import usecase.SyncRepository;
import usecase.CompositeDataSource;
import app.indoormap.theme.IndoorMapThemedAssetProvider;
import di2.FentelinContract;
import kotlinx.coroutines.flow.StateFlowKt;
import app.indoormap.reservation.IndoorMapSelection;
import dagger.Module;
import dagger.Provides;

/**
 * Provides the indoor map screens' parts the factory2 factories call: the reservation layout binder
 * and the schedule repository built on it (ExecutorFactory, ScheduleRepositoryFactory), and the
 * map, wayfinding and more-action helpers.
 */
@Module
public final class OfflineAttachmentStorageManager {
  /**
   * The private constructor leaves this field as the only way to get the module object, and every
   * binding method below is an instance method, so a component has to be handed this object to
   * call them.
   */
  public static final OfflineAttachmentStorageManager instance = new OfflineAttachmentStorageManager();

  private OfflineAttachmentStorageManager() {
  }

  /**
   * Unscoped, so every ScheduleRepository gets its own LayoutBinder rather than one shared with
   * other consumers.
   */
  @Provides
  public LayoutBinder provideLayoutBinder() {
    return new LayoutBinder();
  }

  /**
   * Dagger fills the parameter from provideLayoutBinder, so each repository is built on a freshly
   * created binder.
   */
  @Provides
  public ScheduleRepository provideScheduleRepository(LayoutBinder layoutBinder) {
    return new ScheduleRepository(layoutBinder);
  }

  /**
   * Feeds both the reservation view model and IndoorMapSelection; because the binding is unscoped,
   * each of them receives a separate instance wrapping the injected repository.
   */
  @Provides
  public GetCustomMapTemplateModel provideGetCustomMapTemplateModel(IndoorMapRepository indoorMapRepository) {
    return new GetCustomMapTemplateModel(indoorMapRepository);
  }

  /**
   * The focus strategy comes from provideFocusStrategy and the dispatcher source from
   * provideDispatcherSource, which reads Resources; both are created anew for each use case.
   */
  @Provides
  public FentelinLocationFocusUseCase provideFentelinLocationFocusUseCase(FocusStrategy focusStrategy,
      ri.DispatcherSource dispatcherSource) {
    return new FentelinLocationFocusUseCase(focusStrategy, dispatcherSource);
  }

  /**
   * The view model's constructor takes the same nine dependencies in a different order: the tap
   * resolver moves after the two more-action use cases, the edit-screen permission use case moves
   * ahead of the logger, and the permissions provider goes last. When either side changes, match
   * arguments by type and name, not by position.
   */
  @Provides
  public IndoorMapLorraVelViewModel provideIndoorMapLorraVelViewModel(LorraVelView lorraVelView,
      InitializeLorraVelUseCase initializeLorraVelUseCase, LorraVelTapResolver lorraVelTapResolver,
      GetLorraVelMoreActionItemsUseCase getLorraVelMoreActionItemsUseCase,
      LorraVelMoreActionUseCase lorraVelMoreActionUseCase, EventHandler indoorMapLogger,
      FentelinPerformanceTracker fentelinPerformanceTracker,
      LocationPermissionsProvider locationPermissionsProvider,
      EditScreenPermissionUseCase editScreenPermissionUseCase) {
    return new IndoorMapLorraVelViewModel(lorraVelView, initializeLorraVelUseCase,
        getLorraVelMoreActionItemsUseCase, lorraVelMoreActionUseCase, lorraVelTapResolver,
        editScreenPermissionUseCase, indoorMapLogger, fentelinPerformanceTracker, locationPermissionsProvider);
  }

  /**
   * The ten dependencies are passed on in a different order from the one they arrive in: the state
   * provider and the two initialize use cases lead the constructor call. Both initialize use cases
   * are no-argument objects built further down in this module.
   */
  @Provides
  public IndoorMapReservationViewModel provideIndoorMapReservationViewModel(EventHandler indoorMapLogger,
      GetReservationsMoreActionItems getReservationsMoreActionItems,
      GetCustomMapTemplateModel getCustomMapTemplateModel,
      CreateInitialMapInitModels createInitialMapInitModels, IndoorMapEventTracker indoorMapEventTracker,
      ReservationPerformanceTracker reservationPerformanceTracker, ReservationContract stateProvider,
      InitializeReservationViewModelUseCase initializeReservationViewModel,
      InitializeReservationViewModelInErrorStateUseCase initializeReservationViewModelInErrorState,
      HandleReservationMoreActionSelectableItemClickedUseCase handleMoreActionSelectableItemClicked) {
    return new IndoorMapReservationViewModel(stateProvider, initializeReservationViewModel,
        initializeReservationViewModelInErrorState, getCustomMapTemplateModel, createInitialMapInitModels,
        handleMoreActionSelectableItemClicked, indoorMapLogger, getReservationsMoreActionItems,
        indoorMapEventTracker, reservationPerformanceTracker);
  }

  @Provides
  public IndoorMapAssetLoader provideIndoorMapAssetLoader(Context context) {
    return new DrawableAssetLoader(context);
  }

  /**
   * Paired with GetCacheSizeInBytesUseCase inside MapSettingsViewModel, this Context-backed
   * formatter is what turns the byte count into display text.
   */
  @Provides
  public CacheSizeFormatter provideCacheSizeFormatter(Context context) {
    return new ReadableSizeFormatter(context);
  }

  @Provides
  public OrientationController provideOrientationController() {
    return new OrientationControllerImpl();
  }

  /**
   * Assembled from two chains in this module: the bottom-nav helper, built from the view-model
   * factory through the tab dispatcher, and a new OrientationControllerImpl.
   */
  @Provides
  public IndoorMapFragmentLifecycleListener provideIndoorMapFragmentLifecycleListener(
      BottomNavVisibilityHelper bottomNavVisibilityHelper, OrientationController orientationController) {
    return new IndoorMapLifecycleEventHandler(bottomNavVisibilityHelper, orientationController);
  }

  @Provides
  public MapSettingsViewModel provideMapSettingsViewModel(EventHandler eventHandler,
      CacheSizeFormatter cacheSizeFormatter, MapAccessibilitySettings mapAccessibilitySettings,
      ClearMapCacheUseCase clearMapCacheUseCase, GetCacheSizeInBytesUseCase getCacheSizeInBytesUseCase) {
    return new MapSettingsViewModel(eventHandler, cacheSizeFormatter, mapAccessibilitySettings,
        clearMapCacheUseCase, getCacheSizeInBytesUseCase);
  }

  /**
   * The more actions the wayfinding screen offers, in the order they are listed.
   */
  @Provides
  public List<SelectableMoreActionItem> provideSelectableMoreActions() {
    // Arrays.asList returns a fixed-size list. Replacing an entry works, but adding or removing
    // one throws UnsupportedOperationException. Each consumer, such as
    // FentelinMoreActionsProvider, gets a new list holding the same four singleton items.
    return Arrays.asList(SelectableMoreActionItem.Attribution.INSTANCE, SelectableMoreActionItem.MapLegend.INSTANCE,
        SelectableMoreActionItem.RoutePreferences.INSTANCE, SelectableMoreActionItem.SimulatedRoute.INSTANCE);
  }

  @Provides
  public SizeCalculator provideSizeCalculator() {
    return new HalfSizeCalculator();
  }

  @Provides
  public TravelTimeTextGenerator provideTravelTimeTextGenerator(Resources resources) {
    return new ResourcesTravelTimeTextGenerator(resources);
  }

  /**
   * The formatter sits two levels deep: Resources feed ResourcesTravelTimeTextGenerator, and
   * DefaultTravelTimeFormatter wraps that generator. Swapping the generator binding therefore
   * changes the text without touching this method.
   */
  @Provides
  public TravelTimeFormatter provideTravelTimeFormatter(TravelTimeTextGenerator travelTimeTextGenerator) {
    return new DefaultTravelTimeFormatter(travelTimeTextGenerator);
  }

  @Provides
  public ViewVisibilityToggle provideViewVisibilityToggle() {
    return new AnimatedViewVisibility();
  }

  @Provides
  public MapLegendDialogPresenter provideMapLegendDialogPresenter() {
    return new MapLegendDialogPresenter();
  }

  /**
   * One of six bindings here built on MoreActionsStrings. Its output goes to the LorraVel
   * more-action use case and to the reservation and fentelin click handlers.
   */
  @Provides
  public MapAttributionsMapper provideMapAttributionsMapper(MoreActionsStrings moreActionsStrings) {
    return new MapAttributionsMapper(moreActionsStrings);
  }

  /**
   * Takes the same legend and attribution mappers as the reservation and fentelin click handlers,
   * but each one receives separate instances, since none of these bindings is scoped.
   */
  @Provides
  public LorraVelMoreActionUseCase provideLorraVelMoreActionUseCase(MapLegendMapper mapLegendMapper,
      MapAttributionsMapper mapAttributionsMapper) {
    return new LorraVelMoreActionUseCase(mapLegendMapper, mapAttributionsMapper);
  }

  @Provides
  public SegmentLabelProvider provideSegmentLabelProvider() {
    return new DefaultSegmentLabelProvider();
  }

  /**
   * ValueResolver, ThemeBinder and ThemeApplier all wrap the same ThemeColors binding, each in a
   * different implementation class.
   */
  @Provides
  public ValueResolver provideValueResolver(ThemeColors themeColors) {
    return new ThemeColorResolver(themeColors);
  }

  /**
   * The single LocationPermissionsProvider binding here. The LorraVel view model,
   * FentelinActionHandler, FentelinLocationHandler and FentelinActionDispatcher each receive a new
   * instance of it.
   */
  @Provides
  public LocationPermissionsProvider provideLocationPermissionsProvider() {
    return new SdkAwareLocationPermissionsProvider();
  }

  @Provides
  public GetReservationsMoreActionItems provideGetReservationsMoreActionItems(MoreActionsStrings moreActionsStrings) {
    return new GetReservationsMoreActionItems(moreActionsStrings);
  }

  /**
   * ServiceAggregate is also a dependency of InitializeFentelinViewModelUseCase and
   * CreateReservationsMapControllerUseCase in this module.
   */
  @Provides
  public InitializeLorraVelUseCase provideInitializeLorraVelUseCase(ServiceAggregate serviceAggregate) {
    return new InitializeLorraVelUseCase(serviceAggregate);
  }

  @Provides
  public InitializeFentelinViewModelUseCase provideInitializeFentelinViewModelUseCase(
      ServiceAggregate serviceAggregate, IndoorMapEventTracker2 indoorMapEventTracker2) {
    return new InitializeFentelinViewModelUseCase(serviceAggregate, indoorMapEventTracker2);
  }

  /**
   * The method name leaves out the Reservation prefix of its return type. Dagger matches bindings
   * by return type, so the name has no effect on wiring.
   */
  @Provides
  public HandleReservationMoreActionSelectableItemClickedUseCase provideHandleMoreActionSelectableItemClicked(
      MapLegendMapper mapLegendMapper, MapAttributionsMapper mapAttributionsMapper) {
    return new HandleReservationMoreActionSelectableItemClickedUseCase(mapLegendMapper, mapAttributionsMapper);
  }

  @Provides
  public InitializeReservationViewModelUseCase provideInitializeReservationViewModel() {
    return new InitializeReservationViewModelUseCase();
  }

  /**
   * Neither initialize use case takes dependencies. Both reach the reservation view model together
   * as separate constructor arguments.
   */
  @Provides
  public InitializeReservationViewModelInErrorStateUseCase provideInitializeReservationViewModelInErrorState() {
    return new InitializeReservationViewModelInErrorStateUseCase();
  }

  /**
   * Decodes the data-URI images of the indoor map's items.
   */
  @Provides
  public ImageDecoder provideImageDecoder() {
    return new DataUriImageDecoder();
  }

  @Provides
  public ActivityContainerResolver provideActivityContainerResolver(EventHandler eventHandler) {
    return new ActivityContainerResolverImpl(eventHandler);
  }

  /**
   * The ViewModelProvider.Factory comes from the component. The dispatcher built here is the first
   * link of the chain that ends in IndoorMapLifecycleEventHandler.
   */
  @Provides
  public TabVisibilityEventDispatcher provideTabVisibilityEventDispatcher(ViewModelProvider.Factory factory) {
    return new ViewModelTabVisibilityEventDispatcher(factory);
  }

  @Provides
  public BottomNavVisibilityHelper provideBottomNavVisibilityHelper(TabVisibilityEventDispatcher tabVisibilityEventDispatcher) {
    return new BottomNavVisibilityHelperImpl(tabVisibilityEventDispatcher);
  }

  @Provides
  public LocationLabels provideLocationLabels(Resources resources) {
    return new ResourceLocationLabels(resources);
  }

  @Provides
  public SegmentPositionResolver provideSegmentPositionResolver() {
    return new DefaultSegmentPositionResolver();
  }

  /**
   * Takes no dependencies; the instance reaches ReservationScreenFactory as its VelnoRia
   * view-holder binder.
   */
  @Provides
  public IndoorMapReservationVelnoRiaViewHolderBinder provideVelnoRiaViewHolderBinder() {
    return new IndoorMapReservationVelnoRiaViewHolderBinder();
  }

  /**
   * Reaches the directions controller as its topSheetUiStateFactory parameter, because Dagger
   * matches parameters by type, not by name.
   */
  @Provides
  public NavigationStateProvider provideNavigationStateProvider() {
    return new DefaultNavigationStateProvider();
  }

  /**
   * The binder comes from provideTopSheetViewBinder, which wraps the BindingThemeApplier, so theme
   * colors reach the top sheet through two layers.
   */
  @Provides
  public TopSheetViewManager provideTopSheetViewManager(TopSheetViewBinder topSheetViewBinder) {
    return new TopSheetViewManagerImpl(topSheetViewBinder);
  }

  @Provides
  public MapProviderResolver provideMapProviderResolver() {
    return new DefaultMapProviderResolver();
  }

  /**
   * In this module it is consumed only by FentelinLocationFocusUseCase.
   */
  @Provides
  public FocusStrategy provideFocusStrategy() {
    return new DefaultFocusStrategy();
  }

  @Provides
  public TopSheetContentDescriptionMapper provideTopSheetContentDescriptionMapper() {
    return new TopSheetContentDescriptionMapperImpl();
  }

  @Provides
  public ThemeBinder provideThemeBinder(ThemeColors themeColors) {
    return new DefaultThemeBinder(themeColors);
  }

  @Provides
  public ParameterMapFragmentProvider provideParameterMapFragmentProvider() {
    return new ParameterMapFragmentProvider();
  }

  /**
   * Combines the shared strings with the MapModeActionProvider that provideMoreActionProvider
   * builds from Context and the accessibility preferences.
   */
  @Provides
  public MapLegendMapper provideMapLegendMapper(MoreActionsStrings moreActionsStrings,
      MoreActionProvider moreActionProvider) {
    return new MapLegendMapper(moreActionsStrings, moreActionProvider);
  }

  @Provides
  public BottomSheetFactory provideBottomSheetFactory() {
    return new BottomSheetFactoryImpl();
  }

  @Provides
  public ParameterPresenterFactory provideParameterPresenterFactory() {
    return new ParameterPresenterFactoryImpl();
  }

  /**
   * The parser comes from the component, and the factory built here is passed on to
   * ReservationScreenFactory.
   */
  @Provides
  public ReservationDataFactory provideReservationDataFactory(ReservationDataParser reservationDataParser) {
    return new ReservationDataFactoryImpl(reservationDataParser);
  }

  /**
   * Reaches the directions controller as its focusOptionFactory parameter, again matched by type.
   */
  @Provides
  public FocusForState provideFocusForState() {
    return new DefaultFocusForState();
  }

  @Provides
  public MoreActionProvider provideMoreActionProvider(Context context, MapAccessibilityPrefs mapAccessibilityPrefs) {
    return new MapModeActionProvider(context, mapAccessibilityPrefs);
  }

  /**
   * Theme colors and the analytics tracker arrive as javax.inject.Provider, so neither is resolved
   * until get() is called on it. The constructor takes the item repository first, ahead of the two
   * providers, unlike the parameter list.
   */
  @Provides
  public SgvViewCreator provideSgvViewCreator(javax.inject.Provider<ThemeColors> themeColors, GalteNo sgvItemRepository,
      javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider, NotificationSettings mobileCardsPropertyProvider) {
    return new SgvViewCreatorImpl(sgvItemRepository, themeColors, appseeAnalyticsTrackerProvider, mobileCardsPropertyProvider);
  }

  @Provides
  public ThemeApplier provideThemeApplier(ThemeColors themeColors) {
    return new BindingThemeApplier(themeColors);
  }

  /**
   * Receives the four-item list from provideSelectableMoreActions, so changing that method's
   * contents or order changes what this provider is given.
   */
  @Provides
  public FentelinMoreActionsProvider provideFentelinMoreActionsProvider(MoreActionsStrings moreActionsStrings,
      List<SelectableMoreActionItem> selectableMoreActions) {
    return new FentelinMoreActionsProvider(moreActionsStrings, selectableMoreActions);
  }

  /**
   * Four consumers below depend on this binding. Because it is unscoped, each handler holds its
   * own StartLocationUseCase object, so any state kept inside one use case is not seen by the
   * others.
   */
  @Provides
  public StartLocationUseCase provideStartLocationUseCase(EventHandler indoorMapLogger, RequestBuilder requestBuilder) {
    return new StartLocationUseCase(indoorMapLogger, requestBuilder);
  }

  @Provides
  public FentelinActionHandler provideFentelinActionHandler(StartLocationUseCase startLocationUseCase,
      LocationPermissionsProvider locationPermissionsProvider) {
    return new FentelinActionHandler(startLocationUseCase, locationPermissionsProvider);
  }

  @Provides
  public FentelinLocationHandler provideFentelinLocationHandler(StartLocationUseCase startLocationUseCase,
      LocationPermissionsProvider locationPermissionsProvider) {
    return new FentelinLocationHandler(startLocationUseCase, locationPermissionsProvider);
  }

  @Provides
  public StartLocationActionHandler provideStartLocationActionHandler(StartLocationUseCase startLocationUseCase) {
    return new StartLocationActionHandler(startLocationUseCase);
  }

  @Provides
  public HandleFentelinLocationActionUseCase provideHandleFentelinLocationActionUseCase(StartLocationUseCase startLocationUseCase) {
    return new HandleFentelinLocationActionUseCase(startLocationUseCase);
  }

  @Provides
  public GetDirectionsHandler provideGetDirectionsHandler() {
    return new GetDirectionsHandler();
  }

  /**
   * Unlike FentelinActionHandler and FentelinLocationHandler, this dispatcher does not take
   * StartLocationUseCase. It gets the directions handler, HandleShowLocationUseCase and the
   * permissions provider instead.
   */
  @Provides
  public FentelinActionDispatcher provideFentelinActionDispatcher(GetDirectionsHandler getDirectionsHandler,
      HandleShowLocationUseCase handleShowLocationUseCase, LocationPermissionsProvider locationPermissionsProvider) {
    return new FentelinActionDispatcher(getDirectionsHandler, handleShowLocationUseCase, locationPermissionsProvider);
  }

  @Provides
  public DirectionModeMapper provideDirectionModeMapper(MoreActionsStrings moreActionsStrings) {
    return new DirectionModeMapper(moreActionsStrings);
  }

  /**
   * The only click handler here that receives DirectionModeMapper and SimulatedPathsRepository as
   * well as the legend and attribution mappers the other two handlers share.
   */
  @Provides
  public HandleFentelinMoreActionSelectableItemClickedUseCase provideHandleFentelinMoreActionSelectableItemClickedUseCase(
      MapLegendMapper mapLegendMapper, MapAttributionsMapper mapAttributionsMapper,
      DirectionModeMapper directionModeMapper, SimulatedPathsRepository simulatedPathsRepository) {
    return new HandleFentelinMoreActionSelectableItemClickedUseCase(mapLegendMapper, mapAttributionsMapper,
        directionModeMapper, simulatedPathsRepository);
  }

  @Provides
  public NavigationDataUiMapper provideNavigationDataUiMapper(DirectionUiModelFactory directionUiModelFactory) {
    return new NavigationDataUiMapperImpl(directionUiModelFactory);
  }

  /**
   * Requests for BottomSheetBinder are answered with the content-description mapper class.
   */
  @Provides
  public BottomSheetBinder provideBottomSheetBinder() {
    return new BottomSheetContentDescriptionMapper();
  }

  /**
   * Pairs the factory from provideBottomSheetFactory with the destination overview binder.
   */
  @Provides
  public BottomSheetViewManager provideBottomSheetViewManager(BottomSheetFactory bottomSheetFactory,
      DestinationOverviewBinder destinationOverviewBinder) {
    return new BottomSheetViewManagerImpl(bottomSheetFactory, destinationOverviewBinder);
  }

  /**
   * These Context-backed strings feed six bindings in this module: attributions, reservation
   * more-action items, legend, fentelin more actions, direction mode and simulated paths.
   */
  @Provides
  public MoreActionsStrings provideMoreActionsStrings(Context context) {
    return new MoreActionsStringsImpl(context);
  }

  /**
   * The simulated routes are read from the app's assets folder named by SIMULATED_PATHS_FOLDER.
   */
  @Provides
  public SimulatedPathsRepository provideSimulatedPathsRepository(AssetManager assetManager,
      MoreActionsStrings moreActionsStrings) {
    // The repository gets the AssetManager and the folder name as separate arguments, so renaming
    // the assets folder needs only the constant changed.
    return new SimulatedPathsRepository(assetManager, SIMULATED_PATHS_FOLDER, moreActionsStrings);
  }

  /**
   * A compile-time constant, so declaring it after the method that reads it does not change the
   * value that method sees.
   */
  private static final String SIMULATED_PATHS_FOLDER = "simulated_paths";

  /**
   * Consumed here by FentelinLocationFocusUseCase and DefaultThemeSource.
   */
  @Provides
  public ri.DispatcherSource provideDispatcherSource(Resources resources) {
    return new ResourceDispatcherSource(resources);
  }

  /**
   * These no-argument bindings (layer manager and settings, presenter, analytics service, encoder
   * config and provider, LorraVel store) are unscoped, so each injection point gets a fresh object
   * and no state carries over between them.
   */
  @Provides
  public MapLayerManager provideMapLayerManager() {
    return new MapLayerManager();
  }

  @Provides
  public MapLayerSettings provideMapLayerSettings() {
    return new MapLayerSettings();
  }

  @Provides
  public MapPresenter provideMapPresenter() {
    return new MapPresenter();
  }

  @Provides
  public AnalyticsService provideAnalyticsService() {
    return new AnalyticsService();
  }

  @Provides
  public EncoderConfig provideEncoderConfig() {
    return new EncoderConfig();
  }

  @Provides
  public EncoderProvider provideEncoderProvider() {
    return new EncoderProvider();
  }

  @Provides
  public LorraVelStore provideLorraVelStore() {
    return new LorraVelStore();
  }

  @Provides
  public ThemeSource provideThemeSource(ri.DispatcherSource dispatcherSource) {
    return new DefaultThemeSource(dispatcherSource);
  }

  /**
   * Dagger binds by return type, so despite its name this method supplies FentelinPropertiesState:
   * a new store seeded with the injected initial properties on every request.
   */
  @Provides
  public FentelinPropertiesState provideDeviceInfo(FentelinProperties initialProperties) {
    return new FentelinPropertiesStore(initialProperties);
  }

  @Provides
  public TopSheetViewBinder provideTopSheetViewBinder(ThemeApplier themeApplier) {
    return new TopSheetViewBinderImpl(themeApplier);
  }

  /**
   * Bound as CreateReservationsMapControllerUseCase whatever the method is called.
   * ReservationScreenFactory receives it, built from the map view provider and ServiceAggregate.
   */
  @Provides
  public CreateReservationsMapControllerUseCase provideUseCaseSource(MapViewProvider mapViewProvider,
      ServiceAggregate serviceAggregate) {
    return new CreateReservationsMapControllerUseCase(mapViewProvider, serviceAggregate);
  }

  /**
   * The only BaseViewHolderBinder binding here, so ReservationScreenFactory's
   * selectedPointOfInterestViewHolderBinder parameter receives this binder. It takes
   * SgvViewCreator from provideSgvViewCreator and the theme colors as LiveData.
   */
  @Provides
  public BaseViewHolderBinder provideSyncSource(SgvViewCreator sgvViewCreator, EventHandler eventHandler,
      LiveData<ThemeColors> themeColorsLiveData) {
    return new IndoorMapReservationSelectedPointOfInterestViewHolderBinder(sgvViewCreator, eventHandler,
        themeColorsLiveData);
  }

  /**
   * The fentelin (directions) screen's state provider; it starts in the loading state.
   */
  @Provides
  public DirectionsController provideDirectionsController(MapAccessibilitySettings accessibilityRepository,
      UserSource directionSegmentUiModelFactory, SyncEngine bottomSheetUiStateFactory,
      NavigationStateProvider topSheetUiStateFactory, FocusForState focusOptionFactory,
      SyncRepository createStartLocationSelectedState, IndoorMapThemedAssetProvider indoorMapThemedAssetProvider,
      EventHandler indoorMapLogger, CompositeDataSource createNavigationUiStateUseCase) {
    // Each call creates a new MutableStateFlow, so two controllers built by separate calls never
    // hold the same flow. The constructor places createNavigationUiStateUseCase before
    // indoorMapThemedAssetProvider, the reverse of the parameter list.
    return new FentelinStateProviderImpl(
        StateFlowKt.<FentelinContract.FentelinState>MutableStateFlow(FentelinContract.FentelinState.Loading.INSTANCE),
        accessibilityRepository, directionSegmentUiModelFactory, bottomSheetUiStateFactory, topSheetUiStateFactory,
        focusOptionFactory, createStartLocationSelectedState, createNavigationUiStateUseCase,
        indoorMapThemedAssetProvider, indoorMapLogger);
  }

  /**
   * The selected points of interest's header text, from the app's resources.
   */
  @Provides
  public indoormap.pointofinterest.PointOfInterestUiMapper providePointOfInterestUiMapper(Context context) {
    return new indoormap.pointofinterest.DefaultPointOfInterestUiMapper(context);
  }

  /**
   * The reservation screens' shared parts, handed to each reservation pseudo fragment it creates.
   */
  @Provides
  public injectors.reservation.ReservationScreenFactory provideReservationScreenFactory(LiveData<ThemeColors> themeColorsLiveData,
      IndoorMapReservationVelnoRiaViewHolderBinder velnoRiaViewHolderBinder, BaseViewHolderBinder selectedPointOfInterestViewHolderBinder,
      ViewVisibilityToggle animationHelper, ReservationDataFactory reservationDataFactory,
      MapLegendDialogPresenter handleShowMapLegend, CreateReservationsMapControllerUseCase createReservationsMapController,
      app.indoormap.ui.ItemListDialogPresenter handleShowDrareVel, app.sheet.contentdescription.AccessibilityBinder accessibilityBinder,
      com.zennetec.mobilesky.repository.DocumentRepository documentRepository, LiveData<Boolean> isDark) {
    // The constructor call swaps two neighbours relative to the parameter list:
    // createReservationsMapController comes before handleShowMapLegend. Keep this in mind when
    // adding parameters.
    return new injectors.reservation.ReservationScreenFactory(themeColorsLiveData, velnoRiaViewHolderBinder,
        selectedPointOfInterestViewHolderBinder, animationHelper, reservationDataFactory, createReservationsMapController,
        handleShowMapLegend, handleShowDrareVel, accessibilityBinder, documentRepository, isDark);
  }

  /**
   * The full-screen reservation map's fragment maker (the reservation conductor's modal path).
   */
  @Provides
  public com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragmentFactory provideReservationFragmentFactory() {
    return new com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationFragmentFactory();
  }

  @Provides
  public IndoorMapSelection provideIndoorMapSelection(GetCustomMapTemplateModel getCustomMapTemplateModel,
      EventHandler indoorMapLogger) {
    // Another consumer of provideGetCustomMapTemplateModel, which receives its own instance
    // because the binding is unscoped.
    return new IndoorMapSelection(getCustomMapTemplateModel, indoorMapLogger);
  }
}
