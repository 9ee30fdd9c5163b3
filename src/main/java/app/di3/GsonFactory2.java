package app.di3;

import static ew.j.f;

import com.google.gson.Gson;
import dagger.internal.Factory;

/**
 * Supplies the Gson built by ApplicationModule.createActionGson(); it needs no other dependencies.
 */
public final class GsonFactory2 implements Factory<Gson> {
  private final ApplicationModule configProvider;

  public GsonFactory2(ApplicationModule configProvider) {
    this.configProvider = configProvider;
  }

  public static GsonFactory2 create(ApplicationModule configProvider) {
    return new GsonFactory2(configProvider);
  }

  public static Gson provideGson(ApplicationModule instance) {
    return f(instance.createActionGson());
  }

  @Override
  public Gson get() {
    return provideGson(configProvider);
  }
}
