/*
 * Dagger factory that wraps the Resources from its provider into an AlertTextFormatter, using the
 * shared ResourceModule.INSTANCE rather than a module field.
 */
package app.di3;

import alerts.AlertTextFormatter;
import android.content.res.Resources;

public final class ResourceHelperFactory implements dagger.internal.Factory<AlertTextFormatter> {
  private final dagger.internal.Provider<Resources> resourcesProvider;

  public ResourceHelperFactory(dagger.internal.Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AlertTextFormatter get() {
    return provideResourceHelper(resourcesProvider.get());
  }

  public static AlertTextFormatter provideResourceHelper(Resources resources) {
    // A null from createResourceWrapper makes checkNotNullFromProvides throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ResourceModule.INSTANCE.createResourceWrapper(resources));
  }
}
