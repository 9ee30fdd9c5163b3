package app.factory2;

import auth.AuthProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dependency-free factory for AuthProvider, backed by CoreProvidersModule.
 */
public final class PolicyFactory implements Factory<AuthProvider> {
  public static PolicyFactory getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Calls provideDispatcherProvider, whose return type is AuthProvider.
   */
  public static AuthProvider provide() {
    return Preconditions.checkNotNullFromProvides(CoreProvidersModule.instance.provideDispatcherProvider());
  }

  @Override
  public AuthProvider get() {
    return provide();
  }

  /**
   * Instance created on first getInstance.
   */
  private static final class Holder {
    static final PolicyFactory INSTANCE = new PolicyFactory();
  }
}
