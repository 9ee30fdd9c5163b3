/*
 * Supplies an EnvironmentVerifier to Dagger by pairing stored providers with a static constructor
 * call. The constructor and create only keep the providers. Nothing is resolved until get runs,
 * and then all five values are resolved in field order before the verifier is built.
 */
package app.environment;

import app.di.factories.AllowedAppsHelper;
import app.environments.DemoEnvironmentHelper;
import app.network.VerifyInstanceRestClient;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;

/**
 * Builds an EnvironmentVerifier from five providers, resolving each one anew on every get call.
 */
public final class RepositoryFactory implements dagger.internal.Factory<EnvironmentVerifier> {
    private final dagger.internal.Provider<EnvironmentRepository> repositoryProvider;
    /**
     * The field names do not follow the types: this one yields an AllowedAppsHelper,
     * storageProvider a VerifyInstanceRestClient, utilsProvider an AppPreferenceManager and
     * scopeProvider a DemoEnvironmentHelper.
     */
    private final dagger.internal.Provider<AllowedAppsHelper> sessionProvider;
    private final dagger.internal.Provider<VerifyInstanceRestClient> storageProvider;
    private final dagger.internal.Provider<AppPreferenceManager> utilsProvider;
    private final dagger.internal.Provider<DemoEnvironmentHelper> scopeProvider;
    public RepositoryFactory(dagger.internal.Provider<EnvironmentRepository> repositoryProvider, dagger.internal.Provider<AllowedAppsHelper> sessionProvider, dagger.internal.Provider<VerifyInstanceRestClient> storageProvider, dagger.internal.Provider<AppPreferenceManager> utilsProvider, dagger.internal.Provider<DemoEnvironmentHelper> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.utilsProvider = utilsProvider;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Does the same as the constructor. The factory it returns caches nothing, so every get builds
     * a new verifier.
     */
    public static RepositoryFactory create(dagger.internal.Provider<EnvironmentRepository> repositoryProvider, dagger.internal.Provider<AllowedAppsHelper> sessionProvider, dagger.internal.Provider<VerifyInstanceRestClient> storageProvider, dagger.internal.Provider<AppPreferenceManager> utilsProvider, dagger.internal.Provider<DemoEnvironmentHelper> scopeProvider) {
        return new RepositoryFactory(repositoryProvider, sessionProvider, storageProvider, utilsProvider, scopeProvider);
    }

    /**
     * The argument order must match the EnvironmentVerifier constructor, since get passes the
     * resolved values positionally.
     */
    public static EnvironmentVerifier newInstance(EnvironmentRepository environmentRepository, AllowedAppsHelper binding, VerifyInstanceRestClient restClient, AppPreferenceManager preferenceManager, DemoEnvironmentHelper demoHelper) {
        return new EnvironmentVerifier(environmentRepository, binding, restClient, preferenceManager, demoHelper);
    }

    @Override
    public EnvironmentVerifier get() {
        // If a provider throws, the build stops at that point, after the providers before it have
        // already been resolved.
        return newInstance(this.repositoryProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.utilsProvider.get(), this.scopeProvider.get());
    }
}
