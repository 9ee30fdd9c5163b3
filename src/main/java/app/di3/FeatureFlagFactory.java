/*
 * Supplies a Boolean from AppModule.canAccessNotificationPolicy. Each get resolves a Context, an
 * EnvironmentManager and a PermissionController from their providers, in that order. It passes all
 * three, with the held module, to provideFeatureFlag, which rejects a null result with a
 * NullPointerException.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import com.zennetec.sdk.EnvironmentManager;
import app.permission.PermissionController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureFlagFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EnvironmentManager> sessionProvider;

  /**
   * Source of the PermissionController that becomes the third argument to
   * canAccessNotificationPolicy.
   */
  private final Provider<PermissionController> trackerProvider;

  public FeatureFlagFactory(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentManager> sessionProvider,
      Provider<PermissionController> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Boolean get() {
    return provideFeatureFlag(module , contextProvider.get(), sessionProvider.get(), trackerProvider.get());
  }

  public static FeatureFlagFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentManager> sessionProvider,
      Provider<PermissionController> trackerProvider) {
    return new FeatureFlagFactory(module, contextProvider, sessionProvider, trackerProvider);
  }

  /**
   * The arguments go to the module in the same order as they appear here.
   */
  public static Boolean provideFeatureFlag(AppModule instance, Context context,
      EnvironmentManager session, PermissionController permission) {
    return checkNotNullFromProvides(instance.canAccessNotificationPolicy(context, session, permission));
  }
}
