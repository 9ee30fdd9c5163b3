/*
 * Dagger factory for ForbiddenResponseInterceptor. Each get() takes a Gson from its provider and
 * builds a new interceptor with it.
 */
package app.network;

import com.google.gson.Gson;

public final class ForbiddenResponseInterceptorFactory implements dagger.internal.Factory<ForbiddenResponseInterceptor> {
  private final dagger.internal.Provider<Gson> gsonProvider;

  public ForbiddenResponseInterceptorFactory(dagger.internal.Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static ForbiddenResponseInterceptorFactory create(
      dagger.internal.Provider<Gson> gsonProvider) {
    return new ForbiddenResponseInterceptorFactory(gsonProvider);
  }

  /**
   * The interceptor's constructor is package-private, so this public static method is how code in
   * other packages builds one outside the graph.
   */
  public static ForbiddenResponseInterceptor newInstance(Gson gson) {
    return new ForbiddenResponseInterceptor(gson);
  }

  @Override
  public ForbiddenResponseInterceptor get() {
    return newInstance(gsonProvider.get());
  }
}
