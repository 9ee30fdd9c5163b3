/*
 * Supplies a String from AppModule.getHelpText, applied to the Resources resolved from
 * resourcesProvider when get runs.
 */
package app.di3;

import android.content.res.Resources;

public final class ResourceStringFactory implements dagger.internal.Factory<String> {
  private final AppModule component;

  private final dagger.internal.Provider<Resources> resourcesProvider;

  public ResourceStringFactory(AppModule component,
      dagger.internal.Provider<Resources> resourcesProvider) {
    this.component = component;
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceStringFactory create(AppModule component,
      dagger.internal.Provider<Resources> resourcesProvider) {
    return new ResourceStringFactory(component, resourcesProvider);
  }

  public static String provideResourceString(AppModule component, Resources resources) {
    // Unlike the int variant, the result here is an object, so checkNotNullFromProvides turns a
    // null text into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getHelpText(resources));
  }

  @Override
  public String get() {
    return provideResourceString(component, resourcesProvider.get());
  }
}
