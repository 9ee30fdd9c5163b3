/*
 * Dagger factory that builds a new PostNotificationPermissionHandler around a PermissionController
 * on every get(), calling the constructor directly so no module or null check is involved.
 * provide() does the same for a controller that is already resolved.
 */
package app.notifications2;

import app.permission.PermissionController;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryProviderFactory implements Factory<PostNotificationPermissionHandler> {
  private final Provider<PermissionController> dataProvider;

  public RepositoryProviderFactory(Provider<PermissionController> provider) {
    dataProvider = provider;
  }

  public static RepositoryProviderFactory create(Provider<PermissionController> provider) {
    return new RepositoryProviderFactory(provider);
  }

  public static PostNotificationPermissionHandler provide(PermissionController permissionController) {
    return new PostNotificationPermissionHandler(permissionController);
  }

  @Override
  public PostNotificationPermissionHandler get() {
    return provide(dataProvider.get());
  }
}
