package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.auth.AuthConfigProvider;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.UrlHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.deeplink.DeepLinkResolver;

import com.zennetec.sdk.CustomTabsCustomizer;
import mam.ExternalBrowserManager;
import mam.ExternalEmailManager;

/**
 * Dagger factory whose product is FileStore. Field and parameter names do not describe their type
 * arguments (sessionProvider holds ExternalBrowserManager), so go by the types when editing.
 */
public final class ServiceFactory implements Factory<UrlLinkHandler> {
    private final Provider<ExternalBrowserManager> sessionProvider;

    private final Provider<ExternalEmailManager> configProvider;

    private final Provider<DeepLinkAppHandler> requestProvider;

    private final Provider<CustomTabsCustomizer> listenerProvider;

    private final Provider<DialogPresenter> actionFactoryProvider;

    private final Provider<DeepLinkResolver> policyProvider;

    private final Provider<UrlHelper> deviceProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    private final Provider<ServerPropertiesStore> propertiesProvider;

    private final Provider<AuthConfigProvider> authProvider;

    public ServiceFactory(Provider<ExternalBrowserManager> sessionProvider,
            Provider<ExternalEmailManager> configProvider, Provider<DeepLinkAppHandler> requestProvider,
            Provider<CustomTabsCustomizer> listenerProvider,
            Provider<DialogPresenter> actionFactoryProvider, Provider<DeepLinkResolver> policyProvider,
            Provider<UrlHelper> deviceProvider, Provider<IntentFactory> intentFactoryProvider,
            Provider<ServerPropertiesStore> propertiesProvider,
            Provider<AuthConfigProvider> authProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.requestProvider = requestProvider;
        this.listenerProvider = listenerProvider;
        this.actionFactoryProvider = actionFactoryProvider;
        this.policyProvider = policyProvider;
        this.deviceProvider = deviceProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.propertiesProvider = propertiesProvider;
        this.authProvider = authProvider;
    }

    public static ServiceFactory create(Provider<ExternalBrowserManager> sessionProvider,
            Provider<ExternalEmailManager> configProvider,
            Provider<DeepLinkAppHandler> requestProvider,
            Provider<CustomTabsCustomizer> listenerProvider,
            Provider<DialogPresenter> actionFactoryProvider,
            Provider<DeepLinkResolver> policyProvider,
            Provider<UrlHelper> deviceProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<ServerPropertiesStore> propertiesProvider,
            Provider<AuthConfigProvider> authProvider) {
        return new ServiceFactory(sessionProvider, configProvider, requestProvider, listenerProvider,
                actionFactoryProvider, policyProvider, deviceProvider, intentFactoryProvider,
                propertiesProvider, authProvider);
    }

    /**
     * CustomTabsCustomizer, ServerPropertiesStore and AuthConfigProvider arrive as providers, so
     * FileStore resolves them only when it needs them. The other seven are ready instances.
     */
    public static UrlLinkHandler newInstance(ExternalBrowserManager sessionProvider,
            ExternalEmailManager configProvider, DeepLinkAppHandler requestProvider,
            javax.inject.Provider<CustomTabsCustomizer> listenerProvider,
            DialogPresenter actionFactoryProvider, DeepLinkResolver policyProvider,
            UrlHelper deviceInfoProvider,
            IntentFactory intentFactoryProvider,
            javax.inject.Provider<ServerPropertiesStore> propertiesProvider,
            javax.inject.Provider<AuthConfigProvider> authProvider) {
        return new UrlLinkHandler(sessionProvider, configProvider, requestProvider, listenerProvider,
                actionFactoryProvider, policyProvider, deviceInfoProvider, intentFactoryProvider,
                propertiesProvider, authProvider);
    }

    @Override
    public UrlLinkHandler get() {
        // Argument order must match the UrlLinkHandler constructor. Seven providers are resolved here,
        // and the remaining three are passed on unresolved.
        return newInstance(sessionProvider.get(), configProvider.get(), requestProvider.get(), listenerProvider,
                actionFactoryProvider.get(), policyProvider.get(), deviceProvider.get(),
                intentFactoryProvider.get(),
                propertiesProvider, authProvider);
    }
}
