/*
 * Assembles a ParameterLanviToRepository from six providers. The RestService provider is passed in
 * unresolved, so the repository decides when to fetch the service. The transformer, dispatcher,
 * cache state, polling source and logger are each resolved once per get(). Field names do not
 * follow their types (configProvider holds the RestService provider and storageProvider the
 * MultiLogger), so match fields by type.
 */
package app.lanvito.actions;

import app.core.MultiLogger;
import lanvito.api.RestService;
import app.polling.ActionPollingSource;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ParameterLanviToRepository on every get(); any sharing of instances is up to the
 * provider graph that wraps this factory.
 */
public final class ServiceFactory implements Factory<ParameterLanviToRepository> {
    private final Provider<RestService> configProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<RefineActionTransformer> parserProvider;
    private final Provider<CacheState> sessionProvider;
    private final Provider<ActionPollingSource> sessionProvider2;
    private final Provider<MultiLogger> storageProvider;

    /**
     * Parameter order differs from field declaration order: provider2 is the transformer and
     * provider3 is the dispatcher. create() and any direct callers must pass arguments in this
     * constructor order.
     */
    public ServiceFactory(Provider<RestService> provider, Provider<RefineActionTransformer> provider2, Provider<CoroutineDispatcher> provider3, Provider<CacheState> provider4, Provider<ActionPollingSource> provider5, Provider<MultiLogger> provider6) {
        this.configProvider = provider;
        this.parserProvider = provider2;
        this.dispatcherProvider = provider3;
        this.sessionProvider = provider4;
        this.sessionProvider2 = provider5;
        this.storageProvider = provider6;
    }

    @Override
    public ParameterLanviToRepository get() {
        // Arguments follow newInstance() order: service provider, transformer, dispatcher, cache
        // state, polling source, logger. Every parameter has a distinct type, so a misordered
        // argument fails to compile instead of silently miswiring.
        return newInstance(this.configProvider, this.parserProvider.get(), this.dispatcherProvider.get(), this.sessionProvider.get(), this.sessionProvider2.get(), this.storageProvider.get());
    }

    public static ServiceFactory create(Provider<RestService> provider, Provider<RefineActionTransformer> provider2, Provider<CoroutineDispatcher> provider3, Provider<CacheState> provider4, Provider<ActionPollingSource> provider5, Provider<MultiLogger> provider6) {
        return new ServiceFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ParameterLanviToRepository newInstance(javax.inject.Provider<RestService> provider, RefineActionTransformer refineActionTransformer, CoroutineDispatcher coroutineDispatcher, CacheState cacheState, ActionPollingSource actionPollingSource, MultiLogger multiLogger) {
        return new ParameterLanviToRepository(provider, refineActionTransformer, coroutineDispatcher, cacheState, actionPollingSource, multiLogger);
    }
}
