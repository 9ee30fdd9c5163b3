/*
 * Builds a new AlpViewModel each time get() is called, from twenty-eight providers held in fields.
 * get() first resolves fifteen providers and passes them, along with four unresolved providers, to
 * newInstance, which calls the AlpViewModel constructor with nineteen arguments. It then sets the
 * remaining nine dependencies on the created instance through AttachmentUploadViewModelInjector.
 * Constructor arguments are therefore all in place before any member injection, and nothing is
 * kept between calls. create() is a static entry point that forwards its arguments unchanged to
 * the constructor.
 */
package app.homepage;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamModel;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.storage.SecureStorage;

import app.attachment.AttachmentUploadViewModelInjector;
import app.attachment.AttachmentUploader;
import app.attachment.di.AttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import app.model.ThemeColors;

import viewmodel.AttachmentController;

import app.download.FileStore;

import chat.NassPreferences;

import app.refresh.ClientRefreshManager;

import app.event.EventActionHandler;

import app.parameter.state.ParameterScreenStateCache;

import app.res.OfflineModeManager;

public final class ActionSheetPresenterFactory implements Factory<AlpViewModel> {
  /**
   * The providers from here through nassPreferences feed the AlpViewModel constructor in the order
   * they are declared; the nine after them are set on the instance after construction.
   */
  private final Provider<Application> application;

  private final Provider<AlpRepository> alpRepository;

  private final Provider<SessionRepository> sessionRepository;

  /**
   * Handed on unresolved; newInstance takes it as a javax.inject.Provider, so get() never calls
   * it.
   */
  private final Provider<UserRepo> userRepo;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<OfflineModeManager> offlineModeManager;

  /**
   * Like userRepo, this provider is passed through without being resolved in get().
   */
  private final Provider<ServerPropertiesStore> serverPropertiesStore;

  /**
   * Passed unresolved, unlike themeColorsLiveData just below, which is resolved once per get()
   * call.
   */
  private final Provider<ThemeColors> themeColors;

  private final Provider<LiveData<ThemeColors>> themeColorsLiveData;

  private final Provider<AppPreferenceManager> appPreferenceManager;

  private final Provider<IntentFactory> intentFactory;

  /**
   * The fourth provider that is forwarded as-is rather than resolved.
   */
  private final Provider<AppseeAnalyticsTracker> analyticsTracker;

  private final Provider<AnalyticsManager> analyticsManager;

  private final Provider<ClientRefreshManager> clientRefreshManager;

  private final Provider<EventActionHandler> eventActionHandler;

  private final Provider<EnvironmentManager> environmentManager;

  private final Provider<PendingWbaRequests> pendingWbaRequests;

  private final Provider<ParameterScreenStateCache> parameterScreenStateCache;

  private final Provider<NassPreferences> nassPreferences;

  /**
   * The first of the nine providers whose values are set on the built instance instead of being
   * passed to its constructor.
   */
  private final Provider<FileStore> fileStore;

  private final Provider<File> attachmentsFolder;

  private final Provider<AttachmentController> attachmentController;

  private final Provider<SecureStorage> secureStorage;

  private final Provider<AttachmentUploader> attachmentUploader;

  /**
   * Same OfflineModeManager type as offlineModeManager but held as a separate provider, and used
   * only for member injection as the network status.
   */
  private final Provider<OfflineModeManager> networkStatus;

  private final Provider<ActivityStreamModel> activityStreamModel;

  /**
   * Same EnvironmentManager type as environmentManager but held separately, and injected as the
   * service client.
   */
  private final Provider<EnvironmentManager> serviceClient;

  private final Provider<AttachmentRepository> attachmentRepository;

