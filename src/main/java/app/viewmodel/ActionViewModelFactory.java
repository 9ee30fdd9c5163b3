/*
 * A Dagger factory that builds ActionViewModel from ten providers. The constructor and create only
 * store the providers. get reads each provider and passes the results to newInstance, which calls
 * the view model's constructor. The view model receives the ContentItem provider wrapped by
 * DoubleCheck.lazy rather than a resolved value. Several field names do not match their types:
 * sessionProvider supplies the OfflineModeManager, disposableProvider the EventActionHandler, and
 * routerProvider the ActivityHostFactory.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import screen.observer.ScreenChangeRegistry;

public final class ActionViewModelFactory implements Factory<ActionViewModel> {
  private final Provider<Application> application;

  private final Provider<PushNotificationRepository> actionRepository;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<OfflineModeManager> sessionProvider;

  private final Provider<ApplicationRepository> syncRepository;

  private final Provider<EnvironmentManager> sdkClient;

  private final Provider<ScreenChangeRegistry> featureFlagsProvider;

  /**
   * This Provider is never called directly in get; it is passed to DoubleCheck.lazy and becomes
   * the view model's dagger.Lazy.
   */
  private final Provider<ContentItem> contentProvider;

  /**
   * Holds the EventActionHandler, passed to the view model's eventActionHandler parameter.
   */
  private final Provider<EventActionHandler> disposableProvider;

  /**
   * Holds the ActivityHostFactory that the view model uses to create its popup manager.
   */
  private final Provider<ActivityHostFactory> routerProvider;

  public ActionViewModelFactory(Provider<Application> application,
      Provider<PushNotificationRepository> actionRepository,
      Provider<DocumentRepository> documentRepository,
      Provider<OfflineModeManager> sessionProvider,
      Provider<ApplicationRepository> syncRepository, Provider<EnvironmentManager> sdkClient,
      Provider<ScreenChangeRegistry> featureFlagsProvider, Provider<ContentItem> contentProvider,
      Provider<EventActionHandler> disposableProvider,
      Provider<ActivityHostFactory> routerProvider) {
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

  public static ActionViewModelFactory create(Provider<Application> application,
      Provider<PushNotificationRepository> actionRepository,
      Provider<DocumentRepository> documentRepository,
      Provider<OfflineModeManager> sessionProvider,
      Provider<ApplicationRepository> syncRepository, Provider<EnvironmentManager> sdkClient,
      Provider<ScreenChangeRegistry> featureFlagsProvider, Provider<ContentItem> contentProvider,
      Provider<EventActionHandler> disposableProvider,
      Provider<ActivityHostFactory> routerProvider) {
    // Passes the providers through in constructor order; swapping two with the same type parameter
    // would compile but wire the wrong dependency.
    return new ActionViewModelFactory(application, actionRepository, documentRepository, sessionProvider, syncRepository, sdkClient, featureFlagsProvider, contentProvider, disposableProvider, routerProvider);
  }

  /**
   * Takes already resolved values except for ContentItem, which must arrive as a dagger.Lazy,
   * matching the view model's constructor.
   */
  public static ActionViewModel newInstance(Application application,
      PushNotificationRepository actionRepository, DocumentRepository documentRepository,
      OfflineModeManager sessionStore, ApplicationRepository syncRepository,
      EnvironmentManager sdkClient, ScreenChangeRegistry featureFlags,
      dagger.Lazy<ContentItem> contentProvider, EventActionHandler eventActionHandler,
      ActivityHostFactory activityHostFactory) {
    return new ActionViewModel(application, actionRepository, documentRepository, sessionStore, syncRepository, sdkClient, featureFlags, contentProvider, eventActionHandler, activityHostFactory);
  }

  /**
   * Each call reads every provider again and builds a new ActionViewModel.
   */
  @Override
  public ActionViewModel get() {
    // contentProvider is passed through DoubleCheck.lazy instead of get(), so the view model receives a wrapper
    // and resolves ContentItem only when getBannerInfo is called.
    return newInstance(application.get(), actionRepository.get(), documentRepository.get(), sessionProvider.get(), syncRepository.get(), sdkClient.get(), featureFlagsProvider.get(), DoubleCheck.lazy(contentProvider), disposableProvider.get(), routerProvider.get());
  }
}
