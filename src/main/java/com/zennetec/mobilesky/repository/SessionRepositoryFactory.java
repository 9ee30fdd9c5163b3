/*
 * Supplies SessionRepository instances to Dagger: create stores one Dagger provider per
 * constructor dependency, and get resolves them and passes them to createInstance, which calls the
 * repository's package-private constructor. Most providers are resolved with get() at construction
 * time. The five dependencies that the repository itself takes as providers are passed on
 * unresolved, so the repository looks them up each time it uses them: the impersonation view
 * model, offline cache manager, script sync manager, instance id and custom properties. get caches
 * nothing itself; each call builds a new repository.
 */
package com.zennetec.mobilesky.repository;

import android.content.Context;

import di.session.ThemeRepository;

import app.session.RefreshController;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.CustomPropertiesRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import obrelia.ObreLiaConsumer;

import app.res.OfflineModeTracker;
import app.environment.MultiInstanceSwitchManager;
import app.debugdrawer.PerformanceTraceReporter;
import app.refresh.ConfigListener;
import impersonation.ImpersonationViewModel;
import metadata.MetadataRepository;
import com.zennetec.sdk.scripts.ScriptSyncManager;

/**
 * Holds no state beyond the providers given at creation.
 */
public final class SessionRepositoryFactory implements Factory<SessionRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<EnvironmentManager> instanceManagerProvider;
    private final Provider<AppDatabase> appDatabaseProvider;
    private final Provider<DocumentRepository> documentRepositoryProvider;
    private final Provider<ApplicationRepository> offlineStoreProvider;
    private final Provider<AlpRepository> navigatorProvider;
    private final Provider<ChartReportRepository> cacheManagerProvider;
    private final Provider<VisualizationRepository> userCacheProvider;
    private final Provider<EnvironmentRepository> propertiesStoreProvider;
    private final Provider<FavoritesRepository> tabStoreProvider;
    private final Provider<PushNotificationRepository> tabRegistryProvider;
    private final Provider<OfflineModeTracker> networkStateProvider;
    /**
     * Passed on unresolved, so the repository obtains the offline cache manager only when it reads
     * offline data or changes offline mode.
     */
    private final Provider<OfflineCacheManager> offlineProviderProvider;
    private final Provider<ThemeRepository> metadataRepoProvider;
    private final Provider<PerformanceTraceReporter> analyticsProvider;
    /**
     * Passed on unresolved; the repository resolves it each time it saves a scripts library.
     */
    private final Provider<ScriptSyncManager> scriptsLibraryProvider;
    private final Provider<ConfigListener> mobileConfigProvider;
    private final Provider<ObreLiaConsumer> mobileSettingsProvider;
    private final Provider<MetadataRepository> metadataStoreProvider;
    private final Provider<MultiInstanceSwitchManager> restrictionPolicyProvider;
    private final Provider<UserClientRepository> cacheStoreProvider;
    /**
     * Supplies the RefreshController that the repository hands its refresh decisions to.
     */
    private final Provider<RefreshController> requestQueueProvider;
    /**
     * Passed on unresolved, so the repository reads the instance id again on every offline reset
     * rather than once at construction.
     */
    private final Provider<String> instanceIdProvider;
    /**
     * Supplies the ImpersonationViewModel; it is passed on unresolved and used when a user is
     * saved.
     */
    private final Provider<ImpersonationViewModel> userClientProvider;
    /**
     * Passed on unresolved; the repository resolves it when clearing session data and checks the
     * result for null.
     */
    private final Provider<CustomPropertiesRepo> serverPropertiesProvider;

    /**
     * Parameters follow the repository constructor's order, including the impersonation provider
     * in tenth place, so each field pairs with the argument it feeds.
     */
    public SessionRepositoryFactory(Provider<Context> contextProvider,
                                    Provider<EnvironmentManager> instanceManagerProvider,
                                    Provider<AppDatabase> appDatabaseProvider,
                                    Provider<DocumentRepository> documentRepositoryProvider,
                                    Provider<ApplicationRepository> offlineStoreProvider,
                                    Provider<AlpRepository> navigatorProvider,
                                    Provider<ChartReportRepository> cacheManagerProvider,
                                    Provider<VisualizationRepository> userCacheProvider,
                                    Provider<EnvironmentRepository> propertiesStoreProvider,
                                    Provider<ImpersonationViewModel> userClientProvider,
                                    Provider<FavoritesRepository> tabStoreProvider,
                                    Provider<PushNotificationRepository> tabRegistryProvider,
                                    Provider<OfflineModeTracker> networkStateProvider,
                                    Provider<OfflineCacheManager> offlineProviderProvider,
                                    Provider<ThemeRepository> metadataRepoProvider,
                                    Provider<PerformanceTraceReporter> analyticsProvider,
                                    Provider<ScriptSyncManager> scriptsLibraryProvider,
                                    Provider<ConfigListener> mobileConfigProvider,
                                    Provider<ObreLiaConsumer> mobileSettingsProvider,
                                    Provider<MetadataRepository> metadataStoreProvider,
                                    Provider<MultiInstanceSwitchManager> restrictionPolicyProvider,
                                    Provider<UserClientRepository> cacheStoreProvider,
                                    Provider<RefreshController> requestQueueProvider,
                                    Provider<String> instanceIdProvider,
                                    Provider<CustomPropertiesRepo> serverPropertiesProvider) {
        this.contextProvider = contextProvider;
        this.instanceManagerProvider = instanceManagerProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.offlineStoreProvider = offlineStoreProvider;
        this.navigatorProvider = navigatorProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.userCacheProvider = userCacheProvider;
        this.propertiesStoreProvider = propertiesStoreProvider;
        this.userClientProvider = userClientProvider;
        this.tabStoreProvider = tabStoreProvider;
        this.tabRegistryProvider = tabRegistryProvider;
        this.networkStateProvider = networkStateProvider;
        this.offlineProviderProvider = offlineProviderProvider;
        this.metadataRepoProvider = metadataRepoProvider;
        this.analyticsProvider = analyticsProvider;
        this.scriptsLibraryProvider = scriptsLibraryProvider;
        this.mobileConfigProvider = mobileConfigProvider;
        this.mobileSettingsProvider = mobileSettingsProvider;
        this.metadataStoreProvider = metadataStoreProvider;
        this.restrictionPolicyProvider = restrictionPolicyProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.instanceIdProvider = instanceIdProvider;
        this.serverPropertiesProvider = serverPropertiesProvider;
    }

    /**
     * Static entry point used to build the factory; it only forwards its arguments to the
     * constructor in the same order.
     */
    public static SessionRepositoryFactory create(
            Provider<Context> contextProvider,
            Provider<EnvironmentManager> instanceManagerProvider,
            Provider<AppDatabase> appDatabaseProvider,
            Provider<DocumentRepository> documentRepositoryProvider,
            Provider<ApplicationRepository> offlineStoreProvider,
            Provider<AlpRepository> navigatorProvider,
            Provider<ChartReportRepository> cacheManagerProvider,
            Provider<VisualizationRepository> userCacheProvider,
            Provider<EnvironmentRepository> propertiesStoreProvider,
            Provider<ImpersonationViewModel> userClientProvider,
            Provider<FavoritesRepository> tabStoreProvider,
            Provider<PushNotificationRepository> tabRegistryProvider,
            Provider<OfflineModeTracker> networkStateProvider,
            Provider<OfflineCacheManager> offlineProviderProvider,
            Provider<ThemeRepository> metadataRepoProvider,
            Provider<PerformanceTraceReporter> analyticsProvider,
            Provider<ScriptSyncManager> scriptsLibraryProvider,
            Provider<ConfigListener> mobileConfigProvider,
            Provider<ObreLiaConsumer> mobileSettingsProvider,
            Provider<MetadataRepository> metadataStoreProvider,
            Provider<MultiInstanceSwitchManager> restrictionPolicyProvider,
            Provider<UserClientRepository> cacheStoreProvider,
            Provider<RefreshController> requestQueueProvider,
            Provider<String> instanceIdProvider,
            Provider<CustomPropertiesRepo> serverPropertiesProvider) {
        return new SessionRepositoryFactory(contextProvider,
                instanceManagerProvider,
                appDatabaseProvider,
                documentRepositoryProvider,
                offlineStoreProvider,
                navigatorProvider,
                cacheManagerProvider,
                userCacheProvider,
                propertiesStoreProvider,
                userClientProvider,
                tabStoreProvider,
                tabRegistryProvider,
                networkStateProvider,
                offlineProviderProvider,
                metadataRepoProvider,
                analyticsProvider,
                scriptsLibraryProvider,
                mobileConfigProvider,
                mobileSettingsProvider,
                metadataStoreProvider,
                restrictionPolicyProvider,
                cacheStoreProvider,
                requestQueueProvider,
                instanceIdProvider,
                serverPropertiesProvider);
    }

    /**
     * Calls the package-private constructor directly, which works only because this class is in
     * the same package. Every parameter type here is distinct, including the generic type of each
     * provider, so a reordered argument fails to compile instead of wiring the wrong dependency.
     */
    public static SessionRepository createInstance(Context context,
                                                   EnvironmentManager serviceNowPool,
                                                   AppDatabase appDatabase,
                                                   DocumentRepository documentRepository,
                                                   ApplicationRepository offlineStore,
                                                   AlpRepository navigator,
                                                   ChartReportRepository cacheManager,
                                                   VisualizationRepository userCache,
                                                   EnvironmentRepository propertiesStore,
                                                   javax.inject.Provider<ImpersonationViewModel> userClientProvider,
                                                   FavoritesRepository tabStore,
                                                   PushNotificationRepository tabRegistry,
                                                   OfflineModeTracker networkState,
                                                   javax.inject.Provider<OfflineCacheManager> offlineProvider,
                                                   ThemeRepository metadataRepo,
                                                   PerformanceTraceReporter eventLog,
                                                   javax.inject.Provider<ScriptSyncManager> scriptsLibraryProvider,
                                                   ConfigListener mobileConfig,
                                                   ObreLiaConsumer featureSettings,
                                                   MetadataRepository metadataStore,
                                                   MultiInstanceSwitchManager restrictionPolicy,
                                                   UserClientRepository cacheStore,
                                                   RefreshController requestQueue,
                                                   javax.inject.Provider<String> instanceIdProvider,
                                                   javax.inject.Provider<CustomPropertiesRepo> serverPropertiesProvider) {
        // The arguments are passed in exactly the order the SessionRepository constructor
        // declares.
        return new SessionRepository(context,
                serviceNowPool,
                appDatabase,
                documentRepository,
                offlineStore,
                navigator,
                cacheManager,
                userCache,
                propertiesStore,
                userClientProvider,
                tabStore,
                tabRegistry,
                networkState,
                offlineProvider,
                metadataRepo,
                eventLog,
                scriptsLibraryProvider,
                mobileConfig,
                featureSettings,
                metadataStore,
                restrictionPolicy,
                cacheStore,
                requestQueue,
                instanceIdProvider,
                serverPropertiesProvider);
    }

    /**
     * Each call resolves the eager providers again, so the dependencies come from the bindings as
     * they stand at that moment.
     */
    @Override
    public SessionRepository get() {
        // The five lazy providers are handed over as objects, without calling get on them.
        return createInstance(
                contextProvider.get(),
                instanceManagerProvider.get(),
                appDatabaseProvider.get(),
                documentRepositoryProvider.get(),
                offlineStoreProvider.get(),
                navigatorProvider.get(),
                cacheManagerProvider.get(),
                userCacheProvider.get(),
                propertiesStoreProvider.get(),
                userClientProvider,
                tabStoreProvider.get(),
                tabRegistryProvider.get(),
                networkStateProvider.get(),
                offlineProviderProvider,
                metadataRepoProvider.get(),
                analyticsProvider.get(),
                scriptsLibraryProvider,
                mobileConfigProvider.get(),
                mobileSettingsProvider.get(),
                metadataStoreProvider.get(),
                restrictionPolicyProvider.get(),
                cacheStoreProvider.get(),
                requestQueueProvider.get(),
                instanceIdProvider,
                serverPropertiesProvider
                );
    }
}
