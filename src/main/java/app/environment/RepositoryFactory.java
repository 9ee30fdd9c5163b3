package app.environment;

import app.di.factories.BaseBinding;
import app.environments.DemoEnvironmentHelper;
import app.network.VerifyInstanceRestClient;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;

/**
 * Builds an EnvironmentManager from five providers, resolving each one anew on every get call.
 */
public final class RepositoryFactory implements dagger.internal.Factory<EnvironmentManager> {
    private final dagger.internal.Provider<EnvironmentRepository> repositoryProvider;
    private final dagger.internal.Provider<BaseBinding> sessionProvider;
    private final dagger.internal.Provider<VerifyInstanceRestClient> storageProvider;
    /**
     * The field names do not describe the types they provide, so match providers by type, not by
     * name.
     */
    private final dagger.internal.Provider<AppPreferenceManager> utilsProvider;
    private final dagger.internal.Provider<DemoEnvironmentHelper> scopeProvider;
    public RepositoryFactory(dagger.internal.Provider<EnvironmentRepository> repositoryProvider, dagger.internal.Provider<BaseBinding> sessionProvider, dagger.internal.Provider<VerifyInstanceRestClient> storageProvider, dagger.internal.Provider<AppPreferenceManager> utilsProvider, dagger.internal.Provider<DemoEnvironmentHelper> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.utilsProvider = utilsProvider;
        this.scopeProvider = scopeProvider;
    }

    public static RepositoryFactory create(dagger.internal.Provider<EnvironmentRepository> repositoryProvider, dagger.internal.Provider<BaseBinding> sessionProvider, dagger.internal.Provider<VerifyInstanceRestClient> storageProvider, dagger.internal.Provider<AppPreferenceManager> utilsProvider, dagger.internal.Provider<DemoEnvironmentHelper> scopeProvider) {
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
