/*
 * Adapts AppModule.provideSessionAccount to Dagger's Factory and resolves the EnvironmentManager
 * on each get(). Unlike the other factories in this package, it does not pass the result through
 * checkNotNullFromProvides, so whatever the environment returns, null included, reaches the caller
 * unchecked.
 */
package app.di3;

import app.veldavex.ClientScriptRunner;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionAccountFactory implements Factory<ClientScriptRunner> {
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public SessionAccountFactory(AppModule module, Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ClientScriptRunner get() {
    return provideAccount(module, sessionProvider.get());
  }

  public static SessionAccountFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new SessionAccountFactory(module, sessionProvider);
  }

  public static ClientScriptRunner provideAccount(AppModule instance,
      EnvironmentManager session) {
    return instance.provideSessionAccount(session);
  }
}
