/*
 * Each get() resolves a Gson and hands it to the static module method, then null-checks the
 * Retrofit converter factory that comes back. No module instance is held.
 */
package app.di5;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies the GsonConverterFactory from a Gson via static AppModule.createRestAdapter.
 */
public final class JsonConverterFactory implements Factory<GsonConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public JsonConverterFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static JsonConverterFactory create(Provider<Gson> gsonProvider) {
    return new JsonConverterFactory(gsonProvider);
  }

  public static GsonConverterFactory provideJsonConverter(Gson gson) {
    // NullPointerException is thrown if createRestAdapter returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.createRestAdapter(gson));
  }

  @Override
  public GsonConverterFactory get() {
    return provideJsonConverter(gsonProvider.get());
  }
}
