/*
 * Supplies Retrofit's RxJava3CallAdapterFactory from the static AppModule.createDispatcher. Having
 * no state, the factory is shared as a single instance.
 */
package app.di5;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultConfigFactory implements Factory<RxJava3CallAdapterFactory> {
  /**
   * The JVM creates INSTANCE on the first create() call. Class initialization makes that creation
   * happen once, even across threads.
   */
  private static final class SingletonHolder {
    static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory();
  }

  public static DefaultConfigFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RxJava3CallAdapterFactory provideDefaultConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.createDispatcher());
  }

  @Override
  public RxJava3CallAdapterFactory get() {
    return provideDefaultConfig();
  }
}
