/*
 * Builds a DocumentRepository for dependency injection from nineteen providers. get() resolves
 * nine of them on the spot and hands nine others to the repository as unresolved providers, which
 * it can call later. After construction it sets the remaining provider on the new instance through
 * DocumentRepositoryMembersInjector. The factory keeps no state besides its providers, so each
 * get() builds a new repository. create() and newInstance() are static entry points: the first
 * wraps providers, the second takes already-resolved values.
 */
package com.zennetec.mobilesky.repository;

import android.content.res.Resources;

import com.zennetec.mobilesky.utils.ParameterRequestFactory;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppScopeResolver;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineDocumentRepository;
import com.zennetec.sdk.offline.OfflineRefreshController;
import com.zennetec.sdk.offline.RefreshedItemLoader;
import com.zennetec.sdk.rules.UIRulesDocumentProcessor;

import app.debugdrawer.PerformanceTraceReporter;
import app.network2.PostWriteBackBuilder;
import app.refresh.ClientRefreshManager;
import app.res.OfflineModeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Takes no part in scoping: every get() constructs afresh, so sharing one repository depends on
 * how the caller wraps this factory.
 */
public final class DocumentRepositoryFactory implements Factory<DocumentRepository> {
    /**
     * Field names do not follow their types, so sessionProvider supplies an EnvironmentManager.
     * Only the position in the constructor and in the get() argument list pairs each provider with
     * its DocumentRepository parameter.
     */
    private final Provider<EnvironmentManager> sessionProvider;
    private final Provider<OfflineModeManager> appConfigProvider;
    /**
     * This provider is passed on unresolved, and so are localStoreProvider,
     * offlineResourcesProvider, syncProvider, ruleEngineProvider, analyticsProvider,
     * offlineDataProvider, offlineSyncProvider and offlineQueueProvider. The repository receives
     * the provider itself rather than an instance, and no instance is created while get() runs.
     */
    private final Provider<OfflineCacheManager> offlineStoreProvider;
    private final Provider<AlpRepository> localStoreProvider;
    private final Provider<OfflineRefreshController> offlineResourcesProvider;
    private final Provider<EmptyStateRegistry> syncProvider;
    private final Provider<PerformanceTraceReporter> eventBusProvider;
    private final Provider<FavoritesRepository> preferencesProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<UIRulesDocumentProcessor> ruleEngineProvider;
    private final Provider<ParameterRequestFactory> utilsProvider;
    private final Provider<ParameterDocumentRepository> cacheProvider;
    private final Provider<ClientRefreshManager> networkProvider;
    private final Provider<PostWriteBackBuilder> analyticsProvider;
    private final Provider<OfflineDocumentRepository> offlineDataProvider;
    private final Provider<RefreshedItemLoader> offlineSyncProvider;
    private final Provider<DocumentQueryRouter> offlineQueueProvider;
    private final Provider<OfflineModeChecker> attachmentProvider;
    /**
     * Never reaches the constructor; it is used only after construction, through
     * DocumentRepositoryMembersInjector.injectAnalytics.
     */
    private final Provider<AppScopeResolver> analyticsTrackerProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory creates no
     * dependencies.
     */
    public DocumentRepositoryFactory(Provider<EnvironmentManager> sessionProvider, Provider<OfflineModeManager> appConfigProvider, Provider<OfflineCacheManager> offlineStoreProvider, Provider<AlpRepository> localStoreProvider, Provider<OfflineRefreshController> offlineResourcesProvider, Provider<EmptyStateRegistry> syncProvider, Provider<PerformanceTraceReporter> eventBusProvider, Provider<FavoritesRepository> preferencesProvider, Provider<Resources> resourcesProvider, Provider<UIRulesDocumentProcessor> ruleEngineProvider, Provider<ParameterRequestFactory> utilsProvider, Provider<ParameterDocumentRepository> cacheProvider, Provider<ClientRefreshManager> networkProvider, Provider<PostWriteBackBuilder> analyticsProvider, Provider<OfflineDocumentRepository> offlineDataProvider, Provider<RefreshedItemLoader> offlineSyncProvider, Provider<DocumentQueryRouter> offlineQueueProvider, Provider<OfflineModeChecker> attachmentProvider, Provider<AppScopeResolver> analyticsTrackerProvider) {
        this.sessionProvider = sessionProvider;
        this.appConfigProvider = appConfigProvider;
        this.offlineStoreProvider = offlineStoreProvider;
        this.localStoreProvider = localStoreProvider;
        this.offlineResourcesProvider = offlineResourcesProvider;
        this.syncProvider = syncProvider;
        this.eventBusProvider = eventBusProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.ruleEngineProvider = ruleEngineProvider;
        this.utilsProvider = utilsProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
        this.offlineDataProvider = offlineDataProvider;
        this.offlineSyncProvider = offlineSyncProvider;
        this.offlineQueueProvider = offlineQueueProvider;
        this.attachmentProvider = attachmentProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Equivalent to the constructor; it exists as a static entry point for generated wiring.
     */
    public static DocumentRepositoryFactory create(Provider<EnvironmentManager> sessionProvider, Provider<OfflineModeManager> appConfigProvider, Provider<OfflineCacheManager> offlineStoreProvider, Provider<AlpRepository> localStoreProvider, Provider<OfflineRefreshController> offlineResourcesProvider, Provider<EmptyStateRegistry> syncProvider, Provider<PerformanceTraceReporter> eventBusProvider, Provider<FavoritesRepository> preferencesProvider, Provider<Resources> resourcesProvider, Provider<UIRulesDocumentProcessor> ruleEngineProvider, Provider<ParameterRequestFactory> utilsProvider, Provider<ParameterDocumentRepository> cacheProvider, Provider<ClientRefreshManager> networkProvider, Provider<PostWriteBackBuilder> analyticsProvider, Provider<OfflineDocumentRepository> offlineDataProvider, Provider<RefreshedItemLoader> offlineSyncProvider, Provider<DocumentQueryRouter> offlineQueueProvider, Provider<OfflineModeChecker> attachmentProvider, Provider<AppScopeResolver> analyticsTrackerProvider) {
        return new DocumentRepositoryFactory(sessionProvider, appConfigProvider, offlineStoreProvider, localStoreProvider, offlineResourcesProvider, syncProvider, eventBusProvider, preferencesProvider, resourcesProvider, ruleEngineProvider, utilsProvider, cacheProvider, networkProvider, analyticsProvider, offlineDataProvider, offlineSyncProvider, offlineQueueProvider, attachmentProvider, analyticsTrackerProvider);
    }

    /**
     * Argument order must match the DocumentRepository constructor, and all eighteen values are
     * forwarded unchanged. The analytics tracker provider is absent because it is assigned to a
     * field afterwards. Callers using this directly must set that field themselves, or the
     * repository is left without it.
     */
    public static DocumentRepository newInstance(EnvironmentManager environmentManager, OfflineModeManager offlineModeManager, javax.inject.Provider<OfflineCacheManager> offlineStoreProvider, javax.inject.Provider<AlpRepository> localStoreProvider, javax.inject.Provider<OfflineRefreshController> offlineResourcesProvider, javax.inject.Provider<EmptyStateRegistry> syncProvider, PerformanceTraceReporter performanceTraceReporter, FavoritesRepository favoritesRepository, Resources resources, javax.inject.Provider<UIRulesDocumentProcessor> ruleEngineProvider, ParameterRequestFactory parameterRequestFactory, ParameterDocumentRepository parameterDocumentRepository, ClientRefreshManager clientRefreshManager, javax.inject.Provider<PostWriteBackBuilder> analyticsProvider, javax.inject.Provider<OfflineDocumentRepository> offlineDataProvider, javax.inject.Provider<RefreshedItemLoader> offlineSyncProvider, javax.inject.Provider<DocumentQueryRouter> offlineQueueProvider, OfflineModeChecker offlineModeChecker) {
        return new DocumentRepository(environmentManager, offlineModeManager, offlineStoreProvider, localStoreProvider, offlineResourcesProvider, syncProvider, performanceTraceReporter, favoritesRepository, resources, ruleEngineProvider, parameterRequestFactory, parameterDocumentRepository, clientRefreshManager, analyticsProvider, offlineDataProvider, offlineSyncProvider, offlineQueueProvider, offlineModeChecker);
    }

    @Override
    public DocumentRepository get() {
        // On every call, sessionProvider, appConfigProvider, eventBusProvider,
        // preferencesProvider, resourcesProvider, utilsProvider, cacheProvider, networkProvider
        // and attachmentProvider are each resolved once. The rest go in as providers.
        DocumentRepository instance = newInstance(sessionProvider.get(), appConfigProvider.get(), offlineStoreProvider, localStoreProvider, offlineResourcesProvider, syncProvider, eventBusProvider.get(), preferencesProvider.get(), resourcesProvider.get(), ruleEngineProvider, utilsProvider.get(), cacheProvider.get(), networkProvider.get(), analyticsProvider, offlineDataProvider, offlineSyncProvider, offlineQueueProvider, attachmentProvider.get());
        // Has to run after the constructor returns, because it writes to the finished instance.
        // Code in the constructor therefore cannot use the analytics provider.
        DocumentRepositoryMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
        return instance;
    }
}
