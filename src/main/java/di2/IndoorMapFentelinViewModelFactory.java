/*
 * Dagger factory for IndoorMapFentelinViewModel that builds each instance in two steps. get()
 * first resolves twenty-one providers and passes them to the view model's constructor. It then
 * resolves nine more and hands each to a static setter on AttachmentUploadViewModelInjector to
 * fill the attachment members. The constructor and create only store the thirty providers, so
 * nothing is resolved until get(). Several providers share a type (two Scheduler, two
 * OfflineModeManager, two EnvironmentManager), so their roles are fixed only by position in the
 * argument lists.
 */
package di2;

import android.app.Application;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.sdk.EnvironmentManager;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.res.OfflineModeManager;

import java.io.File;

import app.directions2.DirectionsController;

import app.attachment.di.AttachmentRepository;

import viewmodel.AttachmentController;

import app.fentelin.StartLocationActionHandler;
import app.fentelin.FentelinLocationHandler;
import app.fentelin.ShowLocationPermissionUseCase;
import app.fentelin.FentelinActionHandler;
import app.fentelin.FentelinActionDispatcher;
import app.fentelin.HandleFentelinLocationActionUseCase;
import app.fentelin.StartLocationUseCase;
import app.fentelin.InitializeFentelinViewModelUseCase;
import app.fentelin.HandleFentelinMoreActionSelectableItemClickedUseCase;
import app.fentelin.FentelinResultDispatcher;

import moreactions.FentelinMoreActionsProvider;

import app.event.EventActionHandler;
import app.core.EventHandler;

import tracking.IndoorMapEventTracker;

import indoormap.performance.FentelinPerformanceTracker;

import io.reactivex.rxjava3.core.Scheduler;

import app.download.FileStore;

public final class IndoorMapFentelinViewModelFactory implements Factory<IndoorMapFentelinViewModel> {
  /**
   * Providers here are dagger.internal.Provider, per the import, unlike the javax.inject.Provider
   * used by the barcode factory; this one supplies the Application passed first to the
   * constructor.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies a DirectionsController, despite the field name, passed as the constructor's second
   * argument named settings.
   */
  private final Provider<DirectionsController> settingsProvider;

  /**
   * The use-case, handler and dispatcher providers from here through startLocationUseCaseProvider
   * are passed to the constructor in declaration order.
   */
  private final Provider<InitializeFentelinViewModelUseCase> initializeFentelinViewModelUseCaseProvider;

  private final Provider<HandleFentelinMoreActionSelectableItemClickedUseCase> handleMoreActionItemClickedUseCaseProvider;

  private final Provider<FentelinResultDispatcher> fentelinResultDispatcherProvider;

  private final Provider<FentelinLocationHandler> fentelinLocationHandlerProvider;

  private final Provider<ShowLocationPermissionUseCase> showLocationPermissionUseCaseProvider;

  /**
   * Supplies the StartLocationActionHandler, the eighth constructor argument, which is distinct
   * from startLocationUseCaseProvider further down.
   */
  private final Provider<StartLocationActionHandler> startLocationActionHandlerProvider;

  private final Provider<FentelinActionHandler> fentelinActionHandlerProvider;

  private final Provider<FentelinActionDispatcher> fentelinActionDispatcherProvider;

  /**
   * Supplies HandleFentelinLocationActionUseCase, the eleventh constructor argument.
   */
  private final Provider<HandleFentelinLocationActionUseCase> handleFentelinLocationActionUseCaseProvider;

  private final Provider<StartLocationUseCase> startLocationUseCaseProvider;

  /**
   * Supplies the EventHandler passed thirteenth to the constructor.
   */
  private final Provider<EventHandler> eventHandlerProvider;

  /**
   * Supplies the FentelinMoreActionsProvider; the doubled name marks a provider of that provider
   * type.
   */
  private final Provider<FentelinMoreActionsProvider> fentelinMoreActionsProviderProvider;

  private final Provider<IndoorMapEventTracker> eventTrackerProvider;

  /**
   * Supplies the FentelinPerformanceTracker, the sixteenth constructor argument.
   */
  private final Provider<FentelinPerformanceTracker> performanceTrackerProvider;

