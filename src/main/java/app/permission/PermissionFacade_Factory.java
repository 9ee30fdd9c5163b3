/*
 * Makes PermissionFacade instances. Each get() asks the context provider for a Context and
 * constructs a new facade from it through newInstance.
 */
package app.permission;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PermissionFacade_Factory implements Factory<PermissionFacade> {
  private final Provider<Context> contextProvider;

  public PermissionFacade_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionFacade get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionFacade_Factory create(javax.inject.Provider<Context> contextProvider) {
    // The javax.inject.Provider is wrapped by Providers.asDaggerProvider, so both create overloads
    // end in the same constructor.
    return new PermissionFacade_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PermissionFacade_Factory create(Provider<Context> contextProvider) {
    return new PermissionFacade_Factory(contextProvider);
  }

  public static PermissionFacade newInstance(Context context) {
    return new PermissionFacade(context);
  }
}
