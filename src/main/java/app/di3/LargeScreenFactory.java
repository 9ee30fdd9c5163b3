/*
 * Supplies a Boolean from AppModule.isLargeScreen, using Resources resolved from the provider on
 * each get.
 */
package app.di3;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LargeScreenFactory  implements Factory<Boolean>{
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  public LargeScreenFactory(AppModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideIsLargeScreen(module , resourcesProvider.get());
  }

  public static LargeScreenFactory create(AppModule module,
      Provider<Resources> resourcesProvider) {
    return new LargeScreenFactory(module, resourcesProvider);
  }

  /**
   * The result is a primitive boolean, so there is nothing to null-check. get boxes it into the
   * Boolean that the Factory type requires.
   */
  public static boolean provideIsLargeScreen(AppModule instance,
      Resources resources) {
    return instance.isLargeScreen(resources);
  }
}
