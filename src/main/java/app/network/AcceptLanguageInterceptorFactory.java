/*
 * Dagger factory for AcceptLanguageInterceptor, which takes no dependencies. One shared factory
 * hands out a new interceptor from each get().
 */
package app.network;

public final class AcceptLanguageInterceptorFactory implements dagger.internal.Factory<AcceptLanguageInterceptor> {
  public static AcceptLanguageInterceptorFactory getInstance() {
    return AcceptLanguageInterceptorFactory.InstanceHolder.instance;
  }

  public static AcceptLanguageInterceptor newInstance() {
    return new AcceptLanguageInterceptor();
  }

  @Override
  public AcceptLanguageInterceptor get() {
    return newInstance();
  }

  /**
   * The holder class loads on the first getInstance() call, so the single factory is created
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final AcceptLanguageInterceptorFactory instance = new AcceptLanguageInterceptorFactory();
  }
}