  /**
   * Feeds the constructor's environmentManager; otherEnvironmentManagerProvider goes to
   * injectServiceClient instead.
   */
  private final Provider<EnvironmentManager> environmentManagerProvider;

  /**
   * Supplies the EventActionHandler, passed between the environment manager and the offline mode
   * manager.
   */
  private final Provider<EventActionHandler> eventActionHandlerProvider;

  /**
   * Feeds the constructor; its twin otherOfflineModeManagerProvider goes to injectNetworkStatus
   * instead.
   */
  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  /**
   * The first of two Scheduler providers, feeding the constructor's scheduler parameter. Swapping
   * it with otherSchedulerProvider in create would compile and silently exchange the two.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * The second Scheduler provider, resolved last in the constructor step and passed as
   * otherScheduler.
   */
  private final Provider<Scheduler> otherSchedulerProvider;

  /**
   * From here on, providers are not constructor arguments; get() resolves them after construction
   * for the member setters, and this one feeds injectDownloader.
   */
  private final Provider<FileStore> fileStoreProvider;

  /**
   * Supplies the File passed to injectAttachmentsFolder.
   */
  private final Provider<File> fileProvider;

  /**
   * Supplies the AttachmentController that get() passes to injectSessionStore.
   */
  private final Provider<AttachmentController> attachmentControllerProvider;

  /**
   * Supplies the SecureStorage, named with its full package, for injectAttachmentStorage.
   */
  private final Provider<com.zennetec.storage.SecureStorage> storageProvider;

  /**
   * Supplies the AttachmentUploader handed to injectUploadController.
   */
  private final Provider<AttachmentUploader> attachmentUploaderProvider;

  /**
   * The second OfflineModeManager provider; get() hands its value to injectNetworkStatus.
   */
  private final Provider<OfflineModeManager> otherOfflineModeManagerProvider;

  /**
   * Supplies the ActivityStreamModel that get() passes to injectFileStore.
   */
  private final Provider<ActivityStreamModel> activityStreamModelProvider;

  /**
   * The second EnvironmentManager provider, used only for injectServiceClient.
   */
  private final Provider<EnvironmentManager> otherEnvironmentManagerProvider;

