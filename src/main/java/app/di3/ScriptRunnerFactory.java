/*
 * Supplies ScriptSyncManager. Each get resolves an EnvironmentManager and passes it, with the held
 * module, through provideScriptRunner to AppModule.provideScriptRunner.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.scripts.ScriptSyncManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScriptRunnerFactory implements Factory<ScriptSyncManager>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public ScriptRunnerFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ScriptSyncManager get() {
    return provideScriptRunner(module , sessionProvider.get());
  }

  public static ScriptRunnerFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new ScriptRunnerFactory(module, sessionProvider);
  }

  /**
   * There is no null check, so a null manager from the module reaches the injection site
   * unchanged.
   */
  public static ScriptSyncManager provideScriptRunner(AppModule instance,
      EnvironmentManager session) {
    return instance.provideScriptRunner(session);
  }
}
