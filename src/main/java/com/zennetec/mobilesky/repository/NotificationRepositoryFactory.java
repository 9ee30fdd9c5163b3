/*
 * Builds PushNotificationRepository instances for Dagger from thirteen providers. Each get call
 * resolves twelve of them right away and hands the channel id provider through unresolved, so the
 * repository reads the channel id whenever it asks rather than once at construction. Two providers
 * share the type Provider<String>, and only their position tells the push app name and the channel
 * id apart. The parameter order in the constructor, create, get and newInstance must therefore
 * stay aligned.
 */
package com.zennetec.mobilesky.repository;

import android.app.NotificationManager;
import android.content.res.Resources;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.utils.HashUtils;

import app.environment.MultiInstanceSwitchManager;
import app.notifications2.NotificationAnalyticsTracker;
import app.res.AppDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

/**
 * The thirteen fields are final and set once, so one factory can serve repeated get calls.
 */
public final class NotificationRepositoryFactory implements Factory<PushNotificationRepository> {
  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationAnalyticsTracker> notificationAnalyticsTrackerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Resolved in get and passed as the plain pushAppName string; same type as channelIdProvider,
   * told apart only by position.
   */
  private final Provider<String> pushAppNameProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<AppPreferenceManager> preferenceManagerProvider;

  private final Provider<HashUtils> hashUtilsProvider;

  /**
   * The one provider get forwards without calling, as javax.inject.Provider<String>.
   */
  private final Provider<String> channelIdProvider;

  private final Provider<MultiInstanceSwitchManager> multiInstanceSwitchManagerProvider;

  /**
   * Resolved to the list on each get call; the repository receives whatever list the provider
   * returns then.
   */
  private final Provider<List<String>> supportedNotificationTypesProvider;

  private final Provider<AppDispatchers> appDispatchersProvider;

  /**
   * Only stores the providers; nothing is obtained until get.
   */
  public NotificationRepositoryFactory(Provider<EnvironmentManager> environmentManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationAnalyticsTracker> notificationAnalyticsTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<String> pushAppNameProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<AppPreferenceManager> preferenceManagerProvider,
      Provider<HashUtils> hashUtilsProvider, Provider<String> channelIdProvider,
      Provider<MultiInstanceSwitchManager> multiInstanceSwitchManagerProvider,
      Provider<List<String>> supportedNotificationTypesProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    this.environmentManagerProvider = environmentManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationAnalyticsTrackerProvider = notificationAnalyticsTrackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.pushAppNameProvider = pushAppNameProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.hashUtilsProvider = hashUtilsProvider;
    this.channelIdProvider = channelIdProvider;
    this.multiInstanceSwitchManagerProvider = multiInstanceSwitchManagerProvider;
    this.supportedNotificationTypesProvider = supportedNotificationTypesProvider;
    this.appDispatchersProvider = appDispatchersProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // Resolution follows the argument list, from the environment manager to the dispatchers; a
    // provider that throws stops the build before the repository exists.
    return newInstance(environmentManagerProvider.get(), appDatabaseProvider.get(), notificationManagerProvider.get(), notificationAnalyticsTrackerProvider.get(), resourcesProvider.get(), pushAppNameProvider.get(), documentRepositoryProvider.get(), preferenceManagerProvider.get(), hashUtilsProvider.get(), channelIdProvider, multiInstanceSwitchManagerProvider.get(), supportedNotificationTypesProvider.get(), appDispatchersProvider.get());
  }

  /**
   * Same parameter order as the constructor; swapping the two String providers here would still
   * compile.
   */
  public static NotificationRepositoryFactory create(
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationAnalyticsTracker> notificationAnalyticsTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<String> pushAppNameProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<AppPreferenceManager> preferenceManagerProvider,
      Provider<HashUtils> hashUtilsProvider, Provider<String> channelIdProvider,
      Provider<MultiInstanceSwitchManager> multiInstanceSwitchManagerProvider,
      Provider<List<String>> supportedNotificationTypesProvider,
      Provider<AppDispatchers> appDispatchersProvider) {
    return new NotificationRepositoryFactory(environmentManagerProvider, appDatabaseProvider, notificationManagerProvider, notificationAnalyticsTrackerProvider, resourcesProvider, pushAppNameProvider, documentRepositoryProvider, preferenceManagerProvider, hashUtilsProvider, channelIdProvider, multiInstanceSwitchManagerProvider, supportedNotificationTypesProvider, appDispatchersProvider);
  }

  /**
   * pushAppName arrives as a value and channelIdProvider as a provider, so mixing these two up
   * fails to compile here, unlike the two String providers above.
   */
  public static PushNotificationRepository newInstance(EnvironmentManager environmentManager,
      AppDatabase appDatabase, NotificationManager notificationManager,
      NotificationAnalyticsTracker notificationAnalyticsTracker, Resources resources,
      String pushAppName, DocumentRepository documentRepository,
      AppPreferenceManager preferenceManager, HashUtils hashUtils,
      javax.inject.Provider<String> channelIdProvider, MultiInstanceSwitchManager multiInstanceSwitchManager,
      List<String> supportedNotificationTypes, AppDispatchers appDispatchers) {
    // Arguments follow PushNotificationRepository's constructor order, which newInstance mirrors
    // one to one.
    return new PushNotificationRepository(environmentManager, appDatabase, notificationManager, notificationAnalyticsTracker, resources, pushAppName, documentRepository, preferenceManager, hashUtils, channelIdProvider, multiInstanceSwitchManager, supportedNotificationTypes, appDispatchers);
  }
}
