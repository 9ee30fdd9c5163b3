package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import ew.e_2;

public final class StringFactory2 implements e_2<String> {
  /**
   * Builds the session URL through ApplicationModule.provideSessionUrl.
   */
  public static String provideString(ApplicationModule instance, EnvironmentManager session) {
    return instance.provideSessionUrl(session);
  }
}
