package app.viewmodel;

import android.app.Application;

import app.activityhost.ActivityHostFactory;
import app.event.EventActionHandler;
import app.res.OfflineModeManager;
import app.ui.components.ContentItem;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.sdk.EnvironmentManager;

import ew.d;
import ew.e_2;
import ew.k_2;

import screen.observer.ScreenChangeRegistry;

/**
 * This factory holds one provider per dependency and builds a new ActionViewModel on each get().
 */
public final class ActionViewModelFactory implements e_2<ActionViewModel> {
  private final k_2<Application> application;

  private final k_2<PushNotificationRepository> actionRepository;

  private final k_2<DocumentRepository> documentRepository;

  private final k_2<OfflineModeManager> sessionProvider;

  private final k_2<ApplicationRepository> syncRepository;

  private final k_2<EnvironmentManager> sdkClient;

  private final k_2<ScreenChangeRegistry> featureFlagsProvider;

  private final k_2<ContentItem> contentProvider;

  private final k_2<EventActionHandler> disposableProvider;

  private final k_2<ActivityHostFactory> routerProvider;

  public ActionViewModelFactory(k_2<Application> application,
      k_2<PushNotificationRepository> actionRepository,
      k_2<DocumentRepository> documentRepository,
      k_2<OfflineModeManager> sessionProvider,
      k_2<ApplicationRepository> syncRepository, k_2<EnvironmentManager> sdkClient,
      k_2<ScreenChangeRegistry> featureFlagsProvider, k_2<ContentItem> contentProvider,
      k_2<EventActionHandler> disposableProvider,
      k_2<ActivityHostFactory> routerProvider) {
    this.application = application;
    this.actionRepository = actionRepository;
    this.documentRepository = documentRepository;
    this.sessionProvider = sessionProvider;
    this.syncRepository = syncRepository;
    this.sdkClient = sdkClient;
    this.featureFlagsProvider = featureFlagsProvider;
    this.contentProvider = contentProvider;
    this.disposableProvider = disposableProvider;
    this.routerProvider = routerProvider;
  }

  public static ActionViewModelFactory create(k_2<Application> application,
      k_2<PushNotificationRepository> actionRepository,
      k_2<DocumentRepository> documentRepository,
      k_2<OfflineModeManager> sessionProvider,
      k_2<ApplicationRepository> syncRepository, k_2<EnvironmentManager> sdkClient,
      k_2<ScreenChangeRegistry> featureFlagsProvider, k_2<ContentItem> contentProvider,
      k_2<EventActionHandler> disposableProvider,
      k_2<ActivityHostFactory> routerProvider) {
    // The argument order must match the constructor exactly, because several parameters share
    // similar types.
    return new ActionViewModelFactory(application, actionRepository, documentRepository, sessionProvider, syncRepository, sdkClient, featureFlagsProvider, contentProvider, disposableProvider, routerProvider);
  }

  /**
   * This builds a view model from already resolved dependencies without going through the
   * providers.
   */
  public static ActionViewModel newInstance(Application application,
      PushNotificationRepository actionRepository, DocumentRepository documentRepository,
      OfflineModeManager sessionStore, ApplicationRepository syncRepository,
      EnvironmentManager sdkClient, ScreenChangeRegistry featureFlags,
      cw.a_2<ContentItem> contentProvider, EventActionHandler eventActionHandler,
      ActivityHostFactory activityHostFactory) {
    return new ActionViewModel(application, actionRepository, documentRepository, sessionStore, syncRepository, sdkClient, featureFlags, contentProvider, eventActionHandler, activityHostFactory);
  }

  @Override
  public ActionViewModel get() {
    // contentProvider is passed through d.b instead of get(), so the view model receives a wrapper
    // and resolves ContentItem only when getBannerInfo is called.
    return newInstance(application.get(), actionRepository.get(), documentRepository.get(), sessionProvider.get(), syncRepository.get(), sdkClient.get(), featureFlagsProvider.get(), d.b(contentProvider), disposableProvider.get(), routerProvider.get());
  }
}
