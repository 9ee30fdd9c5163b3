/*
 * Dagger factory for the dependency-free DateFormatHeaderInterceptor. One lazily created factory
 * is shared, and each get() returns a new interceptor.
 */
package app.network;

public final class DateFormatHeaderInterceptorFactory implements dagger.internal.Factory<DateFormatHeaderInterceptor> {
  public static DateFormatHeaderInterceptorFactory getInstance() {
    return DateFormatHeaderInterceptorFactory.InstanceHolder.instance;
  }

  public static DateFormatHeaderInterceptor newInstance() {
    return new DateFormatHeaderInterceptor();
  }

  @Override
  public DateFormatHeaderInterceptor get() {
    return newInstance();
  }

  /**
   * Holder idiom: the instance is created when getInstance() first touches this class.
   */
  private static final class InstanceHolder {
    static final DateFormatHeaderInterceptorFactory instance = new DateFormatHeaderInterceptorFactory();
  }
}
