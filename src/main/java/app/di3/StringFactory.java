/*
 * Supplies a String binding equal to AppModule.provideSessionId for the EnvironmentManager
 * resolved on each get.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StringFactory  implements Factory<String>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public StringFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public String get() {
    return provideString(module , sessionProvider.get());
  }

  public static StringFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new StringFactory(module, sessionProvider);
  }

  /**
   * There is no null check, so a null id from the module reaches the injection site as null.
   */
  public static String provideString(AppModule instance,
      EnvironmentManager session) {
    return instance.provideSessionId(session);
  }
}
