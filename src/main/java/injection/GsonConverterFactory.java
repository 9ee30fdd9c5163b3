/*
 * Produces the Retrofit.Builder by handing a Gson from its provider to
 * ProviderModule.INSTANCE.gsonConverterFactory. get() resolves that provider on each call, so
 * whether the Gson is shared depends on how the provider is wrapped.
 */
package injection;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Binding for the Retrofit.Builder carrying the Gson converter, built from a Gson provider.
 */
public final class GsonConverterFactory implements dagger.internal.Factory<Retrofit.Builder> {
  private final dagger.internal.Provider<Gson> gson;

  public GsonConverterFactory(dagger.internal.Provider<Gson> gson) {
    this.gson = gson;
  }

  @Override
  public Retrofit.Builder get() {
    return provide(gson.get());
  }

  public static GsonConverterFactory create(dagger.internal.Provider<Gson> gson) {
    return new GsonConverterFactory(gson);
  }

  public static Retrofit.Builder provide(Gson gson) {
    // If the module returns null, this throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.gsonConverterFactory(gson));
  }
}
