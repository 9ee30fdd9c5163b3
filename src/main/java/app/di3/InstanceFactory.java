/*
 * Stateless Dagger factory for CacheState that delegates to
 * NetworkModule.INSTANCE.provideClientConfig. create always returns the one shared factory, which
 * the holder class builds lazily on first use.
 */
package app.di3;

import app.lanvito.actions.CacheState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class InstanceFactory implements Factory<CacheState> {
  public static InstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CacheState provideInstance() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideClientConfig());
  }

  @Override
  public CacheState get() {
    return provideInstance();
  }

  private static final class InstanceHolder {
    static final InstanceFactory INSTANCE = new InstanceFactory();
  }
}
