/*
 * Supplies an Integer from AppModule.getGridColumns, applied to the Resources taken from
 * resourcesProvider on each get.
 */
package app.di3;

import android.content.res.Resources;

public final class ResourceIntFactory implements dagger.internal.Factory<Integer> {
  private final AppModule component;

  private final dagger.internal.Provider<Resources> resourcesProvider;

  public ResourceIntFactory(AppModule component, dagger.internal.Provider<Resources> resourcesProvider) {
    this.component = component;
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceIntFactory create(AppModule component,
      dagger.internal.Provider<Resources> resourcesProvider) {
    return new ResourceIntFactory(component, resourcesProvider);
  }

  /**
   * This returns a primitive int, so no null check applies. The get method autoboxes it into the
   * Integer that the Factory interface requires.
   */
  public static int provideResourceInt(AppModule component, Resources resources) {
    return component.getGridColumns(resources);
  }

  @Override
  public Integer get() {
    return provideResourceInt(component, resourcesProvider.get());
  }
}
