/*
 * Static helper that returns AppModule.provideLimit for a session. A null Integer throws a
 * NullPointerException instead of being returned.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;

public final class IntegerFactory {
  public static Integer provideInteger(AppModule instance, EnvironmentManager session) {
    return checkNotNullFromProvides(instance.provideLimit(session));
  }
}
