/*
 * Dagger factory producing a CabrilloActionBarManager from providers of button icons and a home
 * button generator. Either provider flavour can be passed to create, and javax.inject ones are
 * wrapped with Providers.asDaggerProvider. Each get call queries both providers again and returns
 * a fresh manager through newInstance, which can also be called directly with ready objects.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CabrilloActionBarManager_Factory implements Factory<CabrilloActionBarManager> {
    private final Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider;

    private final Provider<CabrilloHomeButtonGenerator> cabrilloHomeButtonGeneratorProvider;

    public CabrilloActionBarManager_Factory(Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider, Provider<CabrilloHomeButtonGenerator> cabrilloHomeButtonGeneratorProvider) {
        this.cabrilloButtonIconsProvider = cabrilloButtonIconsProvider;
        this.cabrilloHomeButtonGeneratorProvider = cabrilloHomeButtonGeneratorProvider;
    }

    public static CabrilloActionBarManager_Factory create(javax.inject.Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider, javax.inject.Provider<CabrilloHomeButtonGenerator> cabrilloHomeButtonGeneratorProvider) {
        return new CabrilloActionBarManager_Factory(Providers.asDaggerProvider(cabrilloButtonIconsProvider), Providers.asDaggerProvider(cabrilloHomeButtonGeneratorProvider));
    }

    public static CabrilloActionBarManager_Factory create(Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider, Provider<CabrilloHomeButtonGenerator> cabrilloHomeButtonGeneratorProvider) {
        return new CabrilloActionBarManager_Factory(cabrilloButtonIconsProvider, cabrilloHomeButtonGeneratorProvider);
    }

    @Override
    public CabrilloActionBarManager get() {
        // Whether the two dependencies are shared across managers depends on the scopes of the
        // bound providers, not on this factory.
        return newInstance(cabrilloButtonIconsProvider.get(), cabrilloHomeButtonGeneratorProvider.get());
    }

    public static CabrilloActionBarManager newInstance(CabrilloButtonIcons cabrilloButtonIcons, CabrilloHomeButtonGenerator cabrilloHomeButtonGenerator) {
        return new CabrilloActionBarManager(cabrilloButtonIcons, cabrilloHomeButtonGenerator);
    }
}
