package app.factory2;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaViewHolderBinder;
import app.indoormap.ui.MapLegendDialogPresenter;
import app.indoormap.ui.ItemListDialogPresenter;
import app.sheet.contentdescription.AccessibilityBinder;
import app.view.visibility.ViewVisibilityToggle;
import ew.e_2;
import ew.j;
import ew.k_2;
import usecase.UseCaseSource;
import com.zennetec.mobilesky.repository.DocumentRepository;
import injectors.reservation.ReservationDataFactory;
import injectors.reservation.ReservationScreenFactory;
import syncsource.SyncSource;

/**
 * Builds a ReservationScreenFactory from eleven providers, including two LiveData streams: theme
 * colours and a Boolean loading flag.
 */
public final class DocumentViewModelFactory implements e_2<ReservationScreenFactory> {
  /**
   * This and loadingLiveData are both LiveData providers but with different element types, so
   * swapping them would fail to compile.
   */
  private final k_2<LiveData<ThemeColors>> stateLiveData;
  private final k_2<IndoorMapReservationVelnoRiaViewHolderBinder> localCacheProvider;
  private final k_2<SyncSource> syncProvider;
  private final k_2<ViewVisibilityToggle> searchProvider;
  private final k_2<ReservationDataFactory> sessionProvider;
  private final k_2<MapLegendDialogPresenter> pageProvider;
  private final k_2<UseCaseSource> useCaseProvider;
  private final k_2<ItemListDialogPresenter> filterProvider;
  private final k_2<AccessibilityBinder> clockProvider;
  private final k_2<DocumentRepository> documentRepository;
  private final k_2<LiveData<Boolean>> loadingLiveData;

  /**
   * Stores providers only; nothing is resolved until get.
   */
  public DocumentViewModelFactory(
      k_2<LiveData<ThemeColors>> stateLiveData,
      k_2<IndoorMapReservationVelnoRiaViewHolderBinder> localCacheProvider,
      k_2<SyncSource> syncProvider,
      k_2<ViewVisibilityToggle> searchProvider,
      k_2<ReservationDataFactory> sessionProvider,
      k_2<MapLegendDialogPresenter> pageProvider,
      k_2<UseCaseSource> useCaseProvider,
      k_2<ItemListDialogPresenter> filterProvider,
      k_2<AccessibilityBinder> clockProvider,
      k_2<DocumentRepository> documentRepository,
      k_2<LiveData<Boolean>> loadingLiveData) {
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
   * Argument order must stay identical to the constructor.
   */
  public static DocumentViewModelFactory create(
      k_2<LiveData<ThemeColors>> stateLiveData,
      k_2<IndoorMapReservationVelnoRiaViewHolderBinder> localCacheProvider,
      k_2<SyncSource> syncProvider,
      k_2<ViewVisibilityToggle> searchProvider,
      k_2<ReservationDataFactory> sessionProvider,
      k_2<MapLegendDialogPresenter> pageProvider,
      k_2<UseCaseSource> useCaseProvider,
      k_2<ItemListDialogPresenter> filterProvider,
      k_2<AccessibilityBinder> clockProvider,
      k_2<DocumentRepository> documentRepository,
      k_2<LiveData<Boolean>> loadingLiveData) {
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
   * Parameter names do not describe their types; the module call depends on position.
   */
  public static ReservationScreenFactory provideDocumentViewModel(
      LiveData<ThemeColors> stateFlow,
      IndoorMapReservationVelnoRiaViewHolderBinder localCacheRepository,
      SyncSource directionsOptionsSyncManager,
      ViewVisibilityToggle layoutStateManager,
      ReservationDataFactory directionsDetailsManager,
      MapLegendDialogPresenter numberOfStepsInputManager,
      UseCaseSource directionsUseCase,
      ItemListDialogPresenter directionsStore,
      AccessibilityBinder clockSync,
      DocumentRepository repository,
      LiveData<Boolean> loading) {
    // Forwards all eleven arguments to the module in declared order; result passes through j.f.
    return j.f(OfflineAttachmentStorageManager.instance
        .provideReservationScreenFactory(stateFlow, localCacheRepository, directionsOptionsSyncManager,
            layoutStateManager, directionsDetailsManager, numberOfStepsInputManager, directionsUseCase,
            directionsStore, clockSync, repository, loading));
  }

  @Override
  public ReservationScreenFactory get() {
    // Resolves every provider on each call, in declared order.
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