  /**
   * Stores each provider without calling it, so no dependency is created until get() runs.
   */
  public ActionSheetPresenterFactory(
      Provider<Application> application,
      Provider<AlpRepository> alpRepository,
      Provider<SessionRepository> sessionRepository,
      Provider<UserRepo> userRepo,
      Provider<DocumentRepository> documentRepository,
      Provider<OfflineModeManager> offlineModeManager,
      Provider<ServerPropertiesStore> serverPropertiesStore,
      Provider<ThemeColors> themeColors,
      Provider<LiveData<ThemeColors>> themeColorsLiveData,
      Provider<AppPreferenceManager> appPreferenceManager,
      Provider<IntentFactory> intentFactory,
      Provider<AppseeAnalyticsTracker> analyticsTracker,
      Provider<AnalyticsManager> analyticsManager,
      Provider<ClientRefreshManager> clientRefreshManager,
      Provider<EventActionHandler> eventActionHandler,
      Provider<EnvironmentManager> environmentManager,
      Provider<PendingWbaRequests> pendingWbaRequests,
      Provider<ParameterScreenStateCache> parameterScreenStateCache,
      Provider<NassPreferences> nassPreferences,
      Provider<FileStore> fileStore,
      Provider<File> attachmentsFolder,
      Provider<AttachmentController> attachmentController,
      Provider<SecureStorage> secureStorage,
      Provider<AttachmentUploader> attachmentUploader,
      Provider<OfflineModeManager> networkStatus,
      Provider<ActivityStreamModel> activityStreamModel,
      Provider<EnvironmentManager> serviceClient,
      Provider<AttachmentRepository> attachmentRepository) {
    this.application = application;
    this.alpRepository = alpRepository;
    this.sessionRepository = sessionRepository;
    this.userRepo = userRepo;
    this.documentRepository = documentRepository;
    this.offlineModeManager = offlineModeManager;
    this.serverPropertiesStore = serverPropertiesStore;
    this.themeColors = themeColors;
    this.themeColorsLiveData = themeColorsLiveData;
    this.appPreferenceManager = appPreferenceManager;
    this.intentFactory = intentFactory;
    this.analyticsTracker = analyticsTracker;
    this.analyticsManager = analyticsManager;
    this.clientRefreshManager = clientRefreshManager;
    this.eventActionHandler = eventActionHandler;
    this.environmentManager = environmentManager;
    this.pendingWbaRequests = pendingWbaRequests;
    this.parameterScreenStateCache = parameterScreenStateCache;
    this.nassPreferences = nassPreferences;
    this.fileStore = fileStore;
    this.attachmentsFolder = attachmentsFolder;
    this.attachmentController = attachmentController;
    this.secureStorage = secureStorage;
    this.attachmentUploader = attachmentUploader;
    this.networkStatus = networkStatus;
    this.activityStreamModel = activityStreamModel;
    this.serviceClient = serviceClient;
    this.attachmentRepository = attachmentRepository;
  }

  @Override
  public AlpViewModel get() {
    // Each call resolves the providers again, so a provider that returns new objects gives every
    // AlpViewModel its own copies. userRepo, serverPropertiesStore, themeColors and
    // analyticsTracker are handed over as providers.
    AlpViewModel instance = newInstance(
        application.get(),
        alpRepository.get(),
        sessionRepository.get(),
        userRepo,
        documentRepository.get(),
        offlineModeManager.get(),
        serverPropertiesStore,
        themeColors,
        themeColorsLiveData.get(),
        appPreferenceManager.get(),
        intentFactory.get(),
        analyticsTracker,
        analyticsManager.get(),
        clientRefreshManager.get(),
        eventActionHandler.get(),
        environmentManager.get(),
        pendingWbaRequests.get(),
        parameterScreenStateCache.get(),
        nassPreferences.get());
    // Member injection follows construction, so the AlpViewModel constructor cannot see any of
    // these nine values yet.
    AttachmentUploadViewModelInjector.injectDownloader(instance, fileStore.get());
    AttachmentUploadViewModelInjector.injectAttachmentsFolder(instance, attachmentsFolder.get());
    AttachmentUploadViewModelInjector.injectSessionStore(instance, attachmentController.get());
    AttachmentUploadViewModelInjector.injectAttachmentStorage(instance, secureStorage.get());
    AttachmentUploadViewModelInjector.injectUploadController(instance, attachmentUploader.get());
    AttachmentUploadViewModelInjector.injectNetworkStatus(instance, networkStatus.get());
    AttachmentUploadViewModelInjector.injectFileStore(instance, activityStreamModel.get());
    AttachmentUploadViewModelInjector.injectServiceClient(instance, serviceClient.get());
    AttachmentUploadViewModelInjector.injectAttachmentRepository(instance, attachmentRepository.get());
    // The instance is returned only after all nine injections have been applied.
    return instance;
  }

