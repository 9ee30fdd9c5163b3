/*
 * Builds VirtualAgentManager objects from twelve stored providers. The constructor and create only
 * save the providers, so nothing is resolved until get() runs. get() reads eleven of them with
 * get(), wraps the FirebaseTracer provider in a caching Lazy, and hands all twelve values to
 * newInstance. newInstance passes them in the same order to the VirtualAgentManager constructor.
 * The factory keeps no instance, so every get() call returns a new VirtualAgentManager.
 */
package com.zennetec.sdk;

import android.content.Context;

import com.zennetec.nowchat.di.NowChatComponentProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

import config.MamPolicies;

public final class SessionComponentFactory implements dagger.internal.Factory<VirtualAgentManager> {

    /**
     * Providers are matched to constructor arguments by position, not by name:
     * serviceNowClientProvider yields an EnvironmentManager, userSessionStoreProvider a
     * ForegroundNotifier, httpConfigProvider a MamPolicies and coroutineScopeProvider a
     * CoroutineDispatcher.
     */
    private final Provider<Context> contextProvider;
    private final Provider<EnvironmentManager> serviceNowClientProvider;
    private final Provider<app.network.TransactionHeaders> transactionHeadersProvider;
    /**
     * The one provider that get() never calls directly; it is wrapped instead, so the
     * FirebaseTracer is built only when the manager first asks for it.
     */
    private final Provider<FirebaseTracer> firebaseTracerProvider;
    private final Provider<ForegroundNotifier> userSessionStoreProvider;
    private final Provider<MamPolicies> httpConfigProvider;
    /**
     * registrationConfigProvider yields a DeviceRegistrationManager, while
     * deviceRegistrationManagerProvider below yields a WebViewClientNetworkTokenHandler, so check
     * the generic type before rewiring either one.
     */
    private final Provider<app.auth.networktoken.DeviceRegistrationManager> registrationConfigProvider;
    private final Provider<WebViewClientNetworkTokenHandler> deviceRegistrationManagerProvider;
    private final Provider<NowChatComponentProvider> nowChatComponentProviderProvider;
    private final Provider<app.model.ThemeColorsRepository> themeColorsRepositoryProvider;
    private final Provider<CoroutineDispatcher> coroutineScopeProvider;
    private final Provider<SearchLauncher> searchLauncherProvider;

    /**
     * Saves each provider without calling it, so constructing the factory builds none of the
     * twelve dependencies.
     */
    public SessionComponentFactory(
            Provider<Context> contextProvider,
            Provider<EnvironmentManager> serviceNowClientProvider,
            Provider<app.network.TransactionHeaders> transactionHeadersProvider,
            Provider<FirebaseTracer> firebaseTracerProvider,
            Provider<ForegroundNotifier> userSessionStoreProvider,
            Provider<MamPolicies> httpConfigProvider,
            Provider<app.auth.networktoken.DeviceRegistrationManager> registrationConfigProvider,
            Provider<WebViewClientNetworkTokenHandler> deviceRegistrationManagerProvider,
            Provider<NowChatComponentProvider> nowChatComponentProviderProvider,
            Provider<app.model.ThemeColorsRepository> themeColorsRepositoryProvider,
            Provider<CoroutineDispatcher> coroutineScopeProvider,
            Provider<SearchLauncher> searchLauncherProvider) {

        this.contextProvider = contextProvider;
        this.serviceNowClientProvider = serviceNowClientProvider;
        this.transactionHeadersProvider = transactionHeadersProvider;
        this.firebaseTracerProvider = firebaseTracerProvider;
        this.userSessionStoreProvider = userSessionStoreProvider;
        this.httpConfigProvider = httpConfigProvider;
        this.registrationConfigProvider = registrationConfigProvider;
        this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
        this.nowChatComponentProviderProvider = nowChatComponentProviderProvider;
        this.themeColorsRepositoryProvider = themeColorsRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.searchLauncherProvider = searchLauncherProvider;
    }

    /**
     * Gives the same result as the constructor and adds no checks or caching.
     */
    public static SessionComponentFactory create(
            Provider<Context> contextProvider,
            Provider<EnvironmentManager> serviceNowClientProvider,
            Provider<app.network.TransactionHeaders> transactionHeadersProvider,
            Provider<FirebaseTracer> firebaseTracerProvider,
            Provider<ForegroundNotifier> userSessionStoreProvider,
            Provider<MamPolicies> httpConfigProvider,
            Provider<app.auth.networktoken.DeviceRegistrationManager> registrationConfigProvider,
            Provider<WebViewClientNetworkTokenHandler> deviceRegistrationManagerProvider,
            Provider<NowChatComponentProvider> nowChatComponentProviderProvider,
            Provider<app.model.ThemeColorsRepository> themeColorsRepositoryProvider,
            Provider<CoroutineDispatcher> coroutineScopeProvider,
            Provider<SearchLauncher> searchLauncherProvider) {

        return new SessionComponentFactory(
                contextProvider,
                serviceNowClientProvider,
                transactionHeadersProvider,
                firebaseTracerProvider,
                userSessionStoreProvider,
                httpConfigProvider,
                registrationConfigProvider,
                deviceRegistrationManagerProvider,
                nowChatComponentProviderProvider,
                themeColorsRepositoryProvider,
                coroutineScopeProvider,
                searchLauncherProvider
        );
    }

    /**
     * Takes already-resolved values, except firebaseTracer, which must arrive as a dagger.Lazy; a
     * caller holding its own instances can build a manager here without any providers.
     */
    public static VirtualAgentManager newInstance(
            Context context,
            EnvironmentManager serviceNowClient,
            app.network.TransactionHeaders transactionHeaders,
            dagger.Lazy<FirebaseTracer> firebaseTracer,
            ForegroundNotifier userSessionStore,
            MamPolicies httpConfig,
            app.auth.networktoken.DeviceRegistrationManager registrationConfig,
            WebViewClientNetworkTokenHandler deviceRegistrationManager,
            NowChatComponentProvider nowChatComponentProvider,
            app.model.ThemeColorsRepository themeColorsRepository,
            CoroutineDispatcher coroutineScope,
            SearchLauncher searchLauncher) {

        // The arguments reach VirtualAgentManager in this order, which matches both the parameter
        // list above and the order used in get().
        return new VirtualAgentManager(
                context,
                serviceNowClient,
                transactionHeaders,
                firebaseTracer,
                userSessionStore,
                httpConfig,
                registrationConfig,
                deviceRegistrationManager,
                nowChatComponentProvider,
                themeColorsRepository,
                coroutineScope,
                searchLauncher
        );
    }

    /**
     * Every call resolves the providers again and returns a new manager; whether those
     * dependencies are shared between managers depends on how each provider is bound.
     */
    @Override
    public VirtualAgentManager get() {
        // DoubleCheck.lazy wraps firebaseTracerProvider in a Lazy that calls its get() once, on
        // first use, and then returns the cached result.
        return newInstance(
                contextProvider.get(),
                serviceNowClientProvider.get(),
                transactionHeadersProvider.get(),
                dagger.internal.DoubleCheck.lazy(firebaseTracerProvider),
                userSessionStoreProvider.get(),
                httpConfigProvider.get(),
                registrationConfigProvider.get(),
                deviceRegistrationManagerProvider.get(),
                nowChatComponentProviderProvider.get(),
                themeColorsRepositoryProvider.get(),
                coroutineScopeProvider.get(),
                searchLauncherProvider.get()
        );
    }
}
