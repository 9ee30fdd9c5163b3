package app.network;

import com.google.gson.Gson;

/**
 * Factory that builds a new ForbiddenResponseInterceptor from the shared Gson provider on every
 * get() call.
 */
public final class ForbiddenResponseInterceptorFactory implements ew.e_2<ForbiddenResponseInterceptor> {
  private final ew.k_2<Gson> gsonProvider;

  public ForbiddenResponseInterceptorFactory(ew.k_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static ForbiddenResponseInterceptorFactory create(
      ew.k_2<Gson> gsonProvider) {
    return new ForbiddenResponseInterceptorFactory(gsonProvider);
  }

  public static ForbiddenResponseInterceptor newInstance(Gson gson) {
    return new ForbiddenResponseInterceptor(gson);
  }

  @Override
  public ForbiddenResponseInterceptor get() {
    return newInstance(gsonProvider.get());
  }
}