  /**
   * Static equivalent of the constructor. The argument order must match it exactly, because two
   * parameters are OfflineModeManager providers and two are EnvironmentManager providers, and
   * swapping either pair would still compile.
   */
  public static ActionSheetPresenterFactory create(
      Provider<Application> application,
      Provider<AlpRepository> alpRepository,
      Provider<SessionRepository> sessionRepository,
      Provider<UserRepo> userRepo,
      Provider<DocumentRepository> documentRepository,
      Provider<OfflineModeManager> offlineModeManager,
      Provider<ServerPropertiesStore> serverPropertiesStore,
      Provider<ThemeColors> themeColors,
      Provider<LiveData<ThemeColors>> themeColorsLiveData,
      Provider<AppPreferenceManager> appPreferenceManager,
      Provider<IntentFactory> intentFactory,
      Provider<AppseeAnalyticsTracker> analyticsTracker,
      Provider<AnalyticsManager> analyticsManager,
      Provider<ClientRefreshManager> clientRefreshManager,
      Provider<EventActionHandler> eventActionHandler,
      Provider<EnvironmentManager> environmentManager,
      Provider<PendingWbaRequests> pendingWbaRequests,
      Provider<ParameterScreenStateCache> parameterScreenStateCache,
      Provider<NassPreferences> nassPreferences,
      Provider<FileStore> fileStore,
      Provider<File> attachmentsFolder,
      Provider<AttachmentController> attachmentController,
      Provider<SecureStorage> secureStorage,
      Provider<AttachmentUploader> attachmentUploader,
      Provider<OfflineModeManager> networkStatus,
      Provider<ActivityStreamModel> activityStreamModel,
      Provider<EnvironmentManager> serviceClient,
      Provider<AttachmentRepository> attachmentRepository) {
    return new ActionSheetPresenterFactory(
        application,
        alpRepository,
        sessionRepository,
        userRepo,
        documentRepository,
        offlineModeManager,
        serverPropertiesStore,
        themeColors,
        themeColorsLiveData,
        appPreferenceManager,
        intentFactory,
        analyticsTracker,
        analyticsManager,
        clientRefreshManager,
        eventActionHandler,
        environmentManager,
        pendingWbaRequests,
        parameterScreenStateCache,
        nassPreferences,
        fileStore,
        attachmentsFolder,
        attachmentController,
        secureStorage,
        attachmentUploader,
        networkStatus,
        activityStreamModel,
        serviceClient,
        attachmentRepository);
  }

  /**
   * Builds an AlpViewModel from the nineteen constructor dependencies only. A direct caller gets
   * an instance without the nine values that get() injects afterward.
   */
  public static AlpViewModel newInstance(
      Application application,
      AlpRepository alpRepository,
      SessionRepository sessionRepository,
      javax.inject.Provider<UserRepo> userRepo,
      DocumentRepository documentRepository,
      OfflineModeManager offlineModeManager,
      javax.inject.Provider<ServerPropertiesStore> serverPropertiesStore,
      javax.inject.Provider<ThemeColors> themeColors,
      LiveData<ThemeColors> themeColorsLiveData,
      AppPreferenceManager appPreferenceManager,
      IntentFactory intentFactory,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker,
      AnalyticsManager analyticsManager,
      ClientRefreshManager clientRefreshManager,
      EventActionHandler eventActionHandler,
      EnvironmentManager environmentManager,
      PendingWbaRequests pendingWbaRequests,
      ParameterScreenStateCache parameterScreenStateCache,
      NassPreferences nassPreferences) {
    // Arguments go to the AlpViewModel constructor in the same order as this method's parameters.
    return new AlpViewModel(application, alpRepository, sessionRepository, userRepo, documentRepository, offlineModeManager, serverPropertiesStore, themeColors, themeColorsLiveData, appPreferenceManager, intentFactory, analyticsTracker, analyticsManager, clientRefreshManager, eventActionHandler, environmentManager, pendingWbaRequests, parameterScreenStateCache, nassPreferences);
  }
}
