/*
 * Turns the GsonBuilder from its provider into a Gson on each get(), with a null check. The module
 * method is static, so no module instance is held.
 */
package app.di5;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies Gson from a GsonBuilder through static AppModule.createGson.
 */
public final class GsonFactory2 implements Factory<Gson> {
  private final Provider<GsonBuilder> builderProvider;

  public GsonFactory2(Provider<GsonBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  public static GsonFactory2 create(Provider<GsonBuilder> builderProvider) {
    return new GsonFactory2(builderProvider);
  }

  public static Gson provideGson(GsonBuilder builder) {
    // NullPointerException is thrown if createGson returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.createGson(builder));
  }

  @Override
  public Gson get() {
    return provideGson(builderProvider.get());
  }
}
