/*
 * Provides a Boolean computed by AppModule.isTabletLayout from Android Resources. The static
 * method returns a primitive boolean, and get() boxes it to meet the Factory<Boolean> contract.
 */
package app.di3;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceFeatureFlagFactory implements Factory<Boolean> {
    private final AppModule module;
    private final Provider<Resources> resourcesProvider;

    public DeviceFeatureFlagFactory(AppModule appModule, Provider<Resources> provider) {
        this.module = appModule;
        this.resourcesProvider = provider;
    }

    public static DeviceFeatureFlagFactory create(AppModule appModule, Provider<Resources> provider) {
        return new DeviceFeatureFlagFactory(appModule, provider);
    }

    public static boolean provideDeviceFeatureFlag(AppModule appModule, Resources resources) {
        return appModule.isTabletLayout(resources);
    }

    @Override
    public Boolean get() {
        // Autoboxing a primitive means this never returns null. The Resources are fetched from the
        // provider again on every call.
        return provideDeviceFeatureFlag(this.module, this.resourcesProvider.get());
    }
}
