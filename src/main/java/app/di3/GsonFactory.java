/*
 * Dagger factory that supplies a Gson from the module's createEnvironmentGson on each get, with
 * nothing cached here; it throws a NullPointerException if the module returns null.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class GsonFactory implements Factory<Gson> {
  private final AppModule component;

  public GsonFactory(AppModule component) {
    this.component = component;
  }

  public static GsonFactory create(AppModule component) {
    return new GsonFactory(component);
  }

  public static Gson provideGson(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.createEnvironmentGson());
  }

  @Override
  public Gson get() {
    return provideGson(component);
  }
}
