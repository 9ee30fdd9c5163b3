package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;

public final class FeatureFlagFactory2 {
    /**
     * Static helper that returns the boolean from AppModule.isSessionActive for the given
     * EnvironmentManager.
     */
    public static boolean isFeatureFlagEnabled(AppModule appModule, EnvironmentManager environmentManager) {
        return appModule.isSessionActive(environmentManager);
    }
}
