/*
 * Builds a PreLoginViewModel from two providers. Each get call pulls one EnvironmentVerifier and
 * one EnvironmentManager from the providers and hands both to the static provide, which passes
 * them to the view model constructor in that order. create only wraps the constructor.
 */
package app.injection4;

import app.environment.EnvironmentVerifier;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigFactory implements Factory<PreLoginViewModel> {
    private final Provider<EnvironmentVerifier> environmentManagerProvider;

    private final Provider<EnvironmentManager> serviceNowClientProvider;

    public ConfigFactory(
            Provider<EnvironmentVerifier> environmentManagerProvider,
            Provider<EnvironmentManager> serviceNowClientProvider) {
        this.environmentManagerProvider = environmentManagerProvider;
        this.serviceNowClientProvider = serviceNowClientProvider;
    }

    @Override
    public PreLoginViewModel get() {
        // Both providers are asked again on every call, so a new view model is made each time, and
        // whether it shares its dependencies depends on how those providers scope their values.
        return provide(environmentManagerProvider.get(), serviceNowClientProvider.get());
    }

    public static ConfigFactory create(Provider<EnvironmentVerifier> environmentManagerProvider, Provider<EnvironmentManager> serviceNowClientProvider) {
        return new ConfigFactory(environmentManagerProvider, serviceNowClientProvider);
    }

    /**
     * Lets a view model be built from dependencies that are already resolved, with no provider
     * involved.
     */
    public static PreLoginViewModel provide(EnvironmentVerifier environmentManager, EnvironmentManager serviceNowClient) {
        return new PreLoginViewModel(environmentManager, serviceNowClient);
    }

}
