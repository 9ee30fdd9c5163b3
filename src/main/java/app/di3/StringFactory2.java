/*
 * Holds only a static helper that forwards to AppModule.provideSessionUrl and returns its String
 * without any null check.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;

public final class StringFactory2 {
  /**
   * Builds the session URL through AppModule.provideSessionUrl.
   */
  public static String provideString(AppModule instance, EnvironmentManager session) {
    return instance.provideSessionUrl(session);
  }
}
