package app.di3;

import alerts.AlertTextFormatter;
import android.content.res.Resources;

/**
 * Supplies an AlertTextFormatter through the shared ResourceModule.instance, not through an
 * injected module.
 */
public final class ResourceHelperFactory implements ew.e_2<AlertTextFormatter> {
  private final ew.k_2<Resources> resourcesProvider;

  public ResourceHelperFactory(ew.k_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AlertTextFormatter get() {
    // Resources are read from the provider on every get.
    return provideResourceHelper(resourcesProvider.get());
  }

  public static AlertTextFormatter provideResourceHelper(Resources resources) {
    return ew.j.f(ResourceModule.instance.createResourceWrapper(resources));
  }
}
