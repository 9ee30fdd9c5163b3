/*
 * Shares one factory that takes no dependencies. On each get it returns the core providers
 * module's DispatcherProvider, null-checked.
 */
package app.factory2;

import com.zennetec.nowchat.utilities.async.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyFactory implements Factory<DispatcherProvider> {
  public static PolicyFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static DispatcherProvider provide() {
    return Preconditions.checkNotNullFromProvides(CoreProvidersModule.INSTANCE.provideDispatcherProvider());
  }

  @Override
  public DispatcherProvider get() {
    return provide();
  }

  /**
   * Built lazily by class initialization when getInstance first runs.
   */
  private static final class Holder {
    static final PolicyFactory INSTANCE = new PolicyFactory();
  }
}
