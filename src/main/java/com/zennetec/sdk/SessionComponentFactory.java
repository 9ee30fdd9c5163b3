package com.zennetec.sdk;

import android.content.Context;

import com.zennetec.nowchat.di.NowChatComponentProvider;

import e10.i0;

import ew.k_2;

import app.auth.networktoken.h;

import xr.p;

/**
 * Builds a new VirtualAgentManager on each get() call from twelve providers. This factory does no
 * caching of its own.
 */
public final class SessionComponentFactory implements ew.e_2<VirtualAgentManager> {

    private final k_2<Context> contextProvider;
    private final k_2<ServiceNowClient> serviceNowClientProvider;
    private final k_2<os.s0> transactionHeadersProvider;
    private final k_2<FirebaseTracer> firebaseTracerProvider;
    private final k_2<UserSessionStore> userSessionStoreProvider;
    private final k_2<p> httpConfigProvider;
    private final k_2<wc.a_2> registrationConfigProvider;
    private final k_2<h> deviceRegistrationManagerProvider;
    private final k_2<NowChatComponentProvider> nowChatComponentProviderProvider;
    private final k_2<st.a_2> themeColorsRepositoryProvider;
    private final k_2<i0> coroutineScopeProvider;
    private final k_2<SearchLauncher> searchLauncherProvider;

    public SessionComponentFactory(
            k_2<Context> contextProvider,
            k_2<ServiceNowClient> serviceNowClientProvider,
            k_2<os.s0> transactionHeadersProvider,
            k_2<FirebaseTracer> firebaseTracerProvider,
            k_2<UserSessionStore> userSessionStoreProvider,
            k_2<p> httpConfigProvider,
            k_2<wc.a_2> registrationConfigProvider,
            k_2<h> deviceRegistrationManagerProvider,
            k_2<NowChatComponentProvider> nowChatComponentProviderProvider,
            k_2<st.a_2> themeColorsRepositoryProvider,
            k_2<i0> coroutineScopeProvider,
            k_2<SearchLauncher> searchLauncherProvider) {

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
            k_2<Context> contextProvider,
            k_2<ServiceNowClient> serviceNowClientProvider,
            k_2<os.s0> transactionHeadersProvider,
            k_2<FirebaseTracer> firebaseTracerProvider,
            k_2<UserSessionStore> userSessionStoreProvider,
            k_2<p> httpConfigProvider,
            k_2<wc.a_2> registrationConfigProvider,
            k_2<h> deviceRegistrationManagerProvider,
            k_2<NowChatComponentProvider> nowChatComponentProviderProvider,
            k_2<st.a_2> themeColorsRepositoryProvider,
            k_2<i0> coroutineScopeProvider,
            k_2<SearchLauncher> searchLauncherProvider) {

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
            ServiceNowClient serviceNowClient,
            os.s0 transactionHeaders,
            cw.a_2<FirebaseTracer> firebaseTracer,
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
                ew.d.b(firebaseTracerProvider),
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
