/*
 * Assembles a ReservationScreenFactory from eleven injected dependencies, two of which are
 * LiveData streams: the theme colors and a loading flag. Each dependency is pulled from its
 * provider when get() is called and passed to provideReservationScreenFactory on
 * OfflineAttachmentStorageManager.instance. The constructor and the static create only store the
 * providers, so building this factory resolves nothing. get() routes through the static
 * provideDocumentViewModel, which callers holding ready values may also use directly. That method
 * rejects a null module result with a NullPointerException through checkNotNullFromProvides.
 */
package app.factory2;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaViewHolderBinder;
import app.indoormap.ui.MapLegendDialogPresenter;
import app.indoormap.ui.ItemListDialogPresenter;
import app.sheet.contentdescription.AccessibilityBinder;
import app.view.visibility.ViewVisibilityToggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import reservation.CreateReservationsMapControllerUseCase;
import com.zennetec.mobilesky.repository.DocumentRepository;
import injectors.reservation.ReservationDataFactory;
import injectors.reservation.ReservationScreenFactory;
import carousel.BaseViewHolderBinder;

public final class DocumentViewModelFactory implements Factory<ReservationScreenFactory> {
  /**
   * stateLiveData and loadingLiveData provide LiveData objects, not plain values. get() passes
   * those objects on without reading them, so the screen factory receives the streams rather than
   * a snapshot of their current values.
   */
  private final Provider<LiveData<ThemeColors>> stateLiveData;
  private final Provider<IndoorMapReservationVelnoRiaViewHolderBinder> localCacheProvider;
  private final Provider<BaseViewHolderBinder> syncProvider;
  private final Provider<ViewVisibilityToggle> searchProvider;
  private final Provider<ReservationDataFactory> sessionProvider;
  private final Provider<MapLegendDialogPresenter> pageProvider;
  private final Provider<CreateReservationsMapControllerUseCase> useCaseProvider;
  private final Provider<ItemListDialogPresenter> filterProvider;
  private final Provider<AccessibilityBinder> clockProvider;
  private final Provider<DocumentRepository> documentRepository;
  private final Provider<LiveData<Boolean>> loadingLiveData;

  /**
   * The constructor stores each provider without calling it, so the factory can be created before
   * any dependency has been produced.
   */
  public DocumentViewModelFactory(
      Provider<LiveData<ThemeColors>> stateLiveData,
      Provider<IndoorMapReservationVelnoRiaViewHolderBinder> localCacheProvider,
      Provider<BaseViewHolderBinder> syncProvider,
      Provider<ViewVisibilityToggle> searchProvider,
      Provider<ReservationDataFactory> sessionProvider,
      Provider<MapLegendDialogPresenter> pageProvider,
      Provider<CreateReservationsMapControllerUseCase> useCaseProvider,
      Provider<ItemListDialogPresenter> filterProvider,
      Provider<AccessibilityBinder> clockProvider,
      Provider<DocumentRepository> documentRepository,
      Provider<LiveData<Boolean>> loadingLiveData) {
    this.stateLiveData = stateLiveData;
    this.localCacheProvider = localCacheProvider;
    this.syncProvider = syncProvider;
    this.searchProvider = searchProvider;
    this.sessionProvider = sessionProvider;
    this.pageProvider = pageProvider;
    this.useCaseProvider = useCaseProvider;
    this.filterProvider = filterProvider;
    this.clockProvider = clockProvider;
    this.documentRepository = documentRepository;
    this.loadingLiveData = loadingLiveData;
  }

  /**
   * create mirrors the constructor exactly and takes the eleven providers in the same order.
   */
  public static DocumentViewModelFactory create(
      Provider<LiveData<ThemeColors>> stateLiveData,
      Provider<IndoorMapReservationVelnoRiaViewHolderBinder> localCacheProvider,
      Provider<BaseViewHolderBinder> syncProvider,
      Provider<ViewVisibilityToggle> searchProvider,
      Provider<ReservationDataFactory> sessionProvider,
      Provider<MapLegendDialogPresenter> pageProvider,
      Provider<CreateReservationsMapControllerUseCase> useCaseProvider,
      Provider<ItemListDialogPresenter> filterProvider,
      Provider<AccessibilityBinder> clockProvider,
      Provider<DocumentRepository> documentRepository,
      Provider<LiveData<Boolean>> loadingLiveData) {
    return new DocumentViewModelFactory(
        stateLiveData,
        localCacheProvider,
        syncProvider,
        searchProvider,
        sessionProvider,
        pageProvider,
        useCaseProvider,
        filterProvider,
        clockProvider,
        documentRepository,
        loadingLiveData);
  }

  /**
   * Parameters pair with the fields by position only, following the order in get(). For example,
   * syncProvider feeds directionsOptionsSyncManager, pageProvider feeds numberOfStepsInputManager
   * and filterProvider feeds directionsStore.
   */
  public static ReservationScreenFactory provideDocumentViewModel(
      LiveData<ThemeColors> stateFlow,
      IndoorMapReservationVelnoRiaViewHolderBinder localCacheRepository,
      BaseViewHolderBinder directionsOptionsSyncManager,
      ViewVisibilityToggle layoutStateManager,
      ReservationDataFactory directionsDetailsManager,
      MapLegendDialogPresenter numberOfStepsInputManager,
      CreateReservationsMapControllerUseCase directionsUseCase,
      ItemListDialogPresenter directionsStore,
      AccessibilityBinder clockSync,
      DocumentRepository repository,
      LiveData<Boolean> loading) {
    // The eleven arguments are passed on in the order they arrive. A null result makes
    // checkNotNullFromProvides throw rather than hand null back to Dagger.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance
        .provideReservationScreenFactory(stateFlow, localCacheRepository, directionsOptionsSyncManager,
            layoutStateManager, directionsDetailsManager, numberOfStepsInputManager, directionsUseCase,
            directionsStore, clockSync, repository, loading));
  }

  @Override
  public ReservationScreenFactory get() {
    // Each provider is asked once per call, in field order from stateLiveData to loadingLiveData.
    // If one throws, the later providers are not queried and the module is not called.
    return provideDocumentViewModel(
        stateLiveData.get(),
        localCacheProvider.get(),
        syncProvider.get(),
        searchProvider.get(),
        sessionProvider.get(),
        pageProvider.get(),
        useCaseProvider.get(),
        filterProvider.get(),
        clockProvider.get(),
        documentRepository.get(),
        loadingLiveData.get());
  }
}
