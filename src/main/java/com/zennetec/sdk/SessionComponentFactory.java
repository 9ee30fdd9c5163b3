package com.zennetec.sdk;

import android.content.Context;

import com.zennetec.nowchat.di.NowChatComponentProvider;

import e10.i0;

import dagger.internal.Provider;

import app.auth.networktoken.h;

import xr.p;

/**
 * Builds a new VirtualAgentManager on each get() call from twelve providers. This factory does no
 * caching of its own.
 */
public final class SessionComponentFactory implements dagger.internal.Factory<VirtualAgentManager> {

    private final Provider<Context> contextProvider;
    private final Provider<EnvironmentManager> serviceNowClientProvider;
    private final Provider<os.s0> transactionHeadersProvider;
    private final Provider<FirebaseTracer> firebaseTracerProvider;
    private final Provider<UserSessionStore> userSessionStoreProvider;
    private final Provider<p> httpConfigProvider;
    private final Provider<wc.a_2> registrationConfigProvider;
    private final Provider<h> deviceRegistrationManagerProvider;
    private final Provider<NowChatComponentProvider> nowChatComponentProviderProvider;
    private final Provider<st.a_2> themeColorsRepositoryProvider;
    private final Provider<i0> coroutineScopeProvider;
    private final Provider<SearchLauncher> searchLauncherProvider;

    public SessionComponentFactory(
            Provider<Context> contextProvider,
            Provider<EnvironmentManager> serviceNowClientProvider,
            Provider<os.s0> transactionHeadersProvider,
            Provider<FirebaseTracer> firebaseTracerProvider,
            Provider<UserSessionStore> userSessionStoreProvider,
            Provider<p> httpConfigProvider,
            Provider<wc.a_2> registrationConfigProvider,
            Provider<h> deviceRegistrationManagerProvider,
            Provider<NowChatComponentProvider> nowChatComponentProviderProvider,
            Provider<st.a_2> themeColorsRepositoryProvider,
            Provider<i0> coroutineScopeProvider,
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
     * Static entry point that does the same as the constructor. The providers are stored, not
     * resolved.
     */
    public static SessionComponentFactory create(
            Provider<Context> contextProvider,
            Provider<EnvironmentManager> serviceNowClientProvider,
            Provider<os.s0> transactionHeadersProvider,
            Provider<FirebaseTracer> firebaseTracerProvider,
            Provider<UserSessionStore> userSessionStoreProvider,
            Provider<p> httpConfigProvider,
            Provider<wc.a_2> registrationConfigProvider,
            Provider<h> deviceRegistrationManagerProvider,
            Provider<NowChatComponentProvider> nowChatComponentProviderProvider,
            Provider<st.a_2> themeColorsRepositoryProvider,
            Provider<i0> coroutineScopeProvider,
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
     * Builds a manager from values that are already resolved. The argument order must match the
     * VirtualAgentManager constructor exactly.
     */
    public static VirtualAgentManager newInstance(
            Context context,
            EnvironmentManager serviceNowClient,
            os.s0 transactionHeaders,
            dagger.Lazy<FirebaseTracer> firebaseTracer,
            UserSessionStore userSessionStore,
            p httpConfig,
            wc.a_2 registrationConfig,
            h deviceRegistrationManager,
            NowChatComponentProvider nowChatComponentProvider,
            st.a_2 themeColorsRepository,
            i0 coroutineScope,
            SearchLauncher searchLauncher) {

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
     * Resolves every provider on each call, except the tracer, which is wrapped by ew.d.b instead
     * of being fetched.
     */
    @Override
    public VirtualAgentManager get() {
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
