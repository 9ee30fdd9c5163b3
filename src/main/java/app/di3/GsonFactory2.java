/*
 * Holds one AppModule and calls its createActionGson() on every get(); whether that returns a
 * shared or a new Gson is up to the module.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.google.gson.Gson;
import dagger.internal.Factory;

/**
 * Supplies the Gson built by AppModule.createActionGson(); it needs no other dependencies.
 */
public final class GsonFactory2 implements Factory<Gson> {
  private final AppModule configProvider;

  public GsonFactory2(AppModule configProvider) {
    this.configProvider = configProvider;
  }

  public static GsonFactory2 create(AppModule configProvider) {
    return new GsonFactory2(configProvider);
  }

  public static Gson provideGson(AppModule instance) {
    // checkNotNullFromProvides turns a null Gson into a NullPointerException at this point.
    return checkNotNullFromProvides(instance.createActionGson());
  }

  @Override
  public Gson get() {
    return provideGson(configProvider);
  }
}
