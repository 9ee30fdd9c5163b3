package app.environment;

import app.di.factories.BaseBinding;
import app.environments.DemoEnvironmentHelper;
import app.network.VerifyInstanceRestClient;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;

/**
 * Builds an EnvironmentManager from five providers, resolving each one anew on every get call.
 */
public final class RepositoryFactory implements ew.e_2<EnvironmentManager> {
    private final ew.k_2<EnvironmentRepository> repositoryProvider;
    private final ew.k_2<BaseBinding> sessionProvider;
    private final ew.k_2<VerifyInstanceRestClient> storageProvider;
    /**
     * The field names do not describe the types they provide, so match providers by type, not by
     * name.
     */
    private final ew.k_2<AppPreferenceManager> utilsProvider;
    private final ew.k_2<DemoEnvironmentHelper> scopeProvider;
    public RepositoryFactory(ew.k_2<EnvironmentRepository> repositoryProvider, ew.k_2<BaseBinding> sessionProvider, ew.k_2<VerifyInstanceRestClient> storageProvider, ew.k_2<AppPreferenceManager> utilsProvider, ew.k_2<DemoEnvironmentHelper> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.utilsProvider = utilsProvider;
        this.scopeProvider = scopeProvider;
    }

    public static RepositoryFactory create(ew.k_2<EnvironmentRepository> repositoryProvider, ew.k_2<BaseBinding> sessionProvider, ew.k_2<VerifyInstanceRestClient> storageProvider, ew.k_2<AppPreferenceManager> utilsProvider, ew.k_2<DemoEnvironmentHelper> scopeProvider) {
        return new RepositoryFactory(repositoryProvider, sessionProvider, storageProvider, utilsProvider, scopeProvider);
    }

    /**
     * The argument order must match the EnvironmentManager constructor, since get passes the
     * resolved values positionally.
     */
    public static EnvironmentManager newInstance(EnvironmentRepository environmentRepository, BaseBinding binding, VerifyInstanceRestClient restClient, AppPreferenceManager preferenceManager, DemoEnvironmentHelper demoHelper) {
        return new EnvironmentManager(environmentRepository, binding, restClient, preferenceManager, demoHelper);
    }

    @Override
    public EnvironmentManager get() {
        // Every dependency is resolved eagerly when get is called.
        return newInstance(this.repositoryProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.utilsProvider.get(), this.scopeProvider.get());
    }
}
