/*
 * Provides an EnvironmentModel from the static AppModule.provideDemoEnvironment, fed with
 * Resources from the provider. Because that call is static, this factory holds no module instance.
 */
package app.di3;

import android.content.res.Resources;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnvironmentModelFactory implements Factory<EnvironmentModel> {
    private final Provider<Resources> provider;

    public EnvironmentModelFactory(Provider<Resources> provider2) {
        this.provider = provider2;
    }

    public static EnvironmentModelFactory create(Provider<Resources> provider2) {
        return new EnvironmentModelFactory(provider2);
    }

    public static EnvironmentModel provideEnvironmentModel(Resources resources) {
        // No null check is applied here, so a null from the module reaches the injection site
        // unchanged.
        return AppModule.provideDemoEnvironment(resources);
    }

    @Override
    public EnvironmentModel get() {
        return provideEnvironmentModel(this.provider.get());
    }
}
