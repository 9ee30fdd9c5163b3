/*
 * Supplies a LifecycleOwner from AppModule.provideProcessLifecycle, which takes no arguments. The
 * get method delegates to the static provideLifecycleOwner.
 */
package app.di3;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerFactory implements dagger.internal.Factory<LifecycleOwner> {
  private final AppModule component;

  public LifecycleOwnerFactory(AppModule component) {
    this.component = component;
  }

  public static LifecycleOwnerFactory create(AppModule component) {
    return new LifecycleOwnerFactory(component);
  }

  public static LifecycleOwner provideLifecycleOwner(AppModule component) {
    // A null owner from the module raises a NullPointerException here rather than reaching an
    // injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideProcessLifecycle());
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(component);
  }
}
