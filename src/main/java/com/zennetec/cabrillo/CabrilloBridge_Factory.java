/*
 * Dagger factory that builds a CabrilloBridge from providers of Gson, the plugin registry and the
 * web view config. create accepts javax.inject or Dagger providers and wraps the former. get reads
 * all three providers and calls newInstance, which constructs a new bridge each time. Each bridge
 * therefore has its own action list and WebView binding.
 */
package com.zennetec.cabrillo;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CabrilloBridge_Factory implements Factory<CabrilloBridge> {
    private final Provider<Gson> gsonProvider;

    private final Provider<CabrilloPluginRegistry> pluginRegistryProvider;

    private final Provider<WebViewCabrilloConfig> webViewCabrilloConfigProvider;

    public CabrilloBridge_Factory(Provider<Gson> gsonProvider, Provider<CabrilloPluginRegistry> pluginRegistryProvider, Provider<WebViewCabrilloConfig> webViewCabrilloConfigProvider) {
        this.gsonProvider = gsonProvider;
        this.pluginRegistryProvider = pluginRegistryProvider;
        this.webViewCabrilloConfigProvider = webViewCabrilloConfigProvider;
    }

    public static CabrilloBridge_Factory create(javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<CabrilloPluginRegistry> pluginRegistryProvider, javax.inject.Provider<WebViewCabrilloConfig> webViewCabrilloConfigProvider) {
        return new CabrilloBridge_Factory(Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(pluginRegistryProvider), Providers.asDaggerProvider(webViewCabrilloConfigProvider));
    }

    public static CabrilloBridge_Factory create(Provider<Gson> gsonProvider, Provider<CabrilloPluginRegistry> pluginRegistryProvider, Provider<WebViewCabrilloConfig> webViewCabrilloConfigProvider) {
        return new CabrilloBridge_Factory(gsonProvider, pluginRegistryProvider, webViewCabrilloConfigProvider);
    }

    @Override
    public CabrilloBridge get() {
        return newInstance(gsonProvider.get(), pluginRegistryProvider.get(), webViewCabrilloConfigProvider.get());
    }

    /**
     * The registry arrives typed as Object and is cast here, so passing anything other than a
     * CabrilloPluginRegistry fails with a ClassCastException.
     */
    public static CabrilloBridge newInstance(Gson gson, Object pluginRegistry, WebViewCabrilloConfig webViewCabrilloConfig) {
        return new CabrilloBridge(gson, (CabrilloPluginRegistry) pluginRegistry, webViewCabrilloConfig);
    }
}