  /**
   * Supplies the repository for the last member setter, injectAttachmentRepository.
   */
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  /**
   * Stores all thirty providers without calling any of them.
   */
  public IndoorMapFentelinViewModelFactory(Provider<Application> applicationProvider,
      Provider<DirectionsController> settingsProvider,
      Provider<InitializeFentelinViewModelUseCase> initializeFentelinViewModelUseCaseProvider,
      Provider<HandleFentelinMoreActionSelectableItemClickedUseCase> handleMoreActionItemClickedUseCaseProvider,
      Provider<FentelinResultDispatcher> fentelinResultDispatcherProvider,
      Provider<FentelinLocationHandler> fentelinLocationHandlerProvider,
      Provider<ShowLocationPermissionUseCase> showLocationPermissionUseCaseProvider,
      Provider<StartLocationActionHandler> startLocationActionHandlerProvider,
      Provider<FentelinActionHandler> fentelinActionHandlerProvider,
      Provider<FentelinActionDispatcher> fentelinActionDispatcherProvider,
      Provider<HandleFentelinLocationActionUseCase> handleFentelinLocationActionUseCaseProvider,
      Provider<StartLocationUseCase> startLocationUseCaseProvider, Provider<EventHandler> eventHandlerProvider,
      Provider<FentelinMoreActionsProvider> fentelinMoreActionsProviderProvider,
      Provider<IndoorMapEventTracker> eventTrackerProvider, Provider<FentelinPerformanceTracker> performanceTrackerProvider,
      Provider<EnvironmentManager> environmentManagerProvider, Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> otherSchedulerProvider, Provider<FileStore> fileStoreProvider,
      Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
      Provider<com.zennetec.storage.SecureStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> otherOfflineModeManagerProvider,
      Provider<ActivityStreamModel> activityStreamModelProvider,
      Provider<EnvironmentManager> otherEnvironmentManagerProvider, Provider<AttachmentRepository> attachmentRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.initializeFentelinViewModelUseCaseProvider = initializeFentelinViewModelUseCaseProvider;
    this.handleMoreActionItemClickedUseCaseProvider = handleMoreActionItemClickedUseCaseProvider;
    this.fentelinResultDispatcherProvider = fentelinResultDispatcherProvider;
    this.fentelinLocationHandlerProvider = fentelinLocationHandlerProvider;
    this.showLocationPermissionUseCaseProvider = showLocationPermissionUseCaseProvider;
    this.startLocationActionHandlerProvider = startLocationActionHandlerProvider;
    this.fentelinActionHandlerProvider = fentelinActionHandlerProvider;
    this.fentelinActionDispatcherProvider = fentelinActionDispatcherProvider;
    this.handleFentelinLocationActionUseCaseProvider = handleFentelinLocationActionUseCaseProvider;
    this.startLocationUseCaseProvider = startLocationUseCaseProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.fentelinMoreActionsProviderProvider = fentelinMoreActionsProviderProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.eventActionHandlerProvider = eventActionHandlerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.otherSchedulerProvider = otherSchedulerProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.fileProvider = fileProvider;
    this.attachmentControllerProvider = attachmentControllerProvider;
    this.storageProvider = storageProvider;
    this.attachmentUploaderProvider = attachmentUploaderProvider;
    this.otherOfflineModeManagerProvider = otherOfflineModeManagerProvider;
    this.activityStreamModelProvider = activityStreamModelProvider;
    this.otherEnvironmentManagerProvider = otherEnvironmentManagerProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor with identical parameter order; because some providers
   * share a type, an order error here still compiles.
   */
  public static IndoorMapFentelinViewModelFactory create(Provider<Application> applicationProvider,
      Provider<DirectionsController> settingsProvider,
      Provider<InitializeFentelinViewModelUseCase> initializeFentelinViewModelUseCaseProvider,
      Provider<HandleFentelinMoreActionSelectableItemClickedUseCase> handleMoreActionItemClickedUseCaseProvider,
      Provider<FentelinResultDispatcher> fentelinResultDispatcherProvider,
      Provider<FentelinLocationHandler> fentelinLocationHandlerProvider,
      Provider<ShowLocationPermissionUseCase> showLocationPermissionUseCaseProvider,
      Provider<StartLocationActionHandler> startLocationActionHandlerProvider,
      Provider<FentelinActionHandler> fentelinActionHandlerProvider,
      Provider<FentelinActionDispatcher> fentelinActionDispatcherProvider,
      Provider<HandleFentelinLocationActionUseCase> handleFentelinLocationActionUseCaseProvider,
      Provider<StartLocationUseCase> startLocationUseCaseProvider, Provider<EventHandler> eventHandlerProvider,
      Provider<FentelinMoreActionsProvider> fentelinMoreActionsProviderProvider,
      Provider<IndoorMapEventTracker> eventTrackerProvider, Provider<FentelinPerformanceTracker> performanceTrackerProvider,
      Provider<EnvironmentManager> environmentManagerProvider, Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> otherSchedulerProvider, Provider<FileStore> fileStoreProvider,
      Provider<File> fileProvider, Provider<AttachmentController> attachmentControllerProvider,
      Provider<com.zennetec.storage.SecureStorage> storageProvider,
      Provider<AttachmentUploader> attachmentUploaderProvider,
      Provider<OfflineModeManager> otherOfflineModeManagerProvider,
      Provider<ActivityStreamModel> activityStreamModelProvider,
      Provider<EnvironmentManager> otherEnvironmentManagerProvider, Provider<AttachmentRepository> attachmentRepositoryProvider) {
    // Passes all thirty providers straight to the constructor; nothing is resolved or checked
    // here.
    return new IndoorMapFentelinViewModelFactory(applicationProvider, settingsProvider, initializeFentelinViewModelUseCaseProvider, handleMoreActionItemClickedUseCaseProvider, fentelinResultDispatcherProvider, fentelinLocationHandlerProvider, showLocationPermissionUseCaseProvider, startLocationActionHandlerProvider, fentelinActionHandlerProvider, fentelinActionDispatcherProvider, handleFentelinLocationActionUseCaseProvider, startLocationUseCaseProvider, eventHandlerProvider, fentelinMoreActionsProviderProvider, eventTrackerProvider, performanceTrackerProvider, environmentManagerProvider, eventActionHandlerProvider, offlineModeManagerProvider, schedulerProvider, otherSchedulerProvider, fileStoreProvider, fileProvider, attachmentControllerProvider, storageProvider, attachmentUploaderProvider, otherOfflineModeManagerProvider, activityStreamModelProvider, otherEnvironmentManagerProvider, attachmentRepositoryProvider);
  }

  /**
   * Runs only the constructor step, so the returned view model has none of the nine attachment
   * members set; get() applies them afterwards.
   */
  public static IndoorMapFentelinViewModel newIndoorMapFentelinViewModel(Application application,
      DirectionsController settings, InitializeFentelinViewModelUseCase initializeFentelinViewModelUseCase,
      HandleFentelinMoreActionSelectableItemClickedUseCase handleMoreActionItemClickedUseCase,
      FentelinResultDispatcher fentelinResultDispatcher, FentelinLocationHandler fentelinLocationHandler,
      ShowLocationPermissionUseCase showLocationPermissionUseCase, StartLocationActionHandler startLocationActionHandler,
      FentelinActionHandler fentelinActionHandler, FentelinActionDispatcher fentelinActionDispatcher,
      HandleFentelinLocationActionUseCase handleFentelinLocationActionUseCase, StartLocationUseCase startLocationUseCase, EventHandler eventHandler,
      FentelinMoreActionsProvider fentelinMoreActionsProvider, IndoorMapEventTracker eventTracker,
      FentelinPerformanceTracker performanceTracker, EnvironmentManager environmentManager, EventActionHandler eventActionHandler,
      OfflineModeManager offlineModeManager, Scheduler scheduler, Scheduler otherScheduler) {
    // The argument list mirrors the parameter list one to one, keeping scheduler before
    // otherScheduler.
    return new IndoorMapFentelinViewModel(application, settings, initializeFentelinViewModelUseCase, handleMoreActionItemClickedUseCase, fentelinResultDispatcher, fentelinLocationHandler, showLocationPermissionUseCase, startLocationActionHandler, fentelinActionHandler, fentelinActionDispatcher, handleFentelinLocationActionUseCase, startLocationUseCase, eventHandler, fentelinMoreActionsProvider, eventTracker, performanceTracker, environmentManager, eventActionHandler, offlineModeManager, scheduler, otherScheduler);
  }

  @Override
  public IndoorMapFentelinViewModel get() {
    // Constructor step: each of the twenty-one providers is asked once, in parameter order, and
    // every call builds a new view model.
    IndoorMapFentelinViewModel instance = newIndoorMapFentelinViewModel(applicationProvider.get(), settingsProvider.get(), initializeFentelinViewModelUseCaseProvider.get(), handleMoreActionItemClickedUseCaseProvider.get(), fentelinResultDispatcherProvider.get(), fentelinLocationHandlerProvider.get(), showLocationPermissionUseCaseProvider.get(), startLocationActionHandlerProvider.get(), fentelinActionHandlerProvider.get(), fentelinActionDispatcherProvider.get(), handleFentelinLocationActionUseCaseProvider.get(), startLocationUseCaseProvider.get(), eventHandlerProvider.get(), fentelinMoreActionsProviderProvider.get(), eventTrackerProvider.get(), performanceTrackerProvider.get(), environmentManagerProvider.get(), eventActionHandlerProvider.get(), offlineModeManagerProvider.get(), schedulerProvider.get(), otherSchedulerProvider.get());
    // Member step, after the constructor has returned, so the constructor itself runs with these
    // nine members unassigned; the FileStore goes to injectDownloader.
    AttachmentUploadViewModelInjector.injectDownloader(instance, fileStoreProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, fileProvider.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentControllerProvider.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, storageProvider.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, attachmentUploaderProvider.get());
    // Uses the second OfflineModeManager provider, not the one given to the constructor.
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, otherOfflineModeManagerProvider.get());
    // injectFileStore receives the ActivityStreamModel, while the FileStore already went to
    // injectDownloader above.
    AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamModelProvider.get());
    // Uses the second EnvironmentManager provider for the service client member.
    AttachmentUploadViewModelInjector.injectServiceClient(instance, otherEnvironmentManagerProvider.get());
    // If any provider throws during this step, the partly built view model is dropped with the
    // exception and never returned.
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    return instance;
  }
}
