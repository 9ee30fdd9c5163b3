/*
 * Dagger factory that gets the PackageManager by handing the resolved Context to the module's
 * getPackageManager. get resolves the context on each call. The static providePackageManager
 * throws a NullPointerException when the module returns null.
 */
package app.di3;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class PackageManagerFactory implements Factory<PackageManager> {
  private final AppModule component;

  private final Provider<Context> context;

  public PackageManagerFactory(AppModule component, Provider<Context> context) {
    this.component = component;
    this.context = context;
  }

  public static PackageManagerFactory create(AppModule component, Provider<Context> context) {
    return new PackageManagerFactory(component, context);
  }

  public static PackageManager providePackageManager(AppModule component, Context context) {
    return Preconditions.checkNotNullFromProvides(component.getPackageManager(context));
  }

  @Override
  public PackageManager get() {
    return providePackageManager(component, context.get());
  }
}
