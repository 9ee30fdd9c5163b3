package injection;

import com.google.gson.Gson;

import x50.x_2;

/**
 * Binding for the x_2.b converter built from a Gson provider.
 */
public final class GsonConverterFactory implements dagger.internal.Factory<x_2.b> {
  private final dagger.internal.Provider<Gson> gson;

  public GsonConverterFactory(dagger.internal.Provider<Gson> gson) {
    this.gson = gson;
  }

  @Override
  public x_2.b get() {
    // Gson is requested on every call; sharing depends on how that provider was wrapped.
    return provide(gson.get());
  }

  public static GsonConverterFactory create(dagger.internal.Provider<Gson> gson) {
    return new GsonConverterFactory(gson);
  }

  /**
   * Used inline by the component with its own Gson instance.
   */
  public static x_2.b provide(Gson gson) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.gsonConverterFactory(gson));
  }
}
