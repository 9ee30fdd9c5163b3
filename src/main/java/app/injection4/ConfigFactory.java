package app.injection4;

import app.environment.EnvironmentManager;

import com.zennetec.sdk.ServiceNowClient;

import ew.e_2;
import ew.k_2;

/**
 * Builds a fresh PreLoginViewModel on every get(), pulling both dependencies from their providers
 * at that moment.
 */
public final class ConfigFactory implements e_2<PreLoginViewModel> {
    private final k_2<EnvironmentManager> environmentManagerProvider;

    private final k_2<ServiceNowClient> serviceNowClientProvider;

    public ConfigFactory(
            k_2<EnvironmentManager> environmentManagerProvider,
            k_2<ServiceNowClient> serviceNowClientProvider) {
        this.environmentManagerProvider = environmentManagerProvider;
        this.serviceNowClientProvider = serviceNowClientProvider;
    }

    @Override
    public PreLoginViewModel get() {
        // Each call asks both providers again, so the view model sees whatever instances they hand
        // out at that time.
        return provide(environmentManagerProvider.get(), serviceNowClientProvider.get());
    }

    public static ConfigFactory create(k_2<EnvironmentManager> environmentManagerProvider, k_2<ServiceNowClient> serviceNowClientProvider) {
        return new ConfigFactory(environmentManagerProvider, serviceNowClientProvider);
    }

    /**
     * Direct construction path for callers that already hold both dependencies and need no
     * providers.
     */
    public static PreLoginViewModel provide(EnvironmentManager environmentManager, ServiceNowClient serviceNowClient) {
        return new PreLoginViewModel(environmentManager, serviceNowClient);
    }

}
