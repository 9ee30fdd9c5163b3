/*
 * Dagger factory for CabrilloHomeButtonGenerator, built from a CabrilloButtonIcons and a
 * CabrilloHomeButtonGeneratorHelper. Each get() asks both providers for an instance, icons first,
 * and hands them to newInstance. The two create overloads differ only in whether the providers are
 * Dagger's own or javax.inject ones.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CabrilloHomeButtonGenerator_Factory implements Factory<CabrilloHomeButtonGenerator> {
  private final Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider;

  private final Provider<CabrilloHomeButtonGeneratorHelper> cabrilloHomeButtonGeneratorHelperProvider;

  public CabrilloHomeButtonGenerator_Factory(Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider,
      Provider<CabrilloHomeButtonGeneratorHelper> cabrilloHomeButtonGeneratorHelperProvider) {
    this.cabrilloButtonIconsProvider = cabrilloButtonIconsProvider;
    this.cabrilloHomeButtonGeneratorHelperProvider = cabrilloHomeButtonGeneratorHelperProvider;
  }

  @Override
  public CabrilloHomeButtonGenerator get() {
    // Every call constructs a new generator. Whether the icons and helper are shared between calls
    // depends on what the two providers return.
    return newInstance(cabrilloButtonIconsProvider.get(), cabrilloHomeButtonGeneratorHelperProvider.get());
  }

  public static CabrilloHomeButtonGenerator_Factory create(
      Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider,
      Provider<CabrilloHomeButtonGeneratorHelper> cabrilloHomeButtonGeneratorHelperProvider) {
    return new CabrilloHomeButtonGenerator_Factory(cabrilloButtonIconsProvider, cabrilloHomeButtonGeneratorHelperProvider);
  }

  public static CabrilloHomeButtonGenerator newInstance(CabrilloButtonIcons cabrilloButtonIcons,
      CabrilloHomeButtonGeneratorHelper cabrilloHomeButtonGeneratorHelper) {
    // Arguments are positional, but their two types differ, so a swapped order would not compile.
    return new CabrilloHomeButtonGenerator(cabrilloButtonIcons, cabrilloHomeButtonGeneratorHelper);
  }

  public static CabrilloHomeButtonGenerator_Factory create(
      javax.inject.Provider<CabrilloButtonIcons> cabrilloButtonIconsProvider,
      javax.inject.Provider<CabrilloHomeButtonGeneratorHelper> cabrilloHomeButtonGeneratorHelperProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider before it is stored,
    // so get() works the same for both overloads.
    return new CabrilloHomeButtonGenerator_Factory(Providers.asDaggerProvider(cabrilloButtonIconsProvider), Providers.asDaggerProvider(cabrilloHomeButtonGeneratorHelperProvider));
  }
}
