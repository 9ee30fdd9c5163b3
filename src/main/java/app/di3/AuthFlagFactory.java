/*
 * Single static helper that returns the boolean from AppModule.isSessionOffline for the given
 * EnvironmentManager.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;

public final class AuthFlagFactory {
    public static boolean isAuthFlagEnabled(AppModule appModule, EnvironmentManager environmentManager) {
        return appModule.isSessionOffline(environmentManager);
    }
}
