package di.providers2;

import com.zennetec.sdk.EnvironmentManager;

import api.ApiClient;
import ew.e_2;
import ew.j;
import ew.k_2;

/**
 * Supplies an ApiClient built from whatever EnvironmentManager the upstream provider returns at
 * get time.
 */
public final class ServiceProvider implements e_2<ApiClient> {

    // Upstream dependent variables

    private final k_2<EnvironmentManager> upstream;

    // Injection Constructor

    public ServiceProvider(final k_2<EnvironmentManager> upstream) {
        this.upstream = upstream;
    }

    public static ServiceProvider create(final k_2<EnvironmentManager> upstream) {
        return new ServiceProvider(upstream);
    }

    // Provider Method

    public static ApiClient provide(final EnvironmentManager environmentManager) {
        // No caching happens here, so repeated calls may hand out separate clients.
        return j.f(AppModule.INSTANCE.provideApiClient(environmentManager));
    }

    @Override
    public ApiClient get() {
        return provide(upstream.get());
    }

}
