/*
 * Produces an ActivityContainerResolver by calling provideActivityContainerResolver on
 * OfflineAttachmentStorageManager.instance through proxyProvide. The factory keeps no providers
 * and no state.
 */
package app.factory2;

import app.indoormap.container.ActivityContainerResolver;
import app.core.EventHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedActivityContainerResolverFactory implements Factory<ActivityContainerResolver> {
  @Override
  public ActivityContainerResolver get() {
    return proxyProvide(null);
  }

  public static ActivityContainerResolver proxyProvide(EventHandler eventHandler) {
    // The module result is null-checked before it is returned.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideActivityContainerResolver(eventHandler));
  }
}
