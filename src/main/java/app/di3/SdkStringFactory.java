/*
 * Holds only a static helper that returns the module's session key for a manager and throws a
 * NullPointerException if that key is null.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SdkStringFactory {
  public static String provideString(AppModule component, EnvironmentManager sdkComponent) {
    return Preconditions.checkNotNullFromProvides(component.provideSessionKey(sdkComponent));
  }
}
