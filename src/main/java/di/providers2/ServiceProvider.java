/*
 * Dagger factory for ApiClient. Each get call pulls an EnvironmentManager from the upstream
 * provider and passes it to AppModule.INSTANCE.provideApiClient. The static provide lets a caller
 * that already holds an EnvironmentManager skip the provider.
 */
package di.providers2;

import com.zennetec.sdk.EnvironmentManager;

import api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceProvider implements Factory<ApiClient> {

    // Upstream dependent variables

    private final Provider<EnvironmentManager> upstream;

    // Injection Constructor

    public ServiceProvider(final Provider<EnvironmentManager> upstream) {
        this.upstream = upstream;
    }

    public static ServiceProvider create(final Provider<EnvironmentManager> upstream) {
        return new ServiceProvider(upstream);
    }

    // Provider Method

    public static ApiClient provide(final EnvironmentManager environmentManager) {
        // A null result from the module fails here with a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiClient(environmentManager));
    }

    @Override
    public ApiClient get() {
        return provide(upstream.get());
    }

}
